/*
 * Carries the request sent to end a match: five nullable strings that Gson maps to snake_case
 * keys, made Parcelable so Android components can pass it to each other. writeToParcel writes the
 * strings in declaration order, and CREATOR.createFromParcel reads them back into the constructor
 * in that same order. Because every field is a String?, writeString and readString carry nulls
 * without extra flags.
 */
package cn.lannenia.peanut.bean.syvavik

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 结束匹配 请求
 */
data class MatchStopRequest(@SerializedName("end_reason")
                            var endReason: String?,

                            @SerializedName("end_type")
                            var endType: String?,

                            @SerializedName("match_type")
                            var matchType: String?,

                            @SerializedName("platform")
                            var platform: String?,

                            @SerializedName("video_flag")
                            var videoFlag: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match the constructor argument order in createFromParcel. Since every field
     * is a string, swapping two lines would silently swap their values rather than fail.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.endReason)
        parcel.writeString(this.endType)
        parcel.writeString(this.matchType)
        parcel.writeString(this.platform)
        parcel.writeString(this.videoFlag)
    }

    override fun toString(): String {
        return "MatchStopRequest(endReason=$endReason, endType=$endType, matchType=$matchType, platform=$platform, videoFlag=$videoFlag)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchStopRequest> = object : Parcelable.Creator<MatchStopRequest> {
            override fun createFromParcel(parcel: Parcel): MatchStopRequest {
                return MatchStopRequest(parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<MatchStopRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
