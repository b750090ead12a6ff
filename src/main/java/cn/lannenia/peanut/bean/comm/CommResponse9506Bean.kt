/*
 * Moves a toast text and a scheme string through an Android Parcel, writing and reading them in
 * the same order.
 */
package cn.lannenia.peanut.bean.comm

import android.os.Parcel
import android.os.Parcelable

class CommResponse9506Bean(
    val toast: String? = "",
    val scheme :String?=""
) : Parcelable {
    /**
     * Private, so instances come from a Parcel through CREATOR; a null string is read back as
     * null, so the empty-string defaults apply only to direct construction.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(toast)
        parcel.writeString(scheme)
    }

    override fun describeContents(): Int  = 0


    companion object CREATOR : Parcelable.Creator<CommResponse9506Bean> {
        override fun createFromParcel(parcel: Parcel): CommResponse9506Bean {
            return CommResponse9506Bean(parcel)
        }

        override fun newArray(size: Int): Array<CommResponse9506Bean?> {
            return arrayOfNulls(size)
        }
    }



}
