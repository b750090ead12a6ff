/*
 * Wraps a single visitor int so it can pass through a Parcel. writeToParcel writes that one int,
 * and CREATOR reads it back into a new instance.
 */
package cn.lannenia.peanut.bean.qchat

import android.os.Parcel
import android.os.Parcelable

data class UserSchemeBean(
    val visitor: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserSchemeBean> {
            override fun createFromParcel(parcel: Parcel) = UserSchemeBean(
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<UserSchemeBean?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(visitor)
}
