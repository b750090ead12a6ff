package cn.lannenia.peanut.module.lantaren

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.util.UiUtils
import net.gardanex.ApiException

/**
 * Callbacks for room info, status, entry and notices. Implementers may keep the default error
 * toast.
 */
interface RoomInfoCallback {
    fun onRoomInfo(info: LantaRenCombineInfo) {}
    fun onRoomStatus(status: Int) {}
    fun onEnterRoom(item: LantaRenCombineInfo, isWithDraw: Boolean = false) {}
    fun onNotify(msg: String?, chatRoomExit: Int) {}

    /** The room is live: enter it, after the password dialog when showPasswordDialog is set. */
    fun onInfoLoaded(info: LantaRenCombineInfo, showPasswordDialog: Boolean) {
        onEnterRoom(info, showPasswordDialog)
    }

    /** The room is not live (info.no_live tells why). */
    fun onLiveClosed(info: LantaRenCombineInfo) {}

    fun onPasswordRequired(type: Int) {}

    /** Ask again with the check type and enter type the server named. */
    fun onRetry(check: String?, enterType: Int) {}

    fun onRetryWithPassword(type: String?, accessType: Int) {
        onRetry(type, accessType)
    }
    fun onError(e: ApiException?) {
        // A null or blank error message falls back to the generic network error text.
        val message = e?.message?.takeIf { !it.isBlank() } ?: UiUtils.getString(R.string.net_gardanex)
        UiUtils.showToast(message)
    }
}
