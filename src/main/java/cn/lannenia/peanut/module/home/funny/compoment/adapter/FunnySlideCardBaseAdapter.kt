/*
 * Shared slide-card adapter built on BaseQuickAdapter. convert does a full bind: it fills duration
 * and nick name, calls the hooks in a fixed order (user info, say-hello, voice, video, follow) and
 * registers the clickable child ids. convertPayloads instead reruns a single hook for each known
 * string payload. bindVideo chooses between the cover and a placeholder. From the url and
 * playingStatus it also decides which of video_iv and slide_card_fl is visible, which play icon
 * shows, and whether the Lottie loops or stands still. Subclasses supply the layout, the
 * placeholder size and the per-style hooks.
 */
package cn.lannenia.peanut.module.home.funny.compoment.adapter

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.home.card.VideoCardFeedBean
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * Read only in bindVideo, where true selects the larger placeholder drawable.
 */
abstract class FunnySlideCardBaseAdapter(
    list: ArrayList<VideoCardFeedBean>?,
    layoutResId: Int,
    val useMaxPlaceholder: Boolean = false
) : BaseQuickAdapter<VideoCardFeedBean, DefaultViewHolder>(layoutResId, list) {

    public override fun convert(helper: DefaultViewHolder, item: VideoCardFeedBean) {
        val userNameTv = helper.getView<TextView>(R.id.user_name_tv)
        val timeTv = helper.getView<TextView>(R.id.time_tv)

        // duration is taken as milliseconds and shown in whole seconds, e.g. "15800" -> 15. A
        // non-numeric string throws NumberFormatException. When it is empty, time_tv is cleared.
        if (item.duration != null && !TextUtils.isEmpty(item.duration)) {
            val time = Integer.parseInt(item.duration) / 1000
            timeTv.text = mContext.getString(R.string.funny_card_voice_time, time)
        } else {
            timeTv.text = ""
        }

        userNameTv.text = item.nick_name

        // bindVoice runs before bindVideo, so a subclass can set the Lottie animation there before
        // bindVideo posts the play or freeze onto it.
        bindUserInfo(helper, item)
        bindSayHello(helper, item)
        bindVoice(helper, item)
        bindVideo(helper, item)
        bindFollowState(helper, item)

        // Taps on these children reach the adapter's item-child click listener. They are
        // registered on every full bind, even where a subclass leaves the view unbound.
        helper.addOnClickListener(
            R.id.say_hello_svga,
            R.id.follow_iv,
            R.id.follow_tv,
            R.id.voice_ll,
            R.id.voice_play_iv,
            R.id.slide_card_fl,
            R.id.video_iv
        )
    }

    public override fun convertPayloads(helper: DefaultViewHolder, item: VideoCardFeedBean, payloads: List<Any>) {
        super.convertPayloads(helper, item, payloads)
        // Each payload is matched by equality against these strings and handled in list order.
        // Unknown payloads and non-String payloads match no branch and are ignored.
        payloads.forEach {
            when (it) {
                "notify_funny_slide_card_voice" -> {
                }

                "notify_funny_slide_card_video" -> bindVideo(helper, item)

                "notify_funny_slide_card_follow" -> bindFollowState(helper, item)

                "notify_funny_slide_reset" -> resetSlideCard(helper)
                "notify_funny_slide_hello_ui" -> bindHelloUi(helper)
            }
        }
    }

    override fun onViewRecycled(holder: DefaultViewHolder) {
        super.onViewRecycled(holder)
        // Stopping and resetting the Lottie on recycle keeps a looping animation from running on
        // when the holder is reused for another item.
        holder.getView<LottieAnimationView>(R.id.voice_play_lott).let {
            it?.progress = 0.25f
            it?.cancelAnimation()
        }
    }

    /**
     * 子类实现：绑定用户信息（性别图标、年龄等）
     */
    abstract fun bindUserInfo(helper: DefaultViewHolder, item: VideoCardFeedBean)

    /**
     * 子类实现：绑定/初始化打招呼 SVGA 区域
     */
    abstract fun bindSayHello(helper: DefaultViewHolder, item: VideoCardFeedBean)

    /**
     * 子类实现：展示打招呼动画
     */
    abstract fun bindHelloUi(helper: DefaultViewHolder)

    /**
     * 子类实现：将打招呼视图重置为静态图标
     */
    abstract fun resetSlideCard(helper: DefaultViewHolder)

    /**
     * 子类实现：切换语音区域 UI（背景/动画等），不包含播放状态
     */
    abstract fun bindVoice(helper: DefaultViewHolder, item: VideoCardFeedBean)

    /**
     * 子类实现：返回未播放时的图标资源
     */
    abstract fun getPlayOnIcon(item: VideoCardFeedBean): Int

    /**
     * 子类实现：返回播放中图标资源
     */
    abstract fun getPlayOffIcon(item: VideoCardFeedBean): Int

    /**
     * 绑定关注状态，子类可覆盖
     */
    open fun bindFollowState(helper: DefaultViewHolder, item: VideoCardFeedBean) {
        val followTv = helper.getView<TextView>(R.id.follow_tv)
        val followIv = helper.getView<ImageView>(R.id.follow_iv)
        // A null attention counts as "0". Only the exact string "1" means followed, so "2" or
        // "true" show the unfollowed icon and text.
        val attentionFlag = (item.attention ?: "0") == "1"
        followIv.setImageResource(
            if (attentionFlag) R.drawable.icon_slide_card_follow
            else R.drawable.icon_slide_card_no_follow
        )
        followTv.text = mContext.getString(if (attentionFlag) R.string.followed else R.string.follow)
    }

    fun bindVideo(holder: DefaultViewHolder, bean: VideoCardFeedBean) {
        val voiceIv = holder.getView<ImageView>(R.id.voice_play_iv)
        val videoIv = holder.getView<RoundedImageView>(R.id.video_iv)
        val voicePlayLott = holder.getView<LottieAnimationView>(R.id.voice_play_lott)

        val sildeFl = holder.getView<FrameLayout>(R.id.slide_card_fl)

        val cover = bean.cover
        // Only values starting with "http" are loaded, which also admits https. For example,
        // "/sdcard/a.jpg" falls through to the placeholder.
        if (cover != null && cover.length != 0 && cover.startsWith("http")) {
            videoIv.setImageResource(0)
            // Remote covers use CENTER and the placeholder uses CENTER_CROP, so both branches set
            // the scale type for reused views.
            videoIv.scaleType = ImageView.ScaleType.CENTER
            ImageLoader.getInstance().loadBasic(mContext, videoIv, cover)
        } else {
            ImageLoader.getInstance().clearView(mContext, videoIv)
            videoIv.scaleType = ImageView.ScaleType.CENTER_CROP
            videoIv.setImageResource(
                if (useMaxPlaceholder) R.drawable.icon_slide_card_zw_max
                else R.drawable.icon_slide_card_zw
            )
        }

        // This is the icon for the no-url path; the status branches below set it again. A
        // playingStatus other than 0, 1 or 2 keeps this icon and leaves visibility as the holder
        // already had it.
        voiceIv.setImageResource(getPlayOnIcon(bean))

        // Without a url the cover is made visible, slide_card_fl is hidden and the animation is
        // frozen.
        if (bean.url.isNullOrEmpty()) {
            sildeFl.setVisibility(View.GONE)
            videoIv.setVisibility(View.VISIBLE)
            // Lottie changes are posted to the view's queue, so they run after this bind returns
            // rather than inline.
            voicePlayLott.post { applyLottieStillFrame(voicePlayLott) }
            return
        }

        // Example with a url set and status 1: video_iv is hidden, slide_card_fl is shown, the
        // play-off icon appears and the animation loops endlessly. Status 2 shows the same frame
        // but with the play-on icon and a frozen animation.
        when (bean.playingStatus) {
            0 -> {
                sildeFl.setVisibility(View.GONE)
                videoIv.setVisibility(View.VISIBLE)
                voiceIv.setImageResource(getPlayOnIcon(bean))

                voicePlayLott.post { applyLottieStillFrame(voicePlayLott) }
            }

            1 -> {
                videoIv.setVisibility(View.GONE)
                sildeFl.setVisibility(View.VISIBLE)
                voiceIv.setImageResource(getPlayOffIcon(bean))

                voicePlayLott.post { startLottieLoop(voicePlayLott) }
            }

            2 -> {
                videoIv.setVisibility(View.GONE)
                sildeFl.setVisibility(View.VISIBLE)
                voiceIv.setImageResource(getPlayOnIcon(bean))

                voicePlayLott.post { resetLottieProgress(voicePlayLott) }
            }
        }
    }

    fun bindPlaceholder(holder: DefaultViewHolder, bean: VideoCardFeedBean) {} // 无需实现

    companion object {
        /**
         * Both still-frame helpers use this progress. onViewRecycled writes the same value as a
         * literal, so the two must change together.
         */
        private const val STILL_FRAME_PROGRESS = 0.25f

        /**
         * Sets the still progress and then cancels, doing the same as applyLottieStillFrame.
         */
        @JvmStatic
        fun resetLottieProgress(lottieView: LottieAnimationView) {
            lottieView.progress = STILL_FRAME_PROGRESS
            lottieView.cancelAnimation()
        }

        @JvmStatic
        fun startLottieLoop(lottieView: LottieAnimationView) {
            // With RESTART and INFINITE the animation loops from the start until one of the
            // helpers here or onViewRecycled cancels it.
            lottieView.repeatCount = LottieDrawable.INFINITE
            lottieView.repeatMode = LottieDrawable.RESTART
            lottieView.playAnimation()
        }

        @JvmStatic
        fun applyLottieStillFrame(lottieView: LottieAnimationView) {
            lottieView.progress = STILL_FRAME_PROGRESS
            lottieView.cancelAnimation()
        }
    }
}
