/*
 * Carries one nullable join status as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must write and read the same layout in the same order: an int flag, then the int value.
 */
package cn.lannenia.peanut.module.family.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FamilyApplyJoinBean(val join_status: Int? = -1) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0/1 presence flag precedes the nullable value
        if (join_status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(join_status)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FamilyApplyJoinBean> {
        override fun createFromParcel(parcel: Parcel): FamilyApplyJoinBean {
            // The flag is read before the value. A status of 5 is stored as 1 then 5, while null
            // is stored as a lone 0, so the second read never happens for null.
            return FamilyApplyJoinBean(if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<FamilyApplyJoinBean?> {
            return arrayOfNulls(size)
        }
    }
}
