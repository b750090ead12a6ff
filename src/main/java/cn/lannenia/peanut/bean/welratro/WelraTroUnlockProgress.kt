/*
 * Holds a text message and a time value for unlock progress, read by Gson from the keys text and
 * time and passed as a Parcelable.
 */
package cn.lannenia.peanut.bean.welratro

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

//		text	下发文案	String	否
//		time	long	否
data class WelraTroUnlockProgress(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("time")
    val time: Long
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong()
    ) {
    }

    /**
     * No presence flags are needed: writeString handles a null text and time is non-null, so the
     * constructor just reads a string and then a long.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeLong(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WelraTroUnlockProgress> {
        override fun createFromParcel(parcel: Parcel): WelraTroUnlockProgress {
            return WelraTroUnlockProgress(parcel)
        }

        override fun newArray(size: Int): Array<WelraTroUnlockProgress?> {
            return arrayOfNulls(size)
        }

    }

}
