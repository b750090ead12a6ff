/*
 * Holds one make-friend room as shown in lists, with its cover, heat, colours, interaction
 * avatars, live state and room ids, and makes it Parcelable so it can pass between screens. The
 * Parcel constructor reads the seventeen values in exactly the order writeToParcel writes them,
 * with no extra flags, so the two sequences must always be changed together.
 */
package cn.lannenia.peanut.bean.makefriend

import android.os.Parcel
import android.os.Parcelable

/**
 * 交友房间bean
 */
data class RoomBean @JvmOverloads constructor(
        var authority_type: String?,
        var cover: String?,
        var heat: String?,
        var start_color: String?,
        var end_color: String?,
        var heat_show: String?,
        var rank_desc: String?,
        var interact_avatars: List<String>?,
        var interact_desc: String?,
        var room_type_icon: String?,
        var living: Boolean,
    var name: String?,
    var password: String?,
    var title: String?,
    var uid: String?,
    var room_type: String,
    var voice_room_id: String?
) : Parcelable {
    /**
     * room_type is non-null, so writeToParcel never writes null for it and the !! holds for
     * parcels this class produced. A parcel from any other source with a null there throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(authority_type)
        parcel.writeString(cover)
        parcel.writeString(heat)
        parcel.writeString(start_color)
        parcel.writeString(end_color)
        parcel.writeString(heat_show)
        parcel.writeString(rank_desc)
        // A null avatar list survives the round trip, because createStringArrayList returns null
        // for a list that writeStringList wrote as null.
        parcel.writeStringList(interact_avatars)
        parcel.writeString(interact_desc)
        parcel.writeString(room_type_icon)
        // The Boolean is written as an int: true writes 1, and the constructor treats any non-zero
        // value as true.
        parcel.writeInt(if (living) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(password)
        parcel.writeString(title)
        parcel.writeString(uid)
        parcel.writeString(room_type)
        parcel.writeString(voice_room_id)
    }

    companion object CREATOR : Parcelable.Creator<RoomBean> {
        override fun createFromParcel(parcel: Parcel): RoomBean {
            return RoomBean(parcel)
        }

        override fun newArray(size: Int): Array<RoomBean?> {
            return arrayOfNulls(size)
        }
    }
}
