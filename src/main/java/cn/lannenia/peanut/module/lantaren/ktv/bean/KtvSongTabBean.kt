/*
 * Holds a song tab's numeric id and name as a Parcelable, writing id then name and reading them
 * back in the same order.
 */
package cn.lannenia.peanut.module.lantaren.ktv.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class KtvSongTabBean(val id: Int = 0, val name: String? = "") : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<KtvSongTabBean> {
            override fun createFromParcel(parcel: Parcel): KtvSongTabBean {
                // A null name comes back as null; the empty-string default applies only when the
                // constructor is called without it.
                return KtvSongTabBean(
                    parcel.readInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<KtvSongTabBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
