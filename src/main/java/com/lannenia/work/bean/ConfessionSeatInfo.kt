package com.lannenia.work.bean

import androidx.annotation.Keep

import cn.lannenia.common.bean.HighLightBean

import com.google.gson.annotations.SerializedName

/**
 * The confession seat of a CP room: the two users on it, its backgrounds (empty and taken), the
 * pair's CP value and when it expires. A seat that is cleared keeps the object, with both users
 * null.
 */
@Keep
data class ConfessionSeatInfo(
    @SerializedName("left_user")
    var leftUser: ConfessionSeatUser? = null,
    @SerializedName("right_user")
    var rightUser: ConfessionSeatUser? = null,
    // 到期时间（毫秒），0 为不倒计时
    @SerializedName("expire_time_ms")
    var expireTimeMs: Long? = 0L,
    @SerializedName("score")
    var score: String? = "",
    @SerializedName("bg_img")
    val bgImg: String? = "",
    @SerializedName("default_bg_img")
    val defaultBgImg: String? = "",
    @SerializedName("nick_name_bg_img")
    val nickNameBgImg: String? = "",
    // 上座时公屏消息的文案、高亮片段和安卓气泡图
    @SerializedName("screen_msg")
    val screenMsg: String? = "",
    @SerializedName("hl_texts")
    val hl_texts: List<HighLightBean>? = null,
    @SerializedName("screen_bubble_android")
    val screenBubbleAndroid: String? = ""
) {

    @Keep
    data class ConfessionSeatUser(
        @SerializedName("uid")
        val uid: Long? = 0L,
        @SerializedName("avatar")
        val avatar: String? = "",
        @SerializedName("nick_name")
        val nickName: String? = ""
    )
}
