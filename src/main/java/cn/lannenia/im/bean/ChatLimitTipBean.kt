package cn.lannenia.im.bean

import com.google.gson.annotations.SerializedName

// 私聊限制提示框数据结构
data class ChatLimitTipBean(
    @SerializedName("content")
    var content: String? = "",
    @SerializedName("highlight")
    var highlight: String? = ""
)
