/*
 * Pairs an image string with a mutable selection flag and parcels both in the same order.
 */
package cn.lannenia.peanut.bean.trend

import android.os.Parcel
import android.os.Parcelable

data class ImageListBean(
    val image: String? = "", var isSelect: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        // The Boolean is stored as an int, 1 when selected and 0 otherwise. createFromParcel
        // treats any non-zero int as true.
        parcel.writeInt(if (isSelect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageListBean> {
        override fun createFromParcel(parcel: Parcel): ImageListBean {
            return ImageListBean(parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ImageListBean?> {
            return arrayOfNulls(size)
        }
    }
}
