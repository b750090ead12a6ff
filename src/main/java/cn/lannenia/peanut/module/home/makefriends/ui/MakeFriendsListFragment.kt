/*
 * Shows a paged feed of friend cards and voice rooms, filled by FriendsFeedPresenter through the
 * FriendsFeedView callbacks onPageLoaded and onLoadError. loadData records whether each request is
 * a refresh, and onPageLoaded passes that flag on to onDataSuccess. If the arguments already carry
 * a list, onViewCreated shows it and skips the first request. Child clicks on a row open a
 * profile, a private chat or a room, or start voice playback, and most of them send a click report
 * first. Playback goes through AnalyticsTracker, whose callbacks update the tapped row's card and
 * refresh that row with a payload; hiding the page or destroying the view stops it.
 */
package cn.lannenia.peanut.module.home.makefriends.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsReporter
import app.main.ui.MeClickListener
import app.route.RouteUtil
import app.user2.EmptyView2
import app.util.ParamMap
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.pullrefresh.PullRefreshLayout
import cn.lannenia.im.bean.keep.BaseUser
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.home.makefriend.CardBean
import cn.lannenia.peanut.bean.home.makefriend.FeedsBean
import cn.lannenia.peanut.module.home.makefriends.adapter.MakeFriendsListAdapter
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import cn.lannenia.peanut.util.ToastUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment
import gv0.AnalyticsTracker
import gv0.AudioCallback
import makefriends.FriendsFeedPresenter
import to.FriendsFeedView

class MakeFriendsListFragment : MVPBaseListFragment<FriendsFeedPresenter, FriendsFeedView, FeedsBean, DefaultViewHolder>(),
    FriendsFeedView,
    MeClickListener {
    /**
     * Read from the "feed_type" argument, sent with every page request, and attached as "tab" to
     * the page start and end reports.
     */
    private var feedType: String? = ""
    /**
     * Set by loadData and read by onPageLoaded, because the presenter callback carries no refresh
     * flag of its own.
     */
    private var isRefreshing: Boolean = false
    /**
     * Taken from the arguments together with feedBeans and used only in onViewCreated to show a
     * preloaded page.
     */
    private var hasNext: Boolean = false
    /**
     * A preloaded first page from the arguments; when it is null or empty, onViewCreated requests
     * data instead.
     */
    private var feedBeans: ArrayList<FeedsBean>? = null

    override fun layoutId(): Int {
        return R.layout.fragment_make_friends_list
    }

    override fun getViewClass(): Class<FriendsFeedView> {
        return FriendsFeedView::class.java
    }

    override fun getPresenterClass(): Class<FriendsFeedPresenter> {
        return FriendsFeedPresenter::class.java
    }

    override fun getAdapter(): BaseQuickAdapter<FeedsBean, DefaultViewHolder> {
        return MakeFriendsListAdapter(ArrayList())
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyViewFactory.createEmptyView(
            mContext,
            ToastUtils.getResString(R.string.txt_tips_no_make_friends)
        )
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return ToastUtils.createItemDecoration(mContext, 12, true)
    }

    override fun onEmptyDataCallback() {
    }

    override fun loadData(refresh: Boolean, page: Int, loadMore: Boolean) {
        // feed_type is read again on every load, but here a missing key gives null, while onCreate
        // turns it into an empty string.
        if (arguments != null) {
            feedType = requireArguments().getString("feed_type")
        }
        isRefreshing = refresh
        mPresenter?.getAccompanyFeeds(feedType, page)
    }

    override fun onPageLoaded(bean: BasePageBean<FeedsBean>?) {
        // A null bean gives null content, and a missing has_next counts as false, so no further
        // page is offered.
        onDataSuccess(bean?.content, isRefreshing, bean?.has_next == true)
        CommonUtils2.reportGroupBoundsDelayed(mRecyclerView, true)
    }

    override fun onLoadError(message: String?, code: String?) {
        // The toast appears only when there is a message, but onDataFail runs in both cases.
        message?.let { ToastUtils.showToast(this, it) }
        onDataFail()
    }

    override fun onMeClick() {
        // Scrolls to the top before refreshing so the user sees the reloaded first page.
        mRecyclerView?.scrollToPosition(0)
        pullRefresh?.autoRefresh()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // orEmpty turns a missing key into "" rather than null.
            feedType = it.getString("feed_type").orEmpty()
            hasNext = it.getBoolean("has_next")
            feedBeans = it.getParcelableArrayList("feed_bean_list")
        }
    }

    override fun getOnScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reports group bounds only once scrolling has stopped, not while the list is
                // still moving.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    CommonUtils2.reportGroupBounds(recyclerView)
                }
            }
        }
    }

    override fun onDestroyView() {
        // Stops any voice playback before the views are torn down, so audio does not keep playing
        // for rows that are gone.
        AnalyticsTracker.stop()
        super.onDestroyView()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // Drops clicks for a position past the end: with 5 items the last valid index is 4, so
        // position 5 returns here.
        if (adapter == null || adapter.data.isNullOrEmpty() || position > adapter.data.size - 1) return
        // Rows whose item is not a FeedsBean are ignored.
        val bean = adapter.data[position] as? FeedsBean ?: return
        when (view?.id) {
            // 点击头像，去个人主页
            R.id.comm_avatar_img -> onAvatarClick(bean)
            // 点击卡片，去声音房/打招呼
            R.id.home_card_operate -> if (bean.card != null) onCardClick(bean)
            // 点击语音介绍，播放语音
            R.id.comm_voice_cl -> bean.card?.let {
                playVoice(it, adapter, position)
            }
            // 点击"是否观看"，去声音房
            R.id.home_room_onlookers_txt -> onRoomOnlookersClick(bean)
            // A room row enters that room by its numeric id and also reports the click on its
            // ETADLayout.
            R.id.home_room_parent_el -> {
                bean.room?.voice_room_id?.let {
                    enterLantaRen(it.toLong(), switchSource = bean.room?.switchSource)
                }
                (view as? ETADLayout)?.reportClick()
            }
            // 卡片外层埋点
            R.id.home_card_parent_el -> {
                (view as? ETADLayout)?.reportClick()
                onCardParentClick(bean)
            }
        }
    }

    /**
     * 点击卡片，去声音房/去TA的主页
     */
    private fun onCardParentClick(bean: FeedsBean) {
        val lantaRenId = bean.card?.voice_room_id
        // A voice_room_id of "0" counts as no room, so "0" opens the card owner's profile while
        // "1234" joins room 1234.
        if (!lantaRenId.isNullOrEmpty() && !bean.card?.voice_room_id.equals("0")) {
            joinLantaRenFromCard(bean)
        } else {
            bean.card?.uid?.toLong()?.let { RouteUtil.openUserProfileById(it) }
        }
    }

    /**
     * 点击卡片，去声音房/打招呼
     */
    private fun onCardClick(bean: FeedsBean) {
        val lantaRenId = bean.card?.voice_room_id
        // Uses the same room test as onCardParentClick, but a card without a room starts a poke
        // chat instead of opening the profile.
        if (!lantaRenId.isNullOrEmpty() && !bean.card?.voice_room_id.equals("0")) {
            joinLantaRenFromCard(bean)
        } else {
            pokeUser(bean)
        }
    }

    /**
     * 点击卡片，去开启私聊，进行打招呼
     */
    private fun pokeUser(bean: FeedsBean) {
        val cardBean = bean.card ?: return
        val params = ParamMap()
        params.put("uid", cardBean.uid)
        AnalyticsReporter.reportClickWithExtra(
            mContext, -115,
            26, params.json.toString()
        )
        // The poke_tip flag in the bundle marks the chat as opened from a poke.
        RouteUtil.openSingleChat(
            cardBean.nick_name,
            cardBean.avatar,
            cardBean.accid,
            cardBean.uid.toLong(),
            bundle = bundleOf("poke_tip" to true)
        )
    }

    /**
     * 点击语音介绍，播放声音
     */
    private fun playVoice(card: CardBean, adapter: BaseQuickAdapter<*, *>, position: Int) {
        // Returns before any report when there is no URL or when the duration is empty or "0".
        if (card.voice_url.isNullOrEmpty() || card.voice_duration.isNullOrEmpty() ||
            card.voice_duration.equals("0")
        ) return
        val params = ParamMap()
        params.put("uid", card.uid)
        AnalyticsReporter.reportClickWithExtra(
            mContext,
            -114,
            26, params.json.toString()
        )
        // Tapping the voice that is currently playing stops it
        if (position < adapter.data.size &&
            TextUtils.equals((adapter.data[position] as FeedsBean).card?.voice_url, AnalyticsTracker.currentUrl)
        ) {
            AnalyticsTracker.stop()
            (adapter.data[position] as FeedsBean).card?.apply {
                (adapter.data[position] as FeedsBean).card?.isPlaying = isPlaying
                notifyItemChanged(position, "NOTIFY_HOME_CARD_AUDIO_STATUS")
            }
            // Returns so that the same URL is not started again right after it was stopped.
            return
        }
        // Each callback captures position and checks it again against the current list, because
        // the list can change while audio plays.
        AnalyticsTracker.play(card.voice_url, object : AudioCallback() {
            override fun onPause() {
                super.onPause()
                setPlayingState(adapter, false)
            }

            override fun onStop() {
                setPlayingState(adapter, false)
            }

            override fun onProgress(progressInMs: Long, durationInMs: Long) {
                updateProgress(progressInMs, durationInMs, adapter)
            }

            override fun onPlaying() {
                // Marks the card as playing before it notifies the row.
                if (adapter.data.isNullOrEmpty() || position > adapter.data.size - 1) return
                (adapter.data[position] as FeedsBean).card?.isPlaying = true
                setPlayingState(adapter, true)
            }

            fun updateProgress(progressInMs: Long, durationInMs: Long, adapter: BaseQuickAdapter<*, *>) {
                if (durationInMs <= 0 || progressInMs < 0 ||
                    adapter.data.isNullOrEmpty() || position > adapter.data.size - 1
                ) return
                // Shows the remaining whole seconds: a duration of 30000 ms at progress 12500 ms
                // gives 17500 / 1000 = 17.
                setCurrentDuration(adapter, ((durationInMs - progressInMs) / 1000).toInt())
            }

            fun setCurrentDuration(adapter: BaseQuickAdapter<*, *>, i: Int) {
                if (adapter.data.isNullOrEmpty() || position > adapter.data.size - 1) return
                (adapter.data[position] as FeedsBean).card?.currentDuration = i
                // The duration payload is kept apart from the status payload, so the adapter can
                // tell a countdown tick from a play or stop change.
                notifyItemChanged(position, "NOTIFY_HOME_CARD_AUDIO_DURATION_STATUS")
            }

            fun setPlayingState(adapter: BaseQuickAdapter<*, *>, playing: Boolean) {
                if (adapter.data.isNullOrEmpty() || position > adapter.data.size - 1) return
                (adapter.data[position] as FeedsBean).card?.apply {
                    (adapter.data[position] as FeedsBean).card?.isPlaying = playing
                    notifyItemChanged(position, "NOTIFY_HOME_CARD_AUDIO_STATUS")
                }
            }
        })
    }

    /**
     * 点击"是否观看"，去声音房
     */
    private fun onRoomOnlookersClick(bean: FeedsBean) {
        val params = ParamMap()
        // room_id may be null in the report, but the room is entered only when an id exists.
        params.put("room_id", bean.room?.voice_room_id)
        AnalyticsReporter.reportClickWithExtra(
            mContext,
            -118,
            26, params.json.toString()
        )
        bean.room?.voice_room_id?.toLong()?.let { enterLantaRen(it, switchSource = bean.room?.switchSource) }
    }

    private fun onAvatarClick(bean: FeedsBean) {
        val params = ParamMap()
        params.put("uid", bean.card?.uid)
        AnalyticsReporter.reportClickWithExtra(
            mContext, -113,
            26, params.json.toString()
        )
        bean.card?.uid?.let { RouteUtil.openUserProfileById(it.toLong()) }
    }

    private fun joinLantaRenFromCard(bean: FeedsBean) {
        val card = bean.card ?: return
        // A card without a room id is left without a report or navigation.
        val lantaRenId = card.voice_room_id?.toLong() ?: return
        val params = ParamMap()
        params.put("room_id", lantaRenId)
        AnalyticsReporter.reportClickWithExtra(
            mContext, -116,
            26, params.json.toString()
        )
        // User info is attached only when both uid and nick_name are non-empty; otherwise the room
        // is entered with a null user.
        val user =
            if (!card.uid.isNullOrEmpty() && !card.nick_name.isNullOrEmpty()) {
                BaseUser(
                    card.avatar.orEmpty(),
                    card.uid.toLong(),
                    card.nick_name!!
                )
            } else null
        enterLantaRen(lantaRenId, user, card.switchSource)
    }

    private fun enterLantaRen(roomId: Long, user: BaseUser? = null, switchSource: String? = null) {
        // Every room entry from this list uses the source "auto", and the completion lambda does
        // nothing.
        val bundle = JumpLantaRen.buildBundle(source = "auto", user = user, switchSource = switchSource)
        JumpLantaRen.joinRoomById(
            activity, roomId, bundle
        ) { }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh is turned off for this list.
        view.findViewById<PullRefreshLayout>(R.id.pull_refresh).setPullRefreshEnable(false)
        if (!feedBeans.isNullOrEmpty()) {
            // The preloaded page is shown as a non-refresh page, and hasNext from the arguments
            // decides whether more pages load.
            onDataSuccess(feedBeans, false, hasNext)
            CommonUtils2.reportGroupBoundsDelayed(mRecyclerView, true)
        } else {
            startLoadData()
        }
    }

    override fun onPageVisible() {
        super.onPageVisible()
        // Each time the page becomes visible, bounds are reported again and a page start is sent
        // with the tab.
        CommonUtils2.reportGroupBoundsDelayed(mRecyclerView, true)
        val params = ParamMap()
        params.put("tab", feedType)
        AnalyticsReporter.reportFragmentPageStartFull(
            this, -111,
            26, "", params.json.toString(), 0
        )
    }

    override fun onPageInVisible() {
        super.onPageInVisible()
        // Hiding the page stops playback, and a page end is sent with the same tab as the start
        // report.
        AnalyticsTracker.stop()
        val params = ParamMap()
        params.put("tab", feedType)
        AnalyticsReporter.reportFragmentPageEndWithExtra(
            this, -111,
            26, "", params.json.toString()
        )
    }
}
