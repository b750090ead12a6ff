/*
 * Shows the user's paged list of union join applications and lets a pending one be withdrawn. The
 * base list fragment drives paging through loadData, which asks the presenter for a page. The
 * presenter answers through onRecordListLoaded, which passes the page content and has_next back to
 * the base class. Tapping the status text of a WAIT_VERIFY row sends a cancel request that carries
 * the adapter and row position. onCancelApplyResult then uses them to update that single row in
 * place.
 */
package cn.lannenia.peanut.module.union.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.union.adapter.UnionApplyRecordListAdapter
import cn.lannenia.peanut.module.union.bean.UnionApplyJoinBody
import cn.lannenia.peanut.module.union.bean.UnionApplyRecordBean
import cn.lannenia.peanut.module.union.bean.UnionCancelApplyBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment
import union.view.UnionApplyRecordView
import app.user2.EmptyView2
import union.presenter.UnionApplyRecordPresenter

/**
 * 申请记录分页列表
 */
class UnionApplyRecordListFragment :
    MVPBaseListFragment<UnionApplyRecordPresenter, UnionApplyRecordView, UnionApplyRecordBean, BaseViewHolder>(),
    UnionApplyRecordView {

    /**
     * The third flag is ignored; only the page number and the refresh flag reach the presenter.
     */
    override fun loadData(isRefresh: Boolean, currentPage: Int, b: Boolean) {
        mPresenter.getUnionApplyRecordList(currentPage, isRefresh)
    }

    override fun getAdapter(): BaseQuickAdapter<UnionApplyRecordBean, BaseViewHolder> {
        return UnionApplyRecordListAdapter(ArrayList())
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyViewFactory.createEmptyView(context, getString(R.string.empty_record))
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? =
        UiUtils.createSpaceDecoration(mContext, 12, false)

    override fun getPresenterClass(): Class<UnionApplyRecordPresenter> {
        return UnionApplyRecordPresenter::class.java
    }

    override fun getViewClass(): Class<UnionApplyRecordView> {
        return UnionApplyRecordView::class.java
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts once the base view setup in super has run, and the list then gets 15dp of
        // horizontal padding.
        startLoadData()
        mRecyclerView?.setPadding(UiUtils.dpToPx(15), 0, UiUtils.dpToPx(15), 0)
    }

    override fun onRecordListLoaded(result: BasePageBean<UnionApplyRecordBean>?, isRefresh: Boolean) {
        // A null page is handed on as no content and no next page, so paging stops there.
        onDataSuccess(result?.content, isRefresh, result?.has_next ?: false)
    }

    override fun onCancelApplyResult(
        bean: UnionCancelApplyBean,
        adapter: UnionApplyRecordListAdapter?,
        position: Int
    ) {
        if (!TextUtils.isEmpty(bean.toast_tip)) {
            UiUtils.showToast(this, bean.toast_tip)
        }
        // The toast above still shows when no adapter came back with the result, but no row is
        // updated.
        val mAdapter = adapter ?: return
        val data = mAdapter.getItem(position)
        // Only the status field of the existing row is changed, and just that row is redrawn
        // rather than the page reloaded; a null item is skipped.
        data?.apply_status = bean.apply_status
        mAdapter.notifyItemChanged(position)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        val data = (adapter?.getItem(position) as? UnionApplyRecordBean) ?: return
        when (view?.id) {
            R.id.status_tv -> {
                // Only applications still awaiting review can be cancelled; taps on rows in any
                // other status do nothing.
                if (TextUtils.equals("WAIT_VERIFY", data.apply_status)) {
                    mPresenter.postCancelApplyUnion(UnionApplyJoinBody(data.alliance_id), adapter as? UnionApplyRecordListAdapter, position)
                }
            }
        }
    }

    /**
     * A null message falls back to the generic server error text, here and in showErrorToast.
     */
    override fun showLoadError(message: String?) {
        UiUtils.showToast(this, message ?: getString(R.string.server_error))
    }

    override fun showErrorToast(message: String?) {
        UiUtils.showToast(this, message ?: getString(R.string.server_error))
    }
}
