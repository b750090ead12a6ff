/*
 * Wraps a single is_anchor flag and parcels it as one Int, 1 for true and 0 for false.
 */
package cn.lannenia.peanut.bean.wishhouse

import android.os.Parcel
import android.os.Parcelable

data class ObligingUserAnchorStateBean(val is_anchor: Boolean = false) : Parcelable {
    /**
     * Any nonzero Int reads back as true, so a written 1 restores is_anchor = true and a 0 gives
     * false.
     */
    private constructor(source: Parcel) : this(
            source.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt((if (is_anchor) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ObligingUserAnchorStateBean> = object : Parcelable.Creator<ObligingUserAnchorStateBean> {
            override fun createFromParcel(source: Parcel): ObligingUserAnchorStateBean = ObligingUserAnchorStateBean(source)
            override fun newArray(size: Int): Array<ObligingUserAnchorStateBean?> = arrayOfNulls(size)
        }
    }
}
