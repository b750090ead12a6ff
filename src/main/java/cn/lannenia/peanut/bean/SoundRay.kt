/*
 * Holds four nullable strings (icon, key, thumb_icon, value) and parcels them in that fixed order;
 * writeString and readString carry null directly, so no presence flags are needed.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class SoundRay(
    val icon: String? = null,
    val key: String? = null,
    val thumb_icon: String? = null,
    val value: String? = null
) : Parcelable {
    /**
     * Named arguments pick the field for each read, but the reads still run in the listed order,
     * which must match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        icon = parcel.readString(), key = parcel.readString(), thumb_icon = parcel.readString(), value = parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon)
        dest.writeString(key)
        dest.writeString(thumb_icon)
        dest.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SoundRay> {
        override fun createFromParcel(parcel: Parcel): SoundRay {
            return SoundRay(parcel)
        }

        override fun newArray(size: Int): Array<SoundRay?> {
            return arrayOfNulls(size)
        }
    }
}
