/*
 * Describes one sign-in entry (date, amount, continue_days, today, icon, checked) and parcels its
 * fields in declaration order. CREATOR rebuilds the entry through the Parcel constructor.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class SignBean(
        val date: Int,
        val amount: Int,
        val continue_days: Int,
        val today: Boolean,
        val icon: String?,
        val checked: Int
) : Parcelable {
    /**
     * today travels as an int. writeToParcel stores 1 or 0, and reading treats any nonzero value
     * as true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt()) {
    }

    /**
     * Only a checked value of exactly 1 counts. A value of 0, 2 or any other number returns false.
     */
    fun isChecked(): Boolean {
        return checked == 1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(date)
        parcel.writeInt(amount)
        parcel.writeInt(continue_days)
        parcel.writeInt(if (today) 1 else 0)
        parcel.writeString(icon)
        parcel.writeInt(checked)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SignBean> {
            override fun createFromParcel(parcel: Parcel): SignBean {
                return SignBean(parcel)
            }

            override fun newArray(size: Int): Array<SignBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
