/*
 * Holds the host seat and passes a new SingSeatItem to the base holder. Its only change is to give
 * the nickname plain style and size 9 text when that view is a GradientMultiView.
 */
package cn.lannenia.peanut.module.lantaren.cp

import android.view.View
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.adapter.provider.SeatBaseViewHolder
import com.lannenia.work.view.gradient.GradientMultiView
import app.seat.SingSeatItem

class CPHostSeatViewHolder(view: View) :
    SeatBaseViewHolder(
        view,
        SingSeatItem()
    ) {
    override fun onInit() {
        itemView.findViewById<View?>(R.id.tv_nick)?.run {
            if (this is GradientMultiView) {
                setTextStyle(false)
                setTextSize(9F)
            }
        }
    }
}
