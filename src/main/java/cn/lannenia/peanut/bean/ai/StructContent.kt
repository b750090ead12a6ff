/*
 * Holds a named struct with its optional struct text and content, and passes it through a Parcel
 * by writing and reading the three strings in one fixed order.
 */
package cn.lannenia.peanut.bean.ai

import android.os.Parcel
import android.os.Parcelable

data class StructContent(
    val struct_name: String, val struct: String?, var content: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(struct_name)
        parcel.writeString(struct)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StructContent> {
        override fun createFromParcel(parcel: Parcel): StructContent {
            // Reads the strings back in write order; a null struct_name throws here.
            return StructContent(
                parcel.readString()!!, parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StructContent?> {
            return arrayOfNulls(size)
        }
    }
}
