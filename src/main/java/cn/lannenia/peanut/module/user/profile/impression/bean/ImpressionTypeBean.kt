/*
 * Gson-mapped impression type as a key and name pair, both nullable and null by default.
 */
package cn.lannenia.peanut.module.user.profile.impression.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImpressionTypeBean(
    @SerializedName("key") val key: String? = null,
    @SerializedName("name") val name: String? = null
)
