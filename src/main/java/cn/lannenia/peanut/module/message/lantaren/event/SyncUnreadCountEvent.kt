/*
 * Describes an unread-count reset: the sending instance's hash, which of three reset kinds
 * applies, and optionally which item it targets.
 */
package cn.lannenia.peanut.module.message.lantaren.event

import androidx.annotation.Keep

@Keep
class SyncUnreadCountEvent(
    val fromInstanceHash: Int, // 发送事件的实例 hashCode
    val syncType: Int,
    val itemIdentifier: ItemIdentifier? = null
) {
    /**
     * syncType is meant to hold one of these values, though the constructor accepts any Int.
     */
    companion object {
        const val SYNC_TYPE_SPECIFIC_COMBINE = 1  // 清零特定合并会话
        const val SYNC_TYPE_CLEAR_ALL = 2  // 清零所有未读
        const val SYNC_TYPE_SPECIFIC_SESSION = 3  // 清零特定会话
    }

    @Keep
    data class ItemIdentifier(
        val itemType: String,
        val itemId: String,
        val combineType: String? = null
    )
}
