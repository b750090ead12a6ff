/*
 * Carries the wait-list arguments (two ids, a chat room id, a seat and an apply type) across a
 * Parcel. writeToParcel writes them in a fixed order that createFromParcel reads back in the same
 * order. Changing the order in one method without the other misaligns every later field.
 */
package cn.lannenia.peanut.dialog

import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.im.lantaren.model.LantaRenSeat

data class LantaRenWaitListParams(
    val liveRecordId: Long,
    val lantaRenId: Long,
    val chatRoomId: String?,
    var seat: LantaRenSeat?,
    var applyType: Int,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(liveRecordId)
        dest.writeLong(lantaRenId)
        dest.writeString(chatRoomId)
        // The seat goes through Java serialization, so LantaRenSeat must be Serializable. A null
        // seat reads back as null.
        dest.writeSerializable(seat)
        dest.writeInt(applyType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LantaRenWaitListParams> {
        override fun createFromParcel(parcel: Parcel): LantaRenWaitListParams {
            return LantaRenWaitListParams(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readSerializable() as LantaRenSeat?,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LantaRenWaitListParams?> {
            return arrayOfNulls(size)
        }
    }
}
