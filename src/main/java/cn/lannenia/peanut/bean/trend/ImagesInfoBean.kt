/*
 * Describes one image by its height, width, url and mov_url, and exposes it as a MediaItem2 that
 * always reports it is not a video. Its four fields are parcelled in a fixed order.
 */
package cn.lannenia.peanut.bean.trend

import android.os.Parcel
import android.os.Parcelable

import widget.MediaItem2

class ImagesInfoBean(
    val height: Int = 0,
    var url: String? = "",
    val mov_url: String? = "",
    val width: Int = 0
) : MediaItem2, Parcelable {
    /**
     * A null url is reported as an empty string, so getUrlPath always returns a non-null path.
     */
    override fun getUrlPath() = url ?: ""

    override fun isVideo() = false

    companion object CREATOR : Parcelable.Creator<ImagesInfoBean> {
        override fun createFromParcel(parcel: Parcel): ImagesInfoBean {
            // The read order must match writeToParcel: height, url, mov_url, width.
            return ImagesInfoBean(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ImagesInfoBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(height)
        parcel.writeString(url)
        parcel.writeString(mov_url)
        parcel.writeInt(width)
    }
}
