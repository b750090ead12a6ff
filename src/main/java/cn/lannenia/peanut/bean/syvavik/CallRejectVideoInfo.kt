/*
 * Holds a platform, a video flag and an event type that Gson fills from the JSON keys in the
 * annotations. The class passes them between Android components as a Parcel, writing and reading
 * the three strings in one fixed order.
 */
package cn.lannenia.peanut.bean.syvavik

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CallRejectVideoInfo(
    @SerializedName("platform")
    val platform:String?,
    @SerializedName("video_flag")
    val videoFlag:String?,
    @SerializedName("event_type")
    val eventType:String,

): Parcelable {
    /**
     * Returns 0 because writeToParcel writes only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(platform)
        dest.writeString(videoFlag)
        dest.writeString(eventType)
    }

    companion object CREATOR:Parcelable.Creator<CallRejectVideoInfo>{
        override fun createFromParcel(parcel: Parcel): CallRejectVideoInfo {
            // Reads the strings in the order they were written. The !! holds because writeToParcel
            // always writes the non-null eventType third.
            return CallRejectVideoInfo(parcel.readString(),parcel.readString(),parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CallRejectVideoInfo?> {
          return arrayOfNulls(size)
        }
    }
}
