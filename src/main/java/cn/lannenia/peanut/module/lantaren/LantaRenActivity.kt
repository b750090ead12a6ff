package cn.lannenia.peanut.module.lantaren

import android.text.TextUtils
import android.view.View

import cn.lannenia.im.lantaren.model.LantaRenSeat

import app.core.module.account.UserInfoManager
import app.core.module.dialog.SeatActionDialog
import app.core.module.login.MicLoginDialog
import app.core.module.voice.room.SeatRequestManager

class LantaRenActivity {

      //   麦位 点击事件
    inner class SeatClickListener(private val seat: LantaRenSeat?) : View.OnClickListener {
        override fun onClick(v: View?) {

            // With no account yet, the seat request waits until the login dialog reports the
            // account is ready; otherwise it is sent at once.
            if (TextUtils.isEmpty(UserInfoManager.getAccount())) {
                val micLoginDialog = MicLoginDialog("room_mic")
                micLoginDialog.setOnAccountReadyListener {
                    SeatRequestManager.instance.requestSeat(seat) {
                        // Missing live record or voice room ids fall back to 0, while the chat
                        // room id is passed on as nullable.
                        SeatActionDialog.show(getCombineInfoOf(this@LantaRenActivity)?.live_record?.live_record_id
                                ?: 0, getCombineInfoOf(this@LantaRenActivity)?.voice_room?.voice_room_id
                                ?: 0, getCombineInfoOf(this@LantaRenActivity)?.chat_room?.nim_chat_room_id, seat, 0, supportFragmentManager)
                    }
                }
                micLoginDialog.show(supportFragmentManager, micLoginDialog.tagName)
            } else {
                // Same request and dialog as the post-login branch, so the two must change
                // together.
                SeatRequestManager.instance.requestSeat(seat) {
                    SeatActionDialog.show(getCombineInfoOf(this@LantaRenActivity)?.live_record?.live_record_id
                            ?: 0, getCombineInfoOf(this@LantaRenActivity)?.voice_room?.voice_room_id
                            ?: 0, getCombineInfoOf(this@LantaRenActivity)?.chat_room?.nim_chat_room_id, seat, 0, supportFragmentManager)
                }
            }

        }
    }
}
