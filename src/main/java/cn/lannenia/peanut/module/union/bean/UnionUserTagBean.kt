/*
 * Carries a tag's name, colour and highlight value across Parcels. The two strings are written
 * directly, and the nullable highlight is written as a 0/1 presence flag plus its value. The
 * private creator reads them back in the same order.
 */
package cn.lannenia.peanut.module.union.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * 标签信息
 */
@Keep
data class UnionUserTagBean(
    val name: String? = "",
    val color: String? = "",
    val highlight: Int? = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(name)
        parcel.writeString(color)
        // A leading 0 marks a null value, 1 a present one
        if (highlight == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(highlight)
    }

    private class UserTagCreator : Parcelable.Creator<UnionUserTagBean> {
        override fun createFromParcel(parcel: Parcel): UnionUserTagBean = UnionUserTagBean(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(i: Int): Array<UnionUserTagBean?> = arrayOfNulls(i)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnionUserTagBean> = UserTagCreator()
    }
}
