/*
 * Holds one page of decoration hut items, mapped from JSON by the Gson field names, and packs it
 * into an Android Parcel so it can be passed between components. writeToParcel and
 * CREATOR.createFromParcel must use the same fields in the same order: page index, page size,
 * rule, hasNext as an int, then the content list. Each list item is written by DecorationHutBean's
 * own writeToParcel and read back by its CREATOR, so that class's format must match as well.
 */
package cn.lannenia.peanut.module.decoration.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DecorationHutListBean(
        @SerializedName("page_index")
        val pageIndex: Int = 0,
        @SerializedName("page_size")
        val pageSize: Int = 0,

        @SerializedName("rule")
        val rule: String? = null,

        @SerializedName("has_next")
        val hasNext: Boolean = false,

        @SerializedName("content")
        val content: List<DecorationHutBean>? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(pageIndex)
        dest.writeInt(pageSize)
        dest.writeString(rule)
        // Stored as an int: true becomes 1 and false becomes 0, and the reader treats any nonzero
        // value as true.
        dest.writeInt(if (hasNext) 1 else 0)

        // A leading flag marks whether the list is present, followed by its size and items
        if (content == null) {
            // A lone 0 flag keeps a null list apart from an empty one, which writes 1 and then a
            // size of 0.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(content.size)
            for (item in content) {
                // Items follow each other with no marker between them, so the reader depends on
                // the count to know where the list ends.
                item.writeToParcel(dest, flags)
            }
        }

    }


    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<DecorationHutListBean> {
            override fun createFromParcel(dest: Parcel): DecorationHutListBean {
                val pageIndex = dest.readInt()
                val pageSize = dest.readInt()
                val rule = dest.readString()
                val hasNext = (dest.readInt() != 0)

                val content: ArrayList<DecorationHutBean>?
                if (dest.readInt() == 0) {
                    content = null
                } else {
                    val size = dest.readInt()
                    content = ArrayList(size)
                    var index = 0
                    // Runs exactly size times, so a size of 0 adds nothing and returns an empty
                    // list.
                    while (index != size) {
                        content.add(DecorationHutBean.CREATOR.createFromParcel(dest))
                        index++
                    }
                }

                return DecorationHutListBean(
                        pageIndex,
                        pageSize,
                        rule,
                        hasNext,
                        content
                )
            }

            override fun newArray(size: Int): Array<DecorationHutListBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
