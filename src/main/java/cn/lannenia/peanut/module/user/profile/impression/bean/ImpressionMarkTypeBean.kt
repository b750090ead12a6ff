/*
 * Gson-mapped mark option with a title, price and mark count. The mark count defaults to 1, and
 * the other fields default to 0 or null.
 */
package cn.lannenia.peanut.module.user.profile.impression.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImpressionMarkTypeBean(
    @SerializedName("mark_count") val markCount: Int = 1,
    @SerializedName("price") val price: Long = 0L,
    @SerializedName("title") val title: String? = null
)
