/*
 * Holds the reply after a danmu is posted, as Gson fills it from the JSON: the message id,
 * like-state strings with icon, text and colour, a noble background, five corner decorations and
 * two timing values.
 */
package cn.lannenia.peanut.module.lantaren.danmu.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The keys cross over: speed comes from speed_ios while globalDamuDisplayTime comes from
 * speed_android. Every other annotated field just maps a snake_case key to its camelCase property.
 */
@Keep
data class DanMuMessageResult(
    val id: Long,
    @SerializedName("like_status_normal") val likeStatusNormal: String? = "",
    @SerializedName("like_status_high") val likeStatusHigh: String? = "",
    @SerializedName("like_icon") val likeIcon: String? = "",
    @SerializedName("like_text") val likeText: String? = "",
    @SerializedName("like_text_color") val likeTextColor: String? = "",
    @SerializedName("speed_ios") val speed: Double = 1.0,
    @SerializedName("speed_android") val globalDamuDisplayTime: Long = 0,
    @SerializedName("noble_bg") val nobleBg: String? = "",
    @SerializedName("left_top_corner") val leftTopCorner: String? = "",
    @SerializedName("left_bottom_corner") val leftBottomCorner: String? = "",
    @SerializedName("center_bottom_corner") val centerBottomCorner: String? = "",
    @SerializedName("right_bottom_corner") val rightBottomCorner: String? = "",
    @SerializedName("center_top_corner") val centerTopCorner: String? = "",
)
