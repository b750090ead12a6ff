/*
 * Lets a type entry with id, name, value, background colour, background image and selection state
 * travel through an Android Parcel; the Parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class SoloTypeBean(
    val cid: Long? = 0L,
    val name: String? = "",
    val value: String? = "",
    val bg_color: String? = "",
    val bg_img: String? = "",
    var select: Int? = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        cid = if (parcel.readInt() == 0) null else parcel.readLong(),
        name = parcel.readString(),
        value = parcel.readString(),
        bg_color = parcel.readString(),
        bg_img = parcel.readString(),
        select = if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        if (cid == null) {
            dest.writeInt(0)
        } else {
            // Example: cid = 5 writes int 1 then long 5; a null cid writes only int 0, which the
            // constructor reads back as null.
            dest.writeInt(1)
            dest.writeLong(cid)
        }
        dest.writeString(name)
        dest.writeString(value)
        dest.writeString(bg_color)
        dest.writeString(bg_img)
        // select is a var, so a local copy is needed for the null check to smart-cast it.
        val currentSelect = select
        if (currentSelect == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(currentSelect)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SoloTypeBean> {
        override fun createFromParcel(parcel: Parcel): SoloTypeBean {
            return SoloTypeBean(parcel)
        }

        override fun newArray(size: Int): Array<SoloTypeBean?> {
            return arrayOfNulls(size)
        }
    }
}
