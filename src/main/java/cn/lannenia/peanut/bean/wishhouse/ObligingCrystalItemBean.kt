/*
 * Moves a single crystal item (its id, text, reply count and new-reply flag) through an Android
 * parcel, written and read in one fixed order: long, string, int, int.
 */
package cn.lannenia.peanut.bean.wishhouse

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ObligingCrystalItemBean(
    val id: Long = 0,
    val text: String? = null,
    val reply_count: Int = 0,
    val new_reply: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ObligingCrystalItemBean> {
            override fun createFromParcel(parcel: Parcel): ObligingCrystalItemBean {
                return ObligingCrystalItemBean(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<ObligingCrystalItemBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeLong(id)
            writeString(text)
            writeInt(reply_count)
            // The flag is stored as an int, 1 for true and 0 for false. The reader treats any
            // nonzero value as true, so a stored 2 would also come back true.
            writeInt(if (new_reply) 1 else 0)
        }
    }
}
