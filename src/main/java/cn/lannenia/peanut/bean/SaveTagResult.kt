package cn.lannenia.peanut.bean

import com.google.gson.annotations.SerializedName

/**
 * 保存标签、交友卡片的结果：新用户保存时带回标签分析（tag_analysis），其余调用方只看请求成功与否
 */
class SaveTagResult(
    @SerializedName("tag_analysis") val tagAnalysis: SaveTagPostInfo? = null
)
