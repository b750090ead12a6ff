/*
 * Wraps one page of online users as Gson parses it: paging fields, the entries in content, and
 * separately bottomUser plus topThreeUsers, typed IMUserInfo.
 */
package cn.lannenia.peanut.bean

import cn.lannenia.im.bean.keep.IMUserInfo
import com.google.gson.annotations.SerializedName

/**
 * hasNext and totalPage come straight from JSON rather than being derived from pageIndex or total,
 * and either may be null.
 */
data class LantaRenOnlineUserListBean(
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
    val content: List<LantaRenOnlineUserBean>?,
    @SerializedName("bottom_user")
    val bottomUser: LantaRenOnlineUserBean?,
    @SerializedName("top_three_users")
    val topThreeUsers: List<IMUserInfo>?
)
