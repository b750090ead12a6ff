/*
 * Moves chat-room settings through a Parcel in a fixed order: the long id, the string id, a flag
 * plus the nested VRChatRoomInput, then a flag plus the boolean. createFromParcel reads the fields
 * back in that same order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class VRChatRoomInfo(
    val chat_room_id: Long, //房间id
    val nim_chat_room_id: String?, //网易云信id
    val input: VRChatRoomInput?, //输入框配置
    val show_msg_entrance: Boolean? //是否展示消息
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<VRChatRoomInfo> {
        override fun createFromParcel(parcel: Parcel): VRChatRoomInfo {
            return VRChatRoomInfo(
                parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else VRChatRoomInput.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0)
            )
        }

        override fun newArray(size: Int): Array<VRChatRoomInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(chat_room_id)
        parcel.writeString(nim_chat_room_id)
        if (input == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested input writes its fields inline with no recorded length, so reading
            // depends on VRChatRoomInput consuming exactly what it wrote.
            input.writeToParcel(parcel, flags)
        }
        if (show_msg_entrance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (show_msg_entrance) 1 else 0)
        }
    }

}
