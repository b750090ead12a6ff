/*
 * Gson-mapped response with a jump_type key and a scheme field matched by its own name.
 */
package cn.lannenia.peanut.module.message.singlechat.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CustomEmoticonOperateResp(
    @SerializedName("jump_type")
    val jumpType: String? = null,

    val scheme: String? = null
)
