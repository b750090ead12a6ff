/*
 * @JvmOverloads adds a one-argument constructor for Java callers that leaves bundle null.
 * check_same_id starts true and can be cleared after construction.
 */
package cn.lannenia.peanut.bean

import android.os.Bundle

/**
 * 进入另一个房间的事件：room_id 为要进的房间，bundle 为进房参数（如 switch_source）。
 * check_same_id 时，已在该房间里就只提示，不再重进。
 */
class NewRoom @JvmOverloads constructor(lantaRenId: Long, extension: Bundle? = null) {

    val room_id: Long = lantaRenId

    val bundle: Bundle? = extension

    var check_same_id: Boolean = true
}
