/*
 * Renders one video trend's detail page, handing its bound views to the base class's follow,
 * praise and comment handling and driving playback through the shared MusicTrendPlayerManager
 * singleton. Taps on the video layout pass through a GestureDetector: a double tap plays a heart
 * animation and praises at most once, and a confirmed single tap shows or hides the player
 * controls. Fast comments load whenever the adapter is empty at page-visible or player-start time,
 * and tapping one publishes it as a comment. Holding the voice button asks for audio permission
 * and shows a recording popup; a successful recording is uploaded, published as a reply, sent, and
 * the comment count is bumped.
 */
package cn.lannenia.peanut.module.trend.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible

import com.airbnb.lottie.LottieAnimationView
import com.lannenia.base.BaseApplication
import com.lannenia.work.view.barrage.BarrageView

import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.trend.CommentsBean
import cn.lannenia.peanut.bean.trend.FastCommentDetailInfoBean
import cn.lannenia.peanut.dialog.CommentDialog
import cn.lannenia.peanut.dialog.VoiceCommentRecordPopUp
import cn.lannenia.peanut.module.trend.adapter.TrendFastCommentListAdapter
import cn.lannenia.peanut.net.upload.huawei.HuaweiCloudUploader
import cn.lannenia.peanut.net.upload.ucloud.UploadResult
import cn.lannenia.peanut.util.AudioPermissionHelper
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.DebouncedClickListener
import cn.lannenia.peanut.view.LiveAvatarView
import cn.lannenia.peanut.view.OnSeekChangeListener
import cn.lannenia.peanut.widget.CustomExpandableTextView

import analytics2.AnalyticsReporter
import app.homecontrol.HomeControlManager
import app.trend.sort.MusicTrendPlayerManager
import popup.PopupHelper as PopupFactory
import app.animation3.PopupAnimation
import app.anim.ImageUrls
import app.route.RouteScheme
import feed.trend.TrendCommentManager
import app.upload.UploadListener
import app.util.JsonParams
import app.util.isContextAlive
import app.video.VideoControl
import app.ui.binding.ItemDoubleClickBinding
import app.ui.binding.VideoTrendDetailBinding

/**
 * Acts as its own touch listener, but only tvVoiceComment is registered with it, so onTouch
 * handles the press-and-hold voice gesture alone.
 */
class VideoTrendDetailFragment : SlideTrendDetailBaseFragment(), View.OnTouchListener {
    private lateinit var binding: VideoTrendDetailBinding
    /**
     * Set when a double tap sends a praise request and cleared by updatePraiseState and
     * onDestroyView, so rapid double taps before the result arrives send only one request.
     */
    private var doubleTapping: Boolean = false

    /**
     * Rebuilt on every granted permission callback in checkPermissionAndRecord; the move and
     * release steps of onTouch act only once it exists.
     */
    private var voiceRecordPopUp: VoiceCommentRecordPopUp? = null
    /**
     * Press start time in milliseconds; the release step subtracts it to get the hold duration.
     */
    private var touchDownTime: Long = 0
    /**
     * Y of the press, the baseline for measuring how far the finger has slid up.
     */
    private var touchDownY: Float = 0f
    private var lastTouchY: Float = 0f
    /**
     * Starts empty, and an item count of zero is the signal used elsewhere to fetch fast comments.
     */
    private val commentAdapter = TrendFastCommentListAdapter(ArrayList(), true)
    /**
     * Threshold in pixels derived from 60dp; an upward slide past it puts the recording popup into
     * cancel mode.
     */
    private val slideThreshold = UiUtils.dpToPx(60)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Binding is lateinit, so every other member that touches it relies on this having run
        // first.
        binding = VideoTrendDetailBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears a pending praise guard so a recreated view can praise again.
        doubleTapping = false
    }

    override fun onPageVisible() {
        super.onPageVisible()
        // Assigns this page's listener to the shared manager each time the page shows, so progress
        // callbacks update this page's seek bar.
        MusicTrendPlayerManager.getInstance().progressListener =
            object : MusicTrendPlayerManager.PlayerProgressListener {
                override fun onProgress(position: Long, duration: Long) {
                    // Progress is a percentage, for example position 30000 with duration 120000
                    // gives 25.
                    binding.seekBar.progress = (position / duration.toFloat() * 100).toInt()
                    // Once progress arrives, playback is under way, so the play button and the
                    // cover image are hidden.
                    binding.playButtonIv.visibility = View.GONE
                    binding.bgCoverIv.visibility = View.GONE
                }
            }

        // Fetches only while nothing has loaded, so showing the page again doesn't refetch;
        // onPlayerStart applies the same check.
        if (commentAdapter.itemCount == 0) {
            loadFastComments()
        }
    }

    override fun initViews() {
        // Shows the author's nickname prefixed with an at sign.
        binding.nickNameTv.text = "@${trendData?.author?.nick_name}"
    }

    override fun getContentTextView(): CustomExpandableTextView {
        return binding.desTv
    }

    override fun getFollowButton(): ImageView {
        return binding.rightInfoLayout.followIv
    }

    override fun getFollowAnimationView(): LottieAnimationView {
        return binding.rightInfoLayout.followLottie
    }

    override fun getPraiseIcon(): View {
        return binding.rightInfoLayout.likeIv
    }

    override fun getPraiseButton(): View {
        return binding.rightInfoLayout.likeLayout
    }

    override fun getPraiseAnimationView(): LottieAnimationView {
        return binding.rightInfoLayout.likeLottie
    }

    override fun getPraiseCountView(): TextView {
        return binding.rightInfoLayout.likeTv
    }

    override fun getAvatarView(): LiveAvatarView {
        return binding.rightInfoLayout.liveAvatar
    }

    override fun getNickNameView(): TextView {
        return binding.nickNameTv
    }

    override fun getMusicController(): VideoControl? {
        // A new VideoControl is built on each call from the play button, cover image and video
        // layout.
        return VideoControl(
            binding.playButtonIv,
            binding.bgCoverIv,
            binding.videoLayout
        )
    }

    override fun updatePraiseState(isPraise: Boolean) {
        super.updatePraiseState(isPraise)
        // Clears the guard after the base class applies the new state, letting the next double tap
        // praise again.
        doubleTapping = false
    }

    override fun isAutoPlayEnabled(): Boolean {
        return false
    }

    override fun setPlaying(isPlaying: Boolean) {
    }

    override fun onFollowStateChanged(isFollowed: Boolean, isAnim: Boolean) {
    }

    override fun onPlayerStart() {
        if (commentAdapter.itemCount == 0) loadFastComments()
    }

    override fun onPlayerStop() {
        // On stop, the manager hides its player and the play button is hidden too.
        MusicTrendPlayerManager.getInstance().hidePlayer()
        binding.playButtonIv.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.seekBar.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun update(progress: Int) {
                // The comparison with false lets a null result through, so seeking happens unless
                // the manager reports explicitly that it isn't playing.
                if (MusicTrendPlayerManager.getInstance().isPlaying() != false) {
                    // videoDuration is treated as seconds: 90 seconds at progress 40 gives 90 *
                    // 1000 * 40 / 100 = 36000; multiplying before dividing keeps integer
                    // precision.
                    MusicTrendPlayerManager.getInstance().getVideoView()?.seekTo(
                        (trendData?.videoDuration ?: 0L) * 1000 * progress / 100
                    )
                }
            }
        })

        // The detector separates single from double taps; onSingleTapConfirmed fires only after
        // the double-tap window passes without a second tap.
        val detector = GestureDetector(
            requireContext(),
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    // The heart always shows, even when the praise request below is skipped.
                    showHeartAnimation(e)
                    // Praises only if no request is pending and the post isn't already praised,
                    // where a praise_status of 1 means praised.
                    if (!doubleTapping && trendData?.content?.praise_status != 1) {
                        doubleTapping = true
                        postPraise(true)
                    }
                    return true
                }

                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    val control = MusicTrendPlayerManager.getInstance()
                    // Only a true result counts as playing; a null or false result hides the
                    // controls and the play button.
                    if (control.isPlaying() == true) {
                        control.showPlayer()
                        binding.playButtonIv.visibility = View.VISIBLE
                    } else {
                        control.hidePlayer()
                        binding.playButtonIv.visibility = View.GONE
                    }
                    return true
                }
            })
        binding.videoLayout.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Returning true consumes the down event as well, so the detector receives the
                // whole gesture sequence it needs to recognise taps.
                detector.onTouchEvent(event)
                return true
            }
        })

        // 语音评论：按住说话
        binding.tvVoiceComment.setOnTouchListener(this)

        // 文字评论
        binding.trendViewerBottomLl.setOnClickListener(DebouncedClickListener {
            // Click analytics carry the source code 6, the author uid and the post id before the
            // comment dialog opens.
            val param = JsonParams().apply {
                put("from", 6)
                put("uid", trendData?.author?.uid)
                put("post_id", trendData?.content?.post_id)
            }
            AnalyticsReporter.reportClickWithExtra(
                mContext, -135, 20, param.params.toString()
            )
            // 显示评论弹窗
            showCommentDialog()
        })

        // 切换键盘/语音按钮
        binding.cbChoose.setOnCheckedChangeListener { _, isChecked ->
            binding.tvComment.visibility = if (isChecked) View.GONE else View.VISIBLE
            // Checked means voice mode: the text entry and like icon hide and the hold-to-talk
            // button shows.
            binding.trendViewerLikeIv.visibility = if (isChecked) View.GONE else View.VISIBLE
            binding.tvVoiceComment.visibility = if (isChecked) View.VISIBLE else View.GONE
            if (isChecked) {
                trackCommentClick()
            }
        }
        // A CompoundButton only calls its listener when the state changes, so if it's already
        // unchecked the layout's own visibilities stay as they are.
        binding.cbChoose.isChecked = false

        // These run after the listeners are set and rely on trendData already being present.
        initCommentList()
        updateUseStyle()
        updateAiHint()
    }

    private fun positionHeartView(gv: ItemDoubleClickBinding, event: MotionEvent) {
        val heart = gv.bigLikeLottie
        // Centers the heart on the tap point; the measured size is only known after layout, which
        // is why this runs from a posted task.
        val wHalf = heart.measuredWidth / 2
        val hHalf = heart.measuredHeight / 2
        heart.x = event.x - wHalf
        heart.y = event.y - hHalf
    }

    private fun showHeartAnimation(event: MotionEvent) {
        // Each double tap inflates a fresh heart overlay on the video layout, and the overlay
        // removes itself when its animation ends.
        val gv = ItemDoubleClickBinding.inflate(layoutInflater)
        binding.videoLayout.addView(gv.rootLayout)
        gv.bigLikeLottie.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                try {
                    // Any exception from the removal is swallowed.
                    binding.videoLayout.removeView(gv.rootLayout)
                } catch (ignored: Exception) {
                }
            }
        })
        // Posting delays positioning until the new view has been measured.
        gv.bigLikeLottie.post { positionHeartView(gv, event) }
        // If the overlay leaves the window before finishing, the animation is cancelled and this
        // listener unregisters itself.
        gv.bigLikeLottie.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                gv.bigLikeLottie.removeOnAttachStateChangeListener(this)
                gv.bigLikeLottie.cancelAnimation()
            }
        })
    }

    private fun updateUseStyle() {
        val content = trendData?.content
        val useStyle = content?.useStyle
        // With no style text the entry is hidden and its click handler cleared, so a reused view
        // keeps no stale action.
        if (content == null || useStyle == null || useStyle.content.isNullOrEmpty()) {
            binding.llGetSameStyle.visibility = View.GONE
            binding.llGetSameStyle.setOnClickListener(null)
            return
        }
        binding.llGetSameStyle.visibility = View.VISIBLE
        binding.tvGetSameStyleText.text = useStyle.content
        // Without a scheme the label still shows but no click handler is set.
        if (useStyle.scheme.isNullOrEmpty()) return
        binding.llGetSameStyle.setOnClickListener(DebouncedClickListener {
            JsonParams().apply {
                put("post_id", content.post_id)
                put("from", 6)
            }.let {
                AnalyticsReporter.reportClickWithExtra(
                    mContext, -611, 20, it.params.toString()
                )
            }

            RouteScheme.navigate(useStyle.scheme, null)
        })
    }

    /**
     * 绑定快速评论列表。
     */
    private fun bindFastComments(data: FastCommentDetailInfoBean?) {
        // Returns early if any level of the response is null, leaving the current list and entry
        // state unchanged.
        val detail = data?.fast_comment?.detail ?: return
        val shortComments = detail.short_comments
        // A null list leaves the adapter untouched, while an empty list clears it and hides the
        // row.
        if (shortComments != null) {
            commentAdapter.setNewData(shortComments)
            binding.fastCommentRv.visibility =
                if (shortComments.isNotEmpty()) View.VISIBLE else View.GONE
        }
        // 更多评论入口取决于 long_comments 是否存在
        val hasMore = !detail.long_comments.isNullOrEmpty()
        // The more-comments entry shows only when long_comments has entries, though its click
        // handler is set either way and opens the dialog scrolled to full.
        binding.fastCommentTv.visibility = if (hasMore) View.VISIBLE else View.GONE
        binding.fastCommentTv.setOnClickListener(DebouncedClickListener {
            AnalyticsReporter.reportClick(mContext, -192, 20)
            showCommentDialog(true)
        })
    }

    private fun initCommentList() {
        val decoration = UiUtils.createItemDecoration(
            binding.fastCommentRv.context, 10, true
        )
        binding.fastCommentRv.addItemDecoration(decoration)
        binding.fastCommentRv.adapter = commentAdapter

        // 点击快速评论回复
        commentAdapter.setOnItemClickListener { _, _, position ->
            val postId = trendData?.postId ?: return@setOnItemClickListener
            // The tapped item is read from the adapter's current data by position.
            val data = commentAdapter.data[position]
            // Publishing goes through the manager first; only a non-null returned comment is sent,
            // with useVoice true, and the count incremented.
            TrendCommentManager.publishComment(postId, data) { comment ->
                comment?.let {
                    sendComment(it, useVoice = true)
                    updateCommentCount(true)
                }
            }
        }
    }

    private fun sendComment(comment: CommentsBean, useVoice: Boolean) {
        // Missing author uid or post id fall back to 0; the 6 matches the source value used in
        // this page's analytics.
        TrendCommentManager.sendComment(
            requireContext(), 6,
            trendData?.author?.uid ?: 0L, trendData?.content?.post_id ?: 0L, comment, useVoice
        )
    }

    private fun trackCommentClick() {
        val param = JsonParams().apply {
            // Reports the switch into voice mode with the post id and author uid.
            put("post_id", trendData?.postId)
            put("uid", trendData?.author?.uid)
        }.params.toString()
        AnalyticsReporter.reportClickWithExtra(
            mContext, -213, 20, param
        )
    }

    /**
     * 拉取快速评论详情。
     */
    private fun loadFastComments() {
        // Without a post id nothing is fetched, and the list stays empty.
        val postId = trendData?.postId ?: return
        TrendCommentManager.fetchFastCommentDetail(postId) { resource ->
            bindFastComments(resource)
        }
    }

    /**
     * 显示评论对话框
     */
    private fun showCommentDialog(scrollToFull: Boolean = false) {
        val postId = trendData?.postId ?: return
        // Both dialog callbacks end the same way: the comment is sent and the count incremented;
        // recorded voice is uploaded first.
        CommentDialog.show(
            requireActivity().supportFragmentManager,
            postId,
            trendData?.author?.uid,
            0L,
            0L,
            "",
            scrollToFull,
            listener = object : CommentDialog.OnCommentListener {
                override fun onCommentSent(bean: CommentsBean, useVoice: Boolean) {
                    sendComment(bean, useVoice)
                    updateCommentCount(true)
                }

                override fun onVoiceRecorded(voiceUrl: String, duration: Long) {
                    uploadVoiceComment(voiceUrl, duration) { comment ->
                        comment?.let {
                            sendComment(it, false)
                            updateCommentCount(true)
                        }
                    }
                }
            }
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Recording starts on press, and the parent is told not to intercept so it can't
                // take over the hold gesture.
                touchDownTime = System.currentTimeMillis()
                touchDownY = event.y
                checkPermissionAndRecord()
                binding.tvVoiceComment.parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                lastTouchY = event.y
                // Positive when the finger moved up: a press at 800 px now at 600 px gives 200,
                // which switches on cancel mode if it exceeds slideThreshold.
                val slideDistance = touchDownY - lastTouchY
                val isCancelMode = slideDistance > slideThreshold
                voiceRecordPopUp?.setCancelMode(isCancelMode)
                binding.tvVoiceComment.parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Time held since the press, used to enforce the 600 ms minimum.
                val duration = System.currentTimeMillis() - touchDownTime
                voiceRecordPopUp?.let {
                    // A short press still waits out the minimum: held 250 ms, the stop runs after
                    // 350 ms more.
                    if (duration <= 600L) {
                        // 不足最小时长，等待计满后自动停止
                        binding.tvVoiceComment.postDelayed(
                            {
                                it.stopRecording()
                            }, 600L - duration
                        )
                        return true
                    }
                    it.stopRecording()
                }
                // Hands touch interception back to the parent once recording has stopped.
                binding.tvVoiceComment.parent?.requestDisallowInterceptTouchEvent(false)
                return true
            }

            else -> return false
        }
    }

    /**
     * 取消录音
     */
    private fun cancelVoiceRecord() {
        voiceRecordPopUp?.stopRecording()
    }

    private fun checkPermissionAndRecord() {
        // The permission result arrives asynchronously; the popup is created and shown only when
        // all requested permissions are granted.
        AudioPermissionHelper.requestAudioPermission(
            requireActivity(),
            object : AudioPermissionHelper.PermissionCallback {
                override fun onResult(allGranted: Boolean) {
                    if (allGranted) {
                        val callback = object : VoiceCommentRecordPopUp.RecordListener {
                            // Too-short recordings show a toast with the duration filled into the
                            // string resource.
                            override fun onTooShort(duration: Long) {
                                UiUtils.showToast(
                                    this@VideoTrendDetailFragment.getString(
                                        R.string.toast_voice_comment_short,
                                        duration
                                    )
                                )
                            }

                            override fun onRecordSuccess(
                                voiceUrl: String,
                                duration: Long
                            ) {
                                uploadVoiceComment(voiceUrl, duration) {
                                    it?.let {
                                        sendComment(it, false)
                                        updateCommentCount(true)
                                    }
                                }
                            }

                            override fun onRecordCancel() {
                                // 取消,不做处理
                            }
                        }
                        // Each granted press builds a new popup bound to this post and author,
                        // replacing the previous reference.
                        voiceRecordPopUp = VoiceCommentRecordPopUp(
                            mContext, trendData?.content?.post_id, trendData?.author?.uid, callback)

                        val builder = PopupFactory.Builder(mContext)
                        // The popup opens without a show animation.
                        builder.popupInfo.popupAnimation = PopupAnimation.NoAnimation
                        voiceRecordPopUp!!.popupInfo = builder.popupInfo
                        voiceRecordPopUp!!.show()
                    }
                }
            })
    }

    private fun uploadVoiceComment(
        audioUrl: String,
        duration: Long,
        targetUid: Long? = 0,
        commentId: Long? = 0,
        onResult: ((CommentsBean?) -> Unit)? = null,
    ) {
        // Uploads the local audio file; on success the returned client URL is published as a reply
        // for this post.
        HuaweiCloudUploader.uploadByPath(
            BaseApplication.getApplication(),
            audioUrl,
            object : UploadListener {
                override fun onSuccess(result: UploadResult) {
                    val url = result.clientUrl

                    // If the post id is missing, the upload result is dropped and nothing is
                    // published.
                    trendData?.postId?.let {
                        TrendCommentManager.publishReply(
                            it,
                            "",
                            targetUid,
                            commentId,
                            duration = duration / 1000,
                            voiceUrl = url
                        ) {
                            // The result reaches the caller only while the context is still alive.
                            if (mContext.isContextAlive()) {
                                onResult?.invoke(it)
                            }
                        }
                    }
                }

                override fun onError(ex: Exception) {
                    // Upload failures show the exception message as a toast and publish nothing.
                    UiUtils.showToast(this@VideoTrendDetailFragment, ex.message)
                }
            })
    }

    private fun updateAiHint() {
        val useStyle = trendData?.content?.useStyle
        // The AI flag needs both a style on the content and the home control switch to be enabled.
        val shouldShowAiFlag = useStyle != null && HomeControlManager.isAigcLogoEnabled()
        binding.aiHintIv.isVisible = shouldShowAiFlag
        // The image loads only when the flag is shown.
        if (shouldShowAiFlag) {
            ImageLoader.getInstance().loadInto(
                mContext,
                binding.aiHintIv,
                ImageUrls.Images.creativeEffectAiFlag,
                UiUtils.defaultImageOptions()
            )
        }
    }

    override fun getBarrageView(): BarrageView {
        return binding.barrageView
    }

    override fun getCommentEntryView(): View {
        return binding.rightInfoLayout.commentLayout
    }

    override fun getCommentCountView(): TextView {
        return binding.rightInfoLayout.commentTv
    }
}
