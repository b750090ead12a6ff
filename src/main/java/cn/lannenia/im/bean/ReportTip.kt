/*
 * Holds report tip text, a highlight string and an optional list of HighLightBean items, sent as a
 * Parcelable. The two strings are written first. The list follows as a presence flag, then its
 * size, then each item through writeParcelable. CREATOR reads the parts back in the same order,
 * using ReportTip's class loader to rebuild the items.
 */
package cn.lannenia.im.bean

import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.common.bean.HighLightBean

class ReportTip(
    var content: String? = "",
    var highlight: String? = "",
    var hl_texts: List<HighLightBean>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReportTip> = object : Parcelable.Creator<ReportTip> {
            override fun createFromParcel(parcel: Parcel): ReportTip {
                val content = parcel.readString()
                val highlight = parcel.readString()
                // a presence flag, then the size and the items
                val list: ArrayList<HighLightBean?>?
                if (parcel.readInt() == 0) {
                    list = null
                } else {
                    // For a two-item list the stream holds 1, 2 and then the two items. The reader
                    // creates an ArrayList with capacity 2 and reads exactly two items.
                    val size = parcel.readInt()
                    list = ArrayList(size)
                    repeat(size) {
                        // readParcelable returns a nullable value, so the list is typed with
                        // nullable elements until it is cast below.
                        list.add(parcel.readParcelable<HighLightBean>(ReportTip::class.java.classLoader))
                    }
                }
                @Suppress("UNCHECKED_CAST")
                return ReportTip(
                    content,
                    highlight,
                    list as List<HighLightBean>?)
            }

            override fun newArray(size: Int): Array<ReportTip?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(highlight)
        val hl_texts = this.hl_texts
        if (hl_texts == null) {
            parcel.writeInt(0)
            // Returning here skips the size for a null list. An empty list writes 1 and then 0, so
            // it reads back as empty rather than null.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(hl_texts.size)
        for (item in hl_texts) {
            parcel.writeParcelable(item, flags)
        }
    }
}
