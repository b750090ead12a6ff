/*
 * Serializes and restores a version-preview record, including an optional list of popup items,
 * through Android's Parcel. The writeToParcel and CREATOR.createFromParcel methods form a matched
 * pair, so the read order in one has to follow the write order in the other field by field.
 */
package cn.lannenia.peanut.module.update.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.parcelableCreator

@Keep
class NewVersionPreviewInfoBean(
    var priority: Int? = 0,
    var version_title: String? = "",
    var jump_str: String?,
    val popup_list: ArrayList<NewAppPreviewPopupItemBean>? = null,
) : Parcelable {
    /**
     * Returns true when jump_str is null, empty or only whitespace, and false when it holds
     * visible text.
     */
    fun isVisibleJump(): Boolean {
        return jump_str.isNullOrBlank()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are written as a 0/1 presence flag followed by the value
        val priority = priority
        if (priority == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(priority)
        }
        // writeString can carry null strings, so the two titles need no presence flag of their
        // own.
        dest.writeString(version_title)
        dest.writeString(jump_str)
        val popupList = popup_list
        if (popupList == null) {
            dest.writeInt(0)
            // When the list is null, nothing is written after its flag, so the reader must not
            // expect a size.
            return
        }
        dest.writeInt(1)
        // For example, priority 5 with an empty list writes the ints 1 and 5, the two strings,
        // then 1 and 0.
        dest.writeInt(popupList.size)
        for (item in popupList) {
            item.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewVersionPreviewInfoBean> {
        override fun createFromParcel(parcel: Parcel): NewVersionPreviewInfoBean {
            // The first int is the presence flag, and the priority itself is read only when that
            // flag is nonzero.
            val priority = if (parcel.readInt() == 0) null else parcel.readInt()
            val versionTitle = parcel.readString()
            val jumpStr = parcel.readString()
            var popupList: ArrayList<NewAppPreviewPopupItemBean>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                popupList = ArrayList(size)
                for (i in 0 until size) {
                    // Each item is rebuilt by the kotlinx.parcelize creator, so its layout must
                    // match what the item's writeToParcel produced.
                    popupList.add(parcelableCreator<NewAppPreviewPopupItemBean>().createFromParcel(parcel))
                }
            }
            return NewVersionPreviewInfoBean(priority, versionTitle, jumpStr, popupList)
        }

        override fun newArray(size: Int): Array<NewVersionPreviewInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
