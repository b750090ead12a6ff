package view

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.trend.TrendPraiseUsersBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * A trend's praise list: each page of the users who praised it, or the error that stopped it.
 */
interface TrendView : BaseView<FragmentEvent> {

    fun onPraiseUsersLoaded(data: BasePageBean<TrendPraiseUsersBean>?, pullToRefresh: Boolean)

    fun showError(e: String?)
}
