/*
 * Wraps a nullable list of DomainReport entries for Gson and Parcel, writing each entry inline
 * rather than through Parcelable headers. The parcel layout is a presence int (0 means null), then
 * the count, then each entry's fields, which the Parcel constructor reads back in the same order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DomainReportInfo(
    @SerializedName(value = "contents")
    val content: List<DomainReport>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ArrayList<DomainReport>().apply {
            repeat(parcel.readInt()) {
                add(DomainReport(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (content == null) {
                writeInt(0)
            } else {
                // presence flag, then the element count
                writeInt(1)
                writeInt(content.size)
                content.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DomainReportInfo> {
        override fun createFromParcel(parcel: Parcel): DomainReportInfo {
            return DomainReportInfo(parcel)
        }

        override fun newArray(size: Int): Array<DomainReportInfo?> {
            return arrayOfNulls(size)
        }
    }
}
