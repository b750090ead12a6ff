/*
 * Describes a group and its linked voice room as Gson reads it, with parcel support. writeToParcel
 * and createFromParcel must mirror each other field by field: scalars and strings go in
 * declaration order. Each nullable list goes as a presence flag, then a size, then its elements,
 * and each nullable element bean gets its own presence flag before its fields. Changing the order
 * or type on one side without the other shifts every later read.
 */
package cn.lannenia.peanut.module.message.veltaria.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 队列助手群信息。
 */
@Keep
class VeltaRiaGroupInfoBean(
    @SerializedName("group_id")
    val groupId: Long = 0L,
    @SerializedName("voice_room_id")
    val roomId: Long = 0L,
    val name: String? = null,
    val avatar: String? = null,
    val owner: Long = 0L,
    @SerializedName("room_users")
    val members: List<VeltaRiaGroupMemberBean?>? = null,
    @SerializedName("member_cnt")
    val memberCount: Long = 0L,
    val admins: List<Long>? = null,
    val command: List<VeltaRiaCommandBean?>? = null,
    @SerializedName("member_type")
    val memberType: String? = null,
    @SerializedName("can_invite")
    val canInvite: Int = 0,
    @SerializedName("can_exit")
    val canExit: Int = 0
) : Parcelable {

    /**
     * A room id of zero, the default when the JSON omits voice_room_id, or a negative id means
     * there is no room.
     */
    fun hasRoom(): Boolean {
        return roomId > 0L
    }

    /**
     * The positive check keeps a group left at the default zero id from matching a condition id of
     * zero.
     */
    fun matchesGroup(conditionGroupId: Long): Boolean {
        return groupId > 0L && groupId == conditionGroupId
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(groupId)
        dest.writeLong(roomId)
        dest.writeString(name)
        dest.writeString(avatar)
        dest.writeLong(owner)

        // Copying the property to a local lets the compiler smart-cast it to non-null for the
        // loop.
        val memberList = members
        if (memberList == null) {
            // Flag 0 marks a null list, and flag 1 is followed by the size and the elements; for
            // example [m1, null] writes 1, 2, 1, m1's three strings, then 0.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(memberList.size)
            for (member in memberList) {
                if (member == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    member.writeToParcel(dest, flags)
                }
            }
        }

        dest.writeLong(memberCount)

        // Admin ids are non-null longs, so they are written without a flag for each element.
        val adminList = admins
        if (adminList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(adminList.size)
            adminList.forEach { admin ->
                dest.writeLong(admin)
            }
        }

        val commandList = command
        if (commandList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(commandList.size)
            for (command in commandList) {
                if (command == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    command.writeToParcel(dest, flags)
                }
            }
        }

        dest.writeString(memberType)
        dest.writeInt(canInvite)
        dest.writeInt(canExit)
    }

    companion object CREATOR : Parcelable.Creator<VeltaRiaGroupInfoBean> {
        override fun createFromParcel(parcel: Parcel): VeltaRiaGroupInfoBean {
            return VeltaRiaGroupInfoBean(
                groupId = parcel.readLong(),
                roomId = parcel.readLong(),
                name = parcel.readString(),
                avatar = parcel.readString(),
                owner = parcel.readLong(),
                members = if (parcel.readInt() == 0) null else {
                    // List(n) runs its initializer in index order, which matches the write loop,
                    // so each element's flag and fields are read in sequence.
                    List(parcel.readInt()) {
                        if (parcel.readInt() == 0) null else {
                            VeltaRiaGroupMemberBean.CREATOR.createFromParcel(parcel)
                        }
                    }
                },
                memberCount = parcel.readLong(),
                admins = if (parcel.readInt() == 0) null else {
                    List(parcel.readInt()) { parcel.readLong() }
                },
                command = if (parcel.readInt() == 0) null else {
                    List(parcel.readInt()) {
                        if (parcel.readInt() == 0) null else {
                            // Delegates to the command bean's creator, which reads exactly the
                            // three strings its writeToParcel emits.
                            VeltaRiaCommandBean.CREATOR.createFromParcel(parcel)
                        }
                    }
                },
                memberType = parcel.readString(),
                canInvite = parcel.readInt(),
                canExit = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<VeltaRiaGroupInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
