package cn.lannenia.peanut.message.lantaren

import android.view.View
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.util.ToastUtils

class SeatUserProfileClickListener(private val seat: LantaRenSeat) : View.OnClickListener {
    override fun onClick(v: View?) {
        // An empty seat has no user, so the click does nothing.
        seat.user?.let { user ->
            ToastUtils.openUserProfile(user.uid)
        }
    }
}
