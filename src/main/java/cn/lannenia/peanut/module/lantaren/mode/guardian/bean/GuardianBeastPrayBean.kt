/*
 * Carries a prayer call's data: its id, the pray count, the alliance name and cover, the end time
 * and a scheme. The same instance can be passed across Android Parcels. writeToParcel and the
 * private Creator share one field order, so a change to one must be made in the other. Nullable
 * numbers use a 1/0 presence int before the value. Strings are written directly, and null strings
 * are allowed.
 */
package cn.lannenia.peanut.module.lantaren.mode.guardian.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class GuardianBeastPrayBean(val call_id: Long? = 0,
                                 val prayed_count: Int? = 0,
                                 val alliance_name: String? = "",
                                 val alliance_cover: String? = "",
                                 val valid_end_time: Long? = 0,
                                 val scheme: String? = "") : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is call_id, prayed_count, the two alliance strings, valid_end_time, then scheme,
     * and the Creator reads them back in that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (call_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(call_id)
        }
        // prayed_count = 0 still writes marker 1 and then 0, so after a round trip it stays 0
        // rather than becoming null.
        if (prayed_count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(prayed_count)
        }
        parcel.writeString(alliance_name)
        parcel.writeString(alliance_cover)
        // valid_end_time sits after the strings rather than next to call_id, so moving it on only
        // one side shifts every later read.
        if (valid_end_time == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(valid_end_time)
        }
        parcel.writeString(scheme)
    }

    private class Creator : Parcelable.Creator<GuardianBeastPrayBean> {
        override fun createFromParcel(parcel: Parcel): GuardianBeastPrayBean {
            // If a marker is 0, no value is read, so the next read starts on the following field's
            // marker or string.
            val call_id = if (parcel.readInt() == 0) null else parcel.readLong()
            val prayed_count = if (parcel.readInt() == 0) null else parcel.readInt()
            val alliance_name = parcel.readString()
            val alliance_cover = parcel.readString()
            val valid_end_time = if (parcel.readInt() == 0) null else parcel.readLong()
            val scheme = parcel.readString()
            return GuardianBeastPrayBean(call_id,
                    prayed_count,
                    alliance_name,
                    alliance_cover,
                    valid_end_time,
                    scheme)
        }

        override fun newArray(size: Int): Array<GuardianBeastPrayBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuardianBeastPrayBean> = Creator()
    }
}
