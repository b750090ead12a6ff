/*
 * Binds the user card row, view type 0, of a multi-type list: convert runs exposure tracking, then
 * content binding, then child click registration. convertPayloads refreshes only the voice widgets
 * when the list sends an audio payload. The row position picks one of three palettes from four
 * parallel resource lists, so neighbouring cards alternate. Playback state lives on the CardBean
 * (isPlaying, currentDuration, voice_duration), and this provider only reflects it in the play
 * icon, the time label and a Lottie animation.
 */
package app.makefriends.item

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.ralvitor.image.ImageLoader
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.home.makefriend.CardBean
import cn.lannenia.peanut.bean.home.makefriend.FeedsBean
import cn.lannenia.peanut.module.home.makefriends.adapter.MakeFriendsTagsAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.layoutmanager.FixMaxLineFlexBoxLayoutManager
import cn.lannenia.sweet.R

import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

import app.util.ParamMap

class MakeFriendCardProvider : BaseItemProvider<FeedsBean, DefaultViewHolder>() {
    /**
     * The four lists below are parallel and each holds three entries; bindCardBackgrounds indexes
     * all of them with the same position % 3, so their order must stay aligned.
     */
    private val markIconIds = arrayListOf(R.drawable.img_make_friend_mark_ddedfe,
        R.drawable.img_make_friend_mark_f9e1ee, R.drawable.img_make_friend_mark_fcefda)
    private val userBgIconIds = arrayListOf(R.drawable.shape_make_friend_user_ddedfe,
        R.drawable.shape_make_friend_user_f9e1ee, R.drawable.shape_make_friend_user_fcefda)
    private val cardBgIds = arrayListOf(R.drawable.shape_make_friend_ddedfe_r12,
            R.drawable.shape_make_friend_f9e1ee_r12, R.drawable.shape_make_friend_fcefda_r12)
    private val descColorIds = arrayListOf(cn.lannenia.im.R.color.color_7ca9d5, cn.lannenia.im.R.color.color_e181b8,
        cn.lannenia.im.R.color.color_ca9f58)

    companion object {
        // While playing, the animation loops forever from its start; otherwise it is cancelled and
        // parked at progress 0.5, giving an idle card a fixed frame.
        private fun updatePlayAnimation(cardBean: CardBean, lottieAnimationView: LottieAnimationView) {
            if (cardBean.isPlaying) {
                lottieAnimationView.repeatCount = ValueAnimator.INFINITE
                lottieAnimationView.repeatMode = ValueAnimator.RESTART
                lottieAnimationView.playAnimation()
            } else {
                lottieAnimationView.cancelAnimation()
                lottieAnimationView.progress = 0.5f
            }
        }
    }

    override fun layout(): Int {
        return R.layout.item_make_friend_card
    }

    override fun viewType(): Int {
        return 0
    }

    override fun convert(helper: DefaultViewHolder, data: FeedsBean?, position: Int) {
        bindExposureTracking(helper, data)
        bindCardContent(data, helper, position)
        addClickListeners(helper)
    }

    /**
     * Partial refresh: only the voice views change, and text, images and tags from the last full
     * bind stay. Payloads are handled in order, unknown ones are ignored, and nothing happens when
     * the item has no card.
     */
    override fun convertPayloads(
        helper: DefaultViewHolder,
        data: FeedsBean?,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.convertPayloads(helper, data, position, payloads)
        val cardBean = data?.card ?: return

        for (payload in payloads) {
            when (payload) {
                "NOTIFY_HOME_CARD_AUDIO_STATUS" -> {
                    bindVoicePlayer(helper, cardBean)
                }

                "NOTIFY_HOME_CARD_AUDIO_DURATION_STATUS" -> {
                    // Shows the running count with a trailing double quote, e.g. currentDuration 7
                    // gives 7".
                    helper.setText(R.id.comm_voice_time_txt, "${cardBean.currentDuration}\"")
                }
            }
        }
    }

    /**
     * E.g. position 4 gives index 1, so the card, user cover, mark and description colour all take
     * the second entry; positions 0, 3 and 6 share the first.
     */
    private fun bindCardBackgrounds(position: Int, helper: DefaultViewHolder, cardBean: CardBean) {
        val startIndex = position % 3

        val cardBg = helper.getView<View>(R.id.makeFriendContentLl)
        cardBg.setBackgroundResource(cardBgIds[startIndex])

        val userBgView = helper.getView<ConstraintLayout>(R.id.comm_user_cover_cl)
        userBgView.setBackgroundResource(userBgIconIds[startIndex])

        val markView = helper.getView<ImageView>(R.id.makeFriendMarkIv)
        markView.setBackgroundResource(markIconIds[startIndex])

        val descView = helper.getView<TextView>(R.id.comm_desc_content_txt)
        // Null or empty content hides the description instead of leaving a blank line.
        if (!cardBean.card_content.isNullOrEmpty()) {
            descView.text = cardBean.card_content
            descView.visibility = View.VISIBLE
            descView.setTextColor(UiUtils.getColor(descColorIds[startIndex]))
        } else {
            descView.visibility = View.GONE
        }
    }

    /**
     * Nothing is bound when the item or its card is null.
     */
    private fun bindCardContent(data: FeedsBean?, helper: DefaultViewHolder, position: Int) {
        data?.card?.also { cardBean ->
            bindCardBackgrounds(position, helper, cardBean)

            val avatarImg = helper.getView<RoundedImageView>(R.id.comm_avatar_img)
            ImageLoader.getInstance().loadImage(avatarImg.context, avatarImg, cardBean.avatar)

            // Only a status beginning with "ONLINE" shows the label, e.g. "ONLINE_IDLE"; null,
            // empty or any other status hides it.
            val onlineStateTxt = helper.getView<TextView>(R.id.comm_online_state_txt)
            // 只显示在线状态
            if (cardBean.status != null && cardBean.status!!.isNotEmpty() && cardBean.status!!.startsWith("ONLINE")) {
                onlineStateTxt.text = onlineStateTxt.context.resources.getString(R.string.on_line)
                onlineStateTxt.visibility = View.VISIBLE
            } else {
                onlineStateTxt.visibility = View.GONE
            }

            helper.setText(R.id.comm_nike_name_txt, cardBean.nick_name)

            helper.getView<LinearLayout>(R.id.comm_voice_cl)

            // This is the same binder the audio-status payload uses, so a full bind and a partial
            // refresh leave the voice views in one state.
            bindVoicePlayer(helper, cardBean)

            val userInfoTxt = helper.getView<TextView>(R.id.comm_user_info_txt)
            if (!cardBean.basic_info.isNullOrEmpty()) {
                userInfoTxt.text = cardBean.basic_info
                userInfoTxt.visibility = View.VISIBLE
            } else {
                userInfoTxt.visibility = View.GONE
            }

            val voice = helper.getView<ImageView>(R.id.home_card_operate)
            // Selected exactly when the card has a non-empty voice_room_id.
            voice.isSelected = !cardBean.voice_room_id.isNullOrEmpty()

            cardBean.card_tags?.also { card_tags ->
                val rv_tags = helper.getView<RecyclerView>(R.id.rv_tags_list)

                // A fresh flexbox manager capped at three tag lines and a new adapter are created
                // on every bind; with null tags this bind leaves the tag list untouched.
                rv_tags.layoutManager = FixMaxLineFlexBoxLayoutManager(rv_tags.context).apply { maxLine = 3 }
                rv_tags.adapter = MakeFriendsTagsAdapter(R.layout.layout_make_friends_tags_item, card_tags)
            }
        }
    }

    /**
     * Taps on these ids are reported through the owning adapter's child-click callback, which does
     * the handling.
     */
    private fun addClickListeners(helper: DefaultViewHolder) {
        helper.addOnClickListener(
            R.id.comm_avatar_img,
            R.id.comm_voice_cl,
            R.id.home_card_operate,
            R.id.home_card_parent_el
        )
    }

    /**
     * Attaches the analytics payload to the card's ETADLayout: the content model plus a JSON
     * string holding the card user's uid.
     */
    private fun bindExposureTracking(helper: DefaultViewHolder, data: FeedsBean?) {
        val cardView = helper.getView<ETADLayout>(R.id.home_card_parent_el)
        val jsonObj = ParamMap().apply {
            put("uid", data?.card?.uid)
        }.json.toString()
        cardView.setEventData(-112L, 26, 0)
        cardView.setEventArgs(data?.content_model, "", jsonObj)
    }

    private fun bindVoicePlayer(helper: DefaultViewHolder, cardBean: CardBean) {
        val playImg = helper.getView<ImageView>(R.id.comm_card_play_img)
        // While playing, the time label is left to the duration payload; when stopped, it resets
        // to the full voice_duration.
        if (cardBean.isPlaying) {
            playImg.isSelected = true
        } else {
            playImg.isSelected = false
            helper.setText(R.id.comm_voice_time_txt, "${cardBean.voice_duration}\"")
        }

        val voiceProgressImg = helper.getView<LottieAnimationView>(R.id.comm_play_progress_img)
        // Posting defers the Lottie change until the view's queue runs it, after this bind
        // returns.
        voiceProgressImg.post {
            updatePlayAnimation(cardBean, voiceProgressImg)
        }
    }

    /**
     * setCompoundDrawables draws with whatever bounds are set, so they are taken from the
     * drawable's minimum size; a missing drawable clears the start icon.
     */
    private fun setCompoundIcon(textView: TextView, drawableResId: Int) {
        val startDrawable = ContextCompat.getDrawable(mContext, drawableResId)
        startDrawable?.setBounds(0, 0, startDrawable.minimumWidth, startDrawable.minimumHeight)
        textView.setCompoundDrawables(startDrawable, null, null, null)
    }
}
