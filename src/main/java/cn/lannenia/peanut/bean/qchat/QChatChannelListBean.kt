/*
 * Groups ListBean channel entries under a category id and title with a selection flag, and parcels
 * the whole group. The list is written as a presence flag, then a count, then each ListBean's own
 * fields. Reading therefore relies on ListBean consuming exactly what it wrote.
 */
package cn.lannenia.peanut.bean.qchat

import android.os.Parcel
import android.os.Parcelable

class QChatChannelListBean(
    var category_id: Long = 0,
    var title: String = "",
    var list: MutableList<ListBean>? = null,
    var isSelect: Boolean = true
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else {
            // Items are written back to back after their count, without per-item markers
            val size = parcel.readInt()
            val items = ArrayList<ListBean>(size)
            // Each createFromParcel call advances the shared parcel position, so items come back
            // in list order.
            repeat(size) { items.add(ListBean.CREATOR.createFromParcel(parcel)) }
            items
        },
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeLong(category_id)
        parcel.writeString(title)
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // An empty list still writes 1 then 0, and it reads back as an empty list rather than
            // null.
            parcel.writeInt(list!!.size)
            for (bean in list!!)
                bean.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isSelect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QChatChannelListBean> {
        override fun createFromParcel(parcel: Parcel): QChatChannelListBean {
            return QChatChannelListBean(parcel)
        }

        override fun newArray(size: Int): Array<QChatChannelListBean?> {
            return arrayOfNulls(size)
        }
    }


}
