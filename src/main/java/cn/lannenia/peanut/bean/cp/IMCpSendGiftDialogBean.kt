/*
 * Models the data for a gift-sending dialog between two users: offered gifts, the balance, text
 * and the button label.
 */
package cn.lannenia.peanut.bean.cp

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so a no-arg constructor exists; when the key is absent, balance
 * and type read 0.
 */
data class IMCpSendGiftDialogBean(
        @SerializedName("left_user")
        var leftUser: IMCpSendGiftUser? = null,
        @SerializedName("right_user")
        var rightUser: IMCpSendGiftUser? = null,
        var icon: String? = null,
        var title: String? = null,
        var content: String? = null,
        @SerializedName("gifts")
        var giftList: List<IMCpGiftBean>? = null,
        var balance: Long? = 0L,
        @SerializedName("btn_txt")
        var btnTxt: String? = null,
        @SerializedName("type")
        var type: Int? = 0,
        @SerializedName("invite_id")
        var inviteId: Long? = null
)
