/*
 * Describes the world chat room and its input rules as a Parcelable, with the InputBean fields
 * written inline in the same Parcel.
 */
package cn.lannenia.peanut.bean.world

import android.os.Parcel
import android.os.Parcelable

data class WorldChatRoomBean(
    val chat_room_id: Long,
    val nim_chat_room_id: String,
    val input: InputBean,
    val show_msg_entrance: Boolean
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(chat_room_id)
        parcel.writeString(nim_chat_room_id)
        // The nested fields are written with no null marker or header, so createFromParcel must
        // read them through InputBean.CREATOR at exactly this position.
        input.writeToParcel(parcel, flags)
        // The flag is stored as the int 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (show_msg_entrance) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorldChatRoomBean> {
            override fun createFromParcel(parcel: Parcel): WorldChatRoomBean {
                return WorldChatRoomBean(
                    parcel.readLong(),
                    parcel.readString()!!,
                    InputBean.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<WorldChatRoomBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
