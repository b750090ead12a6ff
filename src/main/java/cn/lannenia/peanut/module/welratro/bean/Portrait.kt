/*
 * Holds a portrait id and optional video and image URLs, read from JSON by Gson and made
 * Parcelable so it can be written to and rebuilt from a Parcel.
 */
package cn.lannenia.peanut.module.welratro.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Portrait(
    @SerializedName("portrait_id")
    val portraitId: Int,
    @SerializedName("video_url")
    val videoUrl: String? = null,
    @SerializedName("img_url")
    val imgUrl: String? = null
) : Parcelable {
    /**
     * Reads in the exact order writeToParcel writes: id, video URL, image URL; reordering either
     * side would swap the two strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(portraitId)
            writeString(videoUrl)
            writeString(imgUrl)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Portrait> {
        override fun createFromParcel(parcel: Parcel) = Portrait(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Portrait>(size)
    }
}
