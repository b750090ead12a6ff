/*
 * Gson-mapped naming user. The adapter treats a blank nick_name as no user and keeps the default
 * image when avatar is blank.
 */
package cn.lannenia.peanut.module.user.profile.impression.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImpressionNamingUserBean(
    @SerializedName("uid") val uid: Long = 0L,
    @SerializedName("nick_name") val nickName: String? = null,
    @SerializedName("avatar") val avatar: String? = null
)
