package cn.lannenia.peanut.bean.trend

import com.google.gson.annotations.SerializedName

/**
 * 动态列表里的问答卡片：type 为 PK 时是两个选项的投票（pkInfo），否则是一组问题（qaList）。
 */
data class TrendListQuestion(
    val type: String? = "",
    @SerializedName("pk_info")
    val pkInfo: TrendQAInfoBean? = null,
    @SerializedName("qa_list")
    val qaList: List<TrendQAQuestionInfo>? = null
)
