/*
 * Holds a room noble privilege flag named invisible. It passes through Parcels as a 0/1 presence
 * int followed by the value.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * 贵族权益类
 */
data class RoomNoblePrivileges(
    var invisible: Int? = 0, // 1 隐身
) : Parcelable, Serializable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it==0) null else parcel.readInt() }
    ) {
    }
    fun isRoomSilentPrivilege(): Boolean {
        // Only a value of 1 returns true. Null, the default 0 or any other number returns false.
        return invisible?.let { return it == 1 } ?: false
    }

    /**
     * Because the companion object is named CREATOR, it becomes the static CREATOR field that
     * Android looks up to rebuild the object.
     */
    companion object CREATOR : Parcelable.Creator<RoomNoblePrivileges> {
        override fun createFromParcel(parcel: Parcel): RoomNoblePrivileges {
            return RoomNoblePrivileges(parcel)
        }

        override fun newArray(size: Int): Array<RoomNoblePrivileges?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (invisible == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(invisible!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
