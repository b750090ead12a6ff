/*
 * Name/value pair read by Gson and sent between Android components as a Parcelable.
 */
package cn.lannenia.peanut.bean.welvilio

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SummaryItemInfo(
    @SerializedName("name")
    val name: String?,
    @SerializedName("value")
    val value: String?
) : Parcelable {

    /**
     * Writes name then value; createFromParcel reads in that same order, so reordering either side
     * swaps the fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SummaryItemInfo> {
        override fun createFromParcel(parcel: Parcel): SummaryItemInfo {
            return SummaryItemInfo(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SummaryItemInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SummaryItemInfo> = Creator()
    }

}
