/*
 * Holds a room's heat, icon, name, voice room id and optional attack queue. It is parceled so that
 * the queue travels nested inside the same parcel. The room id and the queue each get a presence
 * int before their data, and createFromParcel consumes the same sequence.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import kotlinx.parcelize.parcelableCreator

/**
 * 战斗房间信息数据
 */
@Keep
class AttachRoomBean(
        val heat: String? = "",
        val icon_url: String? = "",
        val name: String? = "",
        val voice_room_id: Long? = 0L,
        val attack_info: RoomAttackQueueBean? = null) : Parcelable {

    // 可空字段先写入是否非空的标记，再写入值
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(heat)
        parcel.writeString(icon_url)
        parcel.writeString(name)
        if (voice_room_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(voice_room_id)
        }
        // The early return leaves nothing after the 0 flag, so the reader sees 0 and skips the
        // nested read.
        if (attack_info == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        attack_info.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttachRoomBean> {
        override fun createFromParcel(parcel: Parcel): AttachRoomBean {
            // parcelableCreator obtains the CREATOR of RoomAttackQueueBean. That creator reads the
            // nested object from the current parcel position, which is where writeToParcel placed
            // it right after its flag.
            return AttachRoomBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() != 0) parcelableCreator<RoomAttackQueueBean>().createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<AttachRoomBean?> {
            return arrayOfNulls(size)
        }
    }
}
