/*
 * Holds what a share needs, read from JSON: channel, title, description, link, icon and a message
 * template.
 */
package cn.lannenia.peanut.bean.room

import cn.lannenia.im.bean.ShareMessageBean

import com.google.gson.annotations.SerializedName

/**
 * Missing string keys default to empty strings, and platform and shareTemplate are vars, so
 * callers can change them after parsing.
 */
class ShareBean(
    //分享渠道ID
    var platform: String? = "",
    //分享标题
    val share_title: String? = "",
    //分享描述
    val share_desc: String? = "",
    //分享的连接
    val share_link: String? = "",
    //分享的图标
    val share_icon: String? = "",
    @SerializedName("share_template")
    var shareTemplate: ShareMessageBean? = null
)
