package cn.lannenia.peanut.bean.trend

import com.google.gson.annotations.SerializedName

/**
 * 动态标签：背景图、文案、文案颜色和点击跳转
 */
data class TrendTagInfo(
    val background: String? = "",
    val content: String? = "",
    @SerializedName("text_color")
    val textColor: String? = "",
    val scheme: String? = ""
)
