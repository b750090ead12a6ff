/*
 * Describes a fan-club badge's background color, icon and name, and can be sent as a Parcelable or
 * through Java serialization. The three strings are written and read in the same order: color,
 * icon, name. FansClub embeds this layout inside its own parcel after a presence flag, so changing
 * it also shifts FansClub's later fields.
 */
package cn.lannenia.peanut.bean.room.fans

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class FansClubTag(
    // 徽章背景颜色
    val color: String? = null,
    // 徽章icon
    val icon: String? = null,
    // 徽章名字
    val name: String? = null
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(color)
            writeString(icon)
            writeString(name)
        }
    }

    companion object CREATOR : Parcelable.Creator<FansClubTag> {
        override fun createFromParcel(parcel: Parcel): FansClubTag {
            return FansClubTag(parcel)
        }

        override fun newArray(size: Int): Array<FansClubTag?> {
            return arrayOfNulls(size)
        }
    }
}

private fun FansClubTag(parcel: Parcel): FansClubTag {
    return FansClubTag(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )
}
