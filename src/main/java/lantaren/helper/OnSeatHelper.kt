package lantaren.helper

import android.content.Context
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils

/**
 * 麦上用户不能直接进入其他房间：提示先下麦。
 * With force the notice shows without asking the room again whether the user is on a seat.
 */
fun handleOnSeat(context: Context, force: Boolean = false) {
    if (!force && !LantaRenManager.getInstance().isOnSeat()) return
    UiUtils.showToast(context, R.string.dialog_msg_you_are_on_seat)
}
