package cn.lannenia.peanut.bean.welvilio

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Class: 粉丝团记录信息
 */
@Keep
data class WelviLioRecordInfo(
    /**
     * 是否匿名
     */
    @SerializedName("anonymize")
    val anonymize: Int?,
    /**
     * 用户头像
     */
    @SerializedName("avatar")
    val avatar: String?,
    /**
     * 内容
     */
    @SerializedName("content")
    val content: String?,
    /**
     * 创建时间
     */
    @SerializedName("create_time")
    val createTime: Long?,
    /**
     * 用户昵称
     */
    @SerializedName("nick_name")
    val nickName: String?
)
