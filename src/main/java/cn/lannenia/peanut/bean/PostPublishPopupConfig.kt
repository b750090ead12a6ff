/*
 * Wraps an optional list of TrendPublishMenuItemBean so it can travel in a Parcel. The list is
 * flattened as a presence flag, an item count, then each item written by its own writeToParcel.
 * Items are read back through the parcelize creator for that type, so the item layout on both
 * sides must stay in step.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class PostPublishPopupConfig(
    val items: MutableList<TrendPublishMenuItemBean>? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PostPublishPopupConfig> {
        override fun createFromParcel(parcel: Parcel): PostPublishPopupConfig {
            // A null list and an empty list stay distinct: null is the single int 0, while empty
            // is 1 then size 0. Two items give 1, 2, then the fields of each item. The restored
            // list is always an ArrayList.
            return PostPublishPopupConfig(
                parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        // Items are stored as a size followed by each item, without per-item markers
                        val size = parcel.readInt()
                        val list = ArrayList<TrendPublishMenuItemBean>(size)
                        repeat(size) { list.add(parcelableCreator<TrendPublishMenuItemBean>().createFromParcel(parcel)) }
                        list
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<PostPublishPopupConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(dest, flags)
            }
        }
    }
}
