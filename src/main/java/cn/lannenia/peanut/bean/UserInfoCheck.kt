/*
 * Wraps one nullable toast string for passing through a Parcel; writeToParcel writes that single
 * string and Creator reads it back, so any new field needs matching write and read steps in the
 * same order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class UserInfoCheck(
    val media_check_toast: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(media_check_toast)
    }
    class Creator : Parcelable.Creator<UserInfoCheck> {
        override fun createFromParcel(parcel: Parcel): UserInfoCheck {
            return UserInfoCheck(parcel.readString())
        }

        override fun newArray(size: Int): Array<UserInfoCheck?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
