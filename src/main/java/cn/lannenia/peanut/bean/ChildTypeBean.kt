/*
 * Carries an optional id and an optional int flag across Android Parcels: writeToParcel writes
 * each one as a presence int followed by the value, and the Parcel constructor reads them back in
 * the same order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class ChildTypeBean(
    val id: Long? = 0,
    val is_role_name_default: Int? = 0
) : Parcelable {
    /**
     * A marker of 0 yields null and any other marker means a value follows, so a null id comes
     * back as null rather than the default 0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        if (is_role_name_default == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(is_role_name_default)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChildTypeBean> {
        override fun createFromParcel(parcel: Parcel): ChildTypeBean {
            return ChildTypeBean(parcel)
        }

        override fun newArray(size: Int): Array<ChildTypeBean?> {
            return arrayOfNulls(size)
        }
    }
}
