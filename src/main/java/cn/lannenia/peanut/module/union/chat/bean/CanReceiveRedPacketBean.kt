/*
 * Lets a single nullable red-packet id travel between Android components in a Parcel. It writes a
 * presence flag before the value, and the CREATOR reads them back in that same order.
 */
package cn.lannenia.peanut.module.union.chat.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class CanReceiveRedPacketBean(val red_pack_id: Long? = 0) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val redPackId = red_pack_id
        if (redPackId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(redPackId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CanReceiveRedPacketBean> {
        override fun createFromParcel(parcel: Parcel): CanReceiveRedPacketBean {
            // A 0 flag yields a null id without reading a long. For example, id 7 is stored as int
            // 1 then long 7, and null is stored as int 0 alone.
            return CanReceiveRedPacketBean(if (parcel.readInt() == 0) null else parcel.readLong())
        }

        override fun newArray(size: Int): Array<CanReceiveRedPacketBean?> {
            return arrayOfNulls(size)
        }
    }

}
