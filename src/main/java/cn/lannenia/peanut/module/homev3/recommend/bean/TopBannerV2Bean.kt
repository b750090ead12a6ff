/*
 * Holds the top banner module, a layout_type string plus a list of banner groups, and copies it
 * through a Parcel by hand. layout_type is written first, then the nested list behind a presence
 * flag, and the creator reads them back in that order.
 */
package cn.lannenia.peanut.module.homev3.recommend.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * @Description: 顶部轮播模块
 */
@Keep
data class TopBannerV2Bean(
    val layout_type: String? = "", //布局类型
    val items: ArrayList<ArrayList<BannerItemV3Bean>>? = null //轮播图列表
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val layout_type = layout_type
        dest.writeString(layout_type)
        // The nested list is written as a flag, a group count, then each group's own size and
        // items, so [[a, b], [c]] writes 1, 2, 2, a, b, 1, c.
        val items = items
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items.size)
            val groupIterator = items.iterator()
            while (groupIterator.hasNext()) {
                val group = groupIterator.next()
                // Groups get no null flag because the group type is non-null.
                dest.writeInt(group.size)
                val itemIterator = group.iterator()
                while (itemIterator.hasNext()) {
                    val item = itemIterator.next()
                    item.writeToParcel(dest, flags)
                }
            }
        }
    }

    private class TopBannerV2BeanCreator : Parcelable.Creator<TopBannerV2Bean> {
        override fun createFromParcel(parcel: Parcel): TopBannerV2Bean {
            var layout_type: String? = ""
            var items: ArrayList<ArrayList<BannerItemV3Bean>>? = null
            layout_type = parcel.readString()
            // A zero flag leaves items null. Otherwise each group's size is read before its items,
            // so the groups come back with the same split as written.
            if (parcel.readInt() != 0) {
                var groupIndex = 0
                val groupCount = parcel.readInt()
                items = ArrayList<ArrayList<BannerItemV3Bean>>(groupCount)
                while (groupIndex != groupCount) {
                    val itemCount = parcel.readInt()
                    val group = ArrayList<BannerItemV3Bean>(itemCount)
                    var itemIndex = 0
                    while (itemIndex != itemCount) {
                        val item = BannerItemV3Bean.CREATOR.createFromParcel(parcel)
                        group.add(item)
                        ++itemIndex
                    }
                    items.add(group)
                    ++groupIndex
                }
            }
            return TopBannerV2Bean(layout_type, items)
        }

        override fun newArray(size: Int): Array<TopBannerV2Bean?> {
            return arrayOfNulls<TopBannerV2Bean>(size)
        }
    }

    /**
     * Besides CREATOR, holds four string constants named for banner grid arrangements. Nothing in
     * this class compares layout_type with them.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopBannerV2Bean> = TopBannerV2BeanCreator()

        //4宫格
        const val FOUR_GRID = "FOUR_GRID"

        //2大
        const val TWO_BIG = "TWO_BIG"

        //左侧大，右侧2个
        const val LEFT_BIG_RIGHT_TWO = "LEFT_BIG_RIGHT_TWO"

        //左侧2个，右侧大
        const val LEFT_TWO_RIGHT_BIG = "LEFT_TWO_RIGHT_BIG"
    }
}
