/*
 * Data class of four nullable strings whose Gson names match the property names, parcelled by
 * writeToParcel and rebuilt by the CREATOR companion.
 */
package cn.lannenia.peanut.bean.trend

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ShareWebContent(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("desc")
    val desc: String? = null,
    @SerializedName("scheme")
    val scheme: String? = null,
    @SerializedName("cover")
    val cover: String? = null
) : Parcelable {

    /**
     * Strings go out in constructor order: title, desc, scheme, cover. createFromParcel reads them
     * by position, so reordering either side swaps fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(scheme)
        parcel.writeString(cover)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareWebContent> {
        override fun createFromParcel(parcel: Parcel): ShareWebContent {
            return ShareWebContent(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the given size with every slot null.
         */
        override fun newArray(size: Int): Array<ShareWebContent?> {
            return arrayOfNulls(size)
        }
    }
}
