/*
 * Request body for editing a timbre; referenceStatus is serialized as reference_status and
 * defaults to 1.
 */
package cn.lannenia.peanut.module.ai.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AIEditTimbreBody(
    val id: Long? = 0L,

    val name: String? = "",

    @SerializedName("reference_status")
    val referenceStatus: Int? = 1
)
