/*
 * Room video card that Gson fills and that is passed between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must walk the fields in the same constructor order.
 * Each nullable Int goes out as a 0/1 presence flag followed by its value, while strings are
 * written directly. isLoopPlay reads playMode.
 */
package cn.lannenia.peanut.bean.room

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 房间视频卡片视频
 */
@Keep
data class LantaRenVideoCardBean(
    @SerializedName("cover") val cover: String?,
    @SerializedName("duration") val duration: Int?,
    @SerializedName("error_time") val errorTime: Int?,
    @SerializedName("id") val id: Int?,
    @SerializedName("play_mode") val playMode: String?,
    @SerializedName("play_time") val playTime: Int?,
    @SerializedName("record_id") val recordId: Int?,
    @SerializedName("sync_time") val syncTime: Int?,
    @SerializedName("title") val title: String?,
    @SerializedName("video_url") val videoUrl: String?
) : Parcelable {

    /**
     * 是否循环播放
     */
    fun isLoopPlay(): Boolean {
        // The match is exact and case-sensitive, so a null or any other play mode counts as not
        // looping.
        return playMode == "LOOP"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This field order is the contract with createFromParcel; adding or reordering a field needs
     * the same change in both, or later reads shift onto the wrong values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cover)
        // writeInt alone cannot carry null, so a flag comes first: a null duration writes 0, and a
        // duration of 120 writes 1 and then 120.
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(duration)
        }
        if (errorTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(errorTime)
        }
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        // Strings are written without a flag because writeString handles null itself.
        dest.writeString(playMode)
        if (playTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(playTime)
        }
        if (recordId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(recordId)
        }
        if (syncTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(syncTime)
        }
        dest.writeString(title)
        dest.writeString(videoUrl)
    }

    companion object CREATOR : Parcelable.Creator<LantaRenVideoCardBean> {
        /**
         * Arguments are read by position in the written order: cover, duration, errorTime, id,
         * playMode, playTime, recordId, syncTime, title, videoUrl.
         */
        override fun createFromParcel(parcel: Parcel): LantaRenVideoCardBean {
            return LantaRenVideoCardBean(
                parcel.readString(),
                parcel.run {
                    // The flag decides whether a second readInt happens; reading a value after a 0
                    // flag would consume the next field's data.
                    return@run if (readInt() == 0) null else readInt()
                },
                parcel.run {
                    return@run if (readInt() == 0) null else readInt()
                },
                parcel.run {
                    return@run if (readInt() == 0) null else readInt()
                },
                parcel.readString(),
                parcel.run {
                    return@run if (readInt() == 0) null else readInt()
                },
                parcel.run {
                    return@run if (readInt() == 0) null else readInt()
                },
                parcel.run {
                    return@run if (readInt() == 0) null else readInt()
                },
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LantaRenVideoCardBean?> {
            return arrayOfNulls(size)
        }
    }

}
