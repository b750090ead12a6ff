package cn.lannenia.peanut.module.union.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.base.page.UnionBasePageBean
import cn.lannenia.peanut.module.union.adapter.UnionApplyMessageListAdapter
import cn.lannenia.peanut.module.union.bean.UnionApplyMessageBean
import cn.lannenia.peanut.module.union.bean.UnionApplyStatusBody
import cn.lannenia.peanut.module.union.bean.UnionCancelApplyBean
import cn.lannenia.peanut.module.union.event.UnionApplyStatusUpdateEvent
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment
import app.user2.EmptyView2
import union.presenter.UnionApplyMessagePresenter
import union.view.UnionApplyMessageView
import user.tags.Logger2
import app.route.RouteUtil

class UnionApplyMessageListFragment :
    MVPBaseListFragment<UnionApplyMessagePresenter, UnionApplyMessageView, UnionApplyMessageBean, BaseViewHolder>(),
    UnionApplyMessageView {

    /**
     * Only the first page's response is kept here, since later pages do not replace it. It is null
     * until page 1 loads.
     */
    var pageBean: UnionBasePageBean<UnionApplyMessageBean>? = null

    private val handler = Handler(Looper.getMainLooper())

    fun updateNobleAndWealth(level: UnionBasePageBean.NobleLevel?, wealthLevel: Int) {
        pageBean?.apply {
            current_noble = level
            current_wealth_level = wealthLevel
        }
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return UiUtils.createItemDecoration(mContext, 12, false)
    }

    private var unionId: Long = 0

    override fun getAdapter(): BaseQuickAdapter<UnionApplyMessageBean, BaseViewHolder> {
        return UnionApplyMessageListAdapter(ArrayList())
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyViewFactory.create(context, getString(R.string.empty_record))
    }

    override fun getPresenterClass(): Class<UnionApplyMessagePresenter> {
        return UnionApplyMessagePresenter::class.java
    }

    override fun getViewClass(): Class<UnionApplyMessageView> {
        return UnionApplyMessageView::class.java
    }

    override fun showError(msg: String?) {
        UiUtils.showToast(this, msg ?: getString(R.string.server_error))
    }

    override fun showLoadError(msg: String?) {
        UiUtils.showToast(this, msg ?: getString(R.string.server_error))
    }

    override fun showOperateError(msg: String?) {
        UiUtils.showToast(this, msg ?: getString(R.string.server_error))
    }

    override fun onDataLoaded(d: UnionBasePageBean<UnionApplyMessageBean>?, isFirstPage: Boolean) {
        // The approval flags come from page 1 only. The activity is told to re-read them so its
        // one-key button matches.
        if (mPage == 1) {
            pageBean = d
            (activity as? UnionApplyMessageListActivity)?.updateAllApprovalEnabled()
        }
        // A null response is treated as no content and no next page.
        onDataSuccess(d?.content, isFirstPage, d?.has_next ?: false)
    }

    override fun loadData(isLoadMore: Boolean, page: Int, isRefresh: Boolean) {
        mPresenter.getUnionApplyMessageList(unionId, page, isLoadMore)
    }

    override fun onDestroyView() {
        if (mRecyclerView != null) {
            // Only the rows currently attached are visited. Their tag containers are emptied
            // before the base class tears the view down.
            for (index in 0 until mRecyclerView.childCount) {
                val childView = mRecyclerView.getChildAt(index)
                childView?.apply {
                    // Any failure here is ignored so the rest of teardown still runs.
                    try {
                        UiUtils.clearChildren(findViewById<ViewGroup>(R.id.ll_tags))
                    } catch (t: Throwable) {
                    }
                }
            }
        }
        super.onDestroyView()
        // This drops a pending status event if the view goes away within the 500 ms delay.
        handler.removeCallbacksAndMessages(null)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must be set before startLoadData(), because loadData() sends it. It is 0 when the
        // argument is absent.
        unionId = arguments?.getLong("union_id", 0) ?: 0
        startLoadData()
        mRecyclerView?.setPadding(UiUtils.dpToPx(15), 0, UiUtils.dpToPx(15), 0)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        val entity = adapter?.getItem(position)
        if (entity is UnionApplyMessageBean) {
            val id = view?.id
            if (id == R.id.refuse_tv) {
                mPresenter.postUnionReject(
                    UnionApplyStatusBody(
                        unionId,
                        entity.apply_id
                    ), adapter as? UnionApplyMessageListAdapter, position
                )
            } else if (id == R.id.agree_tv) {
                mPresenter.postUnionAccept(
                    UnionApplyStatusBody(
                        unionId,
                        entity.apply_id
                    ), adapter as? UnionApplyMessageListAdapter, position
                )
            } else if (id == R.id.avatar_iv || id == R.id.name_tv) {
                // Nothing opens when the applicant has no uid.
                entity.uid?.apply { RouteUtil.openUserProfileById(this) }
            }
        }
    }

    override fun onCancelApplySuccess(
        bean: UnionCancelApplyBean?,
        adapter: UnionApplyMessageListAdapter?,
        position: Int
    ) {
        bean?.also {
            if (!TextUtils.isEmpty(bean.toast_tip)) {
                UiUtils.showToast(this, bean.toast_tip)
            }
            if (adapter != null) {
                // The row is patched at the position captured at click time, and only that item is
                // redrawn.
                adapter.getItem(position)?.apply_status = it.apply_status
                adapter.notifyItemChanged(position)
            }
        }
        // The event is posted 500 ms later, even when bean is null. Only the success path posts
        // it.
        handler.postDelayed({
            // 成功操作后发送广播通知更新邀请状态
            Logger2.impl.post(UnionApplyStatusUpdateEvent())
        }, 500)
    }

    /**
     * This updates the row the same way but posts no status event.
     */
    override fun onCancelApplyResult(
        bean: UnionCancelApplyBean?,
        adapter: UnionApplyMessageListAdapter?,
        position: Int
    ) {
        bean?.also {
            if (!TextUtils.isEmpty(bean.toast_tip)) {
                UiUtils.showToast(this, bean.toast_tip)
            }
            if (adapter != null) {
                adapter.getItem(position)?.apply_status = it.apply_status
                adapter.notifyItemChanged(position)
            }
        }
    }
}
