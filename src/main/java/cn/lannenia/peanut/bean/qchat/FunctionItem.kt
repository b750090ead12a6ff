/*
 * Parcels four non-null strings in the fixed order icon, title, type, url. The Creator reads them
 * positionally into the constructor, so both sides must keep that order.
 */
package cn.lannenia.peanut.bean.qchat

import android.os.Parcel
import android.os.Parcelable

data class FunctionItem(
    val icon: String = "",
    val title: String = "",
    val type: String = "",
    val url: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(icon)
        out.writeString(title)
        out.writeString(type)
        out.writeString(url)
    }

    class Creator : Parcelable.Creator<FunctionItem> {
        /**
         * The non-null assertions hold because each property is non-null and is always written as
         * a string, never as null.
         */
        override fun createFromParcel(`in`: Parcel): FunctionItem {
            return FunctionItem(
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FunctionItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FunctionItem> = Creator()
    }
}
