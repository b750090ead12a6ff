package cn.lannenia.peanut.bean.trend

import com.google.gson.annotations.SerializedName

/**
 * 动态广场顶部的话题
 */
data class TopicsBean(
    val id: Long? = 0L,
    val title: String? = "",
    val cover: String? = "",
    val icon: String? = "",
    @SerializedName("scan_count")
    val scan_count: String? = "",
    val scheme: String? = ""
)
