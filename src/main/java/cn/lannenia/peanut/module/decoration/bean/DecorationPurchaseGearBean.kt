/*
 * Holds one purchase option for a decoration, with its goods id, period, price and default marker,
 * mapped from JSON by the Gson names and passed through an Android Parcel. writeToParcel writes a
 * long, a string and two ints, and CREATOR reads them back in that order.
 */
package cn.lannenia.peanut.module.decoration.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DecorationPurchaseGearBean(
    @SerializedName("goods_id")
    val goodsId: Long = 0L,
    @SerializedName("period")
    val period: String? = null,
    @SerializedName("price")
    val price: Int = 0,
    @SerializedName("is_default")
    val isDefault: Int = 0,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(goodsId)
        dest.writeString(period)
        dest.writeInt(price)
        dest.writeInt(isDefault)
    }

    companion object CREATOR : Parcelable.Creator<DecorationPurchaseGearBean> {
        override fun createFromParcel(dest: Parcel): DecorationPurchaseGearBean {
            // Values are read by position, so their order must match the writes: goodsId, period,
            // price, isDefault.
            return DecorationPurchaseGearBean(
                dest.readLong(),
                dest.readString(),
                dest.readInt(),
                dest.readInt()
            )
        }

        override fun newArray(size: Int): Array<DecorationPurchaseGearBean?> {
            return arrayOfNulls(size)
        }
    }
}
