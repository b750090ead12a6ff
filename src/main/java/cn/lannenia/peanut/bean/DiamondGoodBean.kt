/*
 * Diamond top-up product that Gson fills from JSON and that can be passed as a Parcelable, with
 * discount, first-charge and per-channel reward details; equality and hashing use only id, and
 * getRewardAmount turns the matching channel reward into a display label.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 真实货币充值
 * */
@Parcelize
data class DiamondGoodBean(
    val diamonds: Int,
    val id: Long,
    val name: String,
    //价格
    val price: Int? = 0,
    val price_show: String,
    val google_id: String?,
    var selected: Boolean = false,

    //钻石商品优惠信息
    val discount: String?,
    val discount_diamond: String?,
    val origin_diamond: String?,
    var discount_left_seconds: Int,

    //首充商品信息
    val first_charge: FirstCharge?,
    //渠道列表
    @SerializedName("payment_channels")
    val abroadPayChannels: List<PaymentChannel>?,
    //渠道奖励列表
    @SerializedName("payment_product_reward_infos")
    val rewardList: List<PaymentRewardBean>?
) : Parcelable {

    /**
     * Two beans with the same id are equal even if selected or discount_left_seconds differ, so
     * collections treat them as one product.
     */
    override fun equals(other: Any?): Boolean {
        if (other is DiamondGoodBean) {
            return id == other.id
        }
        return super.equals(other)
    }

    override fun hashCode(): Int = id.hashCode()

    fun getRewardAmount(channelType: String?, payMethodType: String?): String? {
        // The first reward whose channelType and payMethodType both match is used; a null argument
        // matches only a null field.
        rewardList?.find { it.channelType == channelType && it.payMethodType == payMethodType }?.let {
            val money = it.reward
            // Only a positive reward gets a label, prefixed with a plus sign; a missing, zero or
            // negative reward returns null.
            if (money != null && money > 0) {
                return "+$money"
            }
        }
        return null
    }
}
