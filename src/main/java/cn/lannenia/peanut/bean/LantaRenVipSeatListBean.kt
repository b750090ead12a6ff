/*
 * Maps one page of a VIP seat user list from Gson, with paging counters, a has_next flag, the page
 * content and a separate bottom_user entry. Every field is nullable, so a missing JSON key leaves
 * null.
 */
package cn.lannenia.peanut.bean

import com.google.gson.annotations.SerializedName

data class LantaRenVipSeatListBean(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("page_index")
    val pageIndex: Int?,
    @SerializedName("page_size")
    val pageSize: Int?,
    @SerializedName("total")
    val total: Int?,
    @SerializedName("total_page")
    val totalPage: Int?,
    @SerializedName("top")
    val top: Int?,
    @SerializedName("timestamp")
    val timestamp: Long?,
    @SerializedName("has_next")
    val hasNext: Boolean?,
    @SerializedName("content")
    val content: List<LantaRenVipSeatUserBean>?,
    @SerializedName("bottom_user")
    val bottomUser: LantaRenVipSeatUserBean?
)
