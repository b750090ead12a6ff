/*
 * On click, opens the single chat route for the user sitting in the seat.
 */
package cn.lannenia.peanut.message.lantaren

import android.text.TextUtils
import android.view.View
import cn.lannenia.im.lantaren.model.LantaRenSeat
import com.router.chat.params.ChatRouteParams
import core.module.main.account.UserInfoManager
import core.module.main.route.LinkOpener

class SeatChatClickListener(private val seat: LantaRenSeat) : View.OnClickListener {
    override fun onClick(v: View?) {
        // An empty seat does nothing. The last route parameter is true when the stored token is
        // null or empty, because TextUtils.isEmpty treats both cases alike.
        seat.user?.let { user ->
            LinkOpener.open(
                "/chat/single", ChatRouteParams.create(
                    user.nick,
                    user.avatar,
                    user.accid,
                    user.uid,
                    TextUtils.isEmpty(UserInfoManager.getToken())
                )
            )
        }
    }
}
