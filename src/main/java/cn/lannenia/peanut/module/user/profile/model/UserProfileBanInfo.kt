/*
 * Gson-mapped ban notice; every field is optional, with highlight spans read from the hl_texts
 * key.
 */
package cn.lannenia.peanut.module.user.profile.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable, as does each nested highlight, so the whole notice can be serialized.
 */
@Keep
data class UserProfileBanInfo(
    @SerializedName("nick_name") val nickName: String? = null,
    val title: String? = null,
    val content: String? = null,
    @SerializedName("hl_texts") val highlightTexts: List<UserProfileBanHighlight>? = null,
    val icon: String? = null,
    val avatar: String? = null,
) : Serializable
