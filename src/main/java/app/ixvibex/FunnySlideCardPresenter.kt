/*
 * Drives a horizontal feed of short-video cards, built either as a swipe-away card stack on a
 * RecyclerView (style 2) or as a centred ViewPager2 carousel (other styles), with one shared
 * VideoView moved into whichever card is current. A page change or swipe posts selectPage, which
 * resets the old card, cancels pending delayed work and calls playVideoIn. When the player is
 * prepared while the host lifecycle is resumed, the card is marked playing and analytics reports
 * are scheduled. Two main-looper handlers split the pending work so each group can be cleared on
 * its own. Card playingStatus values 0, 1 and 2 are written here and pushed to the adapter through
 * notifyItemChanged payloads.
 */
package app.ixvibex

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2

import analytics2.AnalyticsReporter

import constants.AnimConstants
import app.chat.safe.AccountManager
import app.dialog.support.LongParamPutter
import app.route.RouteUtil
import app.ui.binding.LayoutVideoViewBinding
import app.util.DensityUtils
import app.util.JsonParams
import view.matrix.ScaleType2

import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.bean.home.card.VideoCardFeedBean
import cn.lannenia.peanut.module.home.funny.compoment.adapter.FunnySlideCardAdapter
import cn.lannenia.peanut.module.home.funny.compoment.adapter.FunnySlideCardBaseAdapter
import cn.lannenia.peanut.module.home.funny.compoment.adapter.FunnySlideCardV2Adapter
import cn.lannenia.peanut.module.home.funny.compoment.adapter.FunnySlideCardV3Adapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.DebouncedClickListener
import cn.lannenia.peanut.view.swipecard.overlap.CardLayoutManager
import cn.lannenia.sweet.R
import cn.lannenia.utils.ScreenUtil
import slide.SlideCardProvider

import swipelistener.CardSwipeListener
import cardswipe.CardSwipeConfig
import cardswipe.CardSwipeHelper
import touchhelper.CardItemTouchHelper
import gv0.AnalyticsTracker

import com.chad.library.adapter.base.BaseQuickAdapter
import com.devbrackets.android.exomedia.listener.OnPreparedListener
import com.devbrackets.android.exomedia.ui.widget.VideoView
import com.opensource.svgaplayer.SVGAImageView

import org.android.agoo.common.CallBack

class FunnySlideCardPresenter(
    val context: Context,
    private val slideView: SlideCardProvider,
    val parentLifecycle: Lifecycle
) {

    /**
     * Receives load requests and click events; it is null until setListener is called, so every
     * call through it is skipped until then.
     */
    private var listener: SlideCardListener? = null
    /**
     * The single player instance shared by all cards; it is created lazily by obtainVideoView and
     * dropped by release.
     */
    private var videoView: VideoView? = null
    /**
     * Assigned in init only when the provider returns the recycler view (style 2) or pager (other
     * styles); every other method relies on that having happened.
     */
    private lateinit var mFunnySlideCardAdapter: FunnySlideCardBaseAdapter
    /**
     * Set only for style 2; updateCards keeps its list in step with the adapter data.
     */
    private var cardStackHelper: CardSwipeHelper<VideoCardFeedBean>? = null

    private var muted = false
    /**
     * Index into the adapter data of the card that owns the video; playVideoIn, resetPlayingStatus
     * and playCurrentCard all read it.
     */
    private var currentPosition = 0
    /**
     * The last card passed to playVideoIn; its uid goes into every play report, and 0 is sent when
     * it is null.
     */
    private var currentVideo: VideoCardFeedBean? = null
    /**
     * Written only by updateVisibleRect from the pager's visibility; tryPlay does nothing while it
     * is false.
     */
    private var visibleOnScreen = true
    private var scrollOffset = 0
    /**
     * 1 for style 1 and 0 otherwise; used when fresh data is loaded and when the feed is reset.
     */
    private var defaultPage = 0
    private var rotateAnimator: ObjectAnimator? = null

    /**
     * Holds the delayed play task and the auto-play task; clearMainCallbacks empties it, and every
     * playVideoIn call does so as well.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds posted selectPage calls and the start and end report timers; cancelPlayback empties
     * it, so leaving a card drops its pending reports.
     */
    private val delayHandler = Handler(Looper.getMainLooper())

    private val playStartReport = { reportPlayStart() }
    private val playEndReport = { reportPlayEnd() }
    private val autoPlayTask = { tryPlay() }
    /**
     * Kept as a single Runnable instance so removeCallbacks can cancel exactly this task; the
     * other lambdas are wrapped anew when posted and can only be cleared with the whole handler.
     */
    private val playCurrentTask = Runnable {
        playCurrentCard()
    }

    init {
        val voiceView = slideView.voiceOpenIcon()
        voiceView.setOnClickListener { onVoiceClick(voiceView, it) }
        val v = slideView.visitorIcon()
        // The visitors entry is shown only when the account's visit permission equals 1; the edit
        // entry below follows the same rule with its own permission.
        v.visibility = if (AccountManager.getVideoCardVisitAuth() == 1) View.VISIBLE else View.GONE
        v.setOnClickListener {
            RouteUtil.navigate("/main/slide_card_visitors", null)
        }
        if (AccountManager.getVideoCardAuth() == 1) {
            val v = slideView.editIcon()
            v.visibility = View.VISIBLE
            v.setOnClickListener { onPlayButtonClick(it) }
        }
        // The side icons share the space left beside a 268dp centre area. On a 360dp-wide screen,
        // 360 - 268 = 92, half is 46, and each icon gets 46 - 25 = 21dp.
        val w = ScreenUtil.getScreenWidth(context)
        val sub = w - DensityUtils.dp2px(context, 268F)
        val wr = DensityUtils.px2dp(context, sub) / 2
        val tagTv = slideView.leftIconView()
        tagTv?.let {
            it.layoutParams = it.layoutParams.apply {
                width = UiUtils.dp2px(wr - 25)
            }
        }
        val tagF = slideView.rightIconView()
        tagF?.let {
            it.layoutParams = it.layoutParams.apply {
                width = UiUtils.dp2px(wr - 25)
            }
        }
        slideView.sexTypeText().setOnClickListener { notifyTitleClick(it) }
        // Style 2 builds a swipeable card stack; any other style builds a paged carousel.
        if (slideView.getStyle() == 2) {
            val rv = slideView.recyclerView()
            if (rv != null) {
                mFunnySlideCardAdapter = FunnySlideCardV3Adapter(null)
                rv.adapter = mFunnySlideCardAdapter
                val builder = CardSwipeConfig()
                builder.setSwipeListener(object : CardSwipeListener<VideoCardFeedBean> {
                    override fun onSwiping(
                        viewHolder: RecyclerView.ViewHolder?,
                        dx: Float,
                        dy: Float,
                        direction: Int
                    ): Boolean {
                        listener?.onCardSwiping()
                        // Returning false leaves the swipe to proceed normally after notifying the
                        // listener.
                        return false
                    }

                    override fun onSwipedClear() = Unit

                    override fun onSwiped(
                        viewHolder: RecyclerView.ViewHolder?,
                        t: VideoCardFeedBean?,
                        direction: Int
                    ) {
                        // Drops any queued delayed play so it cannot start the card that was just
                        // swiped away.
                        mainHandler.removeCallbacks(playCurrentTask)
                        // Request more cards when only a few are left in the stack
                        if (mFunnySlideCardAdapter.data.size - 6 <= 3) {
                            listener?.loadData(true, true)
                        }
                        // Posted rather than called directly so that selection runs after this
                        // callback returns; a null holder falls back to position 0.
                        delayHandler.post {
                            selectPage(viewHolder?.layoutPosition ?: 0)
                        }
                    }
                })
                val cardStackHelper = CardSwipeHelper<VideoCardFeedBean>(rv, builder)
                this.cardStackHelper = cardStackHelper
                val cardTouchHelperCallback = CardItemTouchHelper(cardStackHelper)
                val cardLayoutManager = CardLayoutManager(cardTouchHelperCallback, builder)
                // The touch helper is attached to the view and the layout manager is installed, so
                // the stack responds to drags.
                cardTouchHelperCallback.attachToRecyclerView(rv)
                rv.layoutManager = cardLayoutManager
            }
        } else {
            val vp2 = slideView.pager()
            if (vp2 != null) {
                // Three off-screen pages keep neighbouring cards laid out, so findPageView can
                // usually find them.
                vp2.offscreenPageLimit = 3
                val style = slideView.getStyle()
                defaultPage = if (style == 1) 1 else 0
                // Equal side padding centres a 265dp (style 1) or 250dp page and lets its
                // neighbours peek in. For example, if 265dp converts to 795px on a 1080px screen,
                // each side gets 142px.
                val padding = (vp2.context.resources.displayMetrics.widthPixels -
                        UiUtils.dp2px(if (style == 1) 265 else 250)) / 2
                vp2.addItemDecoration(UiUtils.createSpaceItemDecoration(vp2.context, 10))
                // A ViewPager2's first child is its internal RecyclerView; padding takes effect
                // only when clipping is turned off on it.
                val recyclerView = vp2.getChildAt(0) as RecyclerView
                recyclerView.clipToPadding = false
                recyclerView.clipChildren = false
                val transformer = CompositePageTransformer()
                if (style == 1) {
                    mFunnySlideCardAdapter = FunnySlideCardV2Adapter(null)
                    transformer.addTransformer(OverlapPageTransformer())
                    recyclerView.setPadding(padding, 0, padding, 0)
                } else {
                    mFunnySlideCardAdapter = FunnySlideCardAdapter(null)
                    recyclerView.setPadding(padding, 0, padding, 0)
                }
                vp2.setPageTransformer(transformer)
                vp2.adapter = mFunnySlideCardAdapter
                vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        mainHandler.removeCallbacks(playCurrentTask)
                        super.onPageSelected(position)
                        // The left icon and card are shown only while the first page is selected.
                        if (position == 0) {
                            slideView.leftIconView()?.visibility = View.VISIBLE
                            slideView.leftCardView()?.visibility = View.VISIBLE
                        } else {
                            slideView.leftIconView()?.visibility = View.GONE
                            slideView.leftCardView()?.visibility = View.GONE
                        }
                        // Asks for more data on the second-to-last page, for example at index 8
                        // when 10 cards are loaded.
                        if (position == mFunnySlideCardAdapter.data.size - 2) {
                            listener?.loadData(true)
                        }
                        delayHandler.post {
                            selectPage(position)
                        }
                    }
                })
            }
        }
        // Debounced so that rapid taps do not stack rotations and repeated load requests.
        slideView.refreshIcon()?.setOnClickListener(DebouncedClickListener {
                animateRotation(it)
            })
    }

    /**
     * Sends a play-start event for the current card's host uid; the three play reports differ only
     * in the final argument (1 on prepare, 2 on start, 3 on end).
     */
    private fun reportPlayStart() {
        val params = JsonParams()
        params.put("type", LongParamPutter.putLongAndReturn(currentVideo?.uid ?: 0L, params, "host_uid", 2))
        AnalyticsReporter.reportViewWithExtra(context, -7025, 26, params.jsonObject.toString())
    }

    private fun reportPlayEnd() {
        val params = JsonParams()
        params.put("type", LongParamPutter.putLongAndReturn(currentVideo?.uid ?: 0L, params, "host_uid", 3))
        AnalyticsReporter.reportViewWithExtra(context, -7025, 26, params.jsonObject.toString())
    }

    /**
     * Plays the card at currentPosition without the reset done by selectPage; it returns silently
     * if that position has no laid-out view yet, which is why callers post it with a 500ms delay.
     */
    private fun playCurrentCard() {
        val targetView = if (slideView.getStyle() == 2) {
            slideView.recyclerView()?.layoutManager?.findViewByPosition(currentPosition)
        } else {
            slideView.pager()?.let {
                findPageView(it, currentPosition)
            }
        } ?: return
        if (slideView.getStyle() != 2) {
            // Clearing the image first restarts the say-hello animation from scratch before it is
            // reloaded.
            targetView.findViewById<SVGAImageView>(R.id.say_hello_svga)?.run {
                setImageResource(0)
                ImageLoader.get().loadWithAllCallbacks(context, this, AnimConstants.SAY_HELLO_SVGA, null, null)
            }
        }
        val cardView = targetView.findViewById<FrameLayout>(R.id.slide_card_fl) ?: return
        val card = mFunnySlideCardAdapter.getItem(currentPosition) ?: return
        playVideoIn(cardView, VideoPlaybackCallback(card, this))
    }

    /**
     * Runs from the player's prepared event. When the host lifecycle is not resumed it returns
     * without calling the callback, so the card is never marked playing and no reports are
     * scheduled.
     */
    private fun onPrepared(vv: VideoView, callback: CallBack) {
        if (parentLifecycle.currentState != Lifecycle.State.RESUMED) {
            return
        }
        callback.onSuccess()
        val params = JsonParams()
        params.put("type", LongParamPutter.putLongAndReturn(currentVideo?.uid ?: 0L, params, "host_uid", 1))
        AnalyticsReporter.reportViewWithExtra(context, -7025, 26, params.jsonObject.toString())
        // The start report fires only if the card is still current 5 seconds later, because
        // cancelPlayback clears this handler.
        delayHandler.postDelayed({
            playStartReport.invoke()
        },
            5000L)
    }

    /**
     * Spins the refresh icon one full turn in 1.5 seconds at constant speed; auto-cancel stops any
     * earlier rotation on the same view, and updateCards stops the spin when data arrives.
     */
    private fun animateRotation(view: View) {
        rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 0.0f, 360.0f).apply {
            interpolator = LinearInterpolator()
            duration = 1500L
            setAutoCancel(true)
            start()
        }
        listener?.loadData(false)
    }

    private fun notifyTitleClick(view: View) {
        listener?.onFeedConfigClick(view)
    }

    private fun onPlayButtonClick(view: View) {
        listener?.onEditSlideCard()
    }

    /**
     * Toggles mute, swaps the icon and applies the volume to an existing player; a player created
     * later reads muted in obtainVideoView.
     */
    private fun onVoiceClick(view: ImageView, muteView: View) {
        muted = !muted
        view.setImageResource(if (muted) R.drawable.icon_slide_card_voice_close else R.drawable.icon_slide_card_voice_open)
        videoView?.let {
            val volume = if (muted) 0.0f else 1.0f
            it.volume = volume
        }
    }

    fun getListener(): SlideCardListener? = listener

    /**
     * Returns the shared player detached from its previous parent, because adding a view that
     * still has a parent throws. On first use it is inflated and configured with the current mute
     * volume.
     */
    private fun obtainVideoView(): VideoView {
        if (videoView == null) {
            videoView = LayoutVideoViewBinding.inflate(LayoutInflater.from(context)).videoView.apply {
                id = cn.lannenia.im.R.id.video_view
                setOnPreparedListener(null)
                setOnCompletionListener(null)
                // Keeps the player alive when it is moved out of one card and into another.
                setReleaseOnDetachFromWindow(false)
                videoControls = null
                setRepeatMode(1)
                setScaleType(ScaleType2.CENTER_CROP)
                videoControls
                volume = if (muted) 0.0f else 1.0f
            }
        }
        (videoView?.parent as? ViewGroup)?.removeView(videoView)
        return videoView!!
    }

    /**
     * true shows the down arrow and false shows the up arrow; setTitle always resets it to the
     * down arrow.
     */
    fun updateArrowIcon(open: Boolean) {
        slideView.sexTypeText().setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            if (open) R.drawable.ic_arrow_black_down else R.drawable.ic_arrow_black_up,
            0
        )
    }

    /**
     * Runs 45 seconds after scheduleAutoPlay. It acts only when the current card has a non-empty
     * url and the pager is visible, then stops playback and passes the card and the mute state to
     * the listener.
     */
    private fun tryPlay() {
        val data = currentVideo ?: return
        val url = data.url
        if (!(url == null || url.length == 0) && visibleOnScreen) {
            if (videoView == null || videoView!!.v()) {
                stopPlayback()
                listener?.onAmplifyClick(data, muted)
            }
        }
    }

    fun setControlsVisible(visible: Boolean) {
        // Inverted: passing true hides the right icon and card, and passing false shows them.
        slideView.rightIconView()?.visibility = if (visible) View.GONE else View.VISIBLE
        slideView.rightCardView()?.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * Statuses 1 and 2 call the player first; any status is then stored on the item and that row
     * is rebound with the video payload.
     */
    fun updatePlayingStatus(position: Int, status: Int) {
        when (status) {
            1 -> {
                videoView?.Q()
            }

            2 -> {
                videoView?.D()
            }

            else -> {}
        }
        val data = mFunnySlideCardAdapter.getItem(position)
        data?.playingStatus = status
        mFunnySlideCardAdapter.notifyItemChanged(position, "notify_funny_slide_card_video")
    }

    /**
     * Makes pageIndex current: it resets the previous card to 0, cancels pending delayed work and
     * attaches the player. If the page has no laid-out view, currentPosition is still updated but
     * nothing plays.
     */
    fun selectPage(pageIndex: Int, isVideoPlayer: Boolean = false) {
        resetPlayingStatus(false)
        cancelPlayback()
        currentPosition = pageIndex
        val page = if (slideView.getStyle() == 2) {
            slideView.recyclerView()?.layoutManager?.findViewByPosition(currentPosition)
        } else {
            slideView.pager()?.let {
                findPageView(it, currentPosition)
            }
        } ?: return
        mFunnySlideCardAdapter.notifyItemChanged(pageIndex, "notify_funny_slide_hello_ui")
        val cardView = page.findViewById<FrameLayout>(R.id.slide_card_fl) ?: return
        // Removes any leftover player view from this card before playVideoIn adds the shared one
        // back.
        cardView.findViewById<View>(cn.lannenia.im.R.id.video_view)?.let {
            cardView.removeView(it)
        }
        playVideoIn(cardView, object : CallBack {
            override fun onSuccess() {
                mFunnySlideCardAdapter.data.forEachIndexed { index, data ->
                    if (index == pageIndex) {
                        if (isVideoPlayer) {
                            // When started from a card tap, the status toggles: 1 becomes 0, and 0
                            // or 2 becomes 1.
                            data.playingStatus = if (data.playingStatus == 1) 0 else 1
                        } else {
                            data.playingStatus = 1
                        }
                    }
                }
                mFunnySlideCardAdapter.notifyItemChanged(pageIndex, "notify_funny_slide_card_video")
            }

            override fun onFailure(code: String?, error: String?) {
            }

        })
        scrollOffset = pageIndex
    }

    /**
     * Style 2 cannot be scrolled from here. If the pager is on another page, changing it lets
     * onPageSelected run selectPage; if it is already on that page, selectPage runs directly in
     * toggle mode.
     */
    private fun scrollToPage(pageIndex: Int, isVideoPlayer: Boolean) {
        if (slideView.getStyle() == 2) {
            return
        }
        val vp = slideView.pager()
        if (vp == null || vp.currentItem != pageIndex) {
            vp?.setCurrentItem(pageIndex, isVideoPlayer)
        } else {
            selectPage(pageIndex, isVideoPlayer = true)
        }
    }

    /**
     * Any later playVideoIn or clearMainCallbacks removes this pending task before it fires.
     */
    fun scheduleAutoPlay() {
        mainHandler.postDelayed({ autoPlayTask.invoke() }, 45000L)
    }

    fun updateVisibleRect(rect: Rect) {
        // Only the pager is checked, so when there is no pager the flag becomes false and tryPlay
        // stays idle.
        visibleOnScreen = slideView.pager()?.getLocalVisibleRect(rect) ?: false
    }

    fun clearMainCallbacks() {
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Returns the feed to the default page and stops playback, pending tasks and the refresh spin;
     * called from release as well.
     */
    fun resetToDefaultPage() {
        if (slideView.getStyle() == 2) {
            slideView.recyclerView()?.scrollToPosition(defaultPage)
        } else {
            slideView.pager()?.setCurrentItem(defaultPage)
        }
        scrollOffset = 0
        currentPosition = defaultPage
        cancelPlayback()
        clearMainCallbacks()
        rotateAnimator?.cancel()
    }

    fun setListener(listener: SlideCardListener?) {
        this.listener = listener
    }

    /**
     * Appending adds only non-empty lists, while replacing stops playback and loads the new list.
     * Setting the fraction to 0 before cancelling returns the refresh icon to upright.
     */
    fun updateCards(append: Boolean, card: ArrayList<VideoCardFeedBean>?, cardListener: BaseQuickAdapter.OnItemChildClickListener) {
        rotateAnimator?.run {
            setCurrentFraction(0f)
            cancel()
        }
        mFunnySlideCardAdapter.setOnItemChildClickListener(cardListener)
        if (slideView.getStyle() == 2) {
            slideView.recyclerView()
            if (append) {
                if (!card.isNullOrEmpty()) {
                    mFunnySlideCardAdapter.addData(card)
                    // The stack helper gets the adapter's full list after the append so both hold
                    // the same cards.
                    cardStackHelper?.setDataList(mFunnySlideCardAdapter.data)
                }
            } else {
                stopPlayback()
                if (card != null) {
                    mFunnySlideCardAdapter.setNewData(card)
                    cardStackHelper?.setDataList(card)
                    // The 500ms delay gives the new cards time to lay out before playCurrentCard
                    // looks them up.
                    mainHandler.postDelayed(playCurrentTask, 500)
                }
            }
        } else {
            val vp = slideView.pager()
            if (append) {
                if (!card.isNullOrEmpty()) {
                    mFunnySlideCardAdapter.addData(card)
                }
            } else {
                stopPlayback()
                mFunnySlideCardAdapter.setNewData(card)
                // If the pager is already on the default page no selection event will fire, so
                // playback is posted here; otherwise jumping without animation lets onPageSelected
                // start it.
                if (vp != null && vp.currentItem == defaultPage) {
                    mainHandler.postDelayed(playCurrentTask, 500)
                } else {
                    vp?.setCurrentItem(defaultPage, false)
                }
            }
            // Posted so the page transformer is reapplied after the data change has been laid out.
            vp?.post {
                vp.requestTransform()
            }
        }
    }

    fun setTitle(title: String?) {
        slideView.sexTypeText().text = title
        updateArrowIcon(true)
    }

    fun setTitleVisible(visible: Boolean) {
        slideView.sexTypeText().visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Attaches the shared player to the container and loads the card at currentPosition; callback
     * runs through onPrepared. Returns without action if that position has no item.
     */
    fun playVideoIn(container: ViewGroup, callback: CallBack) {
        // Clears the main handler, so a queued delayed play or auto-play does not fire on top of
        // this one.
        clearMainCallbacks()
        val data = mFunnySlideCardAdapter.getItem(currentPosition) ?: return
        currentVideo = data
        val vv = obtainVideoView()
        vv.setOnPreparedListener(OnPreparedListener { onPrepared(vv, callback) })
        try {
            // duration is parsed as milliseconds for the end report; "15000" fires it after 15
            // seconds, and a non-numeric value throws, is caught, and only skips that report.
            val duration = data.duration
            if (!(duration == null || duration.length == 0)) {
                delayHandler.postDelayed({ playEndReport.invoke() }, duration.toLong())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // -1 for both sizes makes the player fill the container.
        container.addView(vv, -1, -1)
        videoView?.setMedia(Uri.parse(data.url ?: ""))
        AnalyticsTracker.onVideoPlay()
    }

    /**
     * Bounds-checked so that an empty or shrunken list is left alone. playNext true stores 2 and
     * false stores 0, then the row is rebound with both payloads.
     */
    fun resetPlayingStatus(playNext: Boolean) {
        if (currentPosition < 0 || currentPosition >= mFunnySlideCardAdapter.data.size) {
            return
        }
        val data = mFunnySlideCardAdapter.getItem(currentPosition)
        data?.playingStatus = if (playNext) 2 else 0
        mFunnySlideCardAdapter.notifyItemChanged(currentPosition, "notify_funny_slide_reset")
        mFunnySlideCardAdapter.notifyItemChanged(currentPosition, "notify_funny_slide_card_video")
    }

    fun stopPlayback() {
        videoView?.D()
        resetPlayingStatus(true)
    }

    /**
     * Status 1 switches to 2 and status 2 switches to 1; any other status scrolls to or selects
     * the tapped card.
     */
    fun onCardClick(item: VideoCardFeedBean, position: Int) {
        AnalyticsTracker.onVideoPlay()
        when (item.playingStatus) {
            1 -> {
                updatePlayingStatus(position, 2)
            }

            2 -> {
                updatePlayingStatus(position, 1)
            }

            else -> {
                scrollToPage(position, true)
            }
        }
    }

    fun updateAttention(position: Int, uid: Long) {
        val item = mFunnySlideCardAdapter.getItem(position)
        // Both the position and the uid must match, so a position that now holds a different card
        // after a data change is left untouched.
        if (item == null || item.uid != uid) {
            return
        }
        // "1" becomes "0", and any other value, null included, becomes "1".
        item.attention = if (item.attention == "1") "0" else "1"
        mFunnySlideCardAdapter.notifyItemChanged(position, "notify_funny_slide_card_follow")
    }

    fun cancelPlayback() {
        // Removes every pending selectPage post and the start and end report timers along with the
        // player call.
        delayHandler.removeCallbacksAndMessages(null)
        videoView?.H()
    }

    /**
     * After resetting, the player reference is dropped so the next obtainVideoView inflates a new
     * one.
     */
    fun release() {
        resetToDefaultPage()
        videoView?.G()
        videoView = null
    }

    private fun findPageView(vp2: ViewPager2, position: Int): View? {
        val recyclerView = vp2.getChildAt(0) as RecyclerView
        return recyclerView.layoutManager?.findViewByPosition(position)
    }

    companion object {
        const val STATE_IDLE = 0
        const val STATE_PLAYING = 1
    }

    /**
     * On success marks the bean playing (1) and rebinds the bean's position.
     */
    class VideoPlaybackCallback(
        private val bean: VideoCardFeedBean,
        private val presenter: FunnySlideCardPresenter
    ) : CallBack {
        override fun onSuccess() {
            bean.playingStatus = 1
            // Looks the bean up again instead of keeping a position, so the row it now occupies is
            // rebound; a bean no longer in the list gives -1 and is skipped.
            val index = presenter.mFunnySlideCardAdapter.data.indexOf(bean)
            if (index >= 0) {
                presenter.mFunnySlideCardAdapter.notifyItemChanged(index, "notify_funny_slide_card_video")
            }
        }

        override fun onFailure(code: String?, error: String?) = Unit
    }
}
