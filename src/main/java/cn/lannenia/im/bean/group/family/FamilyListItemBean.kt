/*
 * Parcelable family list entry that feeds the recent group-chat base type by supplying its group
 * chat ID. Two entries count as the same family when their family_id matches, whatever their other
 * fields hold.
 */
package cn.lannenia.im.bean.group.family

import android.os.Parcelable

import cn.lannenia.im.bean.group.union.LocalGroupChatRecentBean

import com.lannenia.work.bean.MakeFriendsTagBean

import kotlinx.parcelize.Parcelize

/**
 * Description:家族数据实体类
 */
@Parcelize
data class FamilyListItemBean(
    val family_id: Long? = 0,
    val name: String? = "",
    val avatar: String? = "",
    val member_type: String? = "",
    val family_kind_icon: String? = "",
    var group_nim_id: String? = "",
    val living_voice_room_id: Long? = 0,
    val user_tags: ArrayList<MakeFriendsTagBean>? = null,
    val family_icon: String? = "",
) : LocalGroupChatRecentBean(), Parcelable {

    /**
     * A null group_nim_id is returned as an empty string, so callers never get null here.
     */
    override fun groupNimID(): String {
        return group_nim_id ?: ""
    }

    override fun hashCode(): Int {
        return this.family_id.hashCode()
    }

    /**
     * Only family_id is compared, which keeps equals consistent with hashCode, so entries that
     * differ in name or tags still collapse into one in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as FamilyListItemBean
        return family_id == other.family_id
    }
}
