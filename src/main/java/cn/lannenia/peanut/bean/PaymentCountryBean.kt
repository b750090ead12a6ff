package cn.lannenia.peanut.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 支付国家
 */
@Parcelize
data class PaymentCountryBean(
    @SerializedName("peanut_country_type") val countryType: String?,
    @SerializedName("country_name") val countryName: String?,
    @SerializedName("url") val iconUrl: String? = null,
    @Transient
    var isSelected: Boolean = false //本地选中状态
) : Parcelable
