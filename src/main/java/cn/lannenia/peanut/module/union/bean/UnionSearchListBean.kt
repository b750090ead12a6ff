/*
 * Wraps a nullable list of possibly-null AllianceInfoBean items for Parcel transfer. writeToParcel
 * writes a presence flag for the list, then its size, then for each item a presence flag followed
 * by that item's own writeToParcel output. The private creator reads these back in the same order
 * and hands each present item to AllianceInfoBean.CREATOR.
 */
package cn.lannenia.peanut.module.union.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * 搜索已经创建的公会列表
 */
@Keep
class UnionSearchListBean(
    val alliances: ArrayList<AllianceInfoBean?>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val list = alliances
        // A leading 0 marks a null value, 1 a present one
        if (list == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        val size = list.size
        dest.writeInt(size)
        // For example, the list [a, null] writes flag 1 and size 2, then 1 followed by a's fields,
        // then 0.
        for (index in 0 until size) {
            val bean = list[index]
            if (bean == null) {
                dest.writeInt(0)
                continue
            }
            dest.writeInt(1)
            bean.writeToParcel(dest, flags)
        }
    }

    private class SearchListCreator : Parcelable.Creator<UnionSearchListBean> {
        override fun createFromParcel(parcel: Parcel): UnionSearchListBean {
            var list: ArrayList<AllianceInfoBean?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (index in 0 until size) {
                    // Each item's CREATOR must read exactly what its writeToParcel wrote, or every
                    // later item and flag is read from the wrong position.
                    list.add(if (parcel.readInt() == 0) null else AllianceInfoBean.CREATOR.createFromParcel(parcel))
                }
            }
            return UnionSearchListBean(list)
        }

        override fun newArray(size: Int): Array<UnionSearchListBean?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnionSearchListBean> = SearchListCreator()
    }
}
