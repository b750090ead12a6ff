/*
 * Pairs a level name with a list of right items, filled by Gson from level_name and right_items,
 * and parcelable for passing between Android components. writeToParcel and the private
 * readRightItems helper form a matched pair. The name string goes first. The list follows as a
 * presence flag, a size, and then, for each item, a flag followed by that item's own fields.
 */
package cn.lannenia.peanut.bean.welvilio

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LevelRight(
    @SerializedName(value = "level_name")
    val levelName: String?,
    @SerializedName(value = "right_items")
    val rightItems: List<RightItem?>?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        readRightItems(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(levelName)
        if (rightItems == null) {
            parcel.writeInt(0)
            return
        }
        // Presence flag, size, then each item with its own presence flag
        parcel.writeInt(1)
        parcel.writeInt(rightItems.size)
        for (item in rightItems) {
            if (item == null) {
                parcel.writeInt(0)
                continue
            }
            parcel.writeInt(1)
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LevelRight> {
        override fun createFromParcel(parcel: Parcel): LevelRight {
            return LevelRight(parcel)
        }

        override fun newArray(size: Int): Array<LevelRight?> {
            return arrayOfNulls(size)
        }

        /**
         * Mirrors writeToParcel. For example, the ints 1, 2, 1, then one item's fields, then 0
         * decode to a two-element list whose second entry is null. A leading 0 decodes to a null
         * list.
         */
        private fun readRightItems(parcel: Parcel): List<RightItem?>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val list = ArrayList<RightItem?>(size)
            for (i in 0 until size) {
                list.add(if (parcel.readInt() == 0) null else RightItem.CREATOR.createFromParcel(parcel))
            }
            return list
        }
    }

}
