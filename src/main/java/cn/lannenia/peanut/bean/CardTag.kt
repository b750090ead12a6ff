/*
 * Carries a card tag across Android components by flattening it into a Parcel and rebuilding it
 * from one. writeToParcel writes the fields in declaration order. The Parcel constructor, reached
 * through CREATOR.createFromParcel, reads them back in that same order, so a change to either side
 * must be mirrored in the other.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class CardTag(
    val first_tab: String? = null,
    val id: Long? = null,
    val order: Int? = null,
    val personality: String? = null,
    val sex: Int = 0,
    val tag_name: String
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly. A zero flag yields null without consuming a
     * value. tag_name's !! throws NullPointerException if a null string was read there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(first_tab)
        // Nullable numbers are written as a presence flag followed by the value
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        if (order == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(order)
        }
        parcel.writeString(personality)
        parcel.writeInt(sex)
        parcel.writeString(tag_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardTag> {
        override fun createFromParcel(parcel: Parcel): CardTag {
            return CardTag(parcel)
        }

        override fun newArray(size: Int): Array<CardTag?> {
            return arrayOfNulls(size)
        }
    }
}
