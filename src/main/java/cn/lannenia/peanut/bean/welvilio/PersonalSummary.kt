/*
 * Holds a named summary value with its unit, read by Gson from the name, value and unit keys, and
 * parcelable so it can be passed between Android components. The three nullable strings go into
 * the Parcel in the fixed order name, value, unit. The Parcel constructor reads them back in that
 * same order.
 */
package cn.lannenia.peanut.bean.welvilio

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PersonalSummary(
    @SerializedName(value = "name")
    val name: String?,
    @SerializedName(value = "value")
    val value: String?,
    @SerializedName(value = "unit")
    val unit: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
        parcel.writeString(unit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PersonalSummary> {
        override fun createFromParcel(parcel: Parcel): PersonalSummary {
            return PersonalSummary(parcel)
        }

        override fun newArray(size: Int): Array<PersonalSummary?> {
            return arrayOfNulls(size)
        }
    }

}
