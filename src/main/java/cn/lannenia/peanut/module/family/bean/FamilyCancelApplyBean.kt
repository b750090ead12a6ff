/*
 * Holds a cancel-apply status string and a toast text as a Parcelable, written and read back as
 * two strings in the same order.
 */
package cn.lannenia.peanut.module.family.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FamilyCancelApplyBean(val apply_status: String? = "",
                                 val toast_tip: String? = "") : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apply_status)
        parcel.writeString(toast_tip)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FamilyCancelApplyBean> {
        /**
         * Both fields are restored by position, so swapping the two reads would swap status and
         * tip without any error.
         */
        override fun createFromParcel(parcel: Parcel): FamilyCancelApplyBean =
            FamilyCancelApplyBean(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<FamilyCancelApplyBean?> = arrayOfNulls(size)
    }
}
