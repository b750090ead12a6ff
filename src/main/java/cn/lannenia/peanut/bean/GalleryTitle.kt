/*
 * Pairs a title with a type for the album rule and passes both through a Parcel as two strings,
 * title first and type second.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 *@description：相册规则
 */
@Keep
data class GalleryTitle(
    val title: String,
    val type: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GalleryTitle> =
            object : Parcelable.Creator<GalleryTitle> {
                override fun createFromParcel(parcel: Parcel): GalleryTitle {
                    // Reads must follow the write order, title then type, because both are strings
                    // and a swap would silently swap the values. A null string fails the non-null
                    // cast.
                    return GalleryTitle(
                        title = parcel.readString() as String,
                        type = parcel.readString() as String,
                    )
                }

                override fun newArray(size: Int): Array<GalleryTitle?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(type)
    }
}
