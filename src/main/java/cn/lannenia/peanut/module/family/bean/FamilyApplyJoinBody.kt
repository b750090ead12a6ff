/*
 * Wraps one nullable family id as a Parcelable. It is written as an int presence flag, followed by
 * a long only when the id is present.
 */
package cn.lannenia.peanut.module.family.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FamilyApplyJoinBody(val family_id: Long? = 0) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0/1 presence flag precedes the nullable value
        if (family_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(family_id)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FamilyApplyJoinBody> {
        override fun createFromParcel(parcel: Parcel): FamilyApplyJoinBody {
            // The flag is read before the long. An id of 42 is stored as int 1 then long 42, while
            // null is stored as a lone int 0.
            return FamilyApplyJoinBody(if (parcel.readInt() == 0) null else parcel.readLong())
        }

        override fun newArray(size: Int): Array<FamilyApplyJoinBody?> {
            return arrayOfNulls(size)
        }
    }
}
