package cn.lannenia.peanut.bean

import com.google.gson.annotations.SerializedName

/**
 * 首页标签：类型（ACCOMPANY、ROOM、GAME、FUN、CP），标题，是否默认选中（1 选中）
 */
data class HomeControlItem(
    @SerializedName("tab") var tab: String?,
    @SerializedName("title") var title: String?,
    @SerializedName("select") var select: Int?
)
