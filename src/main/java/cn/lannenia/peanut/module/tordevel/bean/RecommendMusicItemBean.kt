/*
 * Holds one recommended music entry from JSON, plus a localSelected flag that the list adapter
 * sets. The Parcelable form writes the five strings, the duration and the flag in a fixed order,
 * and createFromParcel reads them back in that same order.
 */
package cn.lannenia.peanut.module.tordevel.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * localSelected is a constructor property, so it is part of equals and hashCode; two entries that
 * differ only in selection do not compare equal.
 */
@Keep
data class RecommendMusicItemBean(
    @SerializedName(value = "music_id")
    val musicId: String? = null,

    @SerializedName(value = "name")
    val name: String? = null,

    @SerializedName(value = "artist")
    val artist: String? = null,

    @SerializedName(value = "cover_url")
    val coverUrl: String? = null,

    @SerializedName(value = "play_url")
    val playUrl: String? = null,

    @SerializedName(value = "duration")
    val duration: Int = 0,

    var localSelected: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(musicId)
        dest.writeString(name)
        dest.writeString(artist)
        dest.writeString(coverUrl)
        dest.writeString(playUrl)
        dest.writeInt(duration)
        // The boolean is stored as an int; on reading, any nonzero value counts as true.
        dest.writeInt(if (localSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<RecommendMusicItemBean> {
        override fun createFromParcel(parcel: Parcel): RecommendMusicItemBean {
            // These named arguments run top to bottom, which matches the write order above;
            // reordering them would shift every later field.
            return RecommendMusicItemBean(
                musicId = parcel.readString(),
                name = parcel.readString(),
                artist = parcel.readString(),
                coverUrl = parcel.readString(),
                playUrl = parcel.readString(),
                duration = parcel.readInt(),
                localSelected = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RecommendMusicItemBean?> = arrayOfNulls(size)
    }
}
