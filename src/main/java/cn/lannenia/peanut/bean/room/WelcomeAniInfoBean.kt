/*
 * Holds welcome animation data read by Gson: public screen and mike messages, a mike duration in
 * seconds, an animation URL and a type, all nullable.
 */
package cn.lannenia.peanut.bean.room

import com.google.gson.annotations.SerializedName

data class WelcomeAniInfoBean(
        @SerializedName("public_screen_msg")
        val publicScreenMsg: String? = null,
        @SerializedName("mike_msg")
        val mikeMsg: String? = null,
        @SerializedName("mike_duration_seconds")
        val mikeDurationSeconds: Int? = null,
        @SerializedName("mike_ani_url")
        val mikeAniUrl: String? = null,
        @SerializedName("type")
        val type: Int? = null
)
