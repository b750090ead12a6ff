/*
 * Gson-mapped invitation to join a guild, with its display fields and share content; shareTemplate
 * is read from the share_template key.
 */
package cn.lannenia.peanut.module.union.chat.bean

import androidx.annotation.Keep

import cn.lannenia.im.bean.ShareMessageBean

import com.google.gson.annotations.SerializedName

@Keep
class UnionInviteJoinBean(
    val alliance_id: Long? = 0,//公会id
    val invite_id: Long? = 0,//分享id
    val alliance_avatar: String? = "",//公会头像
    val alliance_name: String? = "",//公会名称
    val leve_icon: String? = "",//公会等级图标
    val member_cnt_tip: String? = "",//公会人数提示
    @SerializedName("share_template") var shareTemplate: ShareMessageBean? = null,//分享内容
    var apply_status: Int? = 0,//申请状态
)
