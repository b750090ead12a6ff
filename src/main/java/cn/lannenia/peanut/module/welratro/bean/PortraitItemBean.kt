/*
 * Holds one portrait list entry with an id, video and image URLs and an avatar string; Gson fills
 * it from the list's content array, and Parcelable lets it be written to and rebuilt from a
 * Parcel.
 */
package cn.lannenia.peanut.module.welratro.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PortraitItemBean(
    @SerializedName("portrait_id")
    val portraitId: Int,
    @SerializedName("video_url")
    val videoUrl: String? = null,
    @SerializedName("img_url")
    val imgUrl: String? = null,
    @SerializedName("avatar")
    val avatar: String? = null
) : Parcelable {
    /**
     * Must read the int, then the three strings, in writeToParcel's order; null strings come back
     * as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(portraitId)
        parcel.writeString(videoUrl)
        parcel.writeString(imgUrl)
        parcel.writeString(avatar)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PortraitItemBean> {
        override fun createFromParcel(parcel: Parcel) = PortraitItemBean(parcel)
        override fun newArray(size: Int) = arrayOfNulls<PortraitItemBean>(size)
    }
}
