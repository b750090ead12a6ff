package union.view

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.union.adapter.UnionApplyRecordListAdapter
import cn.lannenia.peanut.module.union.bean.UnionApplyRecordBean
import cn.lannenia.peanut.module.union.bean.UnionCancelApplyBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * One's own applications to unions, a page at a time, and taking one back: the row at position
 * takes the new status.
 */
interface UnionApplyRecordView : BaseView<FragmentEvent> {

    fun onRecordListLoaded(result: BasePageBean<UnionApplyRecordBean>?, isRefresh: Boolean)

    fun onCancelApplyResult(bean: UnionCancelApplyBean, adapter: UnionApplyRecordListAdapter?, position: Int)

    fun showLoadError(message: String?)

    fun showErrorToast(message: String?)

    fun showApplyRecords(result: BasePageBean<UnionApplyRecordBean>, isRefresh: Boolean) = onRecordListLoaded(result, isRefresh)

    fun onCancelSuccess(bean: UnionCancelApplyBean, adapter: UnionApplyRecordListAdapter?, position: Int) =
        onCancelApplyResult(bean, adapter, position)

    fun onCancelError(message: String?) = showErrorToast(message)
}
