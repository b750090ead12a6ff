/*
 * Holds one message content payload that Gson fills from JSON keys and that passes between Android
 * components as a Parcelable. Reading and writing must follow the same field order: five strings,
 * a presence int before the nullable Long, a string, a presence int before the nested
 * CallTaskInfo, two strings, then a string list. The mikeUpdateType field maps to the JSON key
 * "type".
 */
package cn.lannenia.im.bean.syvavik

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SyvaVikContentBean(
    @SerializedName("reason")
    var reason: String? = "",
    @SerializedName("video_flag")
    var videoFlag: String? = "",
    @SerializedName("interactive_type")
    var interactiveType: String? = "",
    @SerializedName("interactive_url")
    var interactiveUrl: String? = "",
    @SerializedName("video_task_type")
    var videoTaskType: String? = "",
    @SerializedName("call_end_time")
    var callEndTime: Long? = null,
    @SerializedName("event_type")
    var eventType: String? = "",
    @SerializedName("task_info")
    var taskInfo: CallTaskInfo? = null,
    @SerializedName("violation_tips")
    var violationTips: String? = null,
    @SerializedName("type")
    var mikeUpdateType: String? = null,
    @SerializedName("anchor_uid")
    var anchorUid: MutableList<String>? = null
) : Parcelable {
    /**
     * Reads fields in the exact order writeToParcel writes them. A presence int of 0 gives null
     * for callEndTime or taskInfo; otherwise the value follows, so writing 1 then 5000 reads back
     * as 5000.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else CallTaskInfo.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(reason)
        writeString(videoFlag)
        writeString(interactiveType)
        writeString(interactiveUrl)
        writeString(videoTaskType)
        // Presence flag before nullable values
        callEndTime.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(it)
            }
        }
        writeString(eventType)
        // The nested object writes its own fields inline, so the reading side must call
        // CallTaskInfo.CREATOR at this same position or every later field shifts.
        taskInfo.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        writeString(violationTips)
        writeString(mikeUpdateType)
        // A null list is written as a marker that createStringArrayList reads back as null.
        writeStringList(anchorUid)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SyvaVikContentBean> {
        override fun createFromParcel(parcel: Parcel): SyvaVikContentBean {
            return SyvaVikContentBean(parcel)
        }

        override fun newArray(size: Int): Array<SyvaVikContentBean?> {
            return arrayOfNulls(size)
        }
    }
}
