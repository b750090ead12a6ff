/*
 * Opens the profile of the user in the seat by uid; clicks on an empty seat do nothing.
 */
package cn.lannenia.peanut.message.lantaren

import android.view.View
import cn.lannenia.im.lantaren.model.LantaRenSeat
import app.route.RouteUtil

class SeatUserProfileClickListener(private val seat: LantaRenSeat) : View.OnClickListener {
    override fun onClick(v: View?) {
        seat.user?.let { user ->
            RouteUtil.openUserProfileById(user.uid)
        }
    }
}
