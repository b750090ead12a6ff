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
) {
    /** The tabs under the name the room's emoticon tab dialog reads them by. */
    val tabs: List<EmoticonTabBean> get() = response
}

/** The emoticon tab dialog's name for the tabs response. */
typealias EmoticonTabResponse = LantaRenEmoticonResponseBean
