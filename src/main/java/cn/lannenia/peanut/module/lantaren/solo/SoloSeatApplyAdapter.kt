/*
 * Renders each seat applicant row with an avatar, a nickname, a queue rank or a connected badge,
 * and an action label on tv_action. convert always binds the shared info first. It then picks host
 * styling (connect or hang-up, with an icon and a background) or applicant styling (plain status
 * text) based on the constructor flag. The binders live in the companion object, so the dialog
 * reuses them for its standalone self row. Only status "CONNECT" counts as connected; any other
 * value is treated as waiting.
 */
package cn.lannenia.peanut.module.lantaren.solo

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.room.solo.SoloUser
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SoloSeatApplyAdapter(private val host: Boolean) : BaseQuickAdapter<SoloUser, BaseViewHolder>(
    R.layout.item_solo_apply
) {

    override fun convert(helper: BaseViewHolder, item: SoloUser) {
        bindSeatInfo(mContext, helper, item)
        if (host) {
            bindHostAction(mContext, helper, item)
        } else {
            bindApplyAction(mContext, helper, item)
        }
        // Registering tv_action as a child click sends its taps to the list owner's
        // item-child-click handler; without this, the action label does nothing.
        helper.addOnClickListener(R.id.tv_action)
    }

    fun isHost(): Boolean = host

    companion object SeatViewBinder {
        fun bindSeatInfo(context: Context, helper: BaseViewHolder, item: SoloUser) {
            val lmzIv = helper.getView<ImageView>(R.id.ivLmz)
            val rankTv = helper.getView<TextView>(R.id.rank_tv)
            val logoIv = helper.getView<ImageView>(R.id.avatar_iv)
            val nickTv = helper.getView<TextView>(R.id.nick_tv)
            // Each branch undoes what the other sets, because holders are recycled. A row first
            // bound as connected and later as waiting must hide the badge and show the rank again.
            if (item.status == "CONNECT") {
                // 连麦中
                lmzIv.setImageResource(R.drawable.room_pop_icon_lmz)
                lmzIv.visibility = View.VISIBLE
                rankTv.text = ""
                rankTv.visibility = View.GONE
            } else {
                // 等待中，显示排名
                lmzIv.setImageResource(0)
                lmzIv.visibility = View.GONE
                // Ranks below 100 show as digits and larger ranks collapse to "...". For example,
                // rank 7 shows "7" and rank 100 shows "...".
                rankTv.text = if (item.rank < 100) item.rank.toString() else "..."
                rankTv.visibility = View.VISIBLE
            }
            ImageLoader.getInstance().displayImage(context, logoIv, item.avatar)
            nickTv.text = item.nick
        }

        fun bindHostAction(context: Context, helper: BaseViewHolder, item: SoloUser) {
            val actionTv = helper.getView<TextView>(R.id.tv_action)
            val isConnect = item.status == "CONNECT"
            // Background, icon and color are set on every call, so a recycled row never keeps
            // applicant styling.
            actionTv.setBackgroundResource(R.drawable.shape_white_20_r15)
            actionTv.text =
                context.getString(if (isConnect) R.string.solo_seat_hangup else R.string.solo_seat_connect)
            actionTv.setCompoundDrawablesWithIntrinsicBounds(
                if (isConnect) R.drawable.room_pop_icon_lmgd else R.drawable.room_pop_icon_lmz,
                0, 0, 0
            )
            actionTv.setTextColor(ContextCompat.getColor(context, R.color.white))
        }

        fun bindApplyAction(context: Context, helper: BaseViewHolder, item: SoloUser) {
            val actionTv = helper.getView<TextView>(R.id.tv_action)
            val isConnect = item.status == "CONNECT"
            // Clears the background and left icon that bindHostAction may have left on this view.
            // Connected users get the highlight color and waiting users get white.
            actionTv.setBackgroundResource(0)
            actionTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            actionTv.text =
                context.getString(if (isConnect) R.string.solo_seat_connectting else R.string.solo_seat_waitting)
            actionTv.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (isConnect) R.color.color_00d6e1 else R.color.white
                )
            )
        }
    }
}
