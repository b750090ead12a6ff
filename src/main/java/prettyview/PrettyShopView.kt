package prettyview

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.pretty.PrettyExchangeBean
import cn.lannenia.peanut.bean.pretty.ValviTraBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * 靓号商店的一个等级列表：PrettyShopPresenter 把兑换券和靓号列表交给它。
 * The presenter's show* calls land on the list page's own callbacks.
 */
interface PrettyShopView : BaseView<FragmentEvent> {

    fun setPrettyExchange(info: PrettyExchangeBean?)

    fun onPageDataLoaded(pageList: BasePageBean<ValviTraBean>?)

    fun onRequestError(code: String?, msg: String?)

    fun onShowError(code: String?, msg: String?)

    fun showPrettyExchange(bean: PrettyExchangeBean?) = setPrettyExchange(bean)

    fun showExchangeError(message: String?, code: String?) = onShowError(code, message)

    /** The list shows its own refresh state, so there is nothing more to show here. */
    fun showListLoading() {}

    fun showValviTraList(bean: BasePageBean<ValviTraBean>?) = onPageDataLoaded(bean)

    fun showValviTraError(message: String?, code: String?) = onRequestError(code, message)
}
