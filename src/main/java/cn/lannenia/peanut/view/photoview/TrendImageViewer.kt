/*
 * A trend-post image viewer that adds liking, text and hold-to-record voice comments, a
 * quick-comment strip and, for some entry sources, an upward swipe that reveals the poster's
 * profile as a drawer. initViews reads the intent extras first, because trendId, uid, from and
 * showBottomMenu steer every later step. The detail fetched through TrendCommentManager is cached
 * in detailInfo, and like and comment results change its preview counts in place before the labels
 * are redrawn. Recorded voice goes through upload, then publishReply, then addComment. The
 * EventBus registration spans onCreate to onDestroy so the drawer can be closed by an EnabledFlag
 * event.
 */
package cn.lannenia.peanut.view.photoview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.view.HackyViewPager
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.trend.CommentsBean
import cn.lannenia.peanut.bean.trend.FastCommentDetailInfoBean
import cn.lannenia.peanut.dialog.CommentDialog
import cn.lannenia.peanut.dialog.VoiceCommentRecordPopUp
import cn.lannenia.peanut.module.trend.adapter.TrendFastCommentListAdapter
import cn.lannenia.peanut.module.user.profile.ui.UserProfileChildFragment
import cn.lannenia.peanut.net.upload.huawei.HuaweiCloudUploader
import cn.lannenia.peanut.net.upload.ucloud.UploadResult
import cn.lannenia.peanut.util.AudioPermissionHelper
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.swipeback.NoteDetailSwipeBackLayout
import cn.lannenia.peanut.view.swipeback.SwipeBackLayout

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.BaseApplication
import com.lannenia.base.view.banner.Banner

import analytics2.AnalyticsReporter
import app.anim.ImageUrls
import events.CommentPostedEvent
import app.models.EnabledFlag
import app.models.TrendCommentCountEvent as TrendUpdatedEvent
import app.fragment.FragmentLifecycleManager
import app.homecontrol.HomeControlManager
import app.log.LoggerUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import popup.PopupHelper as PopupBuilder
import app.animation3.PopupAnimation
import app.route.RouteUtil
import feed.trend.TrendCommentManager
import app.upload.UploadListener
import app.util.JsonParams
import app.util.SystemUtils

/**
 * 动态图片查看器
 */
@Route(path = "/setting/media_viewer/trend")
class TrendImageViewer : ImageViewer(), View.OnTouchListener {

    companion object {
        const val TAG = "TrendImageViewer"
    }

    // ========== View 引用 ==========

    private var chooseCheckBox: CheckBox? = null
    /**
     * These view fields are nullable and used only through safe calls, so a view missing from the
     * layout turns its step into a no-op.
     */
    private var editView: View? = null
    private var likeLayout: LinearLayout? = null
    private var likeIcon: ImageView? = null
    private var likeLottieView: LottieAnimationView? = null
    private var likeCountText: TextView? = null
    private var commentLayout: LinearLayout? = null
    private var commentCountText: TextView? = null
    private var fastCommentRecyclerView: RecyclerView? = null
    private var fastCommentText: TextView? = null
    /**
     * lateinit, unlike its siblings, so the animator listener and onDoubleTapped assume bindViews
     * has run; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var bigLikeLottieView: LottieAnimationView
    private var voiceCommentText: TextView? = null

    // ========== 数据 ==========

    private var detailInfo: FastCommentDetailInfoBean? = null
    private var commentAdapter: TrendFastCommentListAdapter? = null
    /**
     * Assigned only after audio permission is granted in startVoiceRecord; onTouch's move and
     * release handling act on whichever popup was created last and do nothing while it is null.
     */
    private var voiceRecordPopUp: VoiceCommentRecordPopUp? = null

    // 触摸状态
    private var touchDownTime = 0L
    private var touchDownY = 0f
    private var lastTouchY = 0f
    /**
     * A 60 dp upward slide converted to pixels; moving the finger further up than this switches
     * the recording popup into cancel mode.
     */
    private val slideThreshold = UiUtils.dpToPx(60)

    // Intent 参数
    private var trendId = 0L
    private var uid = 0L
    private var from = 0
    private var relationLabel = ""
    private var showBottomMenu = true
    private var showAiHint = false

    // 上滑互动详情 - 相关 View 和数据
    private lateinit var swipeBackLayout: NoteDetailSwipeBackLayout
    private lateinit var postDetailView: View
    private lateinit var userProfileView: View
    /**
     * Remains null when swipe back is disabled, which makes setUserProfileVisible and
     * detachUserProfile do nothing.
     */
    private var userProfilePagerAdapter: FragmentLifecycleManager? = null
    private var hackyViewPager: HackyViewPager? = null

    // ========== 生命周期 ==========

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required for the @Subscribe handler onHideUserProfileViewEvent to receive events; the
        // unregister in onDestroy pairs with it.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Runs before super.onDestroy so the profile fragment can still be found in the fragment
        // manager when it is handed to FragmentLifecycleManager.destroy.
        detachUserProfile()
        EventBus.getDefault().unregister(this)
        TrendCommentManager.cancelComment()
        super.onDestroy()
    }

    // ========== 初始化 ==========

    override fun getLayoutId(): Int {
        return R.layout.image_viewer_trend
    }

    override fun initViews() {
        super.initViews()
        // Must come first: initSwipeBack needs from and uid, bindViews needs showBottomMenu and
        // showAiHint, and loadFastComments needs trendId.
        readIntentExtras()
        initSwipeBack()
        bindViews()
        bindClickListeners()
        // Runs last so the adapter and count text views already exist when applyFastCommentDetail
        // fills them.
        loadFastComments()
    }

    /**
     * 读取 Intent 参数
     */
    private fun readIntentExtras() {
        // With no intent, every field keeps its declared default.
        intent?.let {
            trendId = it.getLongExtra("trend_id", 0L)
            uid = it.getLongExtra("uid", 0L)
            from = it.getIntExtra("from", 0)
            // A missing label becomes an empty string, which makes reportLikeAnalytics leave
            // relation_label out.
            relationLabel = it.getStringExtra("label") ?: ""
            showBottomMenu = it.getBooleanExtra("show_bottom_menu", true)
            showAiHint = it.getBooleanExtra("show_ai_hint", false)
        }
    }

    /**
     * 绑定 View 引用
     */
    private fun bindViews() {
        voiceCommentText = findViewById(R.id.tvVoiceComment)
        voiceCommentText?.apply {
            // Routes press, drag and release on the voice button to onTouch, which drives
            // recording.
            setOnTouchListener(this@TrendImageViewer)
        }

        editView = findViewById(R.id.trendViewerEdt)
        likeLayout = findViewById(R.id.trendViewerLikeLl)
        likeIcon = findViewById(R.id.trendViewerLikeIv)
        likeLottieView = findViewById(R.id.trendViewerLikeLottie)
        likeCountText = findViewById(R.id.trendViewerLikeTxt)
        commentLayout = findViewById(R.id.trendViewerCommentLl)
        commentCountText = findViewById(R.id.trendViewerCommentTxt)
        fastCommentText = findViewById(R.id.fastCommentTv)
        chooseCheckBox = findViewById(R.id.cbChoose)
        bigLikeLottieView = findViewById(R.id.bigLikeLottie)

        // Hides the large like animation after every run so it does not stay over the image;
        // onDoubleTapped makes it visible again before playing.
        bigLikeLottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                bigLikeLottieView.setVisibility(View.GONE)
            }
        })

        initFastCommentList()

        // showBottomMenu false hides the bottom bar and the top and bottom image views together.
        findViewById<View>(R.id.trendViewerBottomLl)
            .setVisibility(if (showBottomMenu) View.VISIBLE else View.GONE)
        findViewById<View>(R.id.trendImageViewerTopIv)
            .setVisibility(if (showBottomMenu) View.VISIBLE else View.GONE)
        findViewById<View>(R.id.trendImageViewerBottomIv)
            .setVisibility(if (showBottomMenu) View.VISIBLE else View.GONE)

        updateAiHintVisibility()
    }

    /**
     * 绑定点击监听
     */
    private fun bindClickListeners() {
        editView?.setOnClickListener { onCommentInputClick(it) }
        fastCommentText?.setOnClickListener { onFastCommentHintClick(it) }
        likeLayout?.setOnClickListener { onLikeAreaClick(it) }
        commentLayout?.setOnClickListener { onCommentAreaClick(it) }
        // The listener is attached before isChecked is forced to false, so onChooseToggled fires
        // only if the layout started the box checked, and it then restores the text-input views.
        chooseCheckBox?.apply {
            setOnCheckedChangeListener { buttonView, isChecked ->
                onChooseToggled(buttonView, isChecked)
            }
            isChecked = false
        }
    }

    // ========== 上滑互动详情 ==========

    private fun initSwipeBack() {
        swipeBackLayout = findViewById(R.id.swipe_back_layout)
        // The gesture is enabled only for the allowed from values; on the early return the drawer
        // views stay unset and userProfilePagerAdapter stays null.
        swipeBackLayout.setEnableGesture(canSwipeBack())
        if (!canSwipeBack()) return

        postDetailView = findViewById(R.id.root_view)
        userProfileView = findViewById(R.id.user_profile_view)
        userProfileView.setVisibility(View.VISIBLE)
        userProfilePagerAdapter = FragmentLifecycleManager(supportFragmentManager)

        // Arguments for the profile fragment: a fixed from tag, the poster uid and tab_position 2.
        val args = Bundle().apply {
            putString("from", "from_image_viewer")
            putLong("uid", uid)
            putInt("tab_position", 2)
        }
        val fragment = UserProfileChildFragment().apply {
            setArguments(args)
        }
        // setMaxLifecycle caps the hidden profile fragment at STARTED, and later visibility
        // changes go through userProfilePagerAdapter. commitAllowingStateLoss avoids an exception
        // if state has already been saved.
        supportFragmentManager.beginTransaction()
            .add(R.id.user_profile_view, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            .commitAllowingStateLoss()

        hackyViewPager = findViewById(R.id.hackyViewPager)
        swipeBackLayout.setContentView(postDetailView)
        swipeBackLayout.setDrawerView(userProfileView)

        // Lets the drawer layout ask whether the image pager is on its last image before starting
        // the swipe.
        swipeBackLayout.setHackyViewPagerStateChecker(object : NoteDetailSwipeBackLayout.HackyViewPagerStateChecker {
            override fun isViewPagerOnLastImage(): Boolean = isHackyPagerOnLastImage()
        })

        // Queued with post to run after the current main-thread work; each checker method looks up
        // the fragment again on every call anyway, so it copes with the fragment not being
        // attached yet.
        swipeBackLayout.post {
            setupScrollableAreaChecker()
        }

        swipeBackLayout.setSwipeBackListener(object : SwipeBackLayout.SwipeBackListener {
            override fun onSwipeBackStart() {
                LoggerUtil.debug("TAG", "onSwipeBackStart")
            }

            override fun onSwipeBackScroll(dragState: Int, scrollPercent: Float) {
                LoggerUtil.debug("TAG", "onSwipeBackProgress: $scrollPercent")
            }

            // When the drawer ends open, an exit click is reported and the profile is marked
            // visible; when it ends closed, the profile is marked hidden.
            override fun onSwipeBackFinish(isDrawerShowing: Boolean) {
                LoggerUtil.debug("TAG", "onSwipeBackFinish: isDrawerOpen=$isDrawerShowing")
                if (isDrawerShowing) {
                    trackViewerExit()
                    setUserProfileVisible(true)
                } else {
                    setUserProfileVisible(false)
                }
            }

            override fun onSwipeBackCancel() {
                LoggerUtil.debug("TAG", "onSwipeBackCancel")
            }
        })
    }

    private fun setupScrollableAreaChecker() {
        swipeBackLayout.setScrollableAreaChecker(object : NoteDetailSwipeBackLayout.ScrollableAreaChecker {
            // With no profile fragment found, the first/last and point-in checks answer false,
            // while the has-previous/next checks answer true.
            override fun isFirstPage(): Boolean = findUserProfileFragment()?.isFirstPage() ?: false
            override fun hasPreviousPage(): Boolean = findUserProfileFragment()?.hasPreviousPage() ?: true
            override fun hasNextPage(): Boolean = findUserProfileFragment()?.hasNextPage() ?: true
            override fun isLastPage(): Boolean = findUserProfileFragment()?.isLastPage() ?: false
            override fun isFirstTab(): Boolean = findUserProfileFragment()?.isFirstTab() ?: false
            override fun isLastTab(): Boolean = findUserProfileFragment()?.isLastTab() ?: false
            override fun isPointInViewPager(x: Float, y: Float): Boolean = findUserProfileFragment()?.let { fragment ->
                fragment.isPointInViewPager(x, y)
            } ?: false
            override fun hasPreviousTab(): Boolean = findUserProfileFragment()?.hasPreviousTab() ?: true
            override fun getViewPager(): ViewPager? = findUserProfileFragment()?.getViewPager()
            override fun hasNextTab(): Boolean = findUserProfileFragment()?.hasNextTab() ?: true
            override fun getBanner(): Banner? = findUserProfileFragment()?.getBanner()
            override fun isTouchInBanner(x: Float, y: Float): Boolean = findUserProfileFragment()?.let { fragment ->
                fragment.isTouchInBanner(x, y)
            } ?: false
        })
    }

    /**
     * Any exception during lookup, or a fragment of another type, yields null, which sends every
     * checker to its fallback value.
     */
    private fun findUserProfileFragment(): UserProfileChildFragment? = try {
        supportFragmentManager.findFragmentById(R.id.user_profile_view) as? UserProfileChildFragment
    } catch (_: Exception) {
        null
    }

    private fun isHackyPagerOnLastImage(): Boolean {
        val currentItem = hackyViewPager?.currentItem ?: 0
        val itemCount = hackyViewPager?.adapter?.count ?: 0
        // Example: 5 images on item 4 gives 4 >= 4, true. With no pager or adapter it becomes 0 >=
        // -1, so a missing pager counts as being on the last image.
        val result = currentItem >= itemCount - 1
        LoggerUtil.debug("TAG", "isHackyViewPagerOnLastImage: currentItem = $currentItem, itemCount = $itemCount, isLast = $result")
        return result
    }

    private fun setUserProfileVisible(isVisible: Boolean) {
        val profile = findUserProfileFragment()
        userProfilePagerAdapter?.dispatchVisibility(profile, isVisible)
    }

    private fun detachUserProfile() {
        val profile = findUserProfileFragment()
        userProfilePagerAdapter?.destroy(profile)
    }

    /**
     * Only these four from values enable the profile drawer.
     */
    private fun canSwipeBack() = listOf(3, 6, 2, 4).contains(from)

    private fun isSwipeBackOpen() =
        if (::swipeBackLayout.isInitialized) swipeBackLayout.isDrawerOpen() else false

    /**
     * Click report with uid, post_id and from, sent when the drawer finishes opening.
     */
    private fun trackViewerExit() {
        val extra = JsonParams().apply {
            put("uid", uid)
            put("post_id", trendId)
            put("from", from)
        }
        AnalyticsReporter.reportClickWithExtra(
            this,
            -191,
            20,
            extra.params.toString()
        )
    }

    private fun hideUserProfile2() {
        LoggerUtil.debug("TAG", "hideUserProfile() called")
        // Guarded so an event or back key that arrives before initViews does not touch an unset
        // lateinit.
        if (::swipeBackLayout.isInitialized) {
            swipeBackLayout.closeDrawer()
        }
    }

    /**
     * Delivered on the main thread; only a non-null event with enabled false closes the drawer,
     * and null or enabled true is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHideUserProfileViewEvent(event: EnabledFlag?) {
        if (event != null && !event.enabled) {
            hideUserProfile2()
        }
    }

    // ========== 评论功能 ==========

    /**
     * 上报语音评论开关点击
     */
    private fun requestFastComments() {
        // Sends only a click report with post_id and uid; onChooseToggled calls it each time voice
        // mode is switched on.
        val extra = JsonParams().apply {
            put("post_id", trendId)
            put("uid", uid)
        }
        AnalyticsReporter.reportClickWithExtra(
            this,
            -213,
            20,
            extra.params.toString()
        )
    }

    /**
     * 上传语音文件并发送评论
     */
    private fun sendVoiceComment(
        voicePath: String,
        durationMs: Long,
        parentId: Long? = 0L,
        replyUid: Long? = 0L,
        successCallback: ((CommentsBean?) -> Unit)? = null
    ) {
        // Uploads the local file first, then publishes a reply with empty text, the given parent
        // and reply ids, and the returned clientUrl. Duration is turned into whole seconds by
        // integer division, so 2500 ms becomes 2.
        HuaweiCloudUploader.uploadByPath(
            BaseApplication.getApplication(),
            voicePath,
            object : UploadListener {
                override fun onSuccess(result: UploadResult) {
                    val imagePath = result.clientUrl
                    TrendCommentManager.publishReply(
                        trendId, "",
                        parentId, replyUid,
                        duration = durationMs / 1000, voiceUrl = imagePath
                    ) { commentsBean ->
                        if (SystemUtils.isContextAlive(this@TrendImageViewer)) {
                            // The callback is skipped once the activity context is no longer
                            // alive, so a late reply does not update a closed screen.
                            successCallback?.invoke(commentsBean)
                        }
                    }
                }

                override fun onError(e: Exception) {
                    // A failed upload only shows the exception message; no comment is published.
                    UiUtils.showToast(e.message)
                }
            }
        )
    }

    /**
     * 添加评论到动态互动
     */
    private fun addComment(commentsBean: CommentsBean, isSMS: Boolean = false) {
        // Hands the comment to TrendCommentManager, broadcasts CommentPostedEvent, then
        // TrendUpdatedEvent unless from is 6, and finally bumps the local count.
        TrendCommentManager.sendComment(this, 7, uid, trendId, commentsBean, isSMS)
        EventBus.getDefault().post(CommentPostedEvent(commentsBean))
        if (from != 6) {
            EventBus.getDefault().post(TrendUpdatedEvent(trendId, true))
        }
        incrementCommentCount()
    }

    // ========== 快速评论列表 ==========

    private fun initFastCommentList() {
        fastCommentRecyclerView = findViewById(R.id.fastCommentRv)
        fastCommentRecyclerView?.let {
            // The null check makes this run once, so calling it again adds no second spacing
            // decoration or adapter.
            if (commentAdapter == null) {
                val context = it.context
                val spaceItemDecoration = UiUtils.getSpaceItemDecoration(context, 10, true)
                it.addItemDecoration(spaceItemDecoration)
                commentAdapter = TrendFastCommentListAdapter(ArrayList(), true)
                it.setAdapter(commentAdapter)
                // Tapping a quick comment publishes that item directly; on success
                // onVoiceCommentPosted adds it with isSMS true.
                commentAdapter?.setOnItemClickListener { adapter, _, position ->
                    (adapter as? TrendFastCommentListAdapter)?.let { commentAdapter ->
                        TrendCommentManager.publishComment(
                            trendId,
                            commentAdapter.getData()[position]
                        ) { commentsBean ->
                            onVoiceCommentPosted(commentsBean)
                        }
                    }
                }
            }
        }
    }

    /**
     * 加载快速评论数据
     */
    private fun loadFastComments() {
        // Passes applyFastCommentDetail as the callback, which caches the result and redraws
        // counts and lists.
        TrendCommentManager.fetchFastCommentDetail(trendId, ::applyFastCommentDetail)
    }

    private fun applyFastCommentDetail(detail: FastCommentDetailInfoBean?) {
        detailInfo = detail
        detail?.preview?.let {
            updateLikeState()
            // Zero or negative counts show the label string instead of a number, e.g. praise_count
            // 0 shows the praise text and 12 shows "12".
            likeCountText?.text = if (it.praise_count <= 0) UiUtils.getString(R.string.txt_praise) else "${it.praise_count}"
            commentCountText?.text = if (it.comments_count <= 0) UiUtils.getString(R.string.comment_text) else "${it.comments_count}"
        }
        // The strip is only ever made visible here, and only when short_comments is non-null;
        // otherwise it keeps its layout visibility.
        detail?.fast_comment?.detail?.short_comments?.let {
            commentAdapter?.setNewData(it)
            fastCommentRecyclerView?.visibility = View.VISIBLE
        }
        // The quick-comment hint shows only when long_comments has at least one entry.
        fastCommentText?.visibility =
            if (detail?.fast_comment?.detail?.long_comments.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    // ========== 用户交互 ==========

    /**
     * 点赞/取消点赞
     */
    private fun toggleLike(isDoubleTap: Boolean = false) {
        // Sends the current state so the manager can choose like or unlike; the callback ignores
        // its payload and flips the local state.
        val currentState = detailInfo?.preview?.praise_status ?: 0
        TrendCommentManager.praiseComment(currentState, trendId) { _ ->
            onLikeResult(isDoubleTap)
        }
    }

    /**
     * 处理点赞结果
     */
    private fun onLikeResult(isDoubleTap: Boolean) {
        var count = detailInfo?.preview?.praise_count ?: 0
        val newState = if ((detailInfo?.preview?.praise_status ?: 0) == 0) 1 else 0
        val isLiked = newState == 1
        // Example: status 0 with count 3 becomes status 1 with count 4; status 1 with count 1
        // becomes status 0 with count 0, shown as the praise label.
        count = if (isLiked) count + 1 else count - 1

        detailInfo?.preview?.apply {
            praise_status = newState
            praise_count = count
        }

        updateLikeState(isLiked)
        likeCountText?.text = if (count <= 0) UiUtils.getString(R.string.txt_praise) else "$count"

        // 上报点赞埋点
        if (isLiked) {
            // Reported only for new likes, not unlikes; source is 2 for a double tap and 1 for a
            // button click.
            reportLikeAnalytics(isDoubleTap)
        }
    }

    /**
     * 上报点赞埋点
     */
    private fun reportLikeAnalytics(isDoubleTap: Boolean) {
        val extra = JsonParams().apply {
            put("from", 7)
            put("uid", uid)
            put("post_id", trendId)
            put("source", if (isDoubleTap) 2 else 1)
            if (UiUtils.isNotEmpty(relationLabel)) {
                put("relation_label", relationLabel)
            }
        }
        AnalyticsReporter.reportClickWithExtra(
            this,
            -134,
            20,
            extra.params.toString()
        )
    }

    /**
     * 更新点赞图标状态
     */
    fun updateLikeState(playAnimation: Boolean? = false) {
        // Liked means praise_status exactly 1; any other value, or no detail at all, shows the
        // plain icon.
        val isPraised = detailInfo?.preview?.praise_status == 1

        if (isPraised) {
            likeIcon?.visibility = View.GONE
            likeLottieView?.apply {
                visibility = View.VISIBLE
                if (playAnimation == true) {
                    // Only a fresh like plays the animation, posted so it starts after the
                    // visibility change; otherwise progress 0.99 shows the near-final frame
                    // without playing.
                    post { playLikeAnimation() }
                } else {
                    progress = 0.99f
                    cancelAnimation()
                }
            }
        } else {
            likeIcon?.apply {
                visibility = View.VISIBLE
                isSelected = isPraised
            }
            // Unliked state resets the animation to frame 0 and hides it so the next like starts
            // from the beginning.
            likeLottieView?.apply {
                visibility = View.GONE
                progress = 0f
                cancelAnimation()
            }
        }
        likeIcon?.isSelected = isPraised
    }

    /**
     * 播放点赞动画
     */
    private fun playLikeAnimation() {
        likeLottieView?.playAnimation()
    }

    private fun updateAiHintVisibility() {
        // Returns quietly if the layout has no such view; the badge shows only when the intent
        // requests it and HomeControlManager enables it.
        val aiHintIv = findViewById<RoundedImageView>(R.id.aiHintIv) ?: return
        if (showAiHint && HomeControlManager.isAigcLogoEnabled()) {
            aiHintIv.visibility = View.VISIBLE
            ImageLoader.getInstance().loadInto(
                this,
                aiHintIv,
                ImageUrls.creativeEffectAiFlag,
                UiUtils.getDefaultPlaceholder()
            )
        } else {
            aiHintIv.visibility = View.GONE
        }
    }

    /**
     * 快速评论发送成功
     */
    private fun onVoiceCommentPosted(commentsBean: CommentsBean?) {
        // A null result from publishComment is ignored; quick comments are added with isSMS true.
        commentsBean?.let {
            addComment(it, true)
        }
    }

    /**
     * 语音录制回调
     */
    private class VoiceCommentCallback(
        private val host: TrendImageViewer
    ) : VoiceCommentRecordPopUp.RecordListener {

        override fun onRecordSuccess(voiceUrl: String, duration: Long) {
            host.sendVoiceComment(voiceUrl, duration) { commentsBean ->
                if (commentsBean != null) {
                    host.addComment(commentsBean, false)
                }
            }
        }

        override fun onRecordCancel() {
            // 录音取消，无需处理
        }

        override fun onTooShort(duration: Long) {
            // Formats the too-short duration into the toast text resource.
            val message = host.getString(R.string.toast_voice_comment_short, duration)
            UiUtils.showToast(message)
        }
    }

    /**
     * 递增评论数
     */
    private fun incrementCommentCount() {
        // Example: a cached count of 4 becomes 5 and is written back to preview; with no detail
        // loaded, the label shows 1 but nothing is stored.
        var count = detailInfo?.preview?.comments_count ?: 0
        count++
        commentCountText?.text = if (count <= 0) UiUtils.getString(R.string.comment_text) else "$count"
        detailInfo?.preview?.apply {
            comments_count = count
        }
    }

    // ========== 按钮点击处理 ==========

    /**
     * 评论输入框点击
     */
    private fun onCommentInputClick(v: View) {
        // Sends a click report with uid, from 7 and post_id, then opens the comment dialog.
        val extra = JsonParams().apply {
            put("uid", uid)
            put("from", 7)
            put("post_id", trendId)
        }
        AnalyticsReporter.reportClickWithExtra(
            this,
            -135,
            20,
            extra.params.toString()
        )
        showCommentDialog()
    }

    private fun showCommentDialog(isSMS: Boolean = false) {
        // Opens the dialog for a top-level comment with both ids at 0 and empty text. Typed
        // comments go to addComment with the dialog's flag, and recorded voice goes through
        // sendVoiceComment.
        CommentDialog.show(
            supportFragmentManager,
            trendId,
            uid,
            0L,
            0L,
            "",
            isSMS,
            listener = object : CommentDialog.OnCommentListener {
                override fun onCommentSent(bean: CommentsBean, isSMSRecommended: Boolean) {
                    addComment(bean, isSMSRecommended)
                }

                override fun onVoiceRecorded(voiceUrl: String, duration: Long) {
                    sendVoiceComment(voiceUrl, duration) { commentsBean ->
                        if (commentsBean != null) {
                            addComment(commentsBean, false)
                        }
                    }
                }
            }
        )
    }

    /**
     * 快速评论提示点击
     */
    private fun onFastCommentHintClick(v: View) {
        // Sends a plain click report, then opens the dialog with isSMS true.
        AnalyticsReporter.reportClick(
            this,
            -192,
            20
        )
        showCommentDialog(isSMS = true)
    }

    /**
     * 点赞区域点击
     */
    private fun onLikeAreaClick(v: View) {
        toggleLike()
    }

    /**
     * 评论区域点击
     */
    private fun onCommentAreaClick(v: View) {
        // Sends the same click report as the comment input, then opens the detail screen.
        val extra = JsonParams().apply {
            put("uid", uid)
            put("from", 7)
            put("post_id", trendId)
        }
        AnalyticsReporter.reportClickWithExtra(
            this,
            -135,
            20,
            extra.params.toString()
        )
        openTrendDetail()
    }

    /**
     * 语音/文字评论切换
     */
    private fun onChooseToggled(buttonView: CompoundButton, isChecked: Boolean) {
        // Checked means voice mode: the text comment and picture entries are hidden and the
        // hold-to-record button is shown; unchecked reverses this.
        findViewById<View>(R.id.tvComment).visibility = if (!isChecked) View.VISIBLE else View.GONE
        findViewById<View>(R.id.ivPic).visibility = if (!isChecked) View.VISIBLE else View.GONE
        findViewById<View>(R.id.tvVoiceComment).visibility = if (isChecked) View.VISIBLE else View.GONE

        if (isChecked) {
            requestFastComments()
        }
    }

    /**
     * 打开动态详情
     */
    private fun openTrendDetail() {
        // When from is 6, the viewer only finishes instead of opening another detail screen.
        if (from == 6) {
            finish()
            return
        }

        RouteUtil.openTrendDetail(trendId = trendId)
    }

    // ========== 触摸事件处理 ==========

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event == null) return false
        when (event.action) {
            // Press records the time and start Y, asks for permission and shows the popup, and
            // stops parents from intercepting so the pager or drawer does not take the drag.
            MotionEvent.ACTION_DOWN -> {
                touchDownTime = System.currentTimeMillis()
                touchDownY = event.y
                startVoiceRecord()
                voiceCommentText?.parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                lastTouchY = event.y
                // Positive when the finger moves up. Cancel mode turns off again if the finger
                // comes back below the threshold.
                val slideDistance = touchDownY - lastTouchY
                voiceRecordPopUp?.setCancelMode(slideDistance > slideThreshold)
                voiceCommentText?.parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val elapsed = System.currentTimeMillis() - touchDownTime
                // A release within 600 ms delays the stop so recording lasts at least 600 ms;
                // releasing at 200 ms stops it 400 ms later. The popup is captured in a local so
                // the delayed stop reaches this same instance.
                if (voiceRecordPopUp != null && elapsed <= 600) {
                    val popUp = voiceRecordPopUp
                    voiceCommentText?.postDelayed({
                        popUp?.stopRecording()
                    }, 600 - elapsed)
                    return true
                }
                // A longer hold stops at once and lets parents intercept touches again.
                voiceRecordPopUp?.stopRecording()
                voiceCommentText?.parent?.requestDisallowInterceptTouchEvent(false)
                return true
            }
        }
        return false
    }

    /**
     * 开始语音录制
     */
    private fun startVoiceRecord() {
        // The popup is created and shown only when permission is granted; on denial nothing
        // happens and voiceRecordPopUp keeps its earlier value.
        AudioPermissionHelper.requestAudioPermission(this, object : AudioPermissionHelper.PermissionCallback {
            override fun onResult(granted: Boolean) {
                if (granted) {
                    val popUp = VoiceCommentRecordPopUp(
                        this@TrendImageViewer,
                        trendId,
                        uid,
                        VoiceCommentCallback(this@TrendImageViewer)
                    )
                    voiceRecordPopUp = popUp
                    val builder = PopupBuilder.Builder(this@TrendImageViewer)
                    val popupInfo = builder.popupInfo
                    // NoAnimation makes the popup appear at once while the finger is still down.
                    popupInfo.popupAnimation = PopupAnimation.NoAnimation
                    popUp.popupInfo = popupInfo
                    popUp.show()
                }
            }
        })
    }

    // ========== 按键处理 ==========

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            // An open profile drawer is closed and the back press is consumed; otherwise default
            // back handling runs.
            return if (isSwipeBackOpen()) {
                hideUserProfile2()
                true
            } else {
                super.onKeyDown(keyCode, event)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    // ========== 双击处理 ==========

    override fun onDoubleTapped() {
        // A double tap only ever likes, never unlikes, and is skipped when no detail is loaded;
        // the large animation plays every time regardless.
        if (detailInfo?.preview?.praise_status == 0) {
            toggleLike(isDoubleTap = true)
        }
        bigLikeLottieView.setVisibility(View.VISIBLE)
        bigLikeLottieView.playAnimation()
    }
}
