/*
 * Holds input-box settings and mute state, and moves them through a Parcel in field order.
 * disable_end_time is preceded by a presence flag. placeholder_tip, disable_end_time and
 * disable_type are var, so a caller can change them after construction, and the new values are the
 * ones parcelled.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

data class VRChatRoomInput(
    val max_msg_length: Int, //最大输入长度
    var placeholder_tip: String?, //输入框提示语
    var disable_end_time: Long?, //禁言结束时间
    val operate_toast: String?, //禁用操作提示
    var disable_type: String?, //禁用类型
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<VRChatRoomInput> {
        override fun createFromParcel(parcel: Parcel): VRChatRoomInput {
            return VRChatRoomInput(
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VRChatRoomInput?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Case-insensitive, so "mute" or "Mute" gives true. A null disable_type makes the safe call
     * yield null, which never equals "MUTE".
     */
    fun isMute(): Boolean = ("MUTE" == disable_type?.uppercase(Locale.getDefault()))

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(max_msg_length)
        parcel.writeString(placeholder_tip)
        // Copying the var into a local lets it smart-cast to Long, which a mutable property could
        // not.
        val disableEndTime = disable_end_time
        if (disableEndTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(disableEndTime)
        }
        parcel.writeString(operate_toast)
        parcel.writeString(disable_type)
    }

}
