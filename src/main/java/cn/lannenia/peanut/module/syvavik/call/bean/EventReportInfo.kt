/*
 * Holds the fields of one video call event report and implements Parcelable by hand. writeToParcel
 * and createFromParcel must keep the same field order. Each nullable number is prefixed with a
 * presence flag.
 */
package cn.lannenia.peanut.module.syvavik.call.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class's fields.
 */
@Keep
data class EventReportInfo(
        val during_time: Int?,      // 视频时长
        val end_type: String?,
        val event_desc: String?,    // 事件描述
        val platform: String?,      // 平台来源
        val target_uid: Long?,      // 对方ID
        val video_event: String?,   // 视频匹配事件
        val video_flag: String?,
        val live_record_id: String? = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable number gets a 0/1 flag: null writes just 0, and a during_time of 30 writes
        // 1 then 30.
        if (during_time == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(during_time)
        }
        dest.writeString(end_type)
        dest.writeString(event_desc)
        dest.writeString(platform)
        if (target_uid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(target_uid)
        }
        dest.writeString(video_event)
        dest.writeString(video_flag)
        dest.writeString(live_record_id)
    }

    companion object CREATOR : Parcelable.Creator<EventReportInfo> {
        override fun createFromParcel(parcel: Parcel): EventReportInfo {
            // Named arguments are evaluated in written order, so the reads consume the parcel in
            // the order writeToParcel wrote it. Each flag is read first, and the value is read
            // only when the flag is not 0.
            return EventReportInfo(
                    during_time = if (parcel.readInt() == 0) null else parcel.readInt(),
                    end_type = parcel.readString(),
                    event_desc = parcel.readString(),
                    platform = parcel.readString(),
                    target_uid = if (parcel.readInt() == 0) null else parcel.readLong(),
                    video_event = parcel.readString(),
                    video_flag = parcel.readString(),
                    live_record_id = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EventReportInfo?> {
            return arrayOfNulls(size)
        }
    }
}
