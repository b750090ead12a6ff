/*
 * A parcelable guild group chat whose groupNimID answers group_nim_id, or an empty string when it
 * is null.
 */
package cn.lannenia.im.bean.group.union

import android.os.Parcelable

import com.lannenia.work.bean.MakeFriendsTagBean

import kotlinx.parcelize.Parcelize

/**
 * Description:公会群聊数据实体类：最近会话与分享列表里的公会群
 */
@Parcelize
data class UnionGroupChatBean(
    val alliance_id: Long? = 0,
    val name: String? = "",
    val avatar: String? = "",
    val member_type: String? = "",
    var group_nim_id: String? = "",
    val living_voice_room_id: Long = 0,
    val user_tags: ArrayList<MakeFriendsTagBean>? = null,
) : LocalGroupChatRecentBean(), Parcelable {

    override fun groupNimID(): String {
        return group_nim_id ?: ""
    }

    override fun hashCode(): Int {
        // A null alliance_id hashes to 0, and equals treats two null ids as equal, so all entries
        // without an id count as one chat.
        return this.alliance_id.hashCode()
    }

    /**
     * Equality and the hash use only alliance_id, as a family's do with family_id.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using "is" means an instance of a subclass never equals
        // one of this class.
        if (javaClass != other?.javaClass) return false
        other as UnionGroupChatBean
        return alliance_id == other.alliance_id
    }
}
