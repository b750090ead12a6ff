/*
 * Binds friend-making user cards. Each card shows an avatar, name and info, a quoted card text,
 * online and live badges, a sound icon, tags and an optional voice clip, and its background cycles
 * through four shapes by position. A full bind runs content, sex styling, click registration and
 * analytics in that order. A "notify_funny_voice" payload refreshes only the voice timer text and
 * Lottie state, drawing on the CardBean's isPlaying, currentDuration and voice_duration.
 */
package cn.lannenia.peanut.module.home.funny.compoment.adapter

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FunnyItemUserTagBinding
import app.util.JsonParams
import cn.ralvitor.image.ImageLoader
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.home.makefriend.CardBean
import cn.lannenia.peanut.util.UiUtils
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class FunnyFeedAdapter(funnyList: ArrayList<CardBean>) :
    BaseQuickAdapter<CardBean, DefaultViewHolder>(R.layout.funny_item_user, funnyList) {

    /**
     * Indexed by layoutPosition % 4, so the list must keep exactly four entries.
     */
    private val backgroundResIds = arrayListOf<Int>(
        R.drawable.shape_funny_user_item_bg_0,
        R.drawable.shape_funny_user_item_bg_1,
        R.drawable.shape_funny_user_item_bg_2,
        R.drawable.shape_funny_user_item_bg_3
    )

    override fun convert(helper: DefaultViewHolder, bean: CardBean?) {
        if(bean == null){
            return
        }

        bindContent(helper, bean)
        bindSexStyle(helper, bean)
        addClickListeners(helper)
        bindAnalytics(helper, bean)
    }

    /**
     * Payloads other than "notify_funny_voice" are passed only to super. The voice update
     * therefore leaves the rest of the card untouched.
     */
    override fun convertPayloads(helper: DefaultViewHolder, bean: CardBean?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, bean, payloads)
        for (payload in payloads) {
            when (payload) {
                "notify_funny_voice" -> {
                    updateVoiceTimer(helper, bean)
                }
            }
        }
    }

    private fun updateVoiceTimer(holder: DefaultViewHolder, bean: CardBean?) {
        val time: Any
        val isPlaying: Boolean
        // A card that is not playing, or a null bean, shows the stored duration, e.g. "15″", with
        // a fallback of 0. A playing card shows currentDuration instead.
        if (bean == null || !bean.isPlaying) {
            time = bean?.voice_duration ?: 0
            isPlaying = false
        } else {
            time = bean.currentDuration
            isPlaying = true
        }

        holder.setText(R.id.funnyVoiceTimerTxt, "$time″")
        val lottieView = holder.getView<LottieAnimationView>(R.id.funnyVoiceLottieView)
        // The animation loops for as long as playback lasts. It is started only if it is idle, so
        // repeated payloads do not restart it.
        lottieView.repeatCount = ValueAnimator.INFINITE

        if (isPlaying) {
            if (!lottieView.isAnimating) {
                lottieView.playAnimation()
            }
        } else {
            if (lottieView.isAnimating) {
                // The progress is set before cancelling so the stopped animation rests on a fixed
                // frame rather than wherever it was stopped.
                lottieView.progress = 0.1f
                lottieView.cancelAnimation()
            }
        }

    }

    private fun bindAnalytics(holder: DefaultViewHolder, bean: CardBean) {
        val adLayout = holder.getView<ETADLayout>(R.id.etadLayout)
        // isLive is true whenever voice_room_id is non-empty. This is the same test that shows the
        // live Lottie and the avatar mask.
        val args = JsonParams().apply {
            put("u_id", bean.uid)
            put("isLive", TextUtils.isEmpty(bean.voice_room_id).not())
        }.json.toString()
        adLayout.setEventData(-215L, 26, 0)
        adLayout.setEventArgs("", "", args)
    }

    private fun addClickListeners(holder: DefaultViewHolder) {
        // These clicks go to the adapter's child-click listener, so the caller tells the root, the
        // voice area and the play button apart by view id.
        holder.addOnClickListener(R.id.funnyRootCl, R.id.funnyVoiceLl, R.id.funnyPlayMeIv)
    }

    @SuppressLint("SetTextI18n")
    private fun bindContent(holder: DefaultViewHolder, bean: CardBean) {
        // For example, position 5 gives 5 % 4 = 1, which selects shape_funny_user_item_bg_1.
        holder.setBackgroundRes(R.id.funnyRootCl, backgroundResIds[holder.layoutPosition % 4])
        val avatarView  = holder.getView<RoundedImageView>(R.id.funnyUserAvatarIv)
        ImageLoader.getInstance().loadInto(avatarView.context, avatarView, bean.avatar, UiUtils.avatarPlaceholder())
        val voiceLayout = holder.getView<ConstraintLayout>(R.id.funnyVoiceLl)
        // The voice area shows only with a non-empty URL and a duration that parses to a Long
        // above 0. A duration of "0", "abc" or null hides it.
        val clVoiceVisible = TextUtils.isEmpty(bean.voice_url).not() && (bean.voice_duration?.toLongOrNull() ?: 0L) > 0L
        if (clVoiceVisible) {
            holder.setText(R.id.funnyVoiceTimerTxt, "${bean.voice_duration}″")
        }
        voiceLayout.visibility = if (clVoiceVisible) View.VISIBLE else View.GONE
        holder.setText(R.id.userNikeNameTxt, bean.nick_name)
        holder.setText(R.id.funnyUserInfoTxt, bean.basic_info)

        (holder.getView<TextView>(R.id.funnyMakeFriendTxt)).apply {
            text = "“${bean.card_content}”"
            isSelected = true
        }
        // The online icon shows for every status except exactly "OFFLINE", null included.
        holder.setVisible(R.id.funnyOnLineIv, TextUtils.equals("OFFLINE", bean.status).not())
        holder.setVisible(R.id.funnyOnlineLottie, TextUtils.isEmpty(bean.voice_room_id).not())
        holder.setVisible(R.id.funnyUserAvatarMaskView, TextUtils.isEmpty(bean.voice_room_id).not())

        holder.setVisible(R.id.soundIconIv, bean.sound_ray?.thumb_icon.isNullOrEmpty().not())
        (holder.getView<ImageView>(R.id.soundIconIv))?.apply {
            ImageLoader.getInstance().loadBasic(mContext, this, bean.sound_ray?.thumb_icon)
        }

        /**
         * 处理tag部分
         */
        holder.getView<LinearLayout>(R.id.funnyUserTag).apply tagLayout@{
            // Rows are recycled, so the old tag views are removed first. Without this, tags from
            // earlier cards would pile up.
            if (this.childCount > 0) {
                this.removeAllViews()
            }
            
            bean.card_tags?.forEach {
                FunnyItemUserTagBinding.inflate(LayoutInflater.from(this.context)).apply {
                    this.tagTv.text = it.tag_name
                    this@tagLayout.addView(this.root)
                }
            }
        }


    }

    private fun bindSexStyle(holder: DefaultViewHolder, bean: CardBean) {
        // Only sex == 0 takes the girl assets. Every other value, including unset ones, takes the
        // man variants.
        val isGirl = bean.sex == 0
        holder
            .setImageResource(R.id.funnyUserAvatarMaskView, if (isGirl) R.drawable.funny_img_avatar_top else R.drawable.funny_img_avatar_top_man)
            .setImageResource(R.id.funnyBgVoiceView, if (isGirl) R.drawable.funny_bg_voice else R.drawable.funny_bg_voice_man)
        holder.getView<LottieAnimationView>(R.id.funnyVoiceLottieView).apply {
            setAnimation(if (isGirl) "voice_fc92da.json" else "voice_funny_girl.json")
        }

    }
}
