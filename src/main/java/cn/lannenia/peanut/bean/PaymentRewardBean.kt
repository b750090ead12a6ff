package cn.lannenia.peanut.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 渠道充值奖励
 */
@Parcelize
data class PaymentRewardBean(
    @SerializedName("channel_type") val channelType: String?,
    @SerializedName("pay_method_type") val payMethodType: String?,
    @SerializedName("reward_amount") val reward: Long?
) : Parcelable
