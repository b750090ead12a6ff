package cn.lannenia.peanut.bean.room

import com.google.gson.annotations.SerializedName

/**
 * 巨头来袭配置 (god_coming): the public screen text, the seat text with how long it stays, and the
 * seat animation.
 */
data class MagnateConfigBean(
        @SerializedName("public_screen_msg")
        val publicScreenMsg: String? = null,
        @SerializedName("mike_msg")
        val mikeMsg: String? = null,
        @SerializedName("mike_duration_seconds")
        val mikeDurationSeconds: Int? = null,
        @SerializedName("mike_ani_url")
        val mikeAniUrl: String? = null
)
