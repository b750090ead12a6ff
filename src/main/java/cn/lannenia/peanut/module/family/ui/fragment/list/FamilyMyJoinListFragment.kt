/*
 * Shows the families the current user has joined as a paged list on top of the shared MVP list
 * fragment. loadData records the refresh flag and asks FamilyListPresenter for a page, and the
 * presenter's answer comes back through onLoadResult, which passes that flag on to onDataSuccess.
 * Group bounds are reported after each page request and again each time scrolling comes to rest.
 * Tapping a row opens either the family's group chat or the family home page.
 */
package cn.lannenia.peanut.module.family.ui.fragment.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.route.RouteUtil
import app.user2.EmptyView2
import cn.lannenia.common.CommonUtils2
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.family.bean.FamilyCommInfoBean
import cn.lannenia.peanut.module.family.ui.adapter.FamilyListAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment
import family.FamilyListPresenter
import family2.FamilyJoinListView
import result.CallResult

/**
 * Description:我的加入列表
 */
class FamilyMyJoinListFragment : MVPBaseListFragment<FamilyListPresenter, FamilyJoinListView, FamilyCommInfoBean, DefaultViewHolder>(), FamilyJoinListView {

    /**
     * Written by loadData and read back in onLoadResult, because the result callback does not
     * carry the flag. If loads overlap, the last request's flag is the one used.
     */
    private var isRefresh: Boolean = false

    override fun getPresenterClass(): Class<FamilyListPresenter> {
        return FamilyListPresenter::class.java
    }

    override fun getViewClass(): Class<FamilyJoinListView> {
        return FamilyJoinListView::class.java
    }

    override fun getAdapter(): BaseQuickAdapter<FamilyCommInfoBean, DefaultViewHolder> {
        return FamilyListAdapter("group_chat")
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return UiUtils.createItemDecoration(mContext, 12, true)
    }

    override fun loadData(isRefresh: Boolean, page: Int, isLoadMore: Boolean) {
        this.isRefresh = isRefresh
        mPresenter.getFamilyListJoined(page)
        // Reporting is delayed with the flag true, so it happens after the request is sent and not
        // when rows are bound.
        CommonUtils2.reportGroupBoundsDelayed(recyclerView, true)
    }

    private fun initView() {
        // Gives 15dp of side padding only. The top and bottom stay at 0, so the item decoration
        // controls the vertical spacing.
        recyclerView.setPadding(
            UiUtils.dp(15),
            0,
            UiUtils.dp(15),
            0
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Padding is set before the first load, so the first page is laid out with the final
        // insets.
        startLoadData()
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyViewFactory.create(requireContext())
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // If the adapter is not a FamilyListAdapter, item is null and a null family_id is passed
        // to the route.
        val item = (adapter as? FamilyListAdapter)?.getItem(position)
        when (view?.id) {
            R.id.applyEnterLl -> {
                RouteUtil.openGroupChat(item?.family_id, "CHAT_GROUP_FAMILY")
            }
            else -> {
                // Any child id other than applyEnterLl, including ids added to the row later,
                // opens the family home page.
                RouteUtil.openFamilyHome(item?.family_id, 6)
            }
        }
    }

    override fun onLoadResult(data: Any) {
        if (data is CallResult.Failure) {
            UiUtils.showErrorToast(CallResult.errorOf(data))
            onDataFail()
            return
        }
        // This is an unchecked cast. A null bean gives null content and has_next false, so paging
        // stops.
        val bean = data as BasePageBean<FamilyCommInfoBean>?
        onDataSuccess(bean?.content, isRefresh, bean?.has_next ?: false)
    }

    /**
     * This is a nested class, not an inner one, so it holds no reference to the fragment. It
     * reports bounds only when the list becomes idle, not on every scroll frame.
     */
    class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                CommonUtils2.reportGroupBounds(recyclerView)
            }
        }
    }

    override fun getOnScrollListener(): RecyclerView.OnScrollListener {
        return ScrollListener()
    }
}
