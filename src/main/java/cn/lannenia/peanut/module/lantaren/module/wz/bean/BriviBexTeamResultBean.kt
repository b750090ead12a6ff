package cn.lannenia.peanut.module.lantaren.module.wz.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The answer to a team invite or to handling one: whether it went through, the text to show, and
 * the seconds before the invited user can be asked again.
 */
@Keep
data class BriviBexTeamResultBean(
    @SerializedName("success") val isSuccess: Boolean = false,
    @SerializedName("toast") val toast: String? = null,
    @SerializedName("countdown_seconds") val countdownSeconds: Int = 0
)
