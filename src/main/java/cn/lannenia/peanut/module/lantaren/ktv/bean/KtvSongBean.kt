/*
 * Carries one song's id, name, singer and status as a Parcelable. writeToParcel writes the four
 * values in constructor order, and CREATOR rebuilds the object by reading them in that same order.
 */
package cn.lannenia.peanut.module.lantaren.ktv.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class KtvSongBean(
    val id: String? = "",
    val name: String? = "",
    val singer: String? = "",
    var status: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so a null id, name or singer comes back as null rather than
        // the empty-string default.
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(singer)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<KtvSongBean> {
            override fun createFromParcel(parcel: Parcel): KtvSongBean {
                return KtvSongBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<KtvSongBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
