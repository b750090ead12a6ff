/*
 * Holds one family dispatch notice and passes it between Android components as a Parcelable. The
 * notice covers the family, the user who dispatched it, the receiving voice room with its icon
 * lists, and the expiry and lock times. writeToParcel writes the seventeen constructor values in
 * declaration order, and Creator reads them back by position in that same order, so the two sides
 * must change together. Only switchSource is mutable, and Gson maps it to the JSON key
 * switch_source.
 */
package com.lannenia.work.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * desc   :  家族业务通知实体
 */
open class FamilyCallNotice(
    val m: String? = null,

    val family_id: Long = 0,
    val family_name: String? = null,
    val family_flag: String = "",
    /**
     * 派单人
     */
    val assembler_uid: Long = 0,
    val assembler_nick_name: String? = null,
    val assembler_avatar: String? = null,

    /**
     * 接收房间
     */
    val voice_room_id: Long = 0,
    @SerializedName("switch_source")
    var switchSource: String? = "",
    val voice_room_flag: String? = null,
    val voice_room_name: String? = null,
    val voice_room_cover_img: String? = null,
    /**
     * 标签
     */
    val voice_room_icons: List<String>? = null,
    val assembler_icons: List<String>? = null,
    /**
     * 认证类型
     */
    val assembler_member_type: String? = null,

    /**
     * 过期时间
     */
    val expire_time: Long = 0,
    val lock_time: Long? = 0
) : Parcelable {
    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(m)
        dest.writeLong(family_id)
        dest.writeString(family_name)
        dest.writeString(family_flag)
        dest.writeLong(assembler_uid)
        dest.writeString(assembler_nick_name)
        dest.writeString(assembler_avatar)
        dest.writeLong(voice_room_id)
        dest.writeString(switchSource)
        dest.writeString(voice_room_flag)
        dest.writeString(voice_room_name)
        dest.writeString(voice_room_cover_img)
        // A null list is written as a null marker, and createStringArrayList gives it back as null
        // rather than as an empty list.
        dest.writeStringList(voice_room_icons)
        dest.writeStringList(assembler_icons)
        dest.writeString(assembler_member_type)
        dest.writeLong(expire_time)
        // presence flag followed by the value
        if (lock_time == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(lock_time)
        }

    }

    /**
     * Always builds the base FamilyCallNotice, so any field added by a subclass is not carried
     * through the parcel.
     */
    class Creator: Parcelable.Creator<FamilyCallNotice> {
        override fun createFromParcel(source: Parcel): FamilyCallNotice {
            // family_flag is read with !! because its type is non-null, so writeToParcel never
            // writes null in that slot.
            return FamilyCallNotice(
                source.readString(),
                source.readLong(),
                source.readString(),
                source.readString()!!,
                source.readLong(),
                source.readString(),
                source.readString(),

                source.readLong(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.createStringArrayList(),
                source.createStringArrayList(),
                source.readString(),
                source.readLong(),
                if (source.readInt() == 0) {
                    // A 0 flag means lock_time was null and no long follows. For example,
                    // lock_time = 30 writes 1 then 30 and is read back as 30.
                    null
                } else {
                    source.readLong()
                }
            )
        }

        override fun newArray(size: Int): Array<FamilyCallNotice?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FamilyCallNotice> = Creator()
    }
}
