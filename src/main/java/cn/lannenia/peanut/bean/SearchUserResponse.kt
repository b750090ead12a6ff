package cn.lannenia.peanut.bean

import android.os.Parcelable
import com.lannenia.work.bean.MakeFriendsTagBean
import kotlinx.parcelize.Parcelize

/**
 * 搜索到的用户：uid、靓号 pid、头像、昵称、官方标签，collect_status 为是否已关注
 */
@Parcelize
data class SearchUserResponse(
    val uid: Long = 0,
    val pid: String? = "",
    val avatar: String? = "",
    val nick_name: String? = "",
    val official_tag: MakeFriendsTagBean? = null,
    var collect_status: Boolean = false
) : Parcelable
