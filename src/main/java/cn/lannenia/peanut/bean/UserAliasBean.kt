package cn.lannenia.peanut.bean

import com.google.gson.annotations.SerializedName

/**
 * 设置别名消息
 */
data class UserAliasBean(
     @SerializedName("alias")
    val alias: Map<String, String>? = null
)
