/*
 * Holds one payment channel with Parcelable support, and helpers that classify it by channel_type
 * and read or write the server-default flag in defaultSelected.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 充值渠道
 */
@Parcelize
data class PaymentChannel(
    val channel_id: Long?,
    val channel_name: String?,
    val channel_icon: String?,
    val channel_desc: String?,
    val channel_type: String?,
    val pay_method_type: String?,
    val payment_type: String?,
    val title: String?,
    /**
     * 1: 服务端默认选中
     */
    @SerializedName("default_selected")
    var defaultSelected: Int? = 0,
    var selected: Boolean = false //本地选中状态
) : Parcelable {

    fun isGooglePay(): Boolean {
        // A case-sensitive exact match, so a null channel_type gives false.
        return channel_type.equals("GOOGLE_PAY")
    }

    fun isHuaWeiPay(): Boolean {
        return channel_type.equals("HUAWEI_PAY")
    }

    fun isSelectedByServer(): Boolean {
        // Only the value 1 counts, so null, 0 or any other number gives false.
        return defaultSelected == 1
    }

    fun setSelectedByServer(select: Boolean) {
        // Always stores 1 or 0, never null, so isSelectedByServer then matches the argument.
        defaultSelected = if (select) {
            1
        } else 0
    }
}
