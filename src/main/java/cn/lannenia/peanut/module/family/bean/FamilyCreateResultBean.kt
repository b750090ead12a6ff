/*
 * Wraps one nullable family id as a Parcelable, using an int presence flag then a long. Because
 * this is a plain class and not a data class, two instances compare by identity.
 */
package cn.lannenia.peanut.module.family.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class FamilyCreateResultBean(val family_id: Long? = 0) : Parcelable {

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

    companion object CREATOR : Parcelable.Creator<FamilyCreateResultBean> {
        override fun createFromParcel(parcel: Parcel): FamilyCreateResultBean {
            // Null is read back from a lone int 0, and id 7 from int 1 followed by long 7.
            return FamilyCreateResultBean(if (parcel.readInt() == 0) null else parcel.readLong())
        }

        override fun newArray(size: Int): Array<FamilyCreateResultBean?> {
            return arrayOfNulls(size)
        }
    }
}
