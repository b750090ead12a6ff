/*
 * Bundles a post type and template id with optional images, record id and text, mapped from
 * snake_case JSON keys.
 */
package cn.lannenia.peanut.bean.trend

import com.google.gson.annotations.SerializedName

data class TrendPostJumpData(
    val type: String,
    @SerializedName("template_id") val templateId: Long,
    val images: List<TrendPostImageWrapper>?,
    @SerializedName("record_id") val recordId: Long? = null,
    val text: String? = null,
)
