/*
 * Gson-mapped core impression data. The adapter obtains it from hall entries through displayInfo
 * rather than by parsing it.
 */
package cn.lannenia.peanut.module.user.profile.impression.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImpressionInfoBean(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("bg_img") val bgImg: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("type_id") val typeId: Long = 0L
)
