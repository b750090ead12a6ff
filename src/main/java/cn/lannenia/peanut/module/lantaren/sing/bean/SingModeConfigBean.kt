/*
 * Holds the mode-dialog config (tips, selectable modes, button texts) and moves it through a
 * Parcel. writeToParcel writes the fields in declaration order, and the Parcel constructor reads
 * them back in that same order. readModes decodes the list between tips and confirm_text, so both
 * sides must keep this order.
 */
package cn.lannenia.peanut.module.lantaren.sing.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class SingModeConfigBean(
    val tips: String? = "",
    val modes: ArrayList<SingModeItemBean>? = null,
    val confirm_text: String? = "",
    val cancel_text: String? = ""
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        readModes(parcel),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tips)
        // 列表为空时写 0，否则写 1 和长度后逐项写入
        val list = modes
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            // Items are written inline with no per-item marker, so readModes reads exactly size
            // items back.
            list.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(confirm_text)
        parcel.writeString(cancel_text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SingModeConfigBean> {
        override fun createFromParcel(parcel: Parcel): SingModeConfigBean {
            return SingModeConfigBean(parcel)
        }

        override fun newArray(size: Int): Array<SingModeConfigBean?> {
            return arrayOfNulls(size)
        }

        /**
         * A leading 0 yields null. Otherwise a count follows, then that many items. Two modes are
         * written as 1, 2, item, item. An empty list is written as 1, 0 and comes back as an empty
         * list, not null.
         */
        private fun readModes(parcel: Parcel): ArrayList<SingModeItemBean>? {
            if (parcel.readInt() == 0) return null
            val size = parcel.readInt()
            val list = ArrayList<SingModeItemBean>(size)
            repeat(size) { list.add(SingModeItemBean.createFromParcel(parcel)) }
            return list
        }
    }
}
