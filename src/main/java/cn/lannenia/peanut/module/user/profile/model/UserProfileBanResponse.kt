/*
 * Wraps the response body; banInfo, read from ban_info, stays null when that key is absent.
 */
package cn.lannenia.peanut.module.user.profile.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class UserProfileBanResponse(
    @SerializedName("ban_info") val banInfo: UserProfileBanInfo? = null,
) : Serializable
