/*
 * Wraps one nullable tag string that Gson fills from the "tag" key and that can travel between
 * Android components as a Parcelable. writeToParcel and CREATOR exchange only this one string, so
 * both must change together if a field is added.
 */
package cn.lannenia.peanut.module.welratro.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Tag(
    @SerializedName("tag")
    val tag: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tag> = object : Parcelable.Creator<Tag> {
            override fun createFromParcel(parcel: Parcel): Tag {
                // Reads back the single string written by writeToParcel, so a null tag comes back
                // as null.
                return Tag(parcel.readString())
            }

            override fun newArray(size: Int): Array<Tag?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Tag(tag=$tag)"
    }
}
