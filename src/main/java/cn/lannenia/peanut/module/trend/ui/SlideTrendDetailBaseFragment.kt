/*
 * Base fragment for a swipeable post detail page. It reads a post from its arguments, fills the
 * author, text, comment count and like widgets through view getters that subclasses supply, and
 * wires clicks for comments, profile, follow and like. Between onViewCreated and onDestroyView it
 * is registered on EventBus, and follow, unfollow, comment-count, like and visibility events
 * update the shared trendData, the views or the player. Comments are fetched on resume into a
 * barrage until a response arrives. Page visibility drives the start and end duration reports and
 * the voice room avatar animation.
 */
package cn.lannenia.peanut.module.trend.ui

import analytics2.AnalyticsReporter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.anim.SvgaAssets
import app.chat.safe.AccountManager
import app.models.TrendCommentCountEvent as CommentCountEvent
import app.models.EnabledFlag
import app.models.PraiseFastCommentState
import app.models.RelationEntry
import app.models.UnFollowEvent
import app.models.VisibilityState
import app.net.HttpObserver
import app.trend.sort.MusicTrendPlayerManager
import app.util.ClickThrottle
import app.util.JsonParams
import app.video.VideoControl
import app.lantaren.danmu.DanMuHelper
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.trend.ITrendDetailData
import cn.lannenia.peanut.bean.trend.MusicTrendDanMu
import cn.lannenia.peanut.bean.trend.TrendCommentBean
import cn.lannenia.peanut.dialog.TrendCommentDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.LiveAvatarView
import cn.lannenia.peanut.widget.CustomExpandableTextView
import com.airbnb.lottie.LottieAnimationView
import com.lannenia.base.fragment.BaseFragment
import com.lannenia.work.view.barrage.BarrageView
import feed.trend.TrendCommentManager
import gv0.AnalyticsTracker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import trend.model.TrendModel

/**
 * 滑动详情页基类：承载视频、音乐详情页共同的互动逻辑
 */
abstract class SlideTrendDetailBaseFragment : BaseFragment() {

    companion object {
        /**
         * The subclass is chosen by exact match: itemType "POST_VIDEO" gives the video page, and
         * any other value, null included, gives the music page. trendData is stored only if it is
         * Parcelable; otherwise "object" holds null, onCreate leaves trendData null, and every
         * method falls back to its defaults.
         */
        fun newInstance(
            trendData: ITrendDetailData,
            sourceFrom: String? = "",
            scene: Int,
        ): SlideTrendDetailBaseFragment {
            val bundle = Bundle()
            // 根据 itemType 创建对应的 Fragment
            // POST_VIDEO -> VideoTrendDetailFragment, 其他 -> MusicTrendDetailFragment
            val fragment = if (trendData.itemType == "POST_VIDEO") {
                VideoTrendDetailFragment()
            } else {
                MusicTrendDetailFragment()
            }
            bundle.putParcelable("object", trendData as? Parcelable)
            bundle.putString("from", sourceFrom)
            bundle.putInt("scene", scene)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Shared post state. It is read by every view update and mutated in place by the follow,
     * comment and like handlers.
     */
    var trendData: ITrendDetailData? = null
    var scene: Int = 0
    /**
     * Stays true until the first comment response arrives, so onResume keeps retrying loadComments
     * after failed or missing responses.
     */
    var commentsNotLoaded = true
    var sourceFrom: String? = ""
    /**
     * Fed by loadComments and emptied in onPause.
     */
    private val danmuController = DanMuHelper()

    /**
     * These properties call the abstract getter on every access rather than caching, so they
     * reflect whatever views the subclass returns at that moment.
     */
    val lav_user_avatar: LiveAvatarView get() = getAvatarView()
    val tv_user_nick_name: TextView get() = getNickNameView()
    val tv_content: CustomExpandableTextView get() = getContentTextView()
    val iv_attention: ImageView get() = getFollowButton()
    val lav_attention: LottieAnimationView get() = getFollowAnimationView()
    val rl_comment_layout: View get() = getCommentEntryView()
    val tv_comment_number: TextView get() = getCommentCountView()
    val bhv_praise_comment: BarrageView get() = getBarrageView()
    abstract fun getMusicController(): VideoControl?
// 由子类实现并返回响应的控件
    abstract fun getAvatarView(): LiveAvatarView
    abstract fun getNickNameView(): TextView
    abstract fun getContentTextView(): CustomExpandableTextView
    abstract fun getFollowButton(): ImageView
    abstract fun getFollowAnimationView(): LottieAnimationView
    abstract fun getCommentEntryView(): View
    abstract fun getCommentCountView(): TextView
    abstract fun getBarrageView(): BarrageView
    abstract fun getPraiseIcon(): View
    abstract fun getPraiseButton(): View
    abstract fun getPraiseAnimationView(): LottieAnimationView
    abstract fun getPraiseCountView(): TextView
    abstract fun isAutoPlayEnabled(): Boolean

    val iv_love: View get() = getPraiseIcon()
    val rl_love: View get() = getPraiseButton()
    val lav_love: LottieAnimationView get() = getPraiseAnimationView()
    val tv_love_number: TextView get() = getPraiseCountView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 33 and later the typed overload is used. Older releases use the deprecated call
        // and a cast. Both yield null when arguments are missing.
        trendData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("object", ITrendDetailData::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable>("object") as ITrendDetailData?
        }
        sourceFrom = arguments?.getString("from")
        // getInt already returns 0 for an absent key, so the elvis only covers missing arguments.
        scene = arguments?.getInt("scene") ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Paired with the unregister in onDestroyView; EventBus rejects a second register of the
        // same subscriber, so the two must stay matched.
        EventBus.getDefault().register(this)
        // Runs before any getter-backed property is read below.
        initViews()

        val data = trendData
        // 设置作者信息
        data?.author?.let { author ->
            lav_user_avatar.loadAvatar(author.avatar, UiUtils.dp2px(1), UiUtils.getColor(this, R.color.color_white))
            lav_user_avatar.isAvatarBgVisible = false
            lav_user_avatar.setSoundWaveVisible(false) // 初始不显示

            // The follow button is hidden when the author is already followed or is the signed-in
            // user. For example, attention 0 with a different uid shows it, while a null relation
            // with a different uid also shows it.
            val isMine = author.uid == AccountManager.getUid()
            iv_attention.visibility = if (author.relation?.attention == 1 || isMine) View.GONE else View.VISIBLE
        }

        // 设置 content
        data?.content?.let { content ->
            tv_comment_number.text = content.comments_count.toString()
            tv_content.setExpandText(content.content ?: "")
            // Null text is passed as "", and the view is hidden for null or empty text.
            tv_content.visibility = if (content.content.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        // The first fill never animates the like icon.
        updatePraiseState(false)
        setupClickListeners()
    }

    abstract fun initViews()

    /**
     * 设置点击监听器
     */
    fun setupClickListeners() {
        // 评论布局点击
        rl_comment_layout.setOnClickListener {
            // Without content, neither the dialog nor the report happens.
            val content = trendData?.content ?: return@setOnClickListener
            TrendCommentDialog.show(
                content.comments_count,
                content.post_id,
                childFragmentManager
            )
            reportClickEvent(
                -148,
                JsonParams().apply {
                    put("uid", trendData?.author?.uid)
                    put("post_id", trendData?.postId)
                    put("post_type", trendData?.itemType)
                }.params.toString()
            )
        }

        // 昵称、头像点击
        val avatarClickListener = View.OnClickListener { view ->
            if (UiUtils.isFastClick()) return@OnClickListener
            // Both views share this listener and both post EnabledFlag(true), but only the
            // nickname view sends the -149 report.
            val uid = trendData?.author?.uid ?: 0L
            if (view.id == R.id.nickNameTv) {
                reportClickEvent(
                    -149,
                    JsonParams().apply {
                        put("uid", uid)
                        put("post_type", trendData?.itemType)
                    }.params.toString()
                )
            }
            EventBus.getDefault().post(EnabledFlag(true))
        }
        tv_user_nick_name.setOnClickListener(avatarClickListener)
        lav_user_avatar.setOnClickListener(avatarClickListener)

        // 关注点击
        iv_attention.setOnClickListener { followAuthor() }

        // 点赞点击
        rl_love.setOnClickListener {
            // Clicks within 800 ms of the previous one are dropped.
            if (ClickThrottle.isRepeatWithin(800)) return@setOnClickListener
            postPraise()
        }
    }

    /**
     * 关注作者
     */
    fun followAuthor() {
        val author = trendData?.author
        val uid = author?.uid ?: 0L

        // The request follows when attention is not 1, which includes a null relation. It
        // unfollows when attention is 1.
        UiUtils.followUser(
            this, requireActivity(), requireActivity(),
            uid, author?.relation?.attention != 1, iv_attention
        )
        reportClickEvent(
            -146,
            JsonParams().apply {
                put("uid", uid)
                put("post_id", trendData?.postId)
                put("post_type", trendData?.itemType)
            }.params.toString()
        )
    }

    /**
     * 更新关注状态
     */
    fun updateFollowState(uid: Long, followed: Boolean) {
        // All three records are checked against the uid, so one event can update several of them.
        val d = trendData ?: return
        var updated = false

        // 更新 musicCover
        d.musicCover?.let { cover ->
            if (cover.uid == uid) {
                cover.attention = if (followed) 1 else 0
                updated = true
            }
        }
        // 更新 musicTimbre
        d.musicTimbre?.let { timbre ->
            if (timbre.uid == uid) {
                timbre.attention = if (followed) 1 else 0
                updated = true
            }
        }
        // 更新 author
        d.author?.let { author ->
            if (author.uid == uid) {
                // With a null relation nothing is stored, and the visibility check below then
                // shows the button.
                author.relation?.attention = if (followed) 1 else 0
                updateFollowButtonVisibility()
                if (followed) {
                    // Only a follow plays the animation; an unfollow just re-shows the button.
                    showFollowAnimation()
                }
            }
        }

        // Called even when nothing matched. changed is true only if the cover or timbre record
        // matched, not the author.
        onFollowStateChanged(followed, updated)
    }

    /**
     * 关注状态变化回调（子类实现）
     */
    abstract fun onFollowStateChanged(followed: Boolean, changed: Boolean)

    /**
     * 更新关注按钮可见性
     */
    fun updateFollowButtonVisibility() {
        val attention = trendData?.author?.relation?.attention == 1
        iv_attention.visibility = if (attention) View.GONE else View.VISIBLE
    }

    /**
     * 播放关注动画
     */
    fun showFollowAnimation() {
        iv_attention.visibility = View.GONE
        // The listener removes itself on completion, so repeated follows do not stack listeners,
        // and it hides the Lottie view again when done.
        lav_attention.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                lav_attention.removeAnimatorListener(this)
                lav_attention.visibility = View.GONE
            }
        })
        lav_attention.visibility = View.VISIBLE
        lav_attention.playAnimation()
    }

    /**
     * 更新点赞状态
     */
    open fun updatePraiseState(playAnimation: Boolean = false) {
        // The static icon and the animation view are never both visible. For example,
        // praise_status 1 with playAnimation true shows and plays the Lottie. Any other
        // combination shows the icon, rewinds the Lottie to 0 and cancels it.
        val content = trendData?.content
        val isLiked = content?.praise_status == 1
        tv_love_number.text = (content?.praise_count ?: 0).toString()

        if (isLiked && playAnimation) {
            iv_love.visibility = View.GONE
            lav_love.visibility = View.VISIBLE
            // Posting defers the start until the just-shown view has been processed by its message
            // queue.
            lav_love.post { startPraiseAnimation() }
        } else {
            iv_love.visibility = View.VISIBLE
            lav_love.visibility = View.GONE
            lav_love.progress = 0f
            lav_love.cancelAnimation()
        }
        iv_love.isSelected = isLiked
        tv_love_number.isSelected = isLiked
    }

    /**
     * 更新评论数量
     */
    fun updateCommentCount(isAdd: Boolean) {
        // The count is clamped at zero when removing. For example, 0 gives -1, which becomes 0,
        // and 4 gives 3. Without content the view still shows the new number, but nothing is
        // stored.
        val content = trendData?.content
        var currentCount = content?.comments_count ?: 0
        currentCount = if (isAdd) {
            currentCount + 1
        } else {
            (currentCount - 1).takeIf { it >= 0 } ?: 0
        }
        trendData?.content?.comments_count = currentCount
        tv_comment_number.text = currentCount.toString()
    }

    /**
     * 播放点赞动画
     */
    private fun startPraiseAnimation() {
        lav_love.playAnimation()
    }

    /**
     * 更新语聊房头像
     */
    fun updateLantaRenAvatar(isPlayingOrStopped: Boolean) {
        // The avatar is reset first, so every call starts from the plain state before the
        // animation may be applied again.
        lav_user_avatar.apply {
            isAvatarBgVisible = false
            setSoundWaveVisible(false)
            activeAnimation = null
        }

        val author = trendData?.author
        val roomId = author?.voice_room_id ?: 0L
        // The decoration is applied only when false is passed and the author has a positive voice
        // room id. onPageVisible passes false and onPageInVisible passes true. Sex 0 picks the
        // girl asset and background; every other value picks the boy ones.
        if (!isPlayingOrStopped && roomId > 0) {
            val url = if (author?.sex == 0) SvgaAssets.girlLantaRenSvga else SvgaAssets.boyLantaRenSvga
            lav_user_avatar.apply {
                activeAnimation = url
                avatarBg = if (author?.sex == 0) R.drawable.trend_list_avatar_bg else R.drawable.trend_list_avatar_bg_boy
                setSoundWaveVisible(true)
                isAvatarBgVisible = true
            }
        }
    }

    /**
     * 加载评论
     */
    fun loadComments() {
        // The post id falls back to 0 when missing; the remaining arguments are fixed.
        TrendModel().getTrendComments(trendData?.postId ?: 0L, 0, 1, 20, 0L,
            object : HttpObserver<BasePageBean<TrendCommentBean>>() {
                override fun onNext(result: HttpResponse<BasePageBean<TrendCommentBean>>) {
                    // The flag is cleared before the visibility check, so a response that arrives
                    // while the page is hidden is dropped and not fetched again.
                    commentsNotLoaded = false
                    if (!isPageVisible()) return
                    result.data?.content?.let { commentList ->
                        for (comment in commentList) {
                            comment?.let { comment ->
                                if (comment.content?.isNotEmpty() == true) {
                                    val roomDanMu = MusicTrendDanMu(
                                        comment.author?.avatar,
                                        comment.content, null,
                                        false
                                    )
                                    danmuController.showOnBarrage(bhv_praise_comment, roomDanMu)
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * 播放状态改变（子类实现）
     */
    abstract fun setPlaying(playing: Boolean)

    /**
     * 播放器开始
     */
    abstract fun onPlayerStart()

    /**
     * 播放器停止
     */
    abstract fun onPlayerStop()

    /**
     * 点赞
     */
    fun postPraise(isCancel: Boolean = false) {
        // The current praise_status is handed to the manager with an empty callback. Local state
        // changes only when a PraiseFastCommentState event arrives.
        trendData?.content?.let { content ->
            TrendCommentManager.praiseComment(content.praise_status, content.post_id, "POST_DETAIL") { }
        }
        // The status is read after the call. When it is 1, nothing is reported. The click handler
        // always uses the default isCancel false, so its reports use -147.
        if ((trendData?.content?.praise_status ?: 0) == 1) return

        reportClickEvent(
            if (isCancel) -134 else -147,
            JsonParams().apply {
                put("uid", trendData?.author?.uid)
                put("post_id", trendData?.postId)
                put("from", 6)
                put("post_type", trendData?.itemType)
            }.params.toString()
        )
    }

    /**
     * 关注事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollow(event: RelationEntry) {
        updateFollowState(event.uid, true)
    }

    /**
     * 取消关注事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnFollow(event: UnFollowEvent) {
        updateFollowState(event.uid, false)
    }

    /**
     * 评论数更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommentCountEvent) {
        val d = trendData
        if (d != null && d.postId == event.postId) {
            updateCommentCount(event.isAdd)
        }
    }

    /**
     * 点赞状态变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PraiseFastCommentState) {
        val d = trendData
        // The post id is compared with the event's uid field.
        if (d != null && d.postId == event.uid) {
            // A type of 1 (a like taken back) means the post was liked before this toggle, so it becomes 0 and the
            // count drops by one. Otherwise it becomes 1 and the count rises by one.
            d.praiseStatus = if (event.type == 1) 0 else 1
            // For example, a count of 5 with type 1 becomes 4, and any other type makes it 6.
            d.praiseCount = if (event.type == 1) d.praiseCount - 1 else d.praiseCount + 1
            // Keeps the count at zero or above when a take-back arrives on a zero count.
            if (d.praiseCount < 0) {d.praiseCount = 0}

            // Requests the animation, which updatePraiseState plays only when the content's
            // praise_status is 1.
            updatePraiseState(true)
        }
    }


    /**
     * 音乐可见性事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VisibilityState) {
        // Ignored while the page is hidden. When both enabled and visible are false, the player is
        // stopped and the remaining steps are skipped.
        if (isPageVisible()) {
            if (!event.enabled && !event.visible) {
                onPlayerStop()
                return
            }
            if (MusicTrendPlayerManager.getInstance().isPlaying() == true) {
                MusicTrendPlayerManager.getInstance().showPlayer()
            }
            val tracker = AnalyticsTracker
            // The tracker is stopped only when it is active and the event reports not visible.
            if (tracker.isActive() && !event.visible) {
                tracker.stop()
            }
        }
    }

    override fun onPageVisible() {
        super.onPageVisible()
        // Start report, then the voice room decoration is allowed.
        reportPlayDuration(true)
        updateLantaRenAvatar(false)
    }

    override fun onPageInVisible() {
        super.onPageInVisible()
        reportPlayDuration(false)
        // Detaches the shared player's progress listener and removes the avatar decoration while
        // hidden.
        MusicTrendPlayerManager.getInstance().progressListener = null
        updateLantaRenAvatar(true)
    }

    override fun onResume() {
        super.onResume()
        // TextUtils.equals accepts a null sourceFrom. Pages opened with "ai_song_detail" never
        // load comments.
        if (commentsNotLoaded && !TextUtils.equals(sourceFrom, "ai_song_detail")) {
            loadComments()
        }
    }

    override fun onPause() {
        super.onPause()
        // Items already cleared are not shown again once commentsNotLoaded is false.
        danmuController.clearAll()
    }

    /**
     * 统计上报
     */
    fun reportClickEvent(dataId: Int, params: String? = null) {
        // Nothing is reported while detached from an activity, and null params are sent as "".
        activity?.let {
            AnalyticsReporter.reportClickWithExtra(it, dataId, 20, params ?: "")
        }
    }

    fun reportPlayDuration(isStart: Boolean) {
        // No duration reports for "ai_song_detail" pages.
        if (sourceFrom == "ai_song_detail")  return
        val d = trendData
        val params = JsonParams().apply {
            put("uid", d?.author?.uid)
            put("post_id", d?.postId)
            // A scene of 0 is reported as 8.
            put("from", if (scene == 0) 8 else scene)
            put("post_type", d?.itemType)
        }.params.toString()
        if (isStart) {
            AnalyticsReporter.reportFragmentPageStartFull(this, -143, 20, "", params, 0)
        } else {
            AnalyticsReporter.reportFragmentPageEndWithExtra(this, -143, 20, "", params)
            // After the first end report, later visits report 8. For example, scene 3 gives start
            // 3, end 3, and then start 8.
            scene = 0
        }
    }

    override fun onDestroyView() {
        // Listeners are cleared while the subclass views still exist, before super tears the view
        // down. Unregistering comes last.
        TrendCommentManager.cancelComment()
        clearClickListeners()
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    fun clearClickListeners() {
        // Any exception from a getter or setter here is discarded, so teardown continues.
        try {
            rl_comment_layout.setOnClickListener(null)
            tv_user_nick_name.setOnClickListener(null)
            lav_user_avatar.setOnClickListener(null)
            iv_attention.setOnClickListener(null)
            rl_love.setOnClickListener(null)
        } catch (ignored: Exception) {
        }
    }
}
