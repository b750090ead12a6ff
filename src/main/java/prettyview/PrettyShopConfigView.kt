/*
 * View contract for the shop's home page; its two default methods map the presenter's names onto
 * onConfigLoaded and onShowError.
 */
package prettyview

import cn.lannenia.peanut.bean.pretty.ValviTraConfigBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * 靓号商店首页：PrettyShopConfigPresenter 把商店的等级配置交给它。
 */
interface PrettyShopConfigView : BaseView<FragmentEvent> {

    fun onConfigLoaded(config: ValviTraConfigBean?)

    fun onShowError(code: String?, msg: String?)

    fun showPrettyShopConfig(bean: ValviTraConfigBean?) = onConfigLoaded(bean)

    /**
     * The arguments swap: showConfigError("busy", "500") calls onShowError("500", "busy").
     */
    fun showConfigError(message: String?, code: String?) = onShowError(code, message)
}
