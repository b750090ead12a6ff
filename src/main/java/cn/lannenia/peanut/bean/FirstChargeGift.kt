/*
 * Writes desc, icon and name as three strings and reads them back in that same order to rebuild a
 * gift, which FirstCharge does for each entry of its list.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class FirstChargeGift(
    val desc: String,
    val icon: String,
    val name: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FirstChargeGift> = object : Parcelable.Creator<FirstChargeGift> {
            override fun createFromParcel(parcel: Parcel): FirstChargeGift {
                // Each read is cast to a non-null String, so a null string in the parcel makes the
                // cast fail, while writeToParcel only ever writes the three non-null properties.
                return FirstChargeGift(
                    desc = parcel.readString() as String,
                    icon = parcel.readString() as String,
                    name = parcel.readString() as String
                )
            }

            override fun newArray(size: Int): Array<FirstChargeGift?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(desc)
        out.writeString(icon)
        out.writeString(name)
    }
}
