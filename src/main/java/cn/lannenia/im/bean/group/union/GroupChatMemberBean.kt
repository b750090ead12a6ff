/*
 * Describes one group chat member that Android can pass between components as a Parcelable. The
 * creator reads fields back in the same order writeToParcel writes them. Equality and hashing rest
 * on memberUid alone, so sets and list lookups treat copies that differ in select or status as the
 * same member.
 */
package cn.lannenia.im.bean.group.union

import android.os.Parcel
import android.os.Parcelable

/**
 *
 * **description**  群聊成员
 */
class GroupChatMemberBean @JvmOverloads constructor(
        val memberUid: Long = 0,//成员ID
        val memberNike: String? = "",
        val memberAvatar: String? = "",
        val memberType: String? = "",//成员类型
        val groupType: String? = "",//群聊类型
        var select: Boolean = false,//是否被选中
        val status: Int = 0 //群聊成员状态 "0:正常、1:禁言、2:拉黑"
) : Parcelable {
    companion object {
        const val MEMBER_TYPE_CHOOSE_ALL = "choose_all"
        @JvmField
        val CREATOR: Parcelable.Creator<GroupChatMemberBean> = object : Parcelable.Creator<GroupChatMemberBean> {
            // The read order must mirror writeToParcel: long, four strings, select as int, then
            // status; reordering would shift every later field.
            override fun createFromParcel(source: Parcel): GroupChatMemberBean = GroupChatMemberBean(
                    source.readLong(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt() != 0,
                    source.readInt())
            override fun newArray(size: Int): Array<GroupChatMemberBean?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The exact class check means a subclass instance never equals a base instance, even with
        // the same memberUid.
        if (GroupChatMemberBean::class.java != other?.javaClass) {
            return false
        }
        val other = other as GroupChatMemberBean
        // For example, uid 7 selected equals uid 7 unselected.
        return memberUid == other.memberUid
    }

    override fun hashCode(): Int {
        return memberUid.hashCode()
    }

    /**
     * Status 1 (muted) and 2 (blacklisted) count as banned; 0 and any other value do not.
     */
    fun isBanned(): Boolean {
        return status == 1 || status == 2
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(memberUid)
        writeString(memberNike)
        writeString(memberAvatar)
        writeString(memberType)
        writeString(groupType)
        // Stored as 1 or 0 because it is read back as readInt() != 0.
        writeInt((if (select) 1 else 0))
        writeInt(status)

    }

}
