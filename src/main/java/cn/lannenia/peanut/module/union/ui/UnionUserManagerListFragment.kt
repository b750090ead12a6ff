/*
 * Shows a paged list of a union's members and lets the operator act on one member through a bottom
 * dialog. Pages are requested from the presenter in loadData, and the presenter answers through
 * the view callbacks below. Each dialog action passes the adapter and row position to the
 * presenter, and the success callbacks pass them back so only that row is changed. The union id
 * and operator role come from the arguments in onViewCreated, before any load starts. Delayed
 * event posts go through one main-thread handler, which is cleared when the view is destroyed.
 */
package cn.lannenia.peanut.module.union.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.union.adapter.UnionUserManagerListAdapter
import cn.lannenia.peanut.module.union.bean.UnionUserManagerBean
import cn.lannenia.peanut.module.union.bean.UnionUserManagerBody
import cn.lannenia.peanut.module.union.dialog.UnionUserManagerBottomDialog
import cn.lannenia.peanut.module.union.event.UnionApplyStatusUpdateEvent
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment
import app.user2.EmptyView2
import union.presenter.UnionUserManagerPresenter
import view.UnionUserManagerView
import user.tags.Logger2

class UnionUserManagerListFragment :
    MVPBaseListFragment<UnionUserManagerPresenter, UnionUserManagerView, UnionUserManagerBean, BaseViewHolder>(),
    UnionUserManagerView {

    private var unionId: Long = 0
    private var operatorMemberType = ""
    /**
     * Runs on the main looper, so posted events run on the UI thread; onDestroyView clears its
     * pending posts.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun loadData(isRefresh: Boolean, page: Int, isDisplayDialog: Boolean) {
        // unionId is set in onViewCreated before startLoadData, so the first request already
        // carries the real id.
        mPresenter.getUnionUserManagerList(unionId, page, isRefresh)
    }

    override fun getViewClass(): Class<UnionUserManagerView> {
        return UnionUserManagerView::class.java
    }

    override fun getPresenterClass(): Class<UnionUserManagerPresenter> {
        return UnionUserManagerPresenter::class.java
    }

    override fun getAdapter(): BaseQuickAdapter<UnionUserManagerBean, BaseViewHolder> {
        // The operator's role is given to the adapter when it is built.
        return UnionUserManagerListAdapter(ArrayList(), operatorMemberType)
    }

    override fun onPageLoaded(bean: BasePageBean<UnionUserManagerBean>?, isRefresh: Boolean) {
        // The owner-transfer data is applied only for the first page, and only when the host is
        // UnionUserManagerListActivity; otherwise the safe cast skips it.
        if (mPage == 1) {
            (activity as? UnionUserManagerListActivity)?.showOwnerTransfer(bean?.transfer_alliance_owner)
        }
        // A missing has_next counts as false, so a response without it ends paging.
        onDataSuccess(bean?.content, isRefresh, bean?.has_next ?: false)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        val id = view?.id
        val item = adapter?.getItem(position)
        if (item is UnionUserManagerBean) {
            val itemData = item
            // A new body is built on each click, and the listener keeps this click's position for
            // its later presenter calls.
            val body = UnionUserManagerBody(unionId, itemData.uid)
            val listener2 = object : UnionUserManagerBottomDialog.Listener2 {
                override fun onRemoveUnion() {
                    mPresenter.postUnionUserRemove(
                        body,
                        (adapter as? UnionUserManagerListAdapter),
                        position
                    )
                }

                override fun onSetManager() {
                    // The role is written into the request body and also passed separately; the
                    // presenter hands that value back as memberType in onMemberTypeChanged.
                    body.member_type = "MANAGER"
                    mPresenter.postUnionManagerSet(
                        body,
                        (adapter as? UnionUserManagerListAdapter),
                        position,
                        "MANAGER"
                    )
                }

                override fun onSetElder() {
                    body.member_type = "ELDER"
                    mPresenter.postUnionManagerSet(
                        body,
                        (adapter as? UnionUserManagerListAdapter),
                        position,
                        "ELDER"
                    )
                }

                override fun onCancelClick() {
                    mPresenter.postUnionManagerCancel(
                        body,
                        (adapter as? UnionUserManagerListAdapter),
                        position
                    )
                }
            }
            // The listener is built for any child click, but the dialog opens only for
            // operation_tv.
            if (id == R.id.operation_tv) {
                UnionUserManagerBottomDialog.show(
                    operatorMemberType,
                    itemData.member_type ?: "",
                    listener2,
                    childFragmentManager
                )
            }
        }
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return UiUtils.createItemDecoration(mContext, 12, false)
    }

    override fun onMemberTypeChanged(
        unused: Any?,
        adapter: UnionUserManagerListAdapter?,
        position: Int,
        memberType: String?
    ) {
        UiUtils.showToast(this, getString(R.string.toast_operator_success))
        if (adapter != null) {
            // The cached item is updated in place and only that row is redrawn, so the list is not
            // reloaded. With a null adapter, the toast and the event still happen.
            adapter.getItem(position)?.member_type = memberType
            adapter.notifyItemChanged(position)
        }
        // A new UnionApplyStatusUpdateEvent is given to Logger2.impl.log 500 ms after success.
        handler.postDelayed({ Logger2.impl.log(UnionApplyStatusUpdateEvent()) }, 500)
    }

    override fun onUserRemoved(unused: Any?, adapter: UnionUserManagerListAdapter?, position: Int) {
        UiUtils.showToast(this, getString(R.string.toast_operator_success))
        // Removing by position relies on the position captured at click time still matching the
        // row.
        adapter?.remove(position)
        handler.postDelayed({ Logger2.impl.log(UnionApplyStatusUpdateEvent()) }, 500)
    }

    override fun onFailureMessage(message: String?) {
        // All three error callbacks show the server's message, or the server_error string when it
        // is null.
        UiUtils.showToast(this, message ?: getString(R.string.server_error))
    }

    override fun onLoadErrorMessage(message: String?) {
        UiUtils.showToast(this, message ?: getString(R.string.server_error))
    }

    override fun onErrorMessage(message: String?) {
        UiUtils.showToast(
            this, message
                ?: getString(R.string.server_error)
        )
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyViewFactory.create(context, getString(R.string.empty_record))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With missing arguments, unionId is 0 and operatorMemberType is empty.
        unionId = arguments?.getLong("union_id", 0) ?: 0
        operatorMemberType = arguments?.getString("operator_member_type") ?: ""
        super.onViewCreated(view, savedInstanceState)
        startLoadData()
        // Adds 15 dp of horizontal padding and no vertical padding.
        mRecyclerView?.setPadding(UiUtils.dp(15), 0, UiUtils.dp(15), 0)
    }

    override fun onDestroyView() {
        mRecyclerView?.let { recyclerView ->
            for (index in 0 until recyclerView.childCount) {
                recyclerView.getChildAt(index)?.apply {
                    // Any throwable from the release is swallowed, so teardown continues for the
                    // remaining rows.
                    try {
                        UiUtils.releaseChildViews(findViewById(R.id.ll_tags))
                    } catch (throwable: Throwable) {
                        null
                    }
                }
            }
        }
        super.onDestroyView()
        // Drops the pending delayed event posts so they do not run after the view is gone.
        handler.removeCallbacksAndMessages(null)
    }
}
