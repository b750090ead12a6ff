package view

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.union.bean.AllianceInfoBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * One tab of the union list, a page at a time; isLoadMore comes back as the screen asked.
 */
interface UnionAllianceListView : BaseView<FragmentEvent> {

    fun onDataLoaded(bean: BasePageBean<AllianceInfoBean>?, isLoadMore: Boolean)

    fun showError(error: String?)

    fun onUnionListSuccess(bean: BasePageBean<AllianceInfoBean>, isLoadMore: Boolean) = onDataLoaded(bean, isLoadMore)

    fun onUnionListFail(error: String?) = showError(error)
}
