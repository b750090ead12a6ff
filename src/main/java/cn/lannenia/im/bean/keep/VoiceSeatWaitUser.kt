package cn.lannenia.im.bean.keep

import android.os.Parcelable
import com.lannenia.work.bean.MakeFriendsTagBean
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**单次开麦时等待的用户数据
 * @param rank用户列表排名
 * @param uid用户id
 * @param nick用户昵称
 * @param avatar头像
 * @param accid用户云信accid
 * @param apply_mike开麦状态
 * @param sex性别
 * @param tags标签
 * @param select是否选中
 * @param avatarDress头像框
 * @param gameIcon游戏图标
 * @param gameId游戏id
 * @param ins 是否为在麦上单关注
 */
@Parcelize
data class VoiceSeatWaitUser(
        val rank: Int,
        val uid: Long,
        val avatar: String?,
        val avatarDress: String?,
        val apply_mike: Int,
        val tags: List<MakeFriendsTagBean>?,
        val nick: String?,
        val sex: Int,
        val accid: String?,
        var select: Boolean = false,
        val contribution: String? = "",
        val role: String? = "",
        //游戏
        @IgnoredOnParcel
        var gameId: String? = "",
        @IgnoredOnParcel
        var gameIcon: String? = "",
        val ins: Int? = 0
) : Parcelable
