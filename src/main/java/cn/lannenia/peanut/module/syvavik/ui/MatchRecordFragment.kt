/*
 * Paged list of match chat records built on MVPBaseListFragment. The base class calls loadData,
 * which asks MatchChatPresenter for pages of 20. The presenter answers through the MatchChatView
 * callbacks, and these forward to onDataSuccess or onDataFail. The from_message argument decides
 * the adapter mode, empty-state image, item decoration and analytics ids. A tap on either chat
 * button reports a click and then opens a single chat with that user.
 */
package cn.lannenia.peanut.module.syvavik.ui

import analytics2.AnalyticsReporter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.route.RouteUtil
import app.user2.EmptyView2
import app.util.JsonParams
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.syvavik.MatchChatRecordBean
import cn.lannenia.peanut.module.syvavik.adapter.MatchRecordAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment
import syvavik.presenter.MatchChatPresenter
import tip.MatchChatView
import eventbus.EventBusHelper
import androidx.core.os.bundleOf

class MatchRecordFragment : MVPBaseListFragment<MatchChatPresenter, MatchChatView, MatchChatRecordBean,
        BaseViewHolder>(), MatchChatView {
    /**
     * Stays false until onViewCreated reads the argument.
     */
    private var fromMessage = false

    override fun loadData(isRefresh: Boolean, page: Int, isFromCache: Boolean) {
        // Page size is fixed at 20. Paging, refresh and cache flags pass straight through to the
        // presenter.
        mPresenter.postMatchChatList(page, 20, isRefresh, isFromCache)
    }

    override fun getPresenterClass(): Class<MatchChatPresenter> = MatchChatPresenter::class.java

    override fun getViewClass(): Class<MatchChatView> = MatchChatView::class.java

    override fun getAdapter(): BaseQuickAdapter<MatchChatRecordBean, BaseViewHolder> =
        MatchRecordAdapter(fromMessage)

    override fun getEmptyView(): EmptyView2 {
        // The text is the same in both modes; only the image changes with fromMessage.
        return EmptyViewFactory.createEmptyView(mContext, R.string.txt_empty_match,
                if (fromMessage) R.drawable.default_img_no_people else R.drawable.default_img_match_empty
        )
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration =
            UiUtils.createItemDecoration(mContext, 10, fromMessage)

    override fun onMatchChatListSuccess(page: BasePageBean<MatchChatRecordBean>?, currentPage: Int, isLoadMore: Boolean, isFromCache: Boolean) {
        // A null page is treated like a failed load.
        if (page == null) {
            onDataFail()
        } else {
            // has_next tells the base class whether another page can be requested.
            onDataSuccess(page.content, isLoadMore, page.has_next)
        }
    }

    override fun onMatchChatListFail(msg: String?, code: Int) {
        // The toast appears only while the page is visible and falls back to the generic server
        // error text when msg is null.
        if (isPageVisible()) {
            UiUtils.showToast(this, msg ?: getString(R.string.server_error))
        }
        // Only code 1 puts the list into its failure state. Other codes at most show a toast.
        if (code == 1) {
            onDataFail()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // The fast-click guard runs after super, so the base handling still happens on rapid taps.
        if (UiUtils.isFastClick()) return
        val item = adapter?.getItem(position) ?: return
        if (item is MatchChatRecordBean) {
            // A null uid counts as 0 and is skipped. Only the chatTv and privateChatTv children
            // open a chat.
            if ((item.uid ?: 0L) > 0L && (view?.id == R.id.chatTv || view?.id == R.id.privateChatTv)) {
                openChatWithUser(item.uid)
                // The uid is passed both as text and as a Long, with source "VIDEO_MATCH" and
                // extras from = 2.
                RouteUtil.openSingleChatWithSource(item.nickname, item.avatar, "${item.uid}", item.uid ?: 0L, "VIDEO_MATCH", bundleOf("from" to 2))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read before super.onViewCreated, so anything the base class builds during that call sees
        // the right mode. A missing arguments Bundle yields false.
        fromMessage = arguments?.getBoolean("from_message", false) ?: false
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.register(this)
        startLoadData()
        // Adds 15 dp of padding on the left and right only.
        mRecyclerView?.setPadding(UiUtils.dpToPx(15), UiUtils.dpToPx(0), UiUtils.dpToPx(15), 0)
    }

    override fun onDestroyView() {
        // Unregisters before super, matching the register call made in onViewCreated.
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    /**
     * Reports to_uid as JSON. When opened from messages it uses ids -8922 and 22, otherwise -8724
     * and 33.
     */
    fun openChatWithUser(toUid: Long?) {
        val param = JsonParams().apply {
            add("to_uid", toUid)
        }
        if (fromMessage) {
            AnalyticsReporter.reportClickWithExtra(
                requireContext(),
                -8922,
                22,
                param.jsonObject.toString()
            )
        } else {
            AnalyticsReporter.reportClickWithExtra(
                requireContext(),
                -8724,
                33,
                param.jsonObject.toString()
            )
        }
    }

    companion object {
        /**
         * MatchRecordActivity uses this tag when it places the fragment.
         */
        @JvmStatic
        var fragmentTag: String = "cn.lannenia.peanut.module.syvavik.ui.MatchRecordFragment"
    }
}
