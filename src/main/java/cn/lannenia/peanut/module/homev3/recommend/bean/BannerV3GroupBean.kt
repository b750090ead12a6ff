/*
 * Holds the list of banner items and flattens it into a Parcel as a presence flag, an item count,
 * then each item in list order. The Parcel constructor reads the same sequence back and delegates
 * each item to BannerItemV3Bean.CREATOR.
 */
package cn.lannenia.peanut.module.homev3.recommend.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BannerV3GroupBean(val items: ArrayList<BannerItemV3Bean>? = null) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerV3GroupBean> = object : Parcelable.Creator<BannerV3GroupBean> {
            override fun createFromParcel(input: Parcel) = BannerV3GroupBean(
                    input
            )

            override fun newArray(size: Int) = arrayOfNulls<BannerV3GroupBean>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list writes only flag 0; an empty list writes 1 then count 0, so the two stay
        // distinct after a round trip.
        if (items == null) dest.writeInt(0) else {
            dest.writeInt(1)
            val nesteditemsSize = items.size
            dest.writeInt(nesteditemsSize)
            items.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    constructor(input: Parcel) : this(
            if (input.readInt() != 0) ArrayList<BannerItemV3Bean>().apply {
                val nesteditemsSize = input.readInt()
                for (i in 0 until nesteditemsSize) add(BannerItemV3Bean.CREATOR.createFromParcel(input))
            } else null
    )

}
