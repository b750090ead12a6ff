/*
 * Header row for an expandable list: it holds a category id and a title, acts as a level-1 item
 * whose sub-items are ListBean, and parcels its two fields as a long, then a string.
 */
package cn.lannenia.peanut.bean.qchat

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

class TitleBean(val category_id: Long = 0L, val title: String?) :
    AbstractExpandableItem<ListBean>(), Parcelable,
    MultiItemEntity {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TitleBean> {
            // Reads category_id first and title second, matching the order in writeToParcel.
            override fun createFromParcel(parcel: Parcel) =
                TitleBean(parcel.readLong(), parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<TitleBean?>(size)
        }
    }

    /**
     * The level and the item type are both fixed at 1 for every header.
     */
    override fun getLevel() = 1

    override fun getItemType() = 1

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(category_id)
        parcel.writeString(title)
    }
}
