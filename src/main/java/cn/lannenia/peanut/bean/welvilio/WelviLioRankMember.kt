package cn.lannenia.peanut.bean.welvilio

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Class: 粉丝团成员榜单信息
 */
@Keep
data class WelviLioRankMember(
    /**
     * 用户 id
     */
    @SerializedName("uid")
    val uid: Long?,
    /**
     * 用户昵称
     */
    @SerializedName("nick_name")
    val nickName: String?,
    /**
     * 用户头像
     */
    @SerializedName("avatar")
    val avatar: String?,
    /**
     * 粉丝团等级
     */
    @SerializedName("level")
    val level: Int?,
    /**
     * 粉丝团 icon
     */
    @SerializedName("level_icon")
    val levelIcon: String?,
    /**
     * 亲密值
     */
    @SerializedName("intimacy")
    val intimacy: String?,
    /**
     * 排名
     */
    @SerializedName("rank")
    val rank: Int?,
    /**
     * 点亮天数
     */
    @SerializedName("continuous_light_days")
    val continuousLightDays: Int?,
    /**
     * 跳转链接
     */
    @SerializedName("scheme")
    val scheme: String?
)
