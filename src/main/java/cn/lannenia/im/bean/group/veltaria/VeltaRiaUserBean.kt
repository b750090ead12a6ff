package cn.lannenia.im.bean.group.veltaria

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 排麦助手-用户信息
 */
@Keep
data class VeltaRiaUserBean(val uid: String? = null,
                                   @SerializedName("nick_name") val nickName: String? = null,
                                   val avatar: String? = null,
                                   val note: String? = null) : Serializable
