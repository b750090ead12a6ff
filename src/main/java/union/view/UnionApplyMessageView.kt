package union.view

import cn.lannenia.peanut.base.page.UnionBasePageBean
import cn.lannenia.peanut.module.union.adapter.UnionApplyMessageListAdapter
import cn.lannenia.peanut.module.union.bean.UnionApplyMessageBean
import cn.lannenia.peanut.module.union.bean.UnionCancelApplyBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * The applications to join a union, a page at a time, and accepting or refusing one: the row
 * at position takes the new status.
 */
interface UnionApplyMessageView : BaseView<FragmentEvent> {

    fun onDataLoaded(d: UnionBasePageBean<UnionApplyMessageBean>?, isFirstPage: Boolean)

    /** An accepted application; the other members hear of it. */
    fun onCancelApplySuccess(bean: UnionCancelApplyBean?, adapter: UnionApplyMessageListAdapter?, position: Int)

    /** A refused application. */
    fun onCancelApplyResult(bean: UnionCancelApplyBean?, adapter: UnionApplyMessageListAdapter?, position: Int)

    fun showLoadError(msg: String?)

    fun showOperateError(msg: String?)

    fun showError(msg: String?)

    fun showApplyMessages(d: UnionBasePageBean<UnionApplyMessageBean>, isFirstPage: Boolean) = onDataLoaded(d, isFirstPage)

    fun onAcceptSuccess(bean: UnionCancelApplyBean?, adapter: UnionApplyMessageListAdapter?, position: Int) =
        onCancelApplySuccess(bean, adapter, position)

    fun onAcceptError(msg: String?) = showOperateError(msg)

    fun onRejectSuccess(bean: UnionCancelApplyBean?, adapter: UnionApplyMessageListAdapter?, position: Int) =
        onCancelApplyResult(bean, adapter, position)

    fun onRejectError(msg: String?) = showError(msg)
}
