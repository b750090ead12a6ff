/*
 * Shows a paged feed of posts whose kind ("ALL", "FOLLOW", "TOPIC", "PROFILE" or another value)
 * comes from the fragment arguments. Pages are requested from TrendListPresenter in loadData and
 * come back through the TrendListView callbacks, which pass them to the base list's onDataSuccess
 * or onDataFail. Playback is tracked for one row at a time through currentPlayPosition: voice
 * clips, background music and videos are started and stopped through the shared AudioPlayManager
 * and TrendVideoPlayerManager. A main-thread Handler drives the video progress ticker, the
 * four-second hiding of progress bars and the expiry of fast-comment popups. EventBus events for
 * praise, comment counts, deletion, follow changes and playback toggles patch the in-memory beans
 * and refresh single rows with string payloads; the fragment registers in onViewCreated and
 * unregisters in onDestroyView.
 */
package cn.lannenia.peanut.module.trend.ui

import app.chat.safe.AccountManager
import app.chat.safe.KeyValueManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.Space
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gv0.AudioCallback as AudioPlayCallback
import audio.AudioPlayer as AudioPlayManager
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.RecyclerExposureUtils
import cn.lannenia.im.bean.keep.BaseUser
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.RelationBean
import cn.lannenia.peanut.bean.TrendRoomDanMuInfoBean
import cn.lannenia.peanut.bean.trend.AuthorBean
import cn.lannenia.peanut.bean.trend.ContentBean
import cn.lannenia.peanut.bean.trend.IScrollPlay
import cn.lannenia.peanut.bean.trend.PostTrendModelMVBean
import cn.lannenia.peanut.bean.trend.PostTrendModelMVBody
import cn.lannenia.peanut.bean.trend.TopicTrendOverviewBean
import cn.lannenia.peanut.bean.trend.TrendListBean
import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import cn.lannenia.peanut.bean.trend.TrendListOverView
import cn.lannenia.peanut.bean.trend.TrendOverviewBean
import cn.lannenia.peanut.dialog.BaseDialog
import cn.lannenia.peanut.dialog.CommonShareDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.trend.adapter.TrendListV2Adapter
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment
import app.util.ClickThrottle
import app.util.JsonParams
import app.util.Logger3
import app.user2.EmptyView2
import app.main.ui.MeClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ai.music.AiMusicPlayRecorder
import app.route.RouteScheme
import app.route.RouteUtil
import app.keys2.RouteArgs
import analytics2.AnalyticsReporter
import feed.trend.TrendCommentManager
import app.common.RefreshQAItemEvent
import trendevent.StartLoadEvent
import trend.presenter.TrendListPresenter
import trend.view.TrendListView
import app.models.AudioSeekEvent
import app.models.FollowEvent
import app.models.PlaybackToggleEvent
import app.models.TrendCommentCountEvent
import app.models.TrendDeleteEvent
import app.models.TrendPraiseEvent
import app.models.UnFollowEvent
import app.models.VideoPlayStateEvent
import app.trend3.TrendVideoPlayerManager
import videoevent.PlayVideoEvent
import videoevent.PlayVideoRequestEvent
import kotlin.math.min

/**
 * 动态列表页面
 */
open class TrendListV2Fragment : MVPBaseListFragment<TrendListPresenter, TrendListView, TrendListInfoBean, DefaultViewHolder>(),
    TrendListView, MeClickListener {

    /**
     * 页面创建前暂存的广场缓存操作：first 为 true 时只等待缓存同步，否则暂存首页数据
     */
    private var mSquareFeedCache: Pair<Boolean, TrendListBean<TrendListInfoBean>?>? = null
    /**
     * Holds an overview passed to setTrendListOverView for the ALL list before the view exists.
     * onViewCreated shows it once and then sets it back to null.
     */
    private var mTrendListOverView: TrendListOverView? = null
    /**
     * Mirrors the isPlay value of the last PlaybackToggleEvent, which is recorded even while the
     * page is hidden.
     */
    private var isPlaybackEnabled = false

    /**
     * 话题Id
     */
    private var topicId = 0L
    /**
     * Read from the "uid" argument. It is sent with PROFILE feed requests, and addFooterSpace
     * compares it with the signed-in account.
     */
    private var mProfileUid = 0L
    /**
     * Paging cursor taken from the timestamp of the last nearby or follow response. FOLLOW and
     * PROFILE requests send it on pages after the first and send 0 on page 1.
     */
    private var feedTimestamp = 0L
    /**
     * Wall-clock milliseconds at which the audio callback reported onStart. It is passed to
     * AiMusicPlayRecorder when that playback completes.
     */
    private var playStartTime = 0L

    // 视频播放进度（秒）
    private var progress = 0

    /**
     * 是否已加载过数据
     */
    private var isLoadData = false

    /**
     * 是否需要在页面可见时懒加载
     */
    private var shouldLazyLoadOnVisible = false

    /**
     * Selects the feed kind for loading, routing, analytics codes and the adapter. onCreate
     * overwrites it from "BUNDLE_TREND_FEED_LIST_TYPE" and falls back to "ALL" when that argument
     * is missing.
     */
    var mTrendListType: String = "ALL"

    /**
     * 话题动态 tab
     */
    private var topicTab = ""

    /**
     * 当前播放的动态位置
     */
    private var currentPlayPosition = -1

    /**
     * Every delayed task posted here (progress ticks, progress-bar hiding, fast-comment expiry) is
     * dropped at once by removeCallbacksAndMessages(null) in onDestroyView.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Delay between updateProgress ticks while the counted seconds are still below the video
     * duration.
     */
    private val timeDuration = 1000L
    /**
     * Kept as one instance so that removeCallbacks in stopVideoAndProgress can cancel a pending
     * tick.
     */
    private val mProgressRunnable = Runnable { updateProgress() }

    /**
     * Posted four seconds after playback starts. It reads currentPlayPosition when it runs, not
     * when it was posted, so it acts on whatever row is current at that moment.
     */
    private val hideProgressView = Runnable {
        getItem(currentPlayPosition)?.item?.content?.let {
            it.isHideProgress = true
            notifyItemChanged(currentPlayPosition, "NOTIFY_PROGRESS_VIEW_STATUS")
        }
    }

    /**
     * Seeks the shared player only when the row at event.position has playStatus 2, the value
     * written when playback starts. Exceptions from the lookup or the seek are printed and
     * swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AudioSeekEvent) {
        try {
            val content = getItem(event.position)?.item?.content
            if (content != null && content.playStatus == 2) {
                AudioPlayManager.seekTo(event.seekPosition.toLong())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEvent(event: RefreshQAItemEvent) {
        val itemData = mAdapter.data
        // The bounds check keeps a stale position from indexing past the list. Only PK-type
        // question rows are refreshed.
        if (itemData.isNotEmpty() && itemData.size > event.position) {
            val bean = itemData[event.position]
            if (bean?.type == "QUESTION" && bean.question?.type == "PK") {
                mAdapter.notifyItemChanged(event.position)
            }
        }
    }

    /**
     * When the page is visible, turning playback on schedules auto-play of the first visible row
     * after 200 ms. Turning it off stops audio, resets the ticked video state and pauses the
     * shared video player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PlaybackToggleEvent) {
        isPlaybackEnabled = event.isPlay
        if (!isPageVisible) return
        if (event.isPlay) {
            scheduleLoadRefresh()
            return
        }
        AudioPlayManager.stop()
        stopVideoAndProgress()
        TrendVideoPlayerManager.getInstance().pauseVideo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEvent(event: PlayVideoRequestEvent) {
        // Hidden lists ignore the request. A visible list re-posts it as PlayVideoEvent with true,
        // and a null id is dropped.
        if (isPageVisible) {
            event.id?.let {
                EventBus.getDefault().post(PlayVideoEvent(it, true))
            }
        }
    }

    /**
     * event.praiseStatus is the state before the toggle: 1 becomes 0 and the count drops by one,
     * and anything else becomes 1 and the count rises by one. The count is clamped at zero. For
     * example, status 0 with count 4 becomes status 1 with count 5, and the animation dialog is
     * shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: TrendPraiseEvent) {
        if (data.isNullOrEmpty()) return
        try {
            val itemData = data ?: return
            // Linear search for the first row whose post_id matches. targetIndex stays -1 when no
            // row matches, and the handler then returns.
            var targetIndex = -1
            var index = 0
            while (index < itemData.size) {
                if (itemData[index]?.item?.content?.post_id == bean.postId) {
                    targetIndex = index
                    break
                }
                index++
            }
            if (targetIndex == -1) return
            val item = itemData[targetIndex] ?: return
            val detail = item.item ?: return
            val content = detail.content
            if (content != null) {
                content.apply {
                    praise_status = if (bean.praiseStatus == 1) 0 else 1
                    praise_count += if (bean.praiseStatus == 1) -1 else 1
                    if (praise_count < 0) praise_count = 0
                }
                // PROFILE lists use a different payload key, so their rows redraw the detailed
                // praise view.
                notifyItemChanged(
                    targetIndex,
                    if (mTrendListType == "PROFILE") "NOTIFY_PRAISE_DETAILS" else "NOTIFY_PRAISE"
                )
                // Hi animations are touched only while visible. Posts still verifying always get
                // the pause payload, whatever the event carries.
                if (isPageVisible) {
                    if (detail.verifying) {
                        notifyItemChanged(targetIndex, "NOTIFY_PAUSE_HI_ANIMATION")
                    } else if (bean.praiseInfo?.showHiAnim() == true) {
                        notifyItemChanged(targetIndex, "NOTIFY_PLAY_HI_ANIMATION")
                    }
                }
                // After the toggle, 1 means the post was just praised. Only then is the command
                // animation shown, with 0 or -1 used for missing author fields.
                if (content.praise_status == 1) {
                    showCommandAnimation(
                        bean.praiseInfo?.ani_url,
                        detail.author?.uid ?: 0L,
                        detail.author?.sex ?: -1,
                        content.post_id ?: 0L
                    )
                }
            }
            // A fast-comment popup sent with the praise is attached to the post, and its
            // delayedTime is stamped with now so that checkFastCommentExpiry can measure how long
            // it has shown.
            if (bean.praiseInfo?.fast_comment?.feeds == null) return
            detail.fast_comment = bean.praiseInfo?.fast_comment
            detail.fast_comment?.feeds?.delayedTime = System.currentTimeMillis()
            val duration = bean.praiseInfo?.fast_comment?.feeds?.show_duration_seconds ?: 0L
            notifyItemChanged(targetIndex, "NOTIFY_FAST_COMMENT_POP_STATUS")
            if (duration > 0) {
                // The check runs one second after the show duration. For example,
                // show_duration_seconds 5 gives a 6000 ms delay, so the elapsed time is safely at
                // least 5000 ms when compared.
                mHandler.postDelayed({ checkFastCommentExpiry() }, (duration + 1) * 1000)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: TrendCommentCountEvent) {
        if (data.isNullOrEmpty()) return
        try {
            val itemData = data ?: return
            var targetIndex = -1
            var index = 0
            while (index < itemData.size) {
                if (itemData[index]?.item?.content?.post_id == bean.postId) {
                    targetIndex = index
                    break
                }
                index++
            }
            if (targetIndex == -1) return
            val detail = itemData[targetIndex]?.item ?: return
            val content = detail.content ?: return
            // Adds or removes one comment and clamps the count at zero, so a stray decrement on 0
            // stays 0.
            content.comments_count = content.comments_count + if (bean.isAdd) 1 else -1
            if (content.comments_count < 0) {
                content.comments_count = 0
            }
            notifyItemChanged(targetIndex, "NOTIFY_COMMENT")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: TrendDeleteEvent) {
        // For the ALL list the presenter drops the post from its square data first. That step runs
        // even when the adapter list is empty.
        if ("ALL" == mTrendListType) {
            mPresenter.removeSquarePost(bean.postId)
        }
        if (data.isNullOrEmpty()) return
        try {
            val itemData = data ?: return
            var targetIndex = -1
            var index = 0
            while (index < itemData.size) {
                if (itemData[index]?.item?.content?.post_id == bean.postId) {
                    targetIndex = index
                    break
                }
                index++
            }
            if (targetIndex == -1) return
            removeItem(targetIndex)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Ignored unless the fragment is resumed. State 1 starts the one-second progress ticker, and
     * any other state stops it and resets the row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoPlayStateEvent) {
        if (!isResumed) return
        if (event.state == 1) {
            mHandler.postDelayed(mProgressRunnable, 1000L)
            return
        }
        stopVideoAndProgress()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StartLoadEvent) {
        // Starts the base list's load, for example when a deferred list is told to begin.
        startLoadData()
    }

    private fun addFooterSpace() {
        // Returns early unless the profile uid is the signed-in account or the list is TOPIC or
        // PROFILE. In those cases an 85 dp spacer footer is added below the last row.
        if (mProfileUid != AccountManager.getUid() && "TOPIC" != mTrendListType && "PROFILE" != mTrendListType) {
            return
        }
        val footerView = Space(context)
        footerView.minimumWidth = UiUtils.dp2px(1)
        footerView.minimumHeight = UiUtils.dp2px(85)
        mAdapter.setFooterView(footerView)
    }

    private fun autoPlayFirstVisibleItem() {
        // Requires the page to be visible, resumed and attached. It uses the first completely
        // visible position and does nothing when that is -1.
        if (isPageVisible && isResumed && isAdded) {
            val manager = mRecyclerView?.layoutManager as? LinearLayoutManager ?: return
            val firstVisibleItem = manager.findFirstCompletelyVisibleItemPosition()
            if (firstVisibleItem == -1) return
            val item = getItem(firstVisibleItem)
            // A position with no item stops any background music on the current row.
            if (item == null) {
                stopBgMusic()
                return
            }
            // Non-video rows play their background music when a playUrl exists. Otherwise they go
            // to handleAudioPlay as auto-play (billing true), and analytics params are sent only
            // when the row has no voice object.
            if (item.type != "VIDEO" && item.type != "POST_VIDEO") {
                if (!item.item?.content?.music?.playUrl.isNullOrEmpty()) {
                    playBgMusic(firstVisibleItem)
                    return
                }
                handleAudioPlay(item, firstVisibleItem, true, item.item?.content?.voice == null)
                return
            }
            playVideoAt(firstVisibleItem)
        }
    }

    private fun followAuthor(author: AuthorBean?, view: View?) {
        // An attention value of 1 means the author is already followed, so the request unfollows.
        // Any other value, including a null author or relation, requests a follow, with uid 0 as
        // the fallback.
        val isFollow = author?.relation?.attention != 1
        val activity: FragmentActivity = requireActivity()
        UiUtils.followUser(this, activity, this, author?.uid ?: 0L, isFollow, view)
    }

    fun setFollowView(
        uid: Long,
        bean: RelationBean? = null,
    ) {
        // Walks every row, so all posts by the same author update together. The index is advanced
        // before the null-skip so that it always equals the adapter position.
        val iterator = data?.iterator() ?: return
        var index = -1
        while (iterator.hasNext()) {
            index++
            val data = iterator.next()?.item ?: continue
            val author = data.author ?: continue
            if (uid == author.uid) {
                author.relation?.apply {
                    // Flips the stored attention rather than setting a fixed value. Both
                    // FollowEvent and UnFollowEvent arrive here.
                    attention = if (data.author?.relation?.attention == 1) 0 else 1
                }
                notifyItemChanged(index, "NOTIFY_TREND_FOLLOW")
                // Only a follow event carries a RelationBean. The hi animation plays when its
                // hiAniStatus is 1 and the page is visible.
                if (bean != null && bean.hiAniStatus == 1 && isPageVisible) {
                    notifyItemChanged(index, "NOTIFY_PLAY_HI_ANIMATION")
                }
            }
        }
    }

    private fun showCreateKtvRoomDialog(url: String) {
        // The confirm listener receives the room-creation URL. Touching outside the dialog does
        // not dismiss it, while either button does.
        val dialog: BaseDialog = CommonDialog(mContext)
        dialog.titleStyle.text = mContext.getString(R.string.create_room)
        val contentConfig = dialog.messageStyle
        contentConfig.text = mContext.getString(R.string.txt_create_ktv_room_tips)
        contentConfig.center = true
        dialog.negativeText = UiUtils.getStringRes(R.string.btn_cancel)
        dialog.positiveText = UiUtils.getStringRes(R.string.btn_ok)
        dialog.dismissOnClick = true
        dialog.canceledOnTouchOutside = false
        dialog.listener = ConfirmUrlListener(url)
        dialog.show()
    }

    private fun stopBgMusic() {
        // Acts only on the current row and only when its musicPlayStatus is 2, the value set when
        // music playback starts.
        if (currentPlayPosition < 0) return
        val content = getItem(currentPlayPosition)?.item?.content ?: return
        if (content.musicPlayStatus != 2) return
        content.musicPlayStatus = 0
        notifyItemChanged(currentPlayPosition, "NOTIFY_TREND_BG_MUSIC")
        val url = content.music?.playUrl
        // The shared player is stopped only if it is still playing this row's URL, so audio later
        // started for another URL keeps playing.
        if (!url.isNullOrEmpty() && TextUtils.equals(url, AudioPlayManager.currentUrl)) {
            AudioPlayManager.stop()
        }
    }

    fun toTrendDetails(
        data: TrendListInfoBean,
        action: String = ""
    ) {
        // MBTI and SEAT cards open the author's profile with source 2 instead of a post detail.
        when (data.type) {
            "MBTI", "SEAT" -> {
                RouteUtil.openUserProfile(data.item?.author?.uid ?: 0L, 2)
                return
            }

            "SONG_AI", "POST_VIDEO", "VIDEO", "HIGHLIGHT_KTV" -> {
                // Media post types go to the music detail list without the item parcel. action
                // carries any autofill comment text.
                RouteUtil.navigateTo(
                    "/trend/music_trend_detail_list",
                    RouteArgs.trendPublishArgs(
                        data.item?.content?.post_id ?: 0L,
                        data.item?.author?.uid ?: 0L,
                        data.itemType,
                        data.item?.author?.relation?.attention ?: 0,
                        -1, getFeedListTypeCode(), action, topicId
                    )
                )
                return
            }

            else -> {}
        }
        // All other types open the standard detail page, with the whole item parceled under
        // "object" when it exists.
        val bundle = RouteArgs.trendPublishArgs(
            data.item?.content?.post_id ?: 0L,
            data.item?.author?.uid ?: 0L,
            data.itemType,
            data.item?.author?.relation?.attention ?: 0,
            -1, getFeedListTypeCode(), action, topicId
        )
        data.item?.let {
            bundle.putParcelable("object", it)
        }
        RouteUtil.navigateTo("/trend/trend_detail", bundle)
    }

    override fun showTopicOverview(bean: TopicTrendOverviewBean?, topicTab: String) {
        // A non-empty topic feed is repackaged as a TrendListOverView and shown as the first page.
        // A null or empty feed goes to onDataFail. Either way auto-play is scheduled when the page
        // is visible.
        if (bean?.feeds != null && bean.feeds.content != null && bean.feeds.content.size > 0) {
            val feeds = bean.feeds
            setTrendListOverView(
                TrendListOverView(
                    feeds.page_index, feeds.page_size, feeds.total_page, feeds.total,
                    feeds.timestamp, feeds.has_next, feeds.update_num, feeds.content, feeds.ad_list
                )
            )
            isLoadData = true
        } else {
            onDataFail()
        }
        if (isPageVisible) {
            scheduleLoadRefresh()
        }
    }

    override fun showOverview(bean: TrendOverviewBean?) {
    }

    override fun showNearbyTrends(bean: TrendListBean<TrendListInfoBean>?, isLoadMore: Boolean) {
        // Stores the response timestamp as the next cursor. Only a first-page result sets
        // isLoadData and schedules auto-play.
        if (bean != null) {
            bean.timestamp?.let { feedTimestamp = it }
            onDataSuccess(bean.content, isLoadMore, bean.has_next)
            if (!isLoadMore) {
                isLoadData = true
            }
            if (!isLoadMore && isPageVisible) {
                scheduleLoadRefresh()
            }
            return
        }
        onDataFail()
    }

    override fun showHotTrends(bean: TrendListBean<TrendListInfoBean>?, isLoadMore: Boolean) {
        if (bean != null) {
            // Adopts the server's page index when it is positive, so later loads continue from it.
            // Exposure is rechecked, and the fast-comment expiry timer is restarted for the new
            // rows.
            if (bean.page_index > 0) {
                mPage = bean.page_index
            }
            onDataSuccess(bean.content, isLoadMore, bean.has_next)
            RecyclerExposureUtils.refreshExposure(mRecyclerView, true)
            findFirstFastCommentExpiry()
            if (!isLoadMore) {
                isLoadData = true
            }
            if (!isLoadMore && isPageVisible) {
                scheduleLoadRefresh()
            }
            return
        }
        onDataFail()
    }

    override fun showDanMuList(danMuList: ArrayList<TrendRoomDanMuInfoBean>) {
        // Barrage data is applied only if the current row is still a ROOM card. It is requested
        // from updatePlayStatus for room rows.
        val bean = getItem(currentPlayPosition) ?: return
        if (bean.type == "ROOM") {
            bean.room?.dan_mu_list = danMuList
            notifyItemChanged(currentPlayPosition, "NOTIFY_TREND_ROOM_BARRAGE")
        }
    }

    fun awaitSquareCache() {
        // Before the presenter exists, (true, null) is stored so that onCreate performs the wait
        // later. stageSquareFirstPage2 can replace it with a staging request.
        if (mPresenter == null) {
            mSquareFeedCache = Pair(true, null)
            return
        }
        mPresenter.awaitSquareCacheSync()
    }

    fun showOverview(overView: TrendListOverView) {
        // Resets the page counter to 1 and replaces the list, because isLoadMore is false, before
        // rechecking exposure and fast-comment timers.
        mPage = 1
        this.onDataSuccess(overView.content, false, overView.has_next)
        RecyclerExposureUtils.refreshExposure(mRecyclerView, true)
        findFirstFastCommentExpiry()
        if (isPageVisible) {
            scheduleLoadRefresh()
        }
    }

    override fun showEmptyMessage(message: String?) {
        // Only shows a toast and leaves the list state as it is, falling back to the generic
        // server-error text.
        val errMsg = message ?: getString(R.string.server_error)
        UiUtils.showToast(this, errMsg)
    }

    fun stopVideoAndProgress() {
        // The counter reset and both cancellations always happen. Row updates happen only when the
        // current row is a video with status 2, and they reset isHideProgress so the bar is
        // visible on the next play.
        progress = 0
        mHandler.removeCallbacks(hideProgressView)
        mHandler.removeCallbacks(mProgressRunnable)
        getItem(currentPlayPosition)?.let { item ->
            if (item.type == "VIDEO" || item.type == "POST_VIDEO") {
                item.item?.content?.let { content ->
                    if (content.playStatus == 2) {
                        content.playStatus = 0
                        notifyItemChanged(currentPlayPosition, "NOTIFY_TREND_MUSIC_VIDEO")
                        content.isHideProgress = false
                        notifyItemChanged(currentPlayPosition, "NOTIFY_PROGRESS_VIEW_STATUS")
                    }
                }
            }
        }
    }

    fun openLantaRenOfAuthor(bean: TrendListInfoBean?) {
        // Always reports the click. The room is joined only when the author is in a room, using
        // empty strings for a missing avatar or nick and room id 0 when none is set.
        TrendCommentManager.reportClick(mContext, getFeedListTypeCode(), bean?.item, -131, -234)
        val user = bean?.item?.author
        if (user != null && user.isInRoom()) {
            val imUser = BaseUser(user.avatar ?: "", user.uid, user.nick_name ?: "", 0, 0)
            val params = JumpLantaRen.buildBundle(
                "trend", null, false, imUser, "FLOW_TREND",
                switchSource = user.switchSource
            )
            JumpLantaRen.joinRoomById(mContext, user.voice_room_id ?: 0L, params, null)
        }
    }

    override fun showFollowTrends(bean: TrendListBean<TrendListInfoBean>?, isLoadMore: Boolean) {
        if (bean != null) {
            // Same handling as showNearbyTrends: the timestamp cursor is stored, and only
            // first-page results mark the list loaded and schedule auto-play.
            bean.timestamp?.let { feedTimestamp = it }
            onDataSuccess(bean.content, isLoadMore, bean.has_next)
            if (!isLoadMore) {
                isLoadData = true
            }
            if (!isLoadMore && isPageVisible) {
                scheduleLoadRefresh()
            }
            return
        }
        onDataFail()
    }

    fun getFeedListTypeCode(): Int {
        // Numeric feed code used for analytics, detail routing and the adapter. Any unlisted type,
        // including "ALL", maps to 2; for example "FOLLOW" maps to 4.
        return when (mTrendListType) {
            "TOPIC" -> {
                3
            }

            "PROFILE" -> {
                5
            }

            "HOT_SONG" -> {
                1
            }

            "FOLLOW" -> {
                4
            }

            else -> {
                2
            }
        }
    }

    fun getPostFeedType(): String {
        // Feed label passed to praiseComment. PROFILE and unlisted types get an empty string.
        return when (mTrendListType) {
            "FOLLOW" -> "POST_FOLLOW_FEED"
            "TOPIC" -> "POST_TOPIC_FEED"
            "ALL" -> "POST_FEED"
            else -> ""
        }
    }

    fun onRightTrendIconClick(
        data: TrendListInfoBean,
        author: AuthorBean?,
        view: View?
    ) {
        // A null author does nothing. An author not yet followed is followed and the click is
        // reported; a followed author in a room has that room opened; otherwise nothing happens.
        author?.let {
            if (!it.isAttention()) {
                followAuthor(it, view)
                TrendCommentManager.reportClick(mContext, getFeedListTypeCode(), data.item, -235, -233)
            } else if (it.isInRoom()) {
                openLantaRenOfAuthor(data)
            }
        }
    }

    override fun showFailure(message: String?) {
        // Ends the load as failed, then shows the message or the generic server error.
        onDataFail()
        val errMsg = message ?: getString(R.string.server_error)
        UiUtils.showToast(this, errMsg)
    }

    fun handleAudioPlay(
        playBean: IScrollPlay,
        position: Int,
        billing: Boolean,
        needParams: Boolean = true
    ) {
        // billing false marks a user tap. Tapping the current row while the player is playing its
        // URL stops it and returns, so the tap works as a toggle.
        if (!billing && position < mAdapter.data.size && position == currentPlayPosition) {
            if (AudioPlayManager.isPlaying()
                && TextUtils.equals(playBean.url, AudioPlayManager.currentUrl)
            ) {
                AudioPlayManager.stop()
                return
            }
        }
        // Video state is always reset first. The shared player is stopped only when switching to
        // another row, so replaying the same row restarts it.
        stopVideoAndProgress()
        if (currentPlayPosition != position) {
            AudioPlayManager.stop()
        }
        // The callbacks capture position and re-read the row through updatePlayStatus, so they
        // update whatever row now sits at that position.
        AudioPlayManager.play(playBean.url, object : AudioPlayCallback(0) {

            override fun onStart() {
                super.onStart()
                updatePlayStatus(2, position)
                playStartTime = System.currentTimeMillis()
                // Auto-played SONG_AI posts skip ahead to the first lyric, or to 0 when no start
                // time is known.
                if (billing) {
                    (playBean as? TrendListInfoBean)?.item?.content?.let {
                        if (it.source == "SONG_AI") {
                            AudioPlayManager.seekTo(it.song_ai?.firstLyricStartMs ?: 0L)
                        }
                    }
                }
            }

            override fun onError() {
                super.onError()
                updatePlayStatus(0, position)
            }

            override fun onComplete() {
                // The isAdded check matters because requireContext below would throw once the
                // fragment is detached.
                if (!isAdded) return
                updatePlayStatus(0, position)
                (playBean as? TrendListInfoBean)?.item?.content?.let { content ->
                    val duration = when (content.source) {
                        "HIGHLIGHT_KTV" -> content.highlight_ktv?.contentDuration
                        "SONG_AI" -> content.song_ai?.contentDuration
                        else -> content.voice?.voice_duration
                    }
                    AiMusicPlayRecorder.record(
                        requireContext(),
                        content.source_id,
                        (duration ?: 0L) * 1000,
                        System.currentTimeMillis(),
                        content.post_id,
                        startPlayTime = playStartTime
                    )
                }
            }

            override fun onResume() {
                updatePlayStatus(1, position)
            }

            override fun onPause() {
                updatePlayStatus(0, position)
            }

            override fun onProgress(current: Long, total: Long) {
                if (playBean is TrendListInfoBean) {
                    val content = playBean.item?.content
                    // Posts with a source receive elapsed milliseconds. Plain voice posts receive
                    // the remaining whole seconds: total 60000 and current 15500 give 44500 / 1000
                    // = 44.
                    if (!content?.source.isNullOrEmpty()) {
                        content?.progress = current.toInt()
                        notifyItemChanged(position, "NOTIFY_TREND_MUSIC_VOICE_PROGRESS")
                        return
                    }
                    content?.progress = ((total - current) / 1000).toInt()
                    notifyItemChanged(position, "NOTIFY_HOME_CARD_AUDIO_DURATION_STATUS")
                }
            }
        })
        // The current position is set after play is called, so the check at the top of the next
        // call compares against this row.
        currentPlayPosition = position
        // Analytics are sent only when requested, for a feed bean with a non-empty URL. behavior
        // is 1 for taps and 0 for auto-play.
        if (needParams && playBean is TrendListInfoBean) {
            val url = playBean.url
            if (!url.isNullOrEmpty()) {
                val jsonParams = JsonParams()
                jsonParams.put("from", getFeedListTypeCode())
                jsonParams.put("uid", playBean.item?.author?.uid)
                jsonParams.put("post_id", playBean.item?.content?.post_id)
                jsonParams.put("behavior", if (!billing) 1 else 0)
                jsonParams.put("is_strip_music", if (playBean.type == "STRIP_SONG_AI") 1 else 0)
                AnalyticsReporter.reportClickWithExtra(mContext, -93, 20, jsonParams.json.toString())
            }
        }
    }

    fun playBgMusic(position: Int) {
        // A row without a music URL only stops whatever background music is current.
        val item = getItem(position) ?: return
        val content = item.item?.content ?: return
        val url = content.music?.playUrl
        if (url.isNullOrEmpty()) {
            stopBgMusic()
            return
        }

        // When the same row is already playing the same URL, the call does nothing, so repeated
        // auto-play on scroll does not restart the track.
        if (currentPlayPosition == position && content.musicPlayStatus == 2) {
            // 正在播放，判断是不是同一个播放源
            if (AudioPlayManager.isPlaying()
                && TextUtils.equals(url, AudioPlayManager.currentUrl)
            ) {
                return
            }
        }
        stopBgMusic()
        stopVideoAndProgress()
        currentPlayPosition = position
        // The row is marked as playing before the player reports onStart, so the UI changes at
        // once.
        content.musicPlayStatus = 2
        notifyItemChanged(position, "NOTIFY_TREND_BG_MUSIC")
        playBgMusicForContent(position, content, url)
    }

    fun findFirstFastCommentExpiry() {
        // Only the first row with a fast-comment feed gets a fresh delayedTime and a timer; later
        // rows keep their existing timestamps.
        if (data.isNullOrEmpty()) return
        val itemData = data ?: return
        var targetIndex = -1
        var index = 0
        while (index < itemData.size) {
            if (itemData[index]?.item?.fast_comment?.feeds != null) {
                targetIndex = index
                break
            }
            index++
        }
        var duration = 0L
        if (targetIndex != -1) {
            val feed = data?.get(targetIndex)?.item?.fast_comment?.feeds
            if (feed != null) {
                duration = feed.show_duration_seconds ?: 0L
                feed.delayedTime = System.currentTimeMillis()
            }
        }
        if (duration > 0) {
            // One extra second is added so that elapsed time has reached the duration when the
            // check runs; for example 3 seconds schedules 4000 ms.
            mHandler.postDelayed({ checkFastCommentExpiry() }, (duration + 1) * 1000)
        }
    }

    fun checkFastCommentExpiry() {
        // Clears every popup whose show time has run out. For example, duration 5 and a stamp six
        // seconds ago give 6000 ≥ 5000, so feeds is set to null and the row is redrawn.
        if (data.isNullOrEmpty()) return
        val itemData = data ?: return
        for ((index, oldBean) in itemData.withIndex()) {
            val fastComment = oldBean?.item?.fast_comment
            if (fastComment != null) {
                val now = System.currentTimeMillis()
                // A missing delayedTime counts as 0, and a missing duration counts as 0, so such
                // popups expire on the first check.
                val delayed = now - (fastComment.feeds?.delayedTime ?: 0L)
                val duration = fastComment.feeds?.show_duration_seconds ?: 0L
                if (delayed >= duration * 1000) {
                    fastComment.feeds = null
                    notifyItemChanged(index, "NOTIFY_FAST_COMMENT_POP_STATUS")
                }
            }
        }
    }

    fun openRoomAt(bean: TrendListInfoBean, position: Int) {
        val room = bean.room ?: return
        // The click is reported through ETADLayout only when the row's view is laid out and is
        // that type. The room is joined either way.
        val layout = mRecyclerView?.findViewHolderForAdapterPosition(position)?.itemView as? ETADLayout
        layout?.reportClick()
        JumpLantaRen.joinRoomById(
            activity, room.voice_room_id,
            bundleOf("switch_source" to room.switchSource), null
        )
    }

    fun showCommandAnimation(url: String?, uid: Long, sex: Int, postId: Long) {
        // Shown only for a non-empty animation URL while the page is visible, inside this
        // fragment's child manager.
        if (url.isNullOrEmpty()) return
        if (!isPageVisible) return
        TrendCommandAnimationDialog.show(
            url, getFeedListTypeCode(), uid, sex, postId,
            mFragmentManager = childFragmentManager
        )
    }

    fun playVideoAt(position: Int) {
        // On the current row, a non-video item is switched into video handling, and a playing
        // video is stopped, which makes the call a toggle.
        if (position == currentPlayPosition) {
            val item = getItem(currentPlayPosition)
            if (item?.type != "VIDEO" && item?.type != "POST_VIDEO") {
                AudioPlayManager.stop()
                stopVideoAndProgress()
                starVideoAt(position)
                return
            }
            val content = getItem(currentPlayPosition)?.item?.content
            if (content?.playStatus == 2) {
                // 正在播放则停止
                stopVideoAndProgress()
                return
            }
        }
        // For any other row, audio and the previous video state are stopped before the new row is
        // marked as playing.
        AudioPlayManager.stop()
        stopVideoAndProgress()
        starVideoAt(position)
    }

    override fun canPullRefresh(): Boolean {
        // Pull-to-refresh is off for ALL, TOPIC and PROFILE and on for every other type.
        return "ALL" != mTrendListType && "TOPIC" != mTrendListType && "PROFILE" != mTrendListType
    }

    fun updateProgress() {
        val item = getItem(currentPlayPosition) ?: return
        // Counts elapsed seconds by ticks and stores them as milliseconds. With videoDuration 3,
        // ticks 1 and 2 wait 1000 ms, tick 3 waits 200 ms, and tick 4 exceeds 3 and stops.
        val current = ++progress
        if (current > (item.item?.content?.videoDuration ?: 0L)) {
            stopVideoAndProgress()
            mHandler.removeCallbacks(mProgressRunnable)
            return
        }
        item.item?.content?.progress = progress * 1000
        notifyItemChanged(currentPlayPosition, "NOTIFY_TREND_MUSIC_VOICE_PROGRESS")
        val delayTiming = if (progress < (item.item?.content?.videoDuration ?: 0L)) timeDuration else 200L
        mHandler.postDelayed(mProgressRunnable, delayTiming)
    }

    override fun showMoreTrends(bean: TrendListBean<TrendListInfoBean>?, isLoadMore: Boolean) {
        // Same first-page rules as the other feed callbacks; a null bean fails the load.
        if (bean != null) {
            onDataSuccess(bean.content, isLoadMore, bean.has_next)
            if (!isLoadMore) {
                isLoadData = true
            }
            if (!isLoadMore && isPageVisible) {
                scheduleLoadRefresh()
            }
        } else {
            onDataFail()
        }
    }

    fun onTrendOverviewFail(errMsg: String?) {
    }

    fun notifyPauseHiAnimationForVisibleItems(recycler: RecyclerView, excludeIndex: Int = -1) {
        // Only square and topic lists show hi animations. The last index is clamped to
        // mAdapter.itemCount - 1, and excludeIndex is spared so the row that may animate keeps
        // going.
        if ("ALL" == mTrendListType || "TOPIC" == mTrendListType) {
            val layoutManager = recycler.layoutManager as? LinearLayoutManager ?: return
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItem = min(layoutManager.findLastVisibleItemPosition(), mAdapter.itemCount - 1)
            if (firstVisibleItem == -1 || lastVisibleItem == -1) return
            if (firstVisibleItem <= lastVisibleItem) {
                for (index in firstVisibleItem..lastVisibleItem) {
                    if (index != excludeIndex) {
                        mAdapter.notifyItemChanged(index, "NOTIFY_PAUSE_HI_ANIMATION")
                    }
                }
            }
        }
    }

    override fun getAdapter(): BaseQuickAdapter<TrendListInfoBean, DefaultViewHolder> {
        // Starts with an empty list. The feed type and code are captured when the adapter is
        // created.
        val list: ArrayList<TrendListInfoBean> = arrayListOf()
        return TrendListV2Adapter(list, mTrendListType, getFeedListTypeCode(), lifecycle)
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyViewFactory.createEmptyView(mContext)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        // Simple mode draws no dividers. The third flag passed for spacing is false only for TOPIC
        // lists.
        if (UiUtils.isSimpleMode(mContext)) {
            return null
        }
        return UiUtils.createItemDecoration(requireContext(), 8, "TOPIC" != mTrendListType)
    }

    override fun getOnScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            /**
             * While the list moves (state other than idle, 0), hi animations pause on all visible
             * rows. Once idle, exposure is checked and the first completely visible row is
             * auto-played.
             */
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val firstVideoVisibleItem = manager.findFirstCompletelyVisibleItemPosition()
                if (newState != 0) {
                    notifyPauseHiAnimationForVisibleItems(recyclerView)
                    return
                }
                RecyclerExposureUtils.checkExposure(recyclerView)
                notifyPauseHiAnimationForVisibleItems(recyclerView, firstVideoVisibleItem)
                if (firstVideoVisibleItem == -1) return
                val visibleVideoItem = getItem(firstVideoVisibleItem)
                if ("ALL" == mTrendListType || "TOPIC" == mTrendListType) {
                    // The hi animation plays only when the author is followed and the post's hi
                    // data says to show it; otherwise that row is paused too.
                    val showHi = visibleVideoItem?.item?.author?.isAttention() == true
                        && visibleVideoItem.item?.hi?.showHi() == true
                    mAdapter.notifyItemChanged(
                        firstVideoVisibleItem,
                        if (showHi) "NOTIFY_PLAY_HI_ANIMATION" else "NOTIFY_PAUSE_HI_ANIMATION"
                    )
                }
                if (visibleVideoItem != null) {
                    // Uses the same choice as autoPlayFirstVisibleItem, but without its visibility
                    // and resume checks.
                    if (visibleVideoItem.type != "VIDEO" && visibleVideoItem.type != "POST_VIDEO") {
                        if (!visibleVideoItem.item?.content?.music?.playUrl.isNullOrEmpty()) {
                            playBgMusic(firstVideoVisibleItem)
                            return
                        }
                        handleAudioPlay(
                            visibleVideoItem, firstVideoVisibleItem, true,
                            visibleVideoItem.item?.content?.voice == null
                        )
                        return
                    }
                    playVideoAt(firstVideoVisibleItem)
                    return
                }
                // Reached when the position has no item. playVideoAt then ends in starVideoAt
                // returning early, so this path only stops audio and the video state.
                AudioPlayManager.stop()
                playVideoAt(firstVideoVisibleItem)
            }
        }
    }

    override fun getPresenterClass(): Class<TrendListPresenter> = TrendListPresenter::class.java

    override fun getViewClass(): Class<TrendListView> = TrendListView::class.java

    fun onPlayStateChanged(page: Int) {
        // Called after every load request. A first-page load on a visible page stops audio that
        // may belong to rows about to be replaced.
        if (page == 1 && isPageVisible) {
            AudioPlayManager.stop()
        }
    }

    fun scheduleLoadRefresh() {
        // Waits 200 ms so the list has laid out before the first completely visible row is looked
        // up.
        mRecyclerView?.postDelayed({ autoPlayFirstVisibleItem() }, 200L)
    }

    override fun loadData(isLoadMore: Boolean, page: Int, isCache: Boolean) {
        Logger3.debug("TAG", "------TrendListV2Fragment-----------loadData-----------$isPageVisible---------")
        // ALL sends a copy of the current rows, and FOLLOW and PROFILE send the cursor only after
        // page 1. TOPIC fetches the overview while the list is empty and the feed otherwise.
        // Unlisted types send no request here.
        when (mTrendListType) {
            "ALL" -> mPresenter.getSquareFeed(
                page, isLoadMore, mAdapter.data.toList()
            )

            "FOLLOW" -> mPresenter.getTrendAttentionFeed(
                if (page != 1) feedTimestamp else 0L,
                page,
                isLoadMore
            )

            "TOPIC" -> {
                if (mAdapter.data.isEmpty()) {
                    mPresenter.getTopicTrendOverview(topicId, topicTab, page)
                } else {
                    mPresenter.getTopicTrendFeed(topicId, topicTab, page, isLoadMore)
                }
            }

            "PROFILE" -> mPresenter.getTrendProfileFeed(
                if (page != 1) feedTimestamp else 0L, mProfileUid, page, isLoadMore
            )
        }
        onPlayStateChanged(page)
    }

    override fun onMeClick() {
        // Scrolls to the top and then starts the pull-refresh animation.
        mRecyclerView?.scrollToPosition(0)
        pullRefresh?.autoRefresh()
    }

    fun prepareSquareRefresh() {
        // The presenter prepares the square refresh first, then the list is ended as failed.
        mPresenter.prepareSquareRefresh()
        onDataFail()
    }

    fun updatePlayStatus(status: Int, position: Int) {
        // ROOM rows store the status on the room and also request its barrage, which returns
        // through showDanMuList.
        val bean = getItem(position) ?: return
        if (bean.type == "ROOM") {
            bean.room?.playStatus = status
            notifyItemChanged(position, "NOTIFY_TREND_ROOM_VOICE")
            mPresenter.getTrendRoomBarrage(bean.room?.voice_room_id ?: 0L)
            return
        }
        // Strip AI songs use their own payload and skip progress-bar handling.
        if (bean.type == "STRIP_SONG_AI") {
            bean.item?.content?.playStatus = status
            notifyItemChanged(position, "NOTIFY_TREND_STRIP_AI_MUSIC")
            return
        }
        val content = bean.item?.content ?: return
        content.playStatus = status
        // Other rows send both the music-voice and voice payloads, so whichever layout the row
        // uses is redrawn.
        notifyItemChanged(position, "NOTIFY_TREND_MUSIC_VOICE")
        notifyItemChanged(position, "NOTIFY_TREND_VOICE")
        // Status 2 schedules hiding the progress bar after four seconds. Status 0 cancels that and
        // shows the bar again. Status 1 leaves it as it is.
        when (status) {
            2 -> {
                mHandler.postDelayed(hideProgressView, 4000L)
            }

            0 -> {
                mHandler.removeCallbacks(hideProgressView)
                content.isHideProgress = false
                notifyItemChanged(position, "NOTIFY_PROGRESS_VIEW_STATUS")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replays a cache action stored before the presenter existed: the sync wait always runs,
        // and a false flag also stages the stored first page. The field is then cleared so it runs
        // once.
        mSquareFeedCache?.let {
            val flag = it.first
            val result = it.second
            mPresenter.awaitSquareCacheSync()
            if (!flag) {
                mPresenter.stageSquareFirstPage(result)
            }
        }
        mSquareFeedCache = null
        // Arguments overwrite the defaults of the type, profile uid, topic id and topic tab.
        arguments?.apply {
            mTrendListType = getString("BUNDLE_TREND_FEED_LIST_TYPE") ?: "ALL"
            mProfileUid = getLong("uid", 0L)
            topicId = getLong("topic_id", 0L)
            topicTab = getString("bundle_trend_topic_tab", "")
        }
    }

    override fun onDestroyView() {
        // The square list clears presenter data and ends its list state when the view is
        // destroyed.
        if ("ALL" == mTrendListType) {
            mPresenter.clear()
            onDataFail()
        }
        TrendCommentManager.clear()
        // Pending ticks, hide tasks and expiry checks are dropped before EventBus unregistration,
        // so none of them runs against the destroyed view.
        mHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollow(follow: FollowEvent) {
        // Events with uid 0 are ignored; otherwise the matching rows are flipped and may play the
        // hi animation.
        if (follow.uid == 0L) {
            return
        }
        setFollowView(follow.uid, follow.relation)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // 纯净模式需要拦截
        if (AccountManager.isPureMode()) {
            UiUtils.showToastRes(this, R.string.pure_mode_tip)
            return
        }
        if (adapter == null || ClickThrottle.isRepeatWithin(800)) {
            return
        }
        val data = adapter.getItem(position)
        if (data is TrendListInfoBean) {
            val bean = data.item
            // Room cards have no post author, so an AuthorBean is built from the room owner, with
            // uid 0 and sex -1 as fallbacks.
            val author: AuthorBean? = if (data.room != null) {
                AuthorBean(
                    data.room?.room_owner?.avatar,
                    data.room?.room_owner?.avatar_dress,
                    data.room?.room_owner?.nick_name, sex = data.room?.room_owner?.sex ?: -1,
                    uid = data.room?.room_owner?.uid
                        ?: 0L, voice_room_id = (data.room?.voice_room_id ?: 0L)
                        .toLong()
                )
            } else {
                bean?.author
            }
            // Shared analytics params; several branches add fields before reporting.
            val params = JsonParams()
            params.put("from", getFeedListTypeCode())
            params.put("uid", author?.uid)
            params.put("post_id", data.item?.content?.post_id)

            when (view?.id) {
                R.id.csUser -> {
                    if (author == null) return
                    AnalyticsReporter.reportClickWithExtra(mContext, -130, 20, params.json.toString())
                    if (author.uid > 0L) {
                        val feedsTypeCode = getFeedListTypeCode()
                        // Square (2) and topic (3) lists open the profile with source 2, and every
                        // other list with 0.
                        val from = if (feedsTypeCode != 2 && feedsTypeCode != 3) 0 else 2
                        RouteUtil.openUserProfile(author.uid, from)
                    }
                }

                R.id.trendBottomHiIv -> {
                    onFollowClick(data)
                }

                R.id.leftTrendIconIv -> {
                    // Posts still verifying ignore the tap. Room cards open the room, simple mode
                    // behaves like the right icon, and otherwise the single chat with the author
                    // opens.
                    if (bean != null && bean.verifying) return
                    if (data.isRoomType) {
                        openRoomAt(data, position)
                        return
                    }
                    if (UiUtils.isSimpleMode(mContext)) {
                        onRightTrendIconClick(data, author, view)
                        return
                    }
                    onFollowClick(data)
                }

                R.id.rightTrendIconIv -> {
                    onRightTrendIconClick(data, author, view)
                }

                R.id.voiceCl, R.id.voicePlayIv -> {
                    AnalyticsReporter.reportClick(mContext, -137, 20)
                    // stopMusicAt only resets the row's music flag. The shared player is stopped
                    // by handleAudioPlay when the row differs from the current one.
                    stopMusicAt(position)
                    handleAudioPlay(data, position, false, false)
                }

                R.id.bgMusicLl -> {
                    val content = bean?.content ?: return
                    val url = content.music?.playUrl
                    if (url.isNullOrEmpty()) return
                    // Tapping while this row's music is the track playing stops it; any other
                    // state starts it.
                    if (content.musicPlayStatus == 2 && AudioPlayManager.isPlaying()
                        && TextUtils.equals(url, AudioPlayManager.currentUrl)
                    ) {
                        stopBgMusic()
                        return
                    }
                    playBgMusic(position)
                }

                R.id.profilePraiseCountCl, R.id.profilePraiseCountTv -> {
                    val content = bean?.content ?: return
                    // Sends the current praise status, with an empty callback. The report is sent
                    // only when the status at click time is not 1.
                    TrendCommentManager.praiseComment(content.praise_status, content.post_id, getPostFeedType()) { }
                    params.put("source", if (bean.praise != null) 3 else 1)
                    val relationLabel = bean.author?.getRelationLabel()
                    if (UiUtils.isNotEmpty(relationLabel)) {
                        params.put("relation_label", relationLabel)
                    }
                    if (content.praise_status != 1) {
                        AnalyticsReporter.reportClickWithExtra(mContext, -134, 20, params.json.toString())
                    }
                }

                R.id.newTrendRoomCoverIv -> {
                    openRoomAt(data, position)
                }

                R.id.newContentLl, R.id.trendV2RootCl, R.id.operatorBtnLl -> {
                    val content = bean?.content ?: return
                    if (author == null) return
                    params.put("source", content.source ?: "")
                    AnalyticsReporter.reportClickWithExtra(mContext, -133, 20, params.json.toString())
                    toTrendDetails(data)
                }

                R.id.clickView -> {
                    val content = bean?.content ?: return
                    // When idle (status 0) the tap opens the detail page. During playback it
                    // toggles the progress bar and cancels the pending auto-hide.
                    if (content.playStatus == 0) {
                        params.put("source", content.source ?: "")
                        AnalyticsReporter.reportClickWithExtra(mContext, -133, 20, params.json.toString())
                        toTrendDetails(data)
                        return
                    }
                    mHandler.removeCallbacks(hideProgressView)
                    content.isHideProgress = !content.isHideProgress
                    adapter.notifyItemChanged(position, "NOTIFY_PROGRESS_VIEW_STATUS")
                }

                R.id.profile_comment_count_tv -> {
                    AnalyticsReporter.reportClickWithExtra(mContext, -135, 20, params.json.toString())
                    if (bean?.content == null) {
                        UiUtils.showToast(this, getString(R.string.server_error))
                        return
                    }
                    // Any pending fast-comment text is taken as the autofill for the detail page,
                    // and the popup is cleared so it does not show again.
                    val autofillComment = data.item?.fast_comment?.feeds?.autofill_comment ?: ""
                    data.item?.fast_comment?.feeds = null
                    notifyItemChanged(position, "NOTIFY_FAST_COMMENT_POP_STATUS")
                    toTrendDetails(data, autofillComment)
                }

                R.id.playButtonIv -> {
                    if (data.type != "VIDEO" && data.type != "POST_VIDEO") {
                        handleAudioPlay(data, position, false, true)
                        return
                    }
                    playVideoAt(position)
                }

                R.id.musicBtnLott -> {
                    // Only highlight KTV posts respond. Creation goes straight to the room route
                    // when the prompt is turned off, and otherwise a confirm dialog asks first.
                    if (bean?.content?.source != "HIGHLIGHT_KTV") return
                    params.put("btn_type", 1)
                    AnalyticsReporter.reportClickWithExtra(mContext, -92, 20, params.json.toString())
                    val highlightKtv = bean.content.highlight_ktv
                    val url = "wlpeanut://voice/room/create?room_type=KTV&song_id=" +
                        highlightKtv?.songId.toString() + "&quick_create=true"
                    if (KeyValueManager.isHighlightCreateKtvRoomNotPrompted()) {
                        RouteScheme.navigate(url, null)
                        return
                    }
                    showCreateKtvRoomDialog(url)
                }

                R.id.option_iv -> {
                    if (author == null) return
                    val detail = data.item ?: return
                    // Delete confirmation is handed to ConfirmDeleteDialogCallback with the
                    // adapter and position.
                    TrendMoreOptionDialog.show(
                        author.uid, author.relation?.attention ?: 0, -1, childFragmentManager,
                        object : TrendMoreOptionDialog.Listener2 {
                            override fun onFollowClick() {
                                followAuthor(detail.author, view)
                            }

                            override fun onDeleteClick() {
                                val context = view?.context ?: return
                                val dialog = CommonDialog(context)
                                dialog.titleStyle.text = getString(R.string.hint)
                                dialog.messageStyle.text = getString(R.string.text_delete_trend)
                                dialog.positiveText = getString(R.string.delete_confirm)
                                dialog.negativeText = getString(R.string.btn_cancel)
                                dialog.listener = ConfirmDeleteDialogCallback(
                                    detail, this@TrendListV2Fragment, adapter, position, dialog
                                )
                                dialog.show()
                            }
                        })
                }

                R.id.followIv -> {
                    if (author != null) {
                        followAuthor(author, view)
                    }
                }

                R.id.generateOperateTv -> {
                    val mvCreate = data.mv_create ?: return
                    // A failed MV generation is retried with retry set to 1 and the row position;
                    // showPostModel then marks that row as in progress. Any other status opens the
                    // publish page.
                    if (mvCreate.generate_status == "FAIL") {
                        val body = PostTrendModelMVBody()
                        body.retry = 1
                        mPresenter.postTrendModelMV(body, position)
                        return
                    }
                    RouteScheme.navigate("wlpeanut://trend/publish", null)
                }

                R.id.profileShareTv -> {
                    // SONG_AI posts use share type 9, and all others use 7.
                    val shareType = if (bean?.content?.source == "SONG_AI") 9 else 7
                    CommonShareDialog.showShareDialog(
                        childFragmentManager,
                        bean?.content?.post_id?.toString(),
                        UiUtils.getStringRes(R.string.txt_trend_share),
                        shareType,
                        bean
                    )
                    AnalyticsReporter.reportClickWithExtra(mContext, -139, 20, params.json.toString())
                }

                R.id.topic_ll -> {
                    // Ignored inside a topic list and for rows without a post. Otherwise the first
                    // topic of the post opens.
                    if (mTrendListType == "TOPIC" || bean == null) return
                    val topic = bean.content?.topics?.get(0) ?: return
                    val id = topic.id
                    params.put("topic", topic.title)
                    AnalyticsReporter.reportClickWithExtra(mContext, -141, 20, params.json.toString())
                    RouteUtil.openTopicTrendList(id)
                }

                R.id.fastCommentPopLl, R.id.fastCommentPopSpace -> {
                    // Like the comment-count tap: the popup's autofill text is moved into the
                    // detail page, and the popup is cleared.
                    val autofillComment = data.item?.fast_comment?.feeds?.autofill_comment ?: ""
                    data.item?.fast_comment?.feeds = null
                    notifyItemChanged(position, "NOTIFY_FAST_COMMENT_POP_STATUS")
                    toTrendDetails(data, autofillComment)
                }
            }
        }
    }

    override fun onLoadMore() {
        // While the square data is still syncing, load-more finishes immediately without a
        // request.
        if ("ALL" == mTrendListType && mPresenter.squareSyncPending) {
            pullRefresh?.finishLoadMore()
            return
        }
        super.onLoadMore()
    }

    override fun onPageInVisible() {
        // Only background music stops when the page is hidden; voice and video are handled in
        // onPause.
        super.onPageInVisible()
        Logger3.debug("TAG", "---------TrendList--------onPageInVisible-----------------------")
        stopBgMusic()
    }

    override fun onPageVisible() {
        super.onPageVisible()
        Logger3.debug("TAG", "---------TrendList--------onPageVisible-----------------------")
        // 懒加载：如果该页面标记了需要懒加载，且还未加载过数据，则在可见时加载
        if (shouldLazyLoadOnVisible && !isLoadData && mAdapter.data.isEmpty()) {
            Logger3.debug("TAG", "---------TrendList--------开始懒加载数据-----------------------")
            startLoadData()
            shouldLazyLoadOnVisible = false
        }
        scheduleLoadRefresh()
    }

    override fun onPause() {
        // All playback stops before the base pause.
        AudioPlayManager.stop()
        stopVideoAndProgress()
        TrendVideoPlayerManager.getInstance().pauseVideo()
        super.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnFollow(unFollow: UnFollowEvent) {
        // Passes no RelationBean, so setFollowView plays no hi animation for unfollows.
        if (unFollow.uid == 0L) return
        setFollowView(unFollow.uid)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The square list resets both load flags for each new view, because a recreated view needs
        // fresh data.
        if ("ALL" == mTrendListType) {
            isLoadData = false
            shouldLazyLoadOnVisible = false
        }

        // The square list prefers an overview stored before the view existed, then the argument.
        // Other lists read only the argument.
        val trendListOverView: TrendListOverView? = if ("ALL" == mTrendListType) {
            mTrendListOverView ?: arguments?.getParcelable("bundle_trend_feed_list")
        } else {
            arguments?.getParcelable("bundle_trend_feed_list")
        }
        mTrendListOverView = null
        // ALL and TOPIC lists with an overview show it at once and count as loaded; other cases
        // load now or wait for visibility.
        if (("ALL" == mTrendListType || "TOPIC" == mTrendListType) && trendListOverView != null) {
            showOverview(trendListOverView)
            isLoadData = true
        } else {
            // When loading is deferred, onPageVisible loads later. A deferred list that is not ALL
            // registers for events and returns here, so this call adds no footer space.
            if (UiUtils.shouldDelayLoad(requireActivity())) {
                shouldLazyLoadOnVisible = true
                if ("ALL" != mTrendListType) {
                    EventBus.getDefault().register(this)
                    return
                }
            } else {
                startLoadData()
            }
        }
        EventBus.getDefault().register(this)
        addFooterSpace()
    }

    override fun showPostModel(bean: PostTrendModelMVBean?, pos: Int) {
        if (data != null) {
            // The generation status of the row at pos changes to "PROGRESS" only if the row has MV
            // creation data.
            val item = data?.get(pos)
            if (item?.mv_create != null) {
                item.mv_create.generate_status = "PROGRESS"
                notifyItemChanged(pos)
            }
        }
    }

    fun onFollowClick(bean: TrendListInfoBean?) {
        // Reports the click and opens a single chat with the author, passing the post id. Authors
        // with uid 0 or less are skipped.
        if (bean == null) return
        TrendCommentManager.reportClick(mContext, getFeedListTypeCode(), bean.item, -132, -232)
        val author = bean.item?.author ?: return
        val postId = bean.item?.content?.post_id
        if (author.uid > 0L) {
            RouteUtil.openSingleChat(
                author.nick_name, author.avatar, author.uid.toString(), author.uid,
                bundle = bundleOf("PARAMS_POST_ID" to postId)
            )
        }
    }

    fun onTrendRoomBarrageFail(title: String?) {
    }

    /**
     * trendListOverView用完作废
     */
    fun setTrendListOverView(mTrendListOverView: TrendListOverView) {
        // For ALL, any stored cache action is dropped and presenter paging is reset. Before the
        // view exists, the overview is kept for onViewCreated.
        if ("ALL" == mTrendListType) {
            mSquareFeedCache = null
            mPresenter?.resetSquarePaging()
            if (view == null) {
                this.mTrendListOverView = mTrendListOverView
                return
            }
        }
        showOverview(mTrendListOverView)
    }

    override fun showTopicMessage(message: String?, topicTab: String) {
        // The load always fails, but the toast is shown only when the page is visible.
        onDataFail()
        if (isPageVisible) {
            val errMsg = message ?: getString(R.string.server_error)
            UiUtils.showToast(this, errMsg)
        }
    }

    fun stageSquareFirstPage2(result: TrendListBean<TrendListInfoBean>?) {
        // Before the presenter exists, (false, result) is stored so that onCreate waits for sync
        // and then stages the page. It replaces any earlier awaitSquareCache marker.
        if (mPresenter == null) {
            mSquareFeedCache = Pair(false, result)
            return
        }
        mPresenter.stageSquareFirstPage(result)
    }

    fun playBgMusicForContent(position: Int, content: ContentBean, url: String) {
        // The callbacks capture this content bean and position. Each checks isAdded before
        // touching rows, so a detached fragment ignores late player events.
        AudioPlayManager.play(url, object : AudioPlayCallback(0) {
            override fun onComplete() {
                if (!isAdded) return
                content.musicPlayStatus = 0
                notifyItemChanged(position, "NOTIFY_TREND_BG_MUSIC")
            }

            override fun onError() {
                super.onError()
                if (!isAdded) return
                content.musicPlayStatus = 0
                notifyItemChanged(position, "NOTIFY_TREND_BG_MUSIC")
            }

            override fun onStart() {
                if (!isAdded) return
                content.musicPlayStatus = 2
                notifyItemChanged(position, "NOTIFY_TREND_BG_MUSIC")
            }
        })
    }

    // 标记该位置视频已开始播放
    fun starVideoAt(position: Int) {
        // Only video rows have playStatus set to 2, but the current position and the four-second
        // hide task are set for any existing item.
        val item = getItem(position) ?: return
        if (item.type == "VIDEO" || item.type == "POST_VIDEO") {
            val content = item.item?.content ?: return
            content.playStatus = 2
            notifyItemChanged(position, "NOTIFY_TREND_MUSIC_VIDEO")
        }
        currentPlayPosition = position
        // 4秒后隐藏进度条
        mHandler.postDelayed(hideProgressView, 4000L)
    }

    fun stopMusicAt(position: Int) {
        // Only resets the row's music flag and redraws it. It neither stops the player nor changes
        // currentPlayPosition.
        val item = getItem(position) ?: return
        val content = item.item?.content ?: return
        val url = content.music?.playUrl
        if (url.isNullOrEmpty()) return
        content.musicPlayStatus = 0
        notifyItemChanged(position, "NOTIFY_TREND_BG_MUSIC")
    }
}
