/*
 * Wraps a single optional remind text from JSON and makes it Parcelable, writing and reading just
 * that one string.
 */
package cn.lannenia.peanut.module.welratro.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RefreshRemind(
    @SerializedName("remind_content")
    val remindContent: String? = null
) : Parcelable {
    /**
     * Reads back the one string writeToParcel wrote; a null remindContent stays null after the
     * round trip.
     */
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(remindContent)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RefreshRemind> {
        override fun createFromParcel(parcel: Parcel) = RefreshRemind(parcel)
        override fun newArray(size: Int) = arrayOfNulls<RefreshRemind>(size)
    }
}
