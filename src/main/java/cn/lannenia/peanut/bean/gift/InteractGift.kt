/*
 * Maps an interact gift's JSON onto the Gift contract. The renamed name, icon and price fields
 * back getName, getIcon and getPrice, gift_id backs getId, and each send counts as one gift.
 */
package cn.lannenia.peanut.bean.gift

import com.google.gson.annotations.SerializedName
import com.lannenia.work.bean.Gift

/**
 * 互动礼物：一个可赠送的礼物（type 为 INTERACT 时附带玩法说明），外加快捷发言的文字、高亮和背景色；
 * isSelected 只在本地记录列表中的选中项
 */
class InteractGift(
    @JvmField val gift_id: Long = 0L,
    @SerializedName("name") private val giftName: String? = null,
    @SerializedName("icon") private val giftIcon: String? = null,
    @SerializedName("price") private val giftPrice: Int = 0,
    @JvmField val gift_icon: String? = null,
    @JvmField val desc: String? = null,
    @JvmField val type: String? = null,
    @JvmField val text: String? = null,
    @JvmField val hl_text: String? = null,
    @JvmField val hl_color: String? = null,
    @JvmField val bg_color: String? = null,
) : Gift {

    /**
     * Transient, so Gson's default exclusion skips it and a freshly parsed gift is never selected.
     * JvmField lets Java list code set it directly.
     */
    @Transient
    @JvmField
    var isSelected: Boolean = false

    override fun getId(): Long = gift_id

    override fun getName(): String? = giftName

    override fun getIcon(): String? = giftIcon

    override fun getPrice(): Int = giftPrice

    override fun getSendNum(): Int = 1
}
