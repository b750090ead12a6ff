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
    fun onRoomInfo(info: LantaRenCombineInfo)
    fun onRoomStatus(status: Int)
    fun onEnterRoom(item: LantaRenCombineInfo, isWithDraw: Boolean = false)
    fun onNotify(msg: String?, chatRoomExit: Int)
    fun onError(e: ApiException?) {
        // A null or blank error message falls back to the generic network error text.
        val message = e?.message?.takeIf { !it.isBlank() } ?: UiUtils.getString(R.string.net_gardanex)
        UiUtils.showToast(message)
    }
}
