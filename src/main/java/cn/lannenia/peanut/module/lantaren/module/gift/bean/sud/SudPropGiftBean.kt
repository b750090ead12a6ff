/*
 * Holds a diamond count and a list of prop gift items from JSON and moves them through a Parcel.
 * The writer emits a flagged diamond, then a flagged, length-prefixed list whose items use their
 * own parcel format, and the creator reads the same sequence back.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.bean.sud

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@Keep
data class SudPropGiftBean(
        @SerializedName("diamond") val diamond: Int? = null,
        @SerializedName("item_list") val itemList: java.util.ArrayList<SudPropGiftUiItem>? = null) : Parcelable {

    // Nullable values are preceded by a flag: 0 for null, 1 for a present value;
    // the list is then written as its size followed by its items
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (diamond == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(diamond)
        }
        if (itemList == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        // The size goes before the items so the reader knows how many to read; for example, two
        // items write 1, 2, then each item's fields.
        dest.writeInt(itemList.size)
        for (item in itemList) {
            item.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SudPropGiftBean> {
        override fun createFromParcel(parcel: Parcel): SudPropGiftBean {
            val diamond = if (parcel.readInt() == 0) null else parcel.readInt()
            // A list flag of 0 leaves the list null, which is distinct from an empty list, written
            // as 1 then 0.
            var list: ArrayList<SudPropGiftUiItem>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    list.add(SudPropGiftUiItem.CREATOR.createFromParcel(parcel))
                }
            }
            return SudPropGiftBean(diamond, list)
        }

        override fun newArray(size: Int): Array<SudPropGiftBean?> {
            return arrayOfNulls(size)
        }
    }

}
