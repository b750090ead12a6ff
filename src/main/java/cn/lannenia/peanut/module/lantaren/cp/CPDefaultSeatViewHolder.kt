/*
 * Restyles a seat item's views once, in onInit. When data is null it passes a new CpSeatFunc to
 * the base holder. It puts the mute icon above the nickname, sets the nickname's vertical anchor
 * and narrows the contract animation view and the nickname.
 */
package cn.lannenia.peanut.module.lantaren.cp

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.adapter.provider.SeatBaseViewHolder
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.work.view.gradient.GradientMultiView
import lantaren.seat.CpSeatFunc
import app.seat.SingSeatItem

class CPDefaultSeatViewHolder(view: View, data: SingSeatItem? = null) :
    SeatBaseViewHolder(view, data?: CpSeatFunc()) {

    override fun onInit() {
        // The mute icon's z of 2 is above the nickname's 1, so the icon draws over the name where
        // they overlap.
        itemView.findViewById<View?>(R.id.iv_mute_status)?.z = 2f
        itemView.findViewById<View?>(R.id.tv_nick)?.apply {
            this.z = 1f
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // With both its top and its bottom tied to avatar_space's bottom edge, the
                // nickname is centered vertically on that edge.
                topToBottom = R.id.avatar_space
                bottomToBottom = R.id.avatar_space
            }
        }
        itemView.findViewById<View?>(R.id.iv_contract_svga)?.run {
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                width = UiUtils.dp2px(50)
            }
        }
        itemView.findViewById<View?>(R.id.tv_nick)?.run {
            if (this is GradientMultiView) {
                setTextStyle(false)
                setTextSize(9F)
            }
            // The width is set to 48dp whether or not the view is a GradientMultiView.
            this.layoutParams.width = UiUtils.dp2px(48)
        }
    }
}
