/*
 * Carries two strings through an Android Parcel, written and read in the same fixed order:
 * strategy_args first, then strategy_type.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class PushRandomRedirectionBody(
    val strategy_args: String,
    val strategy_type: String
) : Parcelable {
    /**
     * Returns 0 because neither field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(strategy_args)
        parcel.writeString(strategy_type)
    }

    companion object CREATOR : Parcelable.Creator<PushRandomRedirectionBody> {
        override fun createFromParcel(parcel: Parcel): PushRandomRedirectionBody {
            // Reads back in write order, and a null string in the parcel makes !! throw
            // NullPointerException.
            return PushRandomRedirectionBody(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PushRandomRedirectionBody?> {
            return arrayOfNulls(size)
        }
    }
}
