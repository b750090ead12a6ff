/*
 * Holds an optional title, content and button text for a tip and makes them Parcelable by writing
 * the three strings in declaration order and reading them back in that same order. It writes no
 * presence flag of its own, so GuardianBeastBean writes one before nesting it.
 */
package cn.lannenia.peanut.module.union.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 提示文案
 */
@Keep
class HighTipBean(
    val title: String? = null,
    val content: String? = null,
    val btn_text: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(content)
        dest.writeString(btn_text)
    }

    class HighTipBeanCreator : Parcelable.Creator<HighTipBean> {
        override fun createFromParcel(parcel: Parcel): HighTipBean {
            // Reads must follow the write order of title, content, btn_text, or the values land in
            // the wrong fields.
            return HighTipBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HighTipBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HighTipBean> = HighTipBeanCreator()
    }
}
