/*
 * Parcels a box body as the item count, then each DiyGiftItemBean written inline through its own
 * writeToParcel, then the type string; the Parcel constructor reads them back in that order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class DiyBoxBeanBody(
    var items: MutableList<DiyGiftItemBean>,
    var type: String,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        MutableList(parcel.readInt()) {
            DiyGiftItemBean(parcel)
        },
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.size)
        items.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiyBoxBeanBody> {
        override fun createFromParcel(parcel: Parcel): DiyBoxBeanBody {
            return DiyBoxBeanBody(parcel)
        }

        override fun newArray(size: Int): Array<DiyBoxBeanBody?> {
            return arrayOfNulls(size)
        }
    }
}
