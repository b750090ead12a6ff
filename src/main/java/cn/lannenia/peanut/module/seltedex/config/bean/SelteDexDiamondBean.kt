/*
 * Holds one diamond purchase option that Gson fills from JSON through the SerializedName keys, and
 * passes it between Android components as a Parcelable. writeToParcel writes the seven fields in
 * constructor order, and CREATOR reads them back in that same order, so the two must change
 * together. The nullable discountNum is written as a flag int, followed by the value only when it
 * is present.
 */
package cn.lannenia.peanut.module.seltedex.config.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SelteDexDiamondBean(
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("original_num")
    val originalNum: String? = null,
    @SerializedName("pay_num")
    val payNum: String? = null,
    @SerializedName("discount_num")
    val discountNum: Int? = 0,
    @SerializedName("discount_image")
    val discountImage: String? = null,
    @SerializedName("discount_desc")
    val discountDesc: String? = null,
    @SerializedName("discount_tag")
    val discountTag: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(originalNum)
        dest.writeString(payNum)
        // A leading 0/1 marks whether the nullable value follows
        if (discountNum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(discountNum)
        }
        dest.writeString(discountImage)
        dest.writeString(discountDesc)
        dest.writeString(discountTag)
    }

    override fun describeContents(): Int {
        // Returns 0 because nothing written here is a file descriptor.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelteDexDiamondBean> {
        override fun createFromParcel(parcel: Parcel): SelteDexDiamondBean {
            // Reads follow the write order, and the flag read decides whether a second int is
            // taken: 1 then 5 gives discountNum 5, while 0 gives null rather than the constructor
            // default 0.
            return SelteDexDiamondBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SelteDexDiamondBean?> {
            return arrayOfNulls(size)
        }
    }
}
