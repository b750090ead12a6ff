/*
 * Shows a vertical, paged list of RalviVio feed items that RalviVioPresenter fetches and the base
 * list fragment renders through onDataSuccess. loadData stores whether a request is a refresh, and
 * onRalviVioFeedsResult hands that flag on when the asynchronous result arrives. onPageLoaded lets
 * a caller supply the first page directly and scroll to one item. Taps on item children open a
 * profile, follow, chat, voice room or ad action, and most of them send an analytics click tagged
 * with fromModuleId. Group bounds are reported on resume, after a feed arrives while resumed, and
 * when scrolling settles.
 */
package cn.lannenia.peanut.module.homev3.game.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.CommonUtils2
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.homev3.game.bean.RalviVioItemV3Bean
import cn.lannenia.peanut.module.homev3.game.ui.adapter.RalviVioAdapter
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment
import valvino.RalviVioPresenter
import gametopicview.RalviVioPublishView
import cn.lannenia.common.net.mode.ApiResult
import user.viewmodel.UserRelationViewModel
import analytics2.AnalyticsReporter
import app.route.RouteUtil
import app.chat.safe.AccountManager

class RalviVioListFragment : MVPBaseListFragment<RalviVioPresenter, RalviVioPublishView, RalviVioItemV3Bean, DefaultViewHolder>(), RalviVioPublishView {

    /**
     * Holds the isRefresh flag from the most recent loadData call until the matching feed result
     * is passed to onDataSuccess.
     */
    var refreshing: Boolean = false
    /**
     * Defaults to 21 and is replaced from the arguments in onCreateView. It goes to the adapter
     * and to every analytics click report.
     */
    var fromModuleId: Int = 21


    override fun onRalviVioPublishResult(result: Any) {

    }

    override fun onRalviVioFeedsResult(result: Result<BasePageBean<RalviVioItemV3Bean>>) {
        // On failure only an error toast appears and the list stays as it was. On success a null
        // has_next counts as no further page.
        if (result.isFailure) {
            UiUtils.showErrorToast(result.exceptionOrNull())
        } else {
            val data = result.getOrNull()
            onDataSuccess(data?.content, refreshing, data?.has_next == true)
            // Bounds are reported here only while resumed, because onResume reports them whenever
            // the fragment comes back.
            if (isResumed) {
                CommonUtils2.reportGroupBoundsDelayed(
                    recyclerView,
                    true
                )
            }
        }
    }

    override fun onRalviVioInviteResult(result: Any) {

    }
    override fun onResume() {
        // Reports the visible groups, after a delay, each time the fragment returns to the
        // foreground.
        super.onResume()
        CommonUtils2.reportGroupBoundsDelayed(
            recyclerView,
            true
        )
    }

    override fun onDestroyView() {
        recyclerView?.removeOnScrollListener(onScrollListener)
        super.onDestroyView()

    }

    override fun getAdapter(): BaseQuickAdapter<RalviVioItemV3Bean, DefaultViewHolder> {
        return RalviVioAdapter(fromModuleId)
    }

    override fun getPresenterClass(): Class<RalviVioPresenter> {
        return RalviVioPresenter::class.java
    }

    override fun getViewClass(): Class<RalviVioPublishView> {
        return RalviVioPublishView::class.java
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return UiUtils.createSpaceDecoration(mContext, 12)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // If arguments is null the value is 21. A bundle that lacks the key gives 0, the default
        // of getInt.
        fromModuleId = (arguments?.getInt("bundle_from_m_id") ?: 21)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun loadData(
        isRefresh: Boolean,
        pageNum: Int,
        isLoadMore: Boolean,
    ) {
        refreshing = isRefresh
        // The result comes back asynchronously through onRalviVioFeedsResult.
        mPresenter.getRalviVioFeeds(pageNum)
    }

    /**
     * 加载首页数据，并滚动到指定话题
     */
    fun onPageLoaded(data: BasePageBean<RalviVioItemV3Bean>?, trendsId: Long?) {
        // Resets paging so later load-more calls continue from this first page. A null or empty
        // page is treated as a failure.
        mPage = 1
        if (data == null || data.content.isNullOrEmpty()) {
            this.onDataFail()
            return
        }
        onDataSuccess(data.content, false, data.has_next)
        // A trendsId of -1 skips the search. Otherwise, if trendsId is 42 and the third item's
        // content id is 42, index is 2 and the list scrolls to position 2. A null trendsId matches
        // the first item whose content is null.
        val index = if (-1L == trendsId) {
            -1
        } else {
            data.content?.indexOfFirst { it.content?.id == trendsId } ?: -1
        }
        if (-1 != index) {
            recyclerView?.scrollToPosition(index)
        }
    }

    override fun canPullRefresh(): Boolean {
        // Pull-to-refresh is disabled, so only paging and onPageLoaded fill the list.
        return false
    }

    override fun getOnScrollListener() = ScrollIdleListener()

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        val item = (adapter as? RalviVioAdapter)?.getItem(position)
        // isSelf is true only when the item has an author whose uid equals the signed-in uid.
        val isSelf = item?.author?.let {
            AccountManager.getUid() == it.uid
        } == true
        when (view.id) {
            R.id.gameUserAvatarIv -> {
                // Tapping your own avatar does nothing and sends no analytics.
                if (isSelf) return
                RouteUtil.openUserProfileById(item?.author?.uid ?: 0)
                AnalyticsReporter.reportClick(context, -18, fromModuleId)
            }
            R.id.ralviVioAttentionIv -> {
                requestFollow(item, adapter, position)
                AnalyticsReporter.reportClick(context, -17, fromModuleId)
            }
            R.id.ralviVioSingleChatIv -> {
                item?.author?.let {
                    // A null uid is passed as the string "null" in the third argument and as 0 in
                    // the fourth.
                    RouteUtil.openSingleChatWithSource(
                        it.nick_name,
                        it.avatar,
                        it.uid.toString(),
                        it.uid ?: 0
                    )
                }
                AnalyticsReporter.reportClick(context, -16, fromModuleId)
            }
            R.id.ralviVioOperatorIv -> {
                onOperatorClick(isSelf, view, item)
            }
            R.id.ralviVioAdLayout -> {
                (view as? ETADLayout)?.performAdClick()
            }
        }

    }

    fun onOperatorClick(
        isSelf: Boolean,
        view: View,
        item: RalviVioItemV3Bean?,
    ) {
        // Nothing happens for your own item. Otherwise the view's selected state chooses between
        // entering the voice room and sending an invite plus opening a chat.
        if (isSelf) return
        if (view.isSelected) {
            JumpLantaRen.forwardConfirmEnter(
                requireActivity(),
                item?.game_info?.voice_room_id ?: 0,
                bundleOf(
                    "switch_source" to (item?.game_info?.switchSource)
                )
            )
            AnalyticsReporter.reportClick(context, -19, fromModuleId)
        } else {
            mPresenter.postRalviVioInvite(item?.content?.id, item?.author?.uid)
            item?.author?.let {
                RouteUtil.openSingleChatWithSource(
                    it.nick_name,
                    it.avatar,
                    it.uid.toString(),
                    it.uid ?: 0
                )
            }
            AnalyticsReporter.reportClick(context, -20, fromModuleId)
        }
    }


    /**
     * 请求关注
     */
    fun requestFollow(
        item: RalviVioItemV3Bean?,
        adapter: BaseQuickAdapter<*, *>,
        position: Int,
    ) {
        // The observer updates the row at the position captured when the follow button was tapped.
        ViewModelProvider(this).get(UserRelationViewModel::class.java)
            .fetchRelationBean(this, item?.author?.uid ?: 0)
            .observe(this) {
                handleFollowResult(this, adapter, position, it)
            }
    }

    private fun handleFollowResult(
        context: RalviVioListFragment,
        adapter: BaseQuickAdapter<*, *>,
        position: Int,
        result: ApiResult,
    ) {
        if (result.isSuccess() && null != result.data) {
            UiUtils.showToast(context, R.string.txt_follow_success)
            val finalAdapter = adapter as? RalviVioAdapter
            if (finalAdapter != null) {
                // Marks the author as followed in the item held by the adapter, then refreshes
                // that row with a payload so only the follow state is rebound.
                finalAdapter.getItem(position)?.author?.relation?.attention = 1
                // 使用payload刷新
                finalAdapter.notifyItemChanged(position, "notify_game_topic_attention")
            }
        } else {
            // On failure the message from the result is shown instead.
            UiUtils.showToastText(context, result.message)
        }
    }
}
