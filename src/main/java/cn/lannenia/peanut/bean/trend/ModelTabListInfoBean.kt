/*
 * Lets this data class travel between Android components as a Parcelable. writeToParcel writes
 * each field in declaration order, putting a presence flag before nullable numbers, lists and the
 * nested video. The Parcel constructor reads the fields back in that same order. The CREATOR
 * companion hands that constructor to the platform, and the createTypedArrayList helper rebuilds
 * the two typed lists.
 */
package cn.lannenia.peanut.bean.trend

import android.os.Parcel
import android.os.Parcelable

data class ModelTabListInfoBean(
    val diamond: Int? = 0,
    val discount_desc: String? = "",
    val origin_diamond: Int? = 0,
    val free: Int? = 0,
    val image_list: ArrayList<String>? = null,
    val model_list: ArrayList<ModelListInfoBean>? = null,
    // 配置名字
    val name: String? = "",
    val type: String? = "",
    val video_list: ArrayList<VideoInfoBean>? = null,
    val video: VideoInfoBean? = null,
    val select: Int? = 0,
) : Parcelable {
    /**
     * Reads must follow writeToParcel's exact order; if the two sides drift apart, every later
     * field decodes the wrong bytes. For each flagged Int the first readInt is the flag, and only
     * a nonzero flag triggers a second read, so diamond = 5 arrives as 1, 5 and a null diamond as
     * a lone 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else it.let { parcel.readInt() } },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else it.let { parcel.readInt() } },
        parcel.readInt().let { if (it == 0) null else it.let { parcel.readInt() } },
        parcel.createStringArrayList(),
        parcel.readInt().let { if (it == 0) null else createTypedArrayList(parcel, ModelListInfoBean.CREATOR) },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else createTypedArrayList(parcel, VideoInfoBean.CREATOR) },
        parcel.readInt().let { if (it == 0) null else VideoInfoBean.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else it.let { parcel.readInt() } }
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Nullable values are prefixed with a presence flag: 0 = null, 1 = present
            if (diamond == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(diamond)
            }
            writeString(discount_desc)
            if (origin_diamond == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(origin_diamond)
            }
            if (free == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(free)
            }
            // This list has no separate presence flag because writeStringList and
            // createStringArrayList encode null on their own.
            writeStringList(image_list)
            if (model_list == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size comes before the items, so a two-item list writes 1, 2, then each
                // item's own data with no per-item flag.
                writeInt(model_list.size)
                for (item in model_list) {
                    item.writeToParcel(this, flags)
                }
            }
            writeString(name)
            writeString(type)
            if (video_list == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(video_list.size)
                for (item in video_list) {
                    item.writeToParcel(this, flags)
                }
            }
            if (video == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // No size is written here, because the constructor reads this value with a single
                // VideoInfoBean.CREATOR call.
                video.writeToParcel(this, flags)
            }
            if (select == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(select)
            }
        }
    }

    /**
     * Android finds a Parcelable's creator through the static field named CREATOR, which is why
     * the companion carries that name.
     */
    companion object CREATOR : Parcelable.Creator<ModelTabListInfoBean> {
        override fun createFromParcel(parcel: Parcel): ModelTabListInfoBean {
            return ModelTabListInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<ModelTabListInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}

// Reads a size followed by that many items created by the given creator
private fun <T> createTypedArrayList(parcel: Parcel, creator: Parcelable.Creator<T>): ArrayList<T> {
    val size = parcel.readInt()
    val list = ArrayList<T>(size)
    var index = 0
    // Reads exactly size items in a row, relying on the writer having put the count directly
    // before them.
    while (index != size) {
        list.add(creator.createFromParcel(parcel))
        index++
    }
    return list
}
