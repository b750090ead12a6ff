/*
 * Carries the data for one live session and makes it Parcelable so it can pass through a Parcel.
 * The secondary constructor reads the fields in the same order that writeToParcel writes them, and
 * CREATOR sends unparcelling to that constructor. The user list and the nullable Ints are each
 * written after a 1/0 presence flag, so that null survives the round trip.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

import cn.lannenia.im.bean.keep.IMUserInfo

import com.google.gson.annotations.SerializedName

import app.rtc.RtcConfig

import java.util.ArrayList

data class LantaRenLiveBean(
    val live_record_id: Long = 0,
    val tip_msg: String?,
    val start_time: Long,
    val media_type: String?,
    val nim_media_room_name: String?,
    val nim_join_room_token: String?,
    var top_three_users: List<IMUserInfo>?,
    val rtmp_pull_url: String?,
    var offline_mode: Int = 0,
    val secret_signal: String?,
    val secret_signal_start_time: Long,
    val secret_signal_end_time: Long,
    val guild_id: String?,
    val is_display_vip: Int? = 0,
    //是否圈子模式
    val is_circle_mode: Int? = 0,
    val agora_sdk_info: RtcConfig? = null,
    @SerializedName("auto_join_rtc")
    val autoJoinRtc: Int? = 0
) : Parcelable {

    /**
     * Reads each field in the same order and encoding that writeToParcel uses. A mismatch anywhere
     * shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // presence flag, then size, then each user as a Parcelable
        if (parcel.readInt() == 0) null else {
            // The size follows the presence flag and is used both as the list's capacity and as
            // the loop count.
            val size = parcel.readInt()
            val users = ArrayList<IMUserInfo?>(size)
            repeat(size) {
                users.add(parcel.readParcelable(LantaRenLiveBean::class.java.classLoader))
            }
            // The list is typed with nullable elements while it is filled, then cast to the
            // property's type.
            users as List<IMUserInfo>
        },
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readValue(LantaRenLiveBean::class.java.classLoader) as RtcConfig?,
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(live_record_id)
        parcel.writeString(tip_msg)
        parcel.writeLong(start_time)
        parcel.writeString(media_type)
        parcel.writeString(nim_media_room_name)
        parcel.writeString(nim_join_room_token)
        // A list of two users writes 1, then 2, then two parcelables. A null list writes only 0.
        top_three_users?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (user in it) {
                parcel.writeParcelable(user, flags)
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(rtmp_pull_url)
        parcel.writeInt(offline_mode)
        parcel.writeString(secret_signal)
        parcel.writeLong(secret_signal_start_time)
        parcel.writeLong(secret_signal_end_time)
        parcel.writeString(guild_id)
        // apply returns the non-null Int, so the elvis branch runs only when the value is null.
        // For example, null writes 0, and 3 writes 1 then 3.
        is_display_vip?.apply {
            parcel.writeInt(1)
            parcel.writeInt(this)
        } ?: parcel.writeInt(0)
        is_circle_mode?.apply {
            parcel.writeInt(1)
            parcel.writeInt(this)
        } ?: parcel.writeInt(0)
        // writeValue records the type, so readValue can rebuild an RtcConfig or null.
        parcel.writeValue(agora_sdk_info)
        autoJoinRtc?.apply {
            parcel.writeInt(1)
            parcel.writeInt(this)
        } ?: parcel.writeInt(0)
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LantaRenLiveBean> =
            object : Parcelable.Creator<LantaRenLiveBean> {
                override fun createFromParcel(parcel: Parcel): LantaRenLiveBean =
                    LantaRenLiveBean(parcel)

                // Returns an array with every slot set to null, for the framework to fill.
                override fun newArray(size: Int): Array<LantaRenLiveBean?> =
                    arrayOfNulls(size)
            }
    }


}
