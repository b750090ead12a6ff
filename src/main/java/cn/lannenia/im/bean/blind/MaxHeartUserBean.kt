/*
 * Holds two avatar strings and copies them to and from a Parcel, writing avatar_one before
 * avatar_two so the creator reads them back in the same order.
 */
package cn.lannenia.im.bean.blind

import android.os.Parcel
import android.os.Parcelable

data class MaxHeartUserBean(val avatar_one: String, val avatar_two: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(avatar_one)
        dest.writeString(avatar_two)
    }

    companion object CREATOR : Parcelable.Creator<MaxHeartUserBean> {
        override fun createFromParcel(parcel: Parcel): MaxHeartUserBean {
            // Both fields are non-null, so a null string read from the parcel throws a
            // NullPointerException at the !! here.
            return MaxHeartUserBean(
                parcel.readString()!!, parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MaxHeartUserBean?> {
            return arrayOfNulls(size)
        }
    }
}
