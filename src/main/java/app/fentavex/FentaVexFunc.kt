/*
 * Renders one seat in a room with alliance roles. It shows a creator or manager badge on occupied
 * seats, marks the first seat as exclusive while it is empty, and picks empty-seat artwork from
 * the seat status. Heart display is on and the full layout is off. All work happens in bindSeat,
 * which reads only the seat's data and the view holder's views.
 */
package app.fentavex

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.seat.SeatRenderer
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.work.view.gradient.GradientMultiView

/**
 * 公会房间
 */
class FentaVexFunc : SeatRenderer {

    override fun isHeartEnabled(): Boolean = true

    override fun isFullLayout(): Boolean = false

    override fun bindSeat(context: Context, viewHolder: BaseViewHolder, seat: LantaRenSeat, position: Int) {
        val data = seat
        // TextUtils.equals gives false when the user or its alliance_member_type is null, so both
        // flags are false for an empty or role-less seat.
        val isCreator = TextUtils.equals("OWNER", data.user?.alliance_member_type)
        val isManager = TextUtils.equals("MANAGER", data.user?.alliance_member_type)

        val fentaVexTagIv = viewHolder.getView<ImageView>(R.id.union_seat_tag_iv)//公会标签
        if (data.isOn) {
            fentaVexTagIv.visibility =
                if (isCreator || isManager) View.VISIBLE else View.GONE
            if (isCreator) {
                fentaVexTagIv.setImageResource(R.drawable.icon_union_seat_creator_tag)
            } else if (isManager) {
                fentaVexTagIv.setImageResource(R.drawable.icon_union_seat_manager_tag)
            } else {
                // Clearing the image as well as hiding the view stops a reused view holder from
                // keeping an earlier role's badge.
                fentaVexTagIv.visibility = View.GONE
                fentaVexTagIv.setImageResource(0)
            }
        } else {
            fentaVexTagIv.visibility = View.GONE
            fentaVexTagIv.setImageResource(0)
        }
        val tvNick = viewHolder.getView<GradientMultiView>(cn.dorlalin.rtc.R.id.tv_nick)
        // Only position 0 gets the exclusive label, and other positions leave the nickname view as
        // it was. For example, if seat 0 is empty it gets the exclusive text and background, and
        // once it is occupied the background is set to null.
        if (position == 0) {
            if (data.isOn) {
                tvNick.background = null
            } else {
                //显示独享标志
                tvNick.gradientDazzlingTextView.text =context.getString(R.string.txt_union_exclusive_seat)
                tvNick.background = ContextCompat.getDrawable(context,
                    R.drawable.bg_union_seat_nick)
            }
        }
        val ivSeatState = viewHolder.getView<ImageView>(R.id.iv_seat_state)
        if (!data.isOn) {
            // Status 3 selects the closed-seat artwork and any other status on an empty seat gets
            // the empty-seat artwork. Occupied seats leave this image as it is.
            if (data.status == 3) {
                ivSeatState.setImageResource(R.drawable.close_seat_union_bg)
            } else {
                ivSeatState.setImageResource(R.drawable.empty_seat_bg_union)
            }
        }
    }
}
