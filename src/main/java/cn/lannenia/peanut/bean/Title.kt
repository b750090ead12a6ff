package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.common.bean.HighLightBean

/**
 * A title of the first-charge offer: its text, and the part of it that is highlighted.
 *
 * Parcel layout: content, then hl_text as a serializable (null when absent).
 */
data class Title(
    val content: String?,
    val hl_text: HighLightBean?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Title> = object : Parcelable.Creator<Title> {
            override fun createFromParcel(parcel: Parcel): Title {
                return Title(parcel.readString(), parcel.readSerializable() as HighLightBean?)
            }

            override fun newArray(size: Int): Array<Title?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(content)
        out.writeSerializable(hl_text)
    }
}
