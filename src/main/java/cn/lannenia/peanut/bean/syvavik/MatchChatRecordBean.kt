/*
 * Holds one match-chat record whose fields Gson maps from snake_case JSON keys, and moves it
 * between Android components by hand-written Parcelable code. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. Before each nullable number
 * goes an int flag: 0 means null and 1 means a value follows. Strings skip the flag because
 * writeString and readString carry null themselves.
 */
package cn.lannenia.peanut.bean.syvavik

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 匹配聊天记录
 */
data class MatchChatRecordBean(@SerializedName("avatar")
                               var avatar: String?,

                               @SerializedName("call_duration_seconds")
                               var callDurationSeconds: Int?,

                               @SerializedName("create_time")
                               var createTime: Long?,

                               @SerializedName("nickname")
                               var nickname: String?,

                               @SerializedName("uid")
                               var uid: Long?,

                               @SerializedName("free_call_times")
                               var freeCallTimes: Int? = 0) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor, so no special content flags apply.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.avatar)
        // For example, callDurationSeconds = 90 writes 1 and then 90, while null writes only 0, so
        // the reader knows not to consume a value.
        if (this.callDurationSeconds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.callDurationSeconds!!)
        }
        if (this.createTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(this.createTime!!)
        }
        parcel.writeString(this.nickname)
        if (this.uid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(this.uid!!)
        }
        // freeCallTimes defaults to 0 only when the argument is omitted, and it can still be set
        // to null, so it needs the same flag.
        if (this.freeCallTimes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.freeCallTimes!!)
        }
    }

    override fun toString(): String {
        return "MatchChatRecordBean(avatar=$avatar, callDurationSeconds=$callDurationSeconds, createTime=$createTime, nickname=$nickname, uid=$uid, freeCallTimes=$freeCallTimes)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchChatRecordBean> = object : Parcelable.Creator<MatchChatRecordBean> {
            override fun createFromParcel(parcel: Parcel): MatchChatRecordBean {
                // Kotlin evaluates arguments left to right, so each readInt() consumes a flag just
                // before its value would be read. This keeps every argument aligned with the
                // layout written by writeToParcel.
                return MatchChatRecordBean(parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        if (parcel.readInt() == 0) null else parcel.readInt())
            }

            override fun newArray(size: Int): Array<MatchChatRecordBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
