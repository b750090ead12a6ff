/*
 * Parcels four nullable strings in their declared order. The Creator reads them back positionally,
 * so reordering either side would shift values into the wrong fields.
 */
package cn.lannenia.peanut.bean.qchat

import android.os.Parcel
import android.os.Parcelable

data class GuideItem(
    val desc: String?,
    val title: String?,
    val icon: String?,
    val scheme_url: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(desc)
        out.writeString(title)
        out.writeString(icon)
        out.writeString(scheme_url)
    }

    class Creator : Parcelable.Creator<GuideItem> {
        /**
         * Null values round-trip unchanged because writeString and readString both preserve null,
         * which is why no assertions are needed here.
         */
        override fun createFromParcel(`in`: Parcel): GuideItem {
            return GuideItem(
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString()
            )
        }

        override fun newArray(size: Int): Array<GuideItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuideItem> = Creator()
    }
}
