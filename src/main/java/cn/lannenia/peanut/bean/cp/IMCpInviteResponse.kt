/*
 * Holds one CP invite as Gson reads it from snake_case JSON keys: the invite id and type, display
 * text, gift details, expiry in milliseconds and two animation URLs. Every field is nullable, so
 * callers must handle null even where a default of 0 is declared.
 */
package cn.lannenia.peanut.bean.cp

import com.google.gson.annotations.SerializedName

data class IMCpInviteResponse(
    @SerializedName(value = "invite_id")
    var inviteId: Long? = 0,//邀请凭证id
    @SerializedName(value = "invite_type")
    var inviteType: Int? = 0,//邀请类型
    var title: String? = null,//标题
    var content: String? = null,//内容
    @SerializedName(value = "gift_icon")
    var giftIcon: String? = null,//礼物图标
    @SerializedName(value = "gift_tag_icon")
    var giftTagIcon: String? = null,//礼物标签
    @SerializedName(value = "gift_name")
    var giftName: String? = null,//礼物名称
    @SerializedName(value = "gift_title")
    var giftTitle: String? = null,//礼物标题
    @SerializedName(value = "gift_price")
    var giftPrice: Long? = 0,//礼物价格
    @SerializedName(value = "expire_ms")
    var expireMs: Long? = 0,//邀请凭证的过期时间，毫秒
    @SerializedName(value = "gift_ani")
    var giftAnimUrl: String? = null,//礼物动画
    @SerializedName(value = "cp_ani")
    var cpAnimUrl: String? = null,//cp动画

    @SerializedName(value = "gift_id")
    var giftId: Long? = 0,//礼物id
)
