/*
 * Holds one family kind's name, its type and a mutable selection flag, and flattens them to a
 * Parcel and back through CREATOR.
 */
package cn.lannenia.peanut.module.family.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class FamilyKindBean(
    val kind_name: String? = "",//族标题
    val kind_type: String? = "",
    var select: Boolean = false,
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them. The Boolean travels as an Int, so 1
     * becomes true and 0 becomes false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kind_name)
        parcel.writeString(kind_type)
        parcel.writeInt(if (select) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FamilyKindBean> {
        override fun createFromParcel(parcel: Parcel): FamilyKindBean {
            return FamilyKindBean(parcel)
        }

        override fun newArray(size: Int): Array<FamilyKindBean?> {
            return arrayOfNulls(size)
        }
    }
}
