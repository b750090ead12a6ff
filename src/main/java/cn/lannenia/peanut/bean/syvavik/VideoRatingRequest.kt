/*
 * Holds the tag, target uid and video flag of a video rating request, read by Gson from snake_case
 * keys and passed between Android components as a Parcelable. The Parcel constructor reads the
 * fields back in exactly the order writeToParcel writes them, and CREATOR rebuilds instances
 * through it.
 */
package cn.lannenia.peanut.bean.syvavik

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @description video rating request bean
 */
data class VideoRatingRequest(
    @SerializedName("tag")
    var tag: String?,
    @SerializedName("target_uid")
    var targetUid: Long?,
    @SerializedName("video_flag")
    var videoFlag: String?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(tag)
            // The 0/1 flag must precede the long so the constructor knows whether to read it;
            // dropping it would shift videoFlag.
            if (targetUid == null) {
                writeInt(0)
            } else {
                writeInt(1)
                targetUid?.let { writeLong(it) }
            }
            writeString(videoFlag)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoRatingRequest> {
        override fun createFromParcel(parcel: Parcel): VideoRatingRequest {
            return VideoRatingRequest(parcel)
        }

        override fun newArray(size: Int): Array<VideoRatingRequest?> {
            return arrayOfNulls(size)
        }
    }
}
