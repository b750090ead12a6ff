/*
 * Describes one highlighted span of ban text as Gson reads it; absent JSON fields keep their
 * defaults, null or zero.
 */
package cn.lannenia.peanut.module.user.profile.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class UserProfileBanHighlight(
    val text: String? = null,
    val color: String? = null,
    @SerializedName("under_line") val underLine: Int = 0,
    val schema: String? = null,
    val scheme: String? = null,
) : Serializable
