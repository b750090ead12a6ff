/*
 * Carries the fields of a video event report, mapped to JSON by Gson, as a Parcelable. Because
 * scheme has no SerializedName, Gson uses the field name itself as its key. The nullable Int and
 * Long are each written as a 0/1 flag followed by the value, since the primitive Parcel writes
 * cannot encode null. The strings go through writeString, which handles null itself.
 */
package cn.lannenia.peanut.bean.syvavik

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VideoEventReportRequest(
    @SerializedName("during_time")
    var duringTime: Int?,
    @SerializedName("end_type")
    var endType: String?,
    @SerializedName("event_desc")
    var eventDesc: String?,
    @SerializedName("target_uid")
    var targetUid: Long?,
    @SerializedName("video_event")
    var videoEvent: String?,
    @SerializedName("video_flag")
    var videoFlag: String?,
    var scheme: String?
) : Parcelable {

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<VideoEventReportRequest> =
            object : Parcelable.Creator<VideoEventReportRequest> {
                override fun createFromParcel(source: Parcel): VideoEventReportRequest {
                    // Arguments are read strictly in write order. For example, with duringTime
                    // null and targetUid 42, the stream is 0, endType, eventDesc, 1, 42L, then the
                    // three strings. The first 0 yields null without reading any Int.
                    return VideoEventReportRequest(
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else source.readLong(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                    )
                }

                override fun newArray(size: Int): Array<VideoEventReportRequest?> {
                    return arrayOfNulls(size)
                }

            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (duringTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The !! is needed because smart casts do not apply to a mutable var property.
            dest.writeInt(duringTime!!)
        }
        dest.writeString(endType)
        dest.writeString(eventDesc)
        if (targetUid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(targetUid!!)
        }
        dest.writeString(videoEvent)
        dest.writeString(videoFlag)
        dest.writeString(scheme)
    }
}
