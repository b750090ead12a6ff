package cn.lannenia.peanut.module.lantaren.emoticon

import com.google.gson.annotations.SerializedName

/**
 * 接口调用表情列表返回的数据格式
 */
data class LantaRenEmoticonResponseBean(
    @SerializedName("select_type")
    val selectType: String? = "",
    @SerializedName("emoji_tabs")
    val response: List<EmoticonTabBean>,
)
