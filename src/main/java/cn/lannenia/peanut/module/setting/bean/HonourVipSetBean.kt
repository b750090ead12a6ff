/*
 * Holds two nullable stealth settings and parcels them by hand so that null survives the round
 * trip. Each field is written as a zero marker when null, otherwise through ParcelIntegerWriter,
 * and Creator reads them back in the same order.
 */
package cn.lannenia.peanut.module.setting.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.parcel.ParcelIntegerWriter

@Keep
data class HonourVipSetBean(
    var stealth_online: Int? = 0,
    var stealth_visit: Int? = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (stealth_online == null) {
            dest.writeInt(0)
        } else {
            ParcelIntegerWriter.writeInteger(dest, 1, stealth_online ?: 0)
        }

        if (stealth_visit == null) {
            dest.writeInt(0)
        } else {
            ParcelIntegerWriter.writeInteger(dest, 1, stealth_visit ?: 0)
        }
    }

    class Creator : Parcelable.Creator<HonourVipSetBean> {
        override fun createFromParcel(parcel: Parcel): HonourVipSetBean {
            // Each read takes a marker int first: zero yields null, and anything else is followed
            // by the value. Argument evaluation order reads stealth_online before stealth_visit,
            // matching writeToParcel.
            return HonourVipSetBean(
                stealth_online = if (parcel.readInt() == 0) null else parcel.readInt(),
                stealth_visit = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<HonourVipSetBean?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HonourVipSetBean> = Creator()
    }
}
