/*
 * Carries one page of turtle results with paging state, degree labels and banner ads, and copies
 * it through a Parcel. Each of the three lists travels as a presence flag, then its size, then its
 * items, so a null list and an empty list stay distinct. createFromParcel must consume values in
 * exactly the order writeToParcel produced them, or every later field is read misaligned.
 */
package cn.lannenia.peanut.bean.home.playground

import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.bean.TypeLabelBean
import kotlinx.parcelize.parcelableCreator

data class SeaTurtleListBean(
    var content: ArrayList<TurtleBean>?,
    var page_index: Int,
    var page_size: Int,
    var has_next: Boolean,
    var degrees: List<TypeLabelBean>?,
    var ad_list: List<BannerBean>?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list is written as a presence flag, then its size and items
        val content = this.content
        if (content == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(content.size)
            for (bean in content) {
                // Items are written inline with no per-item header, so the reader must call
                // TurtleBean's CREATOR directly.
                bean.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(page_index)
        parcel.writeInt(page_size)
        // Stored as 1 or 0; the reader accepts any nonzero int as true.
        parcel.writeInt(if (has_next) 1 else 0)
        val degrees = this.degrees
        if (degrees == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(degrees.size)
            for (bean in degrees) {
                bean.writeToParcel(parcel, flags)
            }
        }
        val ad_list = this.ad_list
        if (ad_list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ad_list.size)
            for (banner in ad_list) {
                // Banners go through writeParcelable, which also records the class name, unlike
                // the inline items above.
                parcel.writeParcelable(banner, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SeaTurtleListBean> {
        override fun createFromParcel(parcel: Parcel): SeaTurtleListBean {
            var list1: ArrayList<TurtleBean>? = null
            var list2: ArrayList<TypeLabelBean>? = null
            // A zero flag leaves list1 null; for example, flag 1 followed by size 2 reads two
            // TurtleBean records.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                list1 = ArrayList(size)
                var i = 0
                // Loops until i equals size, so a size of 0 yields an empty, non-null list.
                while (i != size) {
                    list1.add(TurtleBean.CREATOR.createFromParcel(parcel))
                    i++
                }
            }

            val page_index = parcel.readInt()
            val page_size = parcel.readInt()
            val has_next = parcel.readInt() != 0

            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                list2 = ArrayList(size)
                var i = 0
                while (i != size) {
                    // Degree labels are read inline, matching the direct writeToParcel calls on
                    // the write side.
                    list2.add(parcelableCreator<TypeLabelBean>().createFromParcel(parcel))
                    i++
                }
            }

            var list3: ArrayList<BannerBean>? = null

            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                list3 = ArrayList(size)
                var i = 0
                while (i != size) {
                    // readParcelable resolves the class name that writeParcelable stored, using
                    // this class's loader, and the result is cast to BannerBean.
                    list3.add(
                        parcel.readParcelable<Parcelable>(SeaTurtleListBean::class.java.classLoader) as BannerBean
                    )
                    i++
                }
            }

            return SeaTurtleListBean(
                list1,
                page_index,
                page_size,
                has_next,
                list2,
                list3
            )
        }

        override fun newArray(size: Int): Array<SeaTurtleListBean?> {
            return arrayOfNulls(size)
        }
    }
}
