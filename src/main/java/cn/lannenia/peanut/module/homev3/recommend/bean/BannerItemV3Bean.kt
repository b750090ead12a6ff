/*
 * Describes one banner entry that can travel in a Parcel and be shown as a media item whose URL
 * path is its image and which is never a video. writeToParcel and the Parcel constructor mirror
 * each other field by field: the two nullable Ints each get a 0/1 presence flag, and the three
 * strings are written directly.
 */
package cn.lannenia.peanut.module.homev3.recommend.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import widget.MediaItem2

@Keep
data class BannerItemV3Bean(val id: Int? = -1, val dex: Int? = -1, val image: String? = "", val link:String? = "", val image_direction_type:String? = "") : Parcelable,
    MediaItem2 {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerItemV3Bean> = object : Parcelable.Creator<BannerItemV3Bean> {
            override fun createFromParcel(input: Parcel) = BannerItemV3Bean(
                    input
            )

            override fun newArray(size: Int) = arrayOfNulls<BannerItemV3Bean>(size)
        }
    }

    override fun getUrlPath(): String? = image
    override fun isVideo(): Boolean = (false)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Flag 0 means null with no value after it; for id = 7 the parcel holds 1 then 7.
        if (id == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        if (dex == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(dex)
        }
        dest.writeString(image)
        dest.writeString(link)
        dest.writeString(image_direction_type)
    }

    /**
     * Must match writeToParcel's order exactly; a null id comes back as null rather than the
     * default -1, because only the flag was written.
     */
    constructor(input: Parcel) : this(
            if (input.readInt() == 0) null else input.readInt(),
            if (input.readInt() == 0) null else input.readInt(),
            input.readString(),
            input.readString(),
            input.readString()
    )

}
