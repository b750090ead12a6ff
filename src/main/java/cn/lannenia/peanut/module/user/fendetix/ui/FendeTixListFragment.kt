/*
 * Shows the user's fan-group list as a paged list built on MVPBaseListFragment, with
 * FendeTixJoinPresenter loading the data and FendeTixListAdapter drawing the rows. The base class
 * calls loadData, which passes the page to the presenter together with the total from the last
 * page. The presenter replies through onPageLoaded, showLoadError or onLoadFailed, which feed the
 * base class's onDataSuccess or onDataFail. Loading starts in onActivityCreated. A tap on tvBtn
 * joins that row's voice room, and the empty state's button opens the fan-group intro route.
 */
package cn.lannenia.peanut.module.user.fendetix.ui

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.FendeTixListBean
import cn.lannenia.peanut.module.user.fendetix.adapter.FendeTixListAdapter
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyView
import cn.lannenia.peanut.view.EmptyViewFactory

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment

import app.user2.EmptyView2
import app.fendetix.FendeTixJoinPresenter
import app.net.ApiUrls
import app.route.RouteScheme
import contract.FendeTixListView

/**
 * 粉丝团列表
 */
open class FendeTixListFragment : MVPBaseListFragment<FendeTixJoinPresenter, FendeTixListView,
        FendeTixListBean, DefaultViewHolder>(), FendeTixListView {
    /**
     * Holds the total from the most recent page. It is 0 before the first load or after a null
     * page, and it is sent back with every request.
     */
    private var totalCount: Int = 0

    /**
     * Marks the load as failed first, then shows a toast with the message, or with server_error
     * when the message is null.
     */
    override fun showLoadError(message: String?) {
        onDataFail()
        val mess = message ?: getString(R.string.server_error)
        UiUtils.showToast(this, mess)
    }

    override fun onPageLoaded(page: BasePageBean<FendeTixListBean>?, isRefresh: Boolean) {
        // A null page resets the total to 0, and has_next defaults to false so paging stops.
        totalCount = page?.total ?: 0
        onDataSuccess(page?.content, isRefresh, page?.has_next ?: false)
    }


    override fun getAdapter(): BaseQuickAdapter<FendeTixListBean, DefaultViewHolder> {
        return FendeTixListAdapter()
    }

    /**
     * Configures the factory's emptyView: an intro button whose action goes through
     * EmptyClickListener. The method then returns the factory itself as the EmptyView2.
     */
    override fun getEmptyView(): EmptyView2 {
        val emptyViewFactory = EmptyViewFactory(requireContext(),
                getString(R.string.txt_fan_group_null_hint),
                R.drawable.default_img_no_people_dark
        )
        val emptyView = emptyViewFactory.emptyView
        emptyView.setButtonVisibility(true)
        emptyView.setButtonText(getString(R.string.txt_about_fan_group))
        emptyView.setOnClickListener(EmptyClickListener())
        return emptyViewFactory
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        // Spaces the items by 15, the value passed to createSpaceItemDecoration.
        return UiUtils.createSpaceItemDecoration(requireContext(), 15)
    }

    override fun getPresenterClass(): Class<FendeTixJoinPresenter> {
        return FendeTixJoinPresenter::class.java
    }

    override fun getViewClass(): Class<FendeTixListView> {
        return FendeTixListView::class.java
    }

    override fun onLoadFailed() {
        onDataFail()
    }

    override fun loadData(isRefresh: Boolean, page: Int, showLoading: Boolean) {
        // showLoading is not used. The presenter receives the total, the page and the refresh
        // flag.
        mPresenter.getJoinFendeTixList(totalCount, page, isRefresh)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Adds 15dp of horizontal padding on each side. This runs after super, so that the
        // recycler view, if the base class has created it, gets the padding.
        mRecyclerView?.setPadding(UiUtils.dp2px(15), 0, UiUtils.dp2px(15), 0)
        // Starts the first load, which reaches loadData.
        startLoadData()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = getItem(position)
        // A null item, or a click from any view other than tvBtn, is ignored.
        if (item != null && view.id == R.id.tvBtn) {
            // A null voice_room_id becomes 0L. The item's switchSource is passed in the
            // "switch_source" extra.
            JumpLantaRen.joinRoomById(mContext, item.voice_room_id
                    ?: 0L, bundleOf(Pair("switch_source", item.switchSource)))
        }
    }

    class EmptyClickListener : EmptyView.EmptyActionListener {
        /**
         * Retry does nothing. Only the action button responds.
         */
        override fun onRetry() {
            //Nothing
        }

        override fun onAction() {
            // Opens the fan-group intro route, passing null as the second argument.
            RouteScheme.navigate(ApiUrls.GuildRouteConstants.FAN_GROUP_INTRO, null)
        }

    }
}
