/*
 * Parcels the profile's song-list flag by hand, using a presence marker so that a null
 * show_sing_list stays distinct from 0.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 个人主页的歌单展示：歌单标题，show_sing_list 为 1 时展示
 */
data class SingShowBean(
    val sing_title: String? = "",
    val show_sing_list: Int? = 0
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SingShowBean> {
        override fun createFromParcel(parcel: Parcel): SingShowBean {
            return SingShowBean(
                parcel.readString(),
                // a leading 0 marks a null show_sing_list
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SingShowBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sing_title)
        // A present value is written as the marker 1 followed by the value, so 1 becomes the ints
        // 1, 1. A null is written as a single 0, and createFromParcel reads exactly this pair.
        if (show_sing_list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(show_sing_list)
        }
    }
}
