/*
 * Sends a tab's dress_up string, a list of ImageListBean items, a select value and a title through
 * a Parcel. The constructor reads exactly what writeToParcel writes, in the order string, list,
 * select, title. The nullable list and the nullable Int each get a 0/1 presence flag first. Each
 * item is written by its own writeToParcel and read back through ImageListBean.CREATOR, so those
 * two must consume the same bytes.
 */
package cn.lannenia.peanut.bean.trend

import android.os.Parcel
import android.os.Parcelable

public data class DressUpTabListBean(
    public val dress_up: String? = "",
    public val image_list: ArrayList<ImageListBean>? = null,
    public val select: Int? = 0,
    public val title: String? = ""
) : Parcelable {
    public constructor(parcel: Parcel) : this (
            dress_up = parcel.readString(),
    image_list = if (parcel.readInt() == 0) {
        null
    } else {
        // A present list is laid out as flag 1, then the count, then each item in turn, so two
        // items give 1, 2, item, item. An empty list writes 1, 0 and reads back as an empty list,
        // not null.
        val size = parcel.readInt()
        val list = ArrayList<ImageListBean>(size)
        for (i in 0 until size) {
            list.add(ImageListBean.CREATOR.createFromParcel(parcel))
        }
        list
    },
    select = if (parcel.readInt() == 0) {
        null
    } else {
        parcel.readInt()
    },
    title = parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dress_up)
        if (image_list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(image_list.size)
            for (item in image_list) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (select == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(select)
        }
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<DressUpTabListBean> = object : Parcelable.Creator<DressUpTabListBean> {
            override fun createFromParcel(parcel: Parcel): DressUpTabListBean {
                return DressUpTabListBean(parcel)
            }

            override fun newArray(size: Int): Array<DressUpTabListBean?> {
                return arrayOfNulls(size)
            }

        }
    }
}
