package lifecycle.popup;

import androidx.lifecycle.LifecycleOwner;

import f01.a_2;
import f41.l_2;
import f41.m_2;

import hz0.o2_2;

/**
 * 生命周期弹窗协议接口。
 *
 * <p>声明弹窗的回调设置、关闭、键值查询、显示状态与跨 owner 重建。</p>
 */
public interface LifecyclePopup {

    /**
     * 获取唯一键，便于区分不同弹窗实例。
     *
     * @return 弹窗键
     */
    @l_2
    String getKey();

    /**
     * 当前弹窗绑定的生命周期宿主。
     *
     * @return 生命周期宿主
     */
    @l_2
    LifecycleOwner getOwner();

    /**
     * 弹窗是否正在显示。
     *
     * @return 当前是否处于显示态
     */
    boolean isShowing();

    /**
     * 以新的生命周期宿主重建当前弹窗实例。
     *
     * @param owner   新的生命周期宿主
     * @param context 额外上下文参数，可为空
     * @return 新的弹窗实例
     */
    @l_2
    LifecyclePopup recreateWithNewOwner(@l_2 LifecycleOwner owner, @m_2 Object context);

    /**
     * 注入显隐回调。
     *
     * @param onShow    显示时回调
     * @param onDismiss 关闭时回调
     */
    void setCallbacks(@l_2 a_2<o2_2> onShow, @l_2 a_2<o2_2> onDismiss);

    /**
     * 关闭当前弹窗实例。
     */
    void dismiss();

    /**
     * 默认参数调度包装。
     */
    final class DefaultImpls {

        /**
         * 处理 recreateWithNewOwner 的默认参数：掩码第 2 位为 1 时 context 取 null。
         */
        public static LifecyclePopup recreateWithNewOwner(LifecyclePopup popup, LifecycleOwner owner, @m_2 Object context, int mask, Object marker) {
            // A non-null marker signals a super call with default arguments. This target cannot
            // handle that, so it always throws.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: recreateWithNewOwner");
            }
            // Bit 2 means context was omitted, so null is passed. For example, mask 2 passes null
            // and mask 0 passes context. Other bits are ignored.
            return popup.recreateWithNewOwner(owner, (mask & 2) != 0 ? null : context);
        }
    }
}
