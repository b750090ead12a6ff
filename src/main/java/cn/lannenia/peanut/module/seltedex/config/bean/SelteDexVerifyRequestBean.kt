/*
 * Holds the order id of a dispatch hall verification request, which Gson maps to order_id. Its
 * parcel form is that single long, so writeToParcel and createFromParcel stay symmetric by writing
 * and reading exactly one value.
 */
package cn.lannenia.peanut.module.seltedex.config.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 派单大厅校验请求
 */
@Suppress("DEPRECATION")
@Keep
data class SelteDexVerifyRequestBean(
    @SerializedName("order_id")
    val orderId: Long
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(orderId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelteDexVerifyRequestBean> {
            override fun createFromParcel(source: Parcel) = SelteDexVerifyRequestBean(source.readLong())

            override fun newArray(size: Int): Array<SelteDexVerifyRequestBean?> = arrayOfNulls(size)
        }
    }
}
