/*
 * Describes one queued auction item, filled by Gson from short JSON keys into nullable read-only
 * fields. Its gift fields are only treated as usable when isHasGift confirms that the id, name and
 * image are all present.
 */
package cn.lannenia.peanut.module.lantaren.auction.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 拍品队列信息
 */
@Keep
data class AuctionQueueInfo(

    // 拍品id
    @SerializedName("id")
    val auctionId: Long? = null,

    // 关系名称
    @SerializedName("rel")
    val relationName: String? = null,

    // 关系图
    @SerializedName("rel_img")
    val relationImage: String? = null,

    // 等级图片
    @SerializedName("level_img")
    val levelImage: String? = null,

    // 关联时间
    @SerializedName("rel_sec")
    val relationSeconds: Long? = null,

    // 时长
    @SerializedName("sec")
    val durationSeconds: Int? = null,

    // 礼物id
    @SerializedName("g_id")
    val giftId: Long? = null,

    // 礼物名字
    @SerializedName("g_name")
    val giftName: String? = null,

    // 礼物图片
    @SerializedName("g_img")
    val giftImage: String? = null,

    // 礼物数量
    @SerializedName("g_amt")
    val giftAmount: Long? = null,

    // 出价限制
    @SerializedName("limit")
    val bidLimit: Long? = null
) {
    /**
     * 是否含有礼物
     */
    fun isHasGift(): Boolean {
        // For example, giftId 5 with name "x" and an empty image gives false. giftAmount and
        // bidLimit are not checked, so a gift whose amount is null still counts.
        return (this.giftId != null
                && !this.giftName.isNullOrEmpty()
                && !this.giftImage.isNullOrEmpty())
    }
}
