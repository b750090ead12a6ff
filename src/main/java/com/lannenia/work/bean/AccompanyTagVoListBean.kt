/*
 * Holds one tag entry with several nullable fields and a mutable select flag, and flattens it into
 * an Android Parcel and back. A Parcel stores values without names, so writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. Each nullable Int is preceded
 * by a flag int.
 */
package com.lannenia.work.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * select is the only var and defaults to false, so it can be toggled after construction while the
 * other fields stay fixed.
 */
class AccompanyTagVoListBean(
    val first_tab: String?,
    val id: Int?,
    val order: Int?,
    val `personality`: String?,
    val sex: Int?,
    val tag_name: String?,
    var select: Boolean = false
) : Parcelable {
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<AccompanyTagVoListBean> = object : Parcelable.Creator<AccompanyTagVoListBean> {
        override fun createFromParcel(parcel: Parcel): AccompanyTagVoListBean {
            var first_tab: String? = parcel.readString()
            // A flag of 0 gives null and reads nothing more; any other flag reads the next int, so
            // id = 5 arrives as 1 then 5.
            var id: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            var order: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            var `personality`: String? = parcel.readString()
            var sex: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            var tag_name: String? = parcel.readString()
            // Any nonzero int counts as true, matching the 1 or 0 that writeToParcel stores for
            // select.
            var select: Boolean = (parcel.readInt() != 0)
            return AccompanyTagVoListBean(
                first_tab,
                id,
                order,
                `personality`,
                sex,
                tag_name,
                select
            )
        }

        override fun newArray(size: Int): Array<AccompanyTagVoListBean?> {
            return arrayOfNulls(size)
        }
    }

        }

    /**
     * Writes fields in the exact order createFromParcel reads them; changing one side alone shifts
     * every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(first_tab)
        // Nullable numbers: 0 marks null, 1 is followed by the value
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if (order == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(order)
        }
        parcel.writeString(`personality`)
        if (sex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sex)
        }
        parcel.writeString(tag_name)
        parcel.writeInt(if (select) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
