/*
 * Shows activity-center entries in a paged two-column grid. The base list fragment calls loadData,
 * which asks the presenter for a page. The presenter answers through showData, showError or
 * showNetError, which feed onDataSuccess or onDataFail. The netError flag records which kind of
 * failure happened last, so getEmptyView can choose between a network-error view and the plain
 * empty hint. Exposure is reported after data arrives and whenever scrolling stops, and a click
 * opens the item's url and reports a click on the same ETADLayout the adapter fills.
 */
package cn.lannenia.peanut.module.message.activitycenter.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.reportGroupBounds
import cn.lannenia.common.reportGroupBoundsDelayed
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ActivityCenterBean
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.message.activitycenter.adapter.ActivityCenterListAdapter
import cn.lannenia.peanut.util.createGridSpaceDecoration
import cn.lannenia.peanut.util.dp2px
import cn.lannenia.peanut.util.showToast
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment
import mvpview.ActivityCenterView
import activitycenter.ActivityCenterPresenter
import app.route.RouteScheme
import app.user2.EmptyView2 as EmptyView

class ActivityCenterListFragment :
    MVPBaseListFragment<ActivityCenterPresenter, ActivityCenterView, ActivityCenterBean, BaseViewHolder>(),
    ActivityCenterView {
    /**
     * Only showNetError sets this to true and only showError clears it; getEmptyView reads it.
     */
    @JvmField
    var netError = false
    /**
     * The flag is set before onDataFail, so that getEmptyView, when called afterward, sees which
     * error occurred.
     */
    override fun showError(errorMsg: String?) {
        showToast(errorMsg)
        netError = false
        onDataFail()
    }

    override fun showNetError() {
        showToast(R.string.check_net)
        netError = true
        onDataFail()
    }

    override fun showData(data: BasePageBean<ActivityCenterBean>?, isRefresh: Boolean) {
        // A null page counts as a failure, like an error callback, but leaves netError unchanged.
        if (null == data) {
            onDataFail()
            return
        }
        onDataSuccess(data.content, isRefresh, data.has_next)
        // After a successful page, visible group bounds are reported through the delayed variant.
        mRecyclerView.reportGroupBoundsDelayed(true)
    }

    override fun getPresenterClass(): Class<ActivityCenterPresenter> {
        return ActivityCenterPresenter::class.java
    }

    override fun getViewClass(): Class<ActivityCenterView> {
        return ActivityCenterView::class.java
    }

    override fun getAdapter(): BaseQuickAdapter<ActivityCenterBean, BaseViewHolder> {
        return ActivityCenterListAdapter()
    }


    override fun getLayoutManager(): RecyclerView.LayoutManager {
        // The grid has two columns; 11 is passed to the spacing helper as the gap value.
        return GridLayoutManager(mContext, 2)
    }

    override fun getEmptyView(): EmptyView {
        if (netError)
            return EmptyViewFactory.createNetErrorView(context)
        return EmptyViewFactory.createEmptyView(
            context, getString(R.string.txt_activity_center_null_hint)
        )
    }


    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return createGridSpaceDecoration(
            mContext,
            11
        )
    }

    override fun getOnScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reporting only at SCROLL_STATE_IDLE gives one exposure report per settled scroll
                // rather than one per frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.reportGroupBounds()
                }
            }
        }
    }

    override fun loadData(isRefresh: Boolean, nextPage: Int, isLoadMore: Boolean) {
        // isLoadMore is not used; nextPage and isRefresh go to the presenter unchanged.
        mPresenter.getActivityCenterInfo(nextPage, isRefresh)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Padding is 15dp on each side and 3dp on top. Loading starts only after
        // super.onViewCreated has set up the view.
        mRecyclerView?.setPadding(dp2px(15), dp2px(3), dp2px(15), 0)
        startLoadData()
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = adapter?.getItem(position)
        // A click on a position that yields no ActivityCenterBean does nothing.
        if (item is ActivityCenterBean) {
            RouteScheme.navigate(item.url, null)
            view?.findViewById<ETADLayout>(R.id.activity_center_el)?.reportClick()
        }
    }

}
