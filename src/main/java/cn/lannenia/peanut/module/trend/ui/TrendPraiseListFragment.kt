/*
 * Shows the users who praised one trend, as a paged list built on a presenter-backed base list
 * fragment. onViewCreated reads the trend id from the arguments and starts loading. The base class
 * then calls loadData with a page number, and loadData asks the presenter for that page. Pages
 * after the first also carry the create_time of the last item loaded so far, used as a cursor. The
 * presenter replies through onPraiseUsersLoaded or showError, which pass results to the base class
 * and update the cursor. Tapping a row or its avatar opens that user's profile.
 */
package cn.lannenia.peanut.module.trend.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.route.RouteUtil
import app.user2.EmptyView2
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.trend.TrendPraiseUsersBean
import cn.lannenia.peanut.module.trend.adapter.TrendPraiseListAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyView
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment
import decoration.ItemDecorations
import trend.presenter.PraisePresenter
import view.TrendView

/**
 * 动态点赞列表
 */

class TrendPraiseListFragment : MVPBaseListFragment<PraisePresenter, TrendView, TrendPraiseUsersBean, DefaultViewHolder>(), TrendView {

    /**
     * Stays 0 when the arguments are missing, and the request is then sent with trend id 0.
     */
    private var trendId: Long = 0
    /**
     * Holds the create_time of the last item in the most recent non-empty page. It is sent only
     * for page > 1, so a page-1 load always sends 0, even when a stale value is still stored.
     */
    private var lastCreateTime: Long = 0

    override fun getAdapter(): BaseQuickAdapter<TrendPraiseUsersBean, DefaultViewHolder> = TrendPraiseListAdapter(ArrayList())

    /**
     * The empty state shows network-failure text with a retry button. Both the action callback and
     * the retry callback call startLoadData, so either one reloads from the start.
     */
    override fun getEmptyView(): EmptyView2 {
        val emptyView = EmptyViewFactory.create(mContext)
        emptyView.emptyView.setEmptyText(getString(R.string.net_gardanex))
        emptyView.emptyView.setEmptyIcon(R.drawable.default_img_no_wifi)
        emptyView.emptyView.setButtonVisibility(true)
        emptyView.emptyView.setButtonText(getString(R.string.loading_retry))
        emptyView.emptyView.setOnClickListener(object : EmptyView.EmptyActionListener {
            override fun onAction() {
                startLoadData()
            }

            override fun onRetry() {
                startLoadData()
            }
        })
        return emptyView
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        // Puts 11dp gaps between items, and drawEdges also puts the gap along the outer edges.
        val builder = ItemDecorations.create(mContext)
        builder.drawEdges = true
        builder.setSpacing(UiUtils.dp(11))
        return builder.build()
    }

    override fun getPresenterClass(): Class<PraisePresenter> = PraisePresenter::class.java

    override fun getViewClass(): Class<TrendView> = TrendView::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            trendId = it.getLong("trend_id")
        }
        startLoadData()
    }

    override fun loadData(pullToRefresh: Boolean, page: Int, isLoadMore: Boolean) {
        // For example, page 1 sends cursor 0, and page 2 sends the create_time of the last user on
        // page 1.
        mPresenter.getPraiseUserList(trendId, page, if (page > 1) lastCreateTime else 0, pullToRefresh)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        if (adapter == null) return
        // getItem on the wildcard adapter gives an untyped value, so the type check below both
        // filters the value and smart-casts bean.
        val bean = adapter.getItem(position)
        if (bean is TrendPraiseUsersBean) {
            when (view?.id) {
                R.id.root_cl, R.id.iv_avatar -> {
                    // A row with no user_info ignores the tap.
                    if (bean.user_info != null)
                        RouteUtil.openUserProfileById(bean.user_info.uid)
                }
            }
        }
    }

    override fun onPraiseUsersLoaded(data: BasePageBean<TrendPraiseUsersBean>?, pullToRefresh: Boolean) {
        if (data != null) {
            // The page and has_next go to the base class first. The cursor moves only when the
            // page is non-empty, so an empty page keeps the previous cursor.
            onDataSuccess(data.content, pullToRefresh, data.has_next)
            if (data.content != null && data.content.size > 0) {
                val bean = data.content[data.content.size - 1]
                lastCreateTime = bean.create_time
            }
        } else {
            // A null response counts as a failed load.
            onDataFail()
        }
    }

    override fun showError(e: String?) {
        // Uses the generic server-error text when no message comes back, then reports the failure
        // to the base list.
        UiUtils.showToast(this, e ?: getString(R.string.server_error))
        onDataFail()
    }
}
