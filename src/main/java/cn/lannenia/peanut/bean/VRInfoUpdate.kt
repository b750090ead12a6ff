/*
 * Carries a voice room info update (two required ids, three optional texts and two optional ints)
 * across Android Parcel boundaries. writeToParcel and CREATOR.createFromParcel must use the same
 * order: two longs, three strings, then each nullable int as a flag followed by its value. A
 * change to the order or encoding on one side only would misalign every later read.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class VRInfoUpdate(
    val live_record_id: Long,
    val voice_room_id: Long,
    var game_type: String? = null,
    var room_announcement: String? = null,
    var topic: String? = null,
    var screen_blind_box: Int? = 0,
    var screen_lottery: Int? = 0
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(live_record_id)
        dest.writeLong(voice_room_id)
        dest.writeString(game_type)
        dest.writeString(room_announcement)
        dest.writeString(topic)
        // Nullable ints are written as a presence flag followed by the value
        val blindBox = screen_blind_box
        // A null writes just the 0 flag, so the reader skips the value; screen_lottery = 5 writes
        // 1, then 5.
        if (blindBox == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(blindBox)
        }
        val lottery = screen_lottery
        if (lottery == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(lottery)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VRInfoUpdate> {
        override fun createFromParcel(parcel: Parcel): VRInfoUpdate {
            // Arguments are evaluated left to right, so the reads follow the write order.
            return VRInfoUpdate(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<VRInfoUpdate?> {
            return arrayOfNulls(size)
        }
    }

}
