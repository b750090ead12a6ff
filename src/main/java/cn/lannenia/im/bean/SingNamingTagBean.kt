/*
 * Holds the text and image fields of a tag and flattens them into a Parcel: five strings, a
 * flagged multiple, then bg_url. It is not a data class, so instances have no generated equals or
 * copy. SingNamingSuccessPopBean writes it inline, so its layout affects reading that bean too.
 */
package cn.lannenia.im.bean

import android.os.Parcel
import android.os.Parcelable

class SingNamingTagBean(
    val description: String? = "",
    val diamond: String? = "",
    val icon: String? = "",
    val key: String? = "",
    val name: String? = "",
    val multiple: Int? = 0,
    val bg_url: String? = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SingNamingTagBean> {
            override fun createFromParcel(parcel: Parcel): SingNamingTagBean {
                // The flag and value for multiple sit between name and bg_url, mirroring
                // writeToParcel.
                return SingNamingTagBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SingNamingTagBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeString(diamond)
        dest.writeString(icon)
        dest.writeString(key)
        dest.writeString(name)
        // Nullable value is preceded by a presence flag (0 = null, 1 = present)
        if (multiple == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For example, multiple = 3 writes 1 and then 3, and a null writes only 0.
            dest.writeInt(multiple)
        }
        dest.writeString(bg_url)
    }
}
