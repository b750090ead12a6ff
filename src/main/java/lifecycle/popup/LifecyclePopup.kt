package lifecycle.popup

import androidx.lifecycle.LifecycleOwner

/**
 * 生命周期弹窗协议接口。
 *
 * <p>声明弹窗的回调设置、关闭、键值查询、显示状态与跨 owner 重建。</p>
 */
interface LifecyclePopup {

    /**
     * 获取唯一键，便于区分不同弹窗实例。
     *
     * @return 弹窗键
     */
    val key: String

    /**
     * 当前弹窗绑定的生命周期宿主。
     *
     * @return 生命周期宿主
     */
    val owner: LifecycleOwner

    /**
     * 弹窗是否正在显示。
     *
     * @return 当前是否处于显示态
     */
    fun isShowing(): Boolean

    /**
     * 以新的生命周期宿主重建当前弹窗实例。
     *
     * @param owner   新的生命周期宿主
     * @param context 额外上下文参数，可为空
     * @return 新的弹窗实例
     */
    fun recreateWithNewOwner(owner: LifecycleOwner, context: Any? = null): LifecyclePopup

    /**
     * 注入显隐回调。
     *
     * @param onShow    显示时回调
     * @param onDismiss 关闭时回调
     */
    fun setCallbacks(onShow: () -> Unit, onDismiss: () -> Unit)

    /**
     * 关闭当前弹窗实例。
     */
    fun dismiss()
}
