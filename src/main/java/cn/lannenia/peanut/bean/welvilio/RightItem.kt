/*
 * Rights entry read from JSON by Gson and passed between Android components as a Parcelable;
 * writeToParcel and createFromParcel must agree on order: three strings, then the status flag and
 * value.
 */
package cn.lannenia.peanut.bean.welvilio

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RightItem(
    @SerializedName("desc")
    val desc: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("status")
    val status: Int?
) : Parcelable {

    /**
     * writeString accepts null, so the three strings need no presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(desc)
        parcel.writeString(icon)
        parcel.writeString(name)
        // A leading 0/1 marks whether the nullable status follows
        if (status == null) {
            parcel.writeInt(0)
            return
        }
        // For status 5 the parcel ends with 1 then 5; for null it ends with a lone 0.
        parcel.writeInt(1)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RightItem> {
        /**
         * Reads in write order; the flag decides whether a second int is read for status.
         */
        override fun createFromParcel(parcel: Parcel): RightItem {
            return RightItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RightItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RightItem> = Creator()
    }

}
