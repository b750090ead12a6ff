/*
 * Keeps an accid and a token and passes them through a Parcel. writeToParcel writes them in this
 * order, and the private constructor used by CREATOR reads them in the same order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

class ImAccountBean(
    var accid: String? = null,
    var token: String? = null
) :
    Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Swapping these two writes would swap the values on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accid)
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImAccountBean> {
        override fun createFromParcel(parcel: Parcel): ImAccountBean {
            return ImAccountBean(parcel)
        }

        override fun newArray(size: Int): Array<ImAccountBean?> {
            return arrayOfNulls(size)
        }
    }
}
