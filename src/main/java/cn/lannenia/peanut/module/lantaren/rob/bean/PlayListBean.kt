/*
 * Holds one playlist entry as a Parcelable data class. isSelect is its only mutable field, and it
 * is written to the Parcel along with the rest. The Parcel constructor mirrors writeToParcel field
 * for field, and CREATOR gives the framework access to both.
 */
package cn.lannenia.peanut.module.lantaren.rob.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PlayListBean(
        val cover_url: String? = "",
        val id: Long? = 0L,
        val name: String? = "",
        var isSelect: Boolean = false
) : Parcelable {
    /**
     * The order must match writeToParcel: cover_url, the id flag and value, name, then isSelect,
     * where any nonzero int reads as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cover_url)
        // A leading 0/1 flag marks whether id is present
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(name)
        parcel.writeInt(if (isSelect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayListBean> {
        override fun createFromParcel(parcel: Parcel): PlayListBean {
            return PlayListBean(parcel)
        }

        override fun newArray(size: Int): Array<PlayListBean?> {
            return arrayOfNulls(size)
        }
    }
}
