/*
 * Gson-mapped queue user, used both as a snapshot's user and inside its top list, read from short
 * JSON keys.
 */
package cn.lannenia.peanut.module.lantaren.auction.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.lannenia.work.bean.UserColorfulNickNameInfoBean

/**
 * Only online has a non-null default, -1, so an absent "onl" key stays distinguishable from a sent
 * 0.
 */
@Keep
data class AuctionQueueUser(
    @SerializedName("uid")
    val uid: Long? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("img")
    val avatar: String? = null,
    @SerializedName("ad")
    val avatarFrame: String? = null,
    @SerializedName("amt")
    val amount: Long? = null,
    @SerializedName("cn")
    val colorfulName: UserColorfulNickNameInfoBean? = null,
    @SerializedName("onl")
    val online: Int? = -1,
    @SerializedName("ani")
    val ani: String? = null,
)
