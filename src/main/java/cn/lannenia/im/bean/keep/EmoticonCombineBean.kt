package cn.lannenia.im.bean.keep

import com.google.gson.annotations.SerializedName

/**
 * 每组表情
 *
 */
data class EmoticonCombineBean(
    @SerializedName(value = "emoticon_infos")//表情list
    val emoticon_infos: List<EmoticonBean>?
)
