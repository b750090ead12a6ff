/*
 * Parcels a title with an optional list of GuideItem entries. The writer puts down a null flag,
 * the count and each item, then the title, and CREATOR reads them back in that order.
 */
package cn.lannenia.peanut.bean.qchat

import android.os.Parcel
import android.os.Parcelable

data class StarGuideBean(
    val items: List<GuideItem>?,
    val title: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StarGuideBean> {
            override fun createFromParcel(parcel: Parcel) = StarGuideBean(
                parcel.run {
                    // Flag 0 restores null items. Otherwise a size follows, and a size of 0 gives
                    // an empty list rather than null.
                    if (readInt() == 0) {
                        null
                    } else {
                        val size = readInt()
                        ArrayList<GuideItem>(size).apply {
                            for (index in 0 until size) {
                                add(GuideItem.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                },
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<StarGuideBean?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        items.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (guideItem in it) {
                    guideItem.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(title)
    }
}
