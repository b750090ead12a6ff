/*
 * Carries a nullable anchor room id and a nullable accid through Android parcels. The room id is
 * guarded by an int presence flag because writeLong has no null form. The string is written
 * directly, since Parcel strings can hold null.
 */
package cn.lannenia.peanut.bean.wishhouse

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * @description: Entity class for returning heartbeat signal emission
 */
@Keep
data class ObligingHearBeatSignalResBean(val anchor_room_id: Long? = null, val accid: String? = null) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ObligingHearBeatSignalResBean> {
            override fun createFromParcel(parcel: Parcel): ObligingHearBeatSignalResBean {
                return ObligingHearBeatSignalResBean(
                    // A zero flag marks a missing room id
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<ObligingHearBeatSignalResBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            if (anchor_room_id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The null check smart-casts the id so it can be written as a plain long. For
                // example, null writes just 0, while 42 writes 1 and then 42.
                writeLong(anchor_room_id)
            }
            writeString(accid)
        }
    }
}
