/*
 * Describes one guide entry with a status, an ani string and text. Each field is null when it is
 * missing from the JSON.
 */
package cn.lannenia.peanut.module.cyrevo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CyreVoGuideItem(
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("ani")
    val ani: String? = null,
    @SerializedName("txt")
    val txt: String? = null
)
