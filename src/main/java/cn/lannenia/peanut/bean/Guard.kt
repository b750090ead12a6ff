package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The guard of a profile, as its dialog shows it: the guard's avatar and dress, the avatars and
 * count of the other guards, a tip, and the button's text and link.
 */
data class Guard(
    val avatar: String? = null,
    val avatar_dress: String? = null,
    val avatar_list: List<String>? = null,
    val count: Int = 0,
    val text: String? = null,
    val btn_text: String? = null,
    val btn_url: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Guard> = object : Parcelable.Creator<Guard> {
            // Fields are read in the order writeToParcel writes them.
            override fun createFromParcel(parcel: Parcel): Guard {
                return Guard(
                    avatar = parcel.readString(),
                    avatar_dress = parcel.readString(),
                    avatar_list = parcel.createStringArrayList(),
                    count = parcel.readInt(),
                    text = parcel.readString(),
                    btn_text = parcel.readString(),
                    btn_url = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Guard?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(avatar)
        out.writeString(avatar_dress)
        out.writeStringList(avatar_list)
        out.writeInt(count)
        out.writeString(text)
        out.writeString(btn_text)
        out.writeString(btn_url)
    }
}
