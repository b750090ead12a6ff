/*
 * Lists the pending requests to join one family and lets the user accept or reject each one in
 * place. The family id is read from the arguments before the first load, and each page request and
 * each decision carries that id to FamilyMemberApplyPresenter. The presenter answers through
 * onListResult for pages and through onApplyResult or onApplyFail for decisions. Each decision
 * takes the row's position with it, so the result can redraw just that row with a payload. An
 * accepted request also posts FamilyRefreshEvent on the EventBus.
 */
package cn.lannenia.peanut.module.family.ui.fragment.member

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.route.RouteUtil
import app.user2.EmptyView2
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.family.bean.FamilyMemberApplyListBean
import cn.lannenia.peanut.module.family.bean.FamilyMemberApplyResponse
import cn.lannenia.peanut.module.family.ui.adapter.FamilyMemberApplyListAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment
import family.FamilyMemberApplyPresenter
import family2.FamilyMemberApplyView
import event.FamilyRefreshEvent
import result.CallResult
import org.greenrobot.eventbus.EventBus as AppEventBus

/**
 * 申请入会
 */
class FamilyMemberApplyListFragment :
    MVPBaseListFragment<FamilyMemberApplyPresenter, FamilyMemberApplyView, FamilyMemberApplyListBean, BaseViewHolder>(),
    FamilyMemberApplyView {

    /**
     * This stays 0 when no "family_id" argument is present. Bundle.getLong also returns 0 for a
     * missing key.
     */
    private var mFamilyId: Long = 0

    override fun getPresenterClass(): Class<FamilyMemberApplyPresenter> {
        return FamilyMemberApplyPresenter::class.java
    }

    override fun getViewClass(): Class<FamilyMemberApplyView> {
        return FamilyMemberApplyView::class.java
    }

    override fun getAdapter(): BaseQuickAdapter<FamilyMemberApplyListBean, BaseViewHolder> {
        return FamilyMemberApplyListAdapter()
    }

    override fun loadData(isRefresh: Boolean, page: Int, isLoadMore: Boolean) {
        // The refresh flag goes to the presenter and comes back in onListResult, so this class
        // needs no field for it.
        mPresenter?.getFamilyMemberApplyList(isRefresh, page, mFamilyId)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return UiUtils.createItemDecoration(mContext, 12)
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyViewFactory.createWithText(context, getString(R.string.no_message))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRecyclerView?.setPadding(UiUtils.dp(15), UiUtils.dp(3), UiUtils.dp(15), 0)
        // This is read before startLoadData, so the first request already uses the real family id.
        mFamilyId = arguments?.getLong("family_id") ?: 0L
        startLoadData()
    }

    /**
     * Only rows currently attached to the RecyclerView are visited, and the tag layout in each is
     * cleared. Any error is swallowed, so one bad row cannot stop the loop or the call to super.
     */
    override fun onDestroyView() {
        mRecyclerView?.run {
            for (i in 0 until childCount) {
                val childView = getChildAt(i)
                if (childView != null) {
                    try {
                        UiUtils.clearTagLayout(childView.findViewById<ViewGroup>(R.id.tagLayout))
                    } catch (t: Throwable) {
                    }
                }
            }
        }
        super.onDestroyView()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // This throttle covers every child click, including the ones that open a profile.
        if (UiUtils.isFastClick()) {
            return
        }
        val item = mAdapter.getItem(position)
        when (view?.id) {
            R.id.refuseTv -> {//拒绝
                // The loading indicator is hidden again in onApplyResult or onApplyFail, whichever
                // the presenter calls.
                showLoading()
                // The click position is sent along so the result can find the same row. A null
                // item sends a null applyId.
                mPresenter.postFamilyMemberApplyReject(mFamilyId, item?.applyId, position)
            }
            R.id.agreeTv -> {//同意
                showLoading()
                mPresenter.postFamilyMemberApplyAccept(mFamilyId, item?.applyId, position)
            }
            R.id.userAvatarIv, R.id.nickNameTv, R.id.tagLayout -> {//头像和名字
                // uid is converted to Long before routing. A null item or uid does nothing.
                item?.uid?.let { RouteUtil.openUserProfileById(it.toLong()) }
            }
        }
    }

    override fun onApplyResult(response: FamilyMemberApplyResponse?, position: Int) {
        hideLoading()
        response?.toastTip?.let {
            UiUtils.showToast(this@FamilyMemberApplyListFragment, it)
        }
        // Only the status field is changed, and it becomes null if the response is null.
        mAdapter.getItem(position)?.applyStatus = response?.applyStatus
        // The payload lets the adapter redraw just the status part of the row, not rebind it
        // fully.
        mAdapter.notifyItemChanged(position, "PAYLOAD_REFRESH_MEMBER_APPLY_STATE")
        // TextUtils.equals is false for a null status, so only an explicit "ACCEPTED" posts the
        // refresh event.
        if (TextUtils.equals("ACCEPTED", response?.applyStatus)) {
            AppEventBus.getDefault().post(FamilyRefreshEvent())
        }
    }

    /**
     * The row keeps its state. A null errorTip hides the loading indicator without showing a
     * toast.
     */
    override fun onApplyFail(errorTip: String?, position: Int) {
        hideLoading()
        errorTip?.let {
            UiUtils.showToast(this@FamilyMemberApplyListFragment, it)
        }
    }

    override fun onListResult(data: Any, isRefresh: Boolean) {
        if (data is CallResult.Failure) {
            onDataFail()
            UiUtils.showErrorToast(CallResult.errorOf(data))
        } else {
            (data as BasePageBean<FamilyMemberApplyListBean>).run {
                onDataSuccess(content, isRefresh, has_next ?: false)
            }
        }
    }
}
