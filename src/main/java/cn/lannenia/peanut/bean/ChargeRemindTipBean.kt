/*
 * Parcels a charge reminder tip made of two optional texts and a count of left seconds. The fields
 * are written as string, long, string and read back in that same order through CREATOR.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class ChargeRemindTipBean(
    val bold_remind_text: String?,
    val left_seconds: Long,
    val tip_text: String?
) : Parcelable {
    /**
     * Read order must match writeToParcel, and the nullable strings come back as null when they
     * were written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bold_remind_text)
        parcel.writeLong(left_seconds)
        parcel.writeString(tip_text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChargeRemindTipBean> {
        override fun createFromParcel(parcel: Parcel): ChargeRemindTipBean {
            return ChargeRemindTipBean(parcel)
        }

        override fun newArray(size: Int): Array<ChargeRemindTipBean?> {
            return arrayOfNulls(size)
        }
    }
}
