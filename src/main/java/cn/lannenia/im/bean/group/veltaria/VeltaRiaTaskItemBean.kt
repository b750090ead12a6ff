package cn.lannenia.im.bean.group.veltaria

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 排麦助手
 */
@Keep
data class VeltaRiaTaskItemBean(val title: String? = null, @SerializedName("val") val value: String? = null) : Serializable
