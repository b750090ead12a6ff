/*
 * Binds each card of a stacked match list: avatar, gradient mask, a position counter, nickname, a
 * sex and age chip, a looping PAG heart and a voice playback control. Taps on the heart and the
 * voice button are registered as child clicks. A full bind in convertItem sets up every view.
 * Partial binds in onConvertLazy take the companion's payload strings and rerun only the "new" tag
 * and alpha step, or the voice step. isPageVisible decides whether the heart and voice animations
 * start. The activity is held weakly and supplies the current stack position used for card alpha.
 */
package cn.lannenia.peanut.module.requestroom.adapter

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import cn.ralvitor.image.ImageLoader as ImageManager
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.utils.ShapeDrawableBuilder
import cn.lannenia.common.utils.loadBackground
import cn.lannenia.common.view.rich.SmartPagView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.wishhouse.ObligingMatchListItemBean
import cn.lannenia.peanut.module.requestroom.ui.WishHouseMatchSuccessActivity
import com.airbnb.lottie.LottieAnimationView
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.adapter.SafeMultiAdapter
import app.util.DensityUtils as DensityUtil
import cn.ralvitor.image.ImageLoader
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference
import app.util.Logger3 as LogUtil
import app.util.ViewUtils

/**
 * 匹配成功-偶像列表adapter
 */
class WishHouseMatchSuccessListAdapter(
    page: WishHouseMatchSuccessActivity
) :
    SafeMultiAdapter<ObligingMatchListItemBean>(R.layout.adapter_wish_house_match_success_list) {
    /**
     * Held weakly so the adapter does not keep the activity alive. Once it has been collected,
     * getPage() returns null and the alpha falls back to the position formula.
     */
    private val pageRef = WeakReference<WishHouseMatchSuccessActivity>(page)

    /**
     * Payload values that onConvertLazy recognises. A caller must pass exactly these strings to
     * get a partial refresh; any other payload is ignored there.
     */
    companion object {
        const val PLAYING_STATUS = "playing_status"
        const val PLAY_PROGRESS_STATUS = "play_progress_status"
        const val MEWS_MASK_STATUS = "mews_mask_status"
    }

    private fun getPage(): WishHouseMatchSuccessActivity? = pageRef.get()

    /**
     * Used by both the full bind and the MEWS_MASK_STATUS payload, so apart from setting the read
     * flag its result depends only on the position and the stack position.
     */
    private fun updateTagAndAlpha(
        helper: DefaultViewHolder,
        item: ObligingMatchListItemBean,
        position: Int
    ) {

        // 处理：“new”标签显示，仅首条且未读时显示
        helper.getView<AppCompatImageView>(R.id.aci_view_new_tag)?.let {
            // Uses the holder's current adapter position rather than the position argument. The
            // first bind of the top card marks the item read, so every later bind of that item,
            // including a payload refresh, hides the tag.
            if (helper.bindingAdapterPosition == 0) {
                if (!item.read) {
                    item.read = true
                    ViewUtils.setVisibility(it, View.VISIBLE)
                    ImageManager.getInstance().loadResource(
                        it.context,
                        it,
                        R.drawable.ic_crystal_match_success_news
                    )
                } else {
                    ViewUtils.setVisibility(it, View.GONE)
                }
            } else {
                ViewUtils.setVisibility(it, View.GONE)
            }
        }

        // 处理：透明度渐变
        helper.getView<View>(R.id.cl_card_list_item).setAlpha(
            if (getPage()?.getCurrentStackPos() ?: -1 == position) {
                1f
            } else {
                1 - 0.2f * position
            }
        )
    }

    /**
     * Only the PAG heart is paused or resumed here. The Lottie voice animation is handled by
     * refreshVoiceStatus.
     */
    override fun onVisibilityChanged(helper: DefaultViewHolder, visible: Boolean) {
        helper.getView<SmartPagView>(R.id.pag_anim_love)?.let { anim ->
            if (visible) {
                anim.resume(anim)
            } else {
                anim.pause(anim)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convertItem(
        helper: DefaultViewHolder,
        item: ObligingMatchListItemBean,
        position: Int
    ) {
        // Set on every full bind so a recycled view never keeps the audio URL of a previous item.
        helper.itemView.tag = item.audio_url
        helper.getView<View>(R.id.view_anchor_mask).apply {
            // Vertical gradient between two colour resources. Of the eight radius values, the
            // first four are 0 and the last four are 30dp. Read as GradientDrawable corner pairs,
            // only the bottom-right and bottom-left corners are rounded.
            background =
                ShapeDrawableBuilder().rect().gradient(
                    intArrayOf(
                        ContextCompat.getColor(context, R.color.color_eb7bff_0),
                        ContextCompat.getColor(context, R.color.color_eb7bff_80),
                    ),
                    GradientDrawable.Orientation.TOP_BOTTOM
                )
                    .cornerRadii(floatArrayOf(
                        0f,
                        0f,
                        0f,
                        0f,
                        DensityUtil.dpToPx(context, 30).toFloat(),
                        DensityUtil.dpToPx(context, 30).toFloat(),
                        DensityUtil.dpToPx(context, 30).toFloat(),
                        DensityUtil.dpToPx(context, 30).toFloat()
                    )).build()
        }

        // 偶像头像
        helper.getView<RoundedImageView>(R.id.ri_anchor_avatar)?.let {
            ImageManager.getInstance().loadImage(
                it.context,
                it,
                item.avatar,
                ImageLoader.Options(
                    0,
                    0,
                    ImageView.ScaleType.CENTER_CROP,
                )
            )
        }
        // 语音动画-语音背景
        helper.getView<FrameLayout>(R.id.fl_voice_container)?.let {
            ImageManager.getInstance().loadBackground(it, R.drawable.ic_res_crystal_card_voice_bg)
        }
        // 列表、数量
        helper.getView<TextView>(R.id.tv_view_counter)?.let {
            it.background = ShapeDrawableBuilder().rect()
                .solidColor(ContextCompat.getColor(it.context, R.color.black_20))
                .cornerRadius(DensityUtil.dpToPx(it.context, 11))
                .size(DensityUtil.dpToPx(it.context, 40), DensityUtil.dpToPx(it.context, 22)).build()
            // Shows the 1-based position over the list size; for example, the third of five cards
            // reads "3/5".
            it.text = "${position + 1}/${data.size}"
        }
        // “new”标签
        helper.getView<AppCompatImageView>(R.id.aci_view_new_tag)
            ?.let { ViewUtils.setVisibility(it, if (position == 0) View.VISIBLE else View.GONE) }
        // 偶像昵称
        helper.getView<TextView>(R.id.tv_anchor_nickname)?.let {
            it.text = item.nick_name
        }
        // 偶像基本信息: 性别、年龄
        helper.getView<TextView>(R.id.tv_anchor_info)?.let {
            it.background = ShapeDrawableBuilder().rect()
                .solidColor(ContextCompat.getColor(it.context, R.color.white_70))
                .cornerRadius(DensityUtil.dpToPxF(it.context, 7.5f))
                .size(DensityUtil.dpToPx(it.context, 35), DensityUtil.dpToPx(it.context, 15))
                .build()
            // True only when sex equals "male" ignoring case; any other value, including null,
            // leaves the chip unselected.
            it.setSelected("male".equals(item.sex, true))
            it.text = "${item.age}"
        }
        // 爱心动画
        helper.getView<SmartPagView>(R.id.pag_anim_love)?.let { anim ->
            anim.setPagPath("crystal_match_success_love.pag", true)
            // The heart autoplays only while isPageVisible holds. Otherwise it stays paused until
            // onVisibilityChanged resumes it.
            if (isPageVisible(anim)) {
                anim.play()
            } else {
                anim.pause(anim)
            }
        }

        // 处理：“new”标签与透明度渐变
        updateTagAndAlpha(helper, item, position)
        // 语音动画-控制器
        refreshVoiceStatus(helper, item)

        // Only the heart and the voice button report child clicks; other children of the card do
        // not.
        helper.addOnClickListener(R.id.pag_anim_love, R.id.avi_voice_control)
    }

    override fun onConvertLazy(
        helper: DefaultViewHolder,
        item: ObligingMatchListItemBean,
        position: Int,
        lazyParams: List<Any>
    ) {
        // Each payload in the list is handled in turn, so one update can carry several.
        // Unrecognised payloads match no branch and do nothing.
        for (payload in lazyParams) {
            when (payload) {
                // 更新播放状态
                PLAYING_STATUS -> {
                    refreshVoiceStatus(helper, item)
                }
                // 更新播放进度
                PLAY_PROGRESS_STATUS -> {
                    // Progress ticks only rewrite the remaining seconds. The play icon and the
                    // Lottie state are left as they were.
                    refreshVoiceStatus(helper, item, true)
                }
                // 更新透明度&角标
                MEWS_MASK_STATUS -> {
                    updateTagAndAlpha(helper, item, position)
                }
            }
        }
    }

    /**
     * 播放控制器刷新
     * @param helper DefaultViewHolder
     * @param item ObligingMatchListItemBean
     * @param isPayloads 为 true 时只刷新语音秒数
     */
    @SuppressLint("SetTextI18n")
    private fun refreshVoiceStatus(
        helper: DefaultViewHolder,
        item: ObligingMatchListItemBean,
        isPayloads: Boolean = false
    ) {
        // 语音秒数
        helper.getView<TextView>(R.id.tv_voice_time)?.let { view ->
            val duration = toSeconds(item.duration_ms)
            // Both values are converted by toSeconds before subtracting. For example, 15 and 4
            // make the label read 11".
            val spended = toSeconds(item.currentDuration)
            LogUtil.debug("Audio_xx_tag", "refreshVoiceStatus cur:$spended duration:$duration")
            view.text = (duration - spended).toString() + "\""
        }
        if (isPayloads) {
            return
        }

        // 播放按钮状态
        helper.getView<ImageView>(R.id.avi_voice_control)?.let {
            ImageManager.getInstance().loadResource(
                it.context,
                it,
                if (item.isPlaying) R.drawable.ic_res_crystal_card_pause else R.drawable.ic_res_crystal_card_play
            )
        }

        // 语音动画
        val lottieAnimationView = helper.getView<LottieAnimationView>(R.id.lav_voice_anim)
        // The visibility check and the animation calls are queued with post, so they run on a
        // later pass of the view's message queue, not during the bind itself.
        lottieAnimationView.post {
            if (isPageVisible(lottieAnimationView)) {
                // A playing item loops from the start indefinitely. A stopped item, or any item on
                // a hidden page, is cancelled and rewound to progress 0.
                if (item.isPlaying) {
                    // 无限循环
                    lottieAnimationView.repeatCount = ValueAnimator.INFINITE
                    // 动画播放结束后，重启播放
                    lottieAnimationView.repeatMode = ValueAnimator.RESTART
                    lottieAnimationView.playAnimation()
                } else {
                    lottieAnimationView.cancelAnimation()
                    lottieAnimationView.progress = 0f
                }
            } else {
                lottieAnimationView.cancelAnimation()
                lottieAnimationView.progress = 0f
            }
        }
    }
}
