/*
 * Holds the platform, video flag and target uid read from JSON by Gson and passes them between
 * components as a Parcelable. The two strings are written first, then the uid, in the order the
 * Parcel constructor reads them back.
 */
package cn.lannenia.peanut.bean.syvavik

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CallLikeInfo(
    @SerializedName("platform") val platform: String?,
    @SerializedName("video_flag") val videoFlag: String?,
    @SerializedName("target_uid") val uid: Long?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(platform)
        parcel.writeString(videoFlag)
        // A null uid is written as a single 0, and a present uid as 1 followed by the long, so the
        // constructor can restore null.
        if (uid == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(uid!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CallLikeInfo> {
        override fun createFromParcel(parcel: Parcel): CallLikeInfo {
            return CallLikeInfo(parcel)
        }

        override fun newArray(size: Int): Array<CallLikeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
