/*
 * Holds a list of CPPKGroup, an end time, an optional win group and an optional seat id. The
 * parcel holds the group count, each group via CPPKGroup, the end time, then a flag before win and
 * another before the seat id. createFromParcel reads them back in that same order.
 */
package com.lannenia.work.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Gson reads confessionSeatId from the JSON key confession_seat_id; win and confessionSeatId
 * default to null in the constructor.
 */
data class CPPK(val groups: List<CPPKGroup>,
                val pk_end_time: Long,
                val win: CPPKGroup? = null,
                @SerializedName("confession_seat_id")var confessionSeatId: Long? = null) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CPPK> = object : Parcelable.Creator<CPPK> {
        override fun createFromParcel(parcel: Parcel): CPPK {
            val size = parcel.readInt()
            var groups = ArrayList<CPPKGroup>(size)
            for (i in 0 until size) {
                groups.add(CPPKGroup.CREATOR.createFromParcel(parcel))
            }
            var pk_end_time = parcel.readLong()
            // A zero flag leaves win null without reading any group data.
            var win = if (parcel.readInt() != 0) CPPKGroup.CREATOR.createFromParcel(parcel) else null
            var confessionSeatId = if (parcel.readInt() != 0) parcel.readLong() else null
            return CPPK(groups, pk_end_time, win, confessionSeatId)
        }

        override fun newArray(size: Int) = arrayOfNulls<CPPK?>(size)
    }

        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(groups.size)
        for (group in groups) {
            group.writeToParcel(dest, flags)
        }
        dest.writeLong(pk_end_time)
        if (win == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            win.writeToParcel(dest, flags)
        }
        // Copying the var property into a local lets Kotlin smart-cast it to non-null for
        // writeLong.
        val seatId = confessionSeatId
        if (seatId == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeLong(seatId)
    }

    override fun describeContents(): Int {
        return 0
    }
}
