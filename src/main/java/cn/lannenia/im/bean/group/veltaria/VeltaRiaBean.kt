/*
 * Models a scheduling-assistant group entry, adding server fields on top of the recent-chat base.
 * Equality and hashing both use groupNimId only, so a set keeps one entry per group ID.
 */
package cn.lannenia.im.bean.group.veltaria

import androidx.annotation.Keep
import cn.lannenia.im.bean.group.union.LocalGroupChatRecentBean
import com.google.gson.annotations.SerializedName

/**
 * 排麦助手列表
 *   - isLiving 是否有一个配置已经开启房间
 *   - hasVisibleMessage 当前会话是否有消息时间
 *   - hasValidSession 当前会话是否有效
 */
@Keep
class VeltaRiaBean(@SerializedName("voice_room_id") val lantaRenId: Long = 0L,
                          val name: String? = null,
                          val avatar: String? = null,
                          @SerializedName("group_id") val groupId: Long = 0L,
                          @SerializedName("group_nim_id") val groupNimId: String? = null,
                          val living: Int = 0,
                          @SerializedName("owner_nickname") val ownerNickname: String? = null) : LocalGroupChatRecentBean() {


    override fun equals(other: Any?): Boolean {
        // Two entries with null groupNimId are equal, consistent with hashCode returning 0 for
        // null.
        return this === other || other is VeltaRiaBean && groupNimId == other.groupNimId
    }

    override fun hashCode(): Int {
        return groupNimId?.hashCode() ?: 0
    }


    override fun groupNimID(): String {
        // A null ID becomes an empty string so the base method's non-null return holds.
        return groupNimId ?: ""
    }

    /**
     * 是否有一个房间已开启
     */
    fun isLiving(): Boolean = living == 1 && lantaRenId > 0

    /**
     * 判断是否有消息时间
     */
    fun hasVisibleMessage(): Boolean {
        // msgTime comes from the base class and stays 0 until assigned, so new entries report no
        // message.
        return msgTime > 0
    }

    /**
     * 判断当前会话是否有效
     */
    fun hasValidSession(): Boolean {
        // This needs a positive groupId and a groupNimId that is not null, empty or only
        // whitespace.
        return groupId > 0 && !groupNimId.isNullOrBlank()
    }
}
