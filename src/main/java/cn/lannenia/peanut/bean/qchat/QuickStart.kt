/*
 * Holds a titled list of Item entries and makes it Parcelable. writeToParcel writes a 0/1 presence
 * flag, then the list size, then each Item's own fields, and finally the title. The Parcel
 * constructor reads these back in the same order.
 */
package cn.lannenia.peanut.bean.qchat

import android.os.Parcel
import android.os.Parcelable

/**
 *
 *@project: peanut
 *
 *@package: cn.lannenia.peanut.bean.qchat
 *
 *@des: 快速开播
 *
 *
 */
data class QuickStart(
    val items: List<Item>?,
    val title: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) ArrayList<Item>().apply {
            for (i in 0 until parcel.readInt()) {
                // Items are written without class names, so they are rebuilt through Item.CREATOR;
                // for example, flag 1 and size 3 read three Items before the title.
                add(Item.CREATOR.createFromParcel(parcel))
            }
        } else null,
        parcel.readString()!!,
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (items == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(items.size)
            items.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<QuickStart> {
        override fun createFromParcel(parcel: Parcel): QuickStart {
            return QuickStart(parcel)
        }

        override fun newArray(size: Int): Array<QuickStart?> {
            return arrayOfNulls(size)
        }
    }
}
