/*
 * Renders a SingPickUserBean, not a LantaRenSeat, onto the boss seat layout. A null bean is drawn
 * as an empty seat. bind first clears all decorations, then sets the avatar, vacancy icon and
 * nickname, applies the boss tag style, and finally sets one shared click callback. No state is
 * kept between calls except what the views hold, so each bind redraws the whole seat.
 */
package app.lantaren.singseat

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.seat.CommonSeatProvider
import cn.lannenia.common.view.AvatarView
import cn.lannenia.peanut.bean.sing.SingPickUserBean
import cn.lannenia.peanut.module.lantaren.sing.seat.SingConcertBossSeatViewHolder
import cn.lannenia.peanut.util.ToastUtils
import cn.lannenia.sweet.R
import cn.dorlalin.rtc.R.id as RtcViewIds
import cn.lannenia.im.R as ImR
import com.lannenia.work.view.gradient.GradientMultiView

/**
 * Boss 座位视图渲染器
 * 仅负责将 SingPickUserBean 映射到已存在的 holder 上
 */
class BossSeatRenderer(
    private val context: Context,
    rootView: View
) {

    /**
     * Unlike the controller, this holder is built without a decorator, so no vacancy-icon
     * decorator runs here.
     */
    private val holder: SingConcertBossSeatViewHolder = SingConcertBossSeatViewHolder(rootView)

    /**
     * A null bean means an empty seat. A null action clears every click listener that bind
     * manages.
     */
    fun bind(bean: SingPickUserBean?, onClickAvatarAction: (() -> Unit)?) {
        // Must run first: it releases the seat views and hides overlays, and the later steps then
        // turn back on only the views this seat needs.
        hideDecorations()

        val avatarView = holder.getView<AvatarView>(R.id.iv_avatar)
        val vacantIv = holder.getView<ImageView>(R.id.iv_seat_state)
        val nickTv = holder.getView<GradientMultiView>(RtcViewIds.tv_nick)

        if (avatarView != null) {
            avatarView.setFrameVisible(true)
            // INVISIBLE rather than GONE keeps the avatar's space in the layout when the seat is
            // empty. The frame is shown in both cases.
            avatarView.visibility = if (bean == null) View.INVISIBLE else View.VISIBLE
            if (bean == null) {
                avatarView.release()
            } else {
                // The vacancy drawable is passed as the avatar's fallback image.
                avatarView.setAvatarLayers(bean.avatar, bean.avatarDress, R.drawable.icon_vacancy_new)
            }
        }

        if (vacantIv != null) {
            // The vacancy icon shows only for an empty seat. It is always set to the open-vacancy
            // drawable, whatever the seat status.
            vacantIv.visibility = if (bean == null) View.VISIBLE else View.GONE
            vacantIv.setImageResource(R.drawable.icon_vacancy_new)
        }

        if (nickTv != null) {
            nickTv.visibility = View.VISIBLE
            val text: String
            // Resource id 0 removes any background left on the reused text view. Truncation and
            // white text are also reset on every bind.
            nickTv.gradientDazzlingTextView.setBackgroundResource(0)
            nickTv.gradientDazzlingTextView.ellipsize = TextUtils.TruncateAt.END
            nickTv.gradientDazzlingTextView.setTextColor(
                ContextCompat.getColor(nickTv.gradientDazzlingTextView.context, ImR.color.color_white)
            )
            val name = bean?.nick
            // The boss title is the fallback for a null bean, a null nick or a blank nick. For
            // example, a nick of "   " shows the boss title, while "Ann" shows "Ann".
            if (bean == null || name == null) {
                text = nickTv.context.getString(R.string.center_seat_title_boss)
            } else {
                text = if (name.isBlank()) {
                    nickTv.context.getString(R.string.center_seat_title_boss)
                } else {
                    name
                }
            }
            ToastUtils.setNickText(nickTv, text, null)
        }

        // Runs after hideDecorations, so the boss tag is shown again and the heart-beat value
        // stays hidden.
        applyBossStyle()
        // 绑定点击事件（空座和已坐人都走同一个回调）
        bindClickListeners(onClickAvatarAction)
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners(onClickAvatarAction: (() -> Unit)?) {
        // Passing a null listener below removes any listener from a previous bind rather than
        // keeping it.
        val listener = if (onClickAvatarAction != null) {
            View.OnClickListener { onClickAvatarAction.invoke() }
        } else {
            null
        }

        // 整个座位区域可点击
        holder.itemView.setOnClickListener(listener)

        // 头像区域
        holder.getView<View>(R.id.iv_avatar)?.setOnClickListener(listener)

        // 座位状态/空置图标
        holder.getView<View>(R.id.iv_seat_state)?.setOnClickListener(listener)

        // 昵称文字
        holder.getView<View>(RtcViewIds.tv_nick)?.setOnClickListener(listener)
    }

    /**
     * Shows the boss tag in white and hides the heart-beat value. This seat shows no heart-beat
     * number.
     */
    private fun applyBossStyle() {
        holder.getView<TextView>(R.id.boss_tag_tv)?.apply {
            visibility = View.VISIBLE
            setTextColor(ContextCompat.getColor(context, ImR.color.color_white))
        }
        holder.getView<View>(R.id.tv_heart_beat_value)?.visibility = View.GONE
    }

    /**
     * Calls the shared release first and then forces each listed overlay to GONE. Any overlay
     * missing from the layout is skipped by the null-safe calls.
     */
    private fun hideDecorations() {
        CommonSeatProvider.releaseSeatViews(this.context, holder)
        holder.getView<View>(R.id.lottie_active)?.visibility = View.GONE
        holder.getView<View>(R.id.authorOfflineTxt)?.visibility = View.GONE
        holder.getView<View>(R.id.tv_count_down)?.visibility = View.GONE
        holder.getView<View>(R.id.iv_selected)?.visibility = View.GONE
        holder.getView<View>(R.id.family_tag_iv)?.visibility = View.GONE
        holder.getView<View>(R.id.iv_contract_svga)?.visibility = View.GONE
        holder.getView<View>(R.id.singer_iv)?.visibility = View.GONE
        holder.getView<View>(R.id.heart_mvp_iv)?.visibility = View.GONE
        holder.getView<View>(R.id.tv_heart_beat_value)?.visibility = View.GONE
        holder.getView<View>(R.id.gift_iv)?.visibility = View.GONE
        holder.getView<View>(R.id.magic_gift_svga)?.visibility = View.GONE
        holder.getView<View>(R.id.pk_result_svga)?.visibility = View.GONE
        holder.getView<View>(R.id.face_user_svga)?.visibility = View.GONE
        holder.getView<View>(R.id.limitRelationMikeIconIv)?.visibility = View.GONE
        holder.getView<View>(R.id.volumeInt)?.visibility = View.GONE
        holder.getView<View>(R.id.iv_mute_status)?.visibility = View.GONE
        holder.getView<View>(R.id.iv_crush_calling)?.visibility = View.GONE
        holder.getView<View>(R.id.seatBezel)?.visibility = View.GONE
    }
}
