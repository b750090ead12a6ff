/*
 * Wraps one nullable tag string, read by Gson under the key "tag" and written to and read from an
 * Android Parcel as a single string.
 */
package cn.lannenia.peanut.bean.welratro

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Tag(
    @SerializedName(value = "tag")
    val tag: String?,
) : Parcelable {
    /**
     * Reads the single string that writeToParcel stored, so a null tag comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Tag> {
        override fun createFromParcel(parcel: Parcel): Tag {
            return Tag(parcel)
        }

        override fun newArray(size: Int): Array<Tag?> {
            return arrayOfNulls(size)
        }

    }
}
