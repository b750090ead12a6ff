/*
 * Holds a string, an int and a long and writes them to a Parcel in that order, which CREATOR reads
 * back in the same order, asserting the string is non-null.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class GiftTitle(val t: String, val i: Int, val tet: Long) :
    Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(t)
        dest.writeInt(i)
        dest.writeLong(tet)
    }

    companion object CREATOR : Parcelable.Creator<GiftTitle> {
        override fun createFromParcel(parcel: Parcel): GiftTitle {
            return GiftTitle(parcel.readString()!!, parcel.readInt(), parcel.readLong())

        }

        override fun newArray(size: Int): Array<GiftTitle?> {
            return arrayOfNulls(size)
        }
    }
}
