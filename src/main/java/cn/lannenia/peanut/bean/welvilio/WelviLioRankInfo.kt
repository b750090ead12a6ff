/*
 * Holds one page of the fan group ranking together with the viewer's own entry in selfRank, filled
 * by Gson from JSON. Every field is nullable, so any key missing from the response stays null.
 */
package cn.lannenia.peanut.bean.welvilio

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Page and size also accept page_index and page_size; if both keys appear, Gson keeps the last one
 * read.
 */
@Keep
data class WelviLioRankInfo(
    /**
     * 当前页
     */
    @SerializedName(value = "page", alternate = ["page_index"])
    val page: Int?,
    /**
     * 每页条数
     */
    @SerializedName(value = "size", alternate = ["page_size"])
    val size: Int?,
    /**
     * 是否有下一页
     */
    @SerializedName("has_next")
    val hasNext: Boolean?,
    /**
     * 粉丝团汇总信息关键词
     */
    @SerializedName("summary")
    val summary: String?,
    /**
     * 底部提示语
     */
    @SerializedName("bottom_tip")
    val bottomTip: String?,
    /**
     * 规则页面
     */
    @SerializedName("rule_page")
    val rulePage: String?,
    /**
     * 榜单列表
     */
    @SerializedName("content")
    val content: List<WelviLioRankMember>?,
    /**
     * 自己的信息
     */
    @SerializedName("self_rank")
    val selfRank: WelviLioRankMember?
)
