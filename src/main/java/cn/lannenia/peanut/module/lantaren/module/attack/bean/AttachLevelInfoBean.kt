package cn.lannenia.peanut.module.lantaren.module.attack.bean

import androidx.annotation.Keep

/**
 * 排名奖励等级数据
 */
@Keep
class AttachLevelInfoBean(
        val level: String? = "",
        val desc: String? = "",
        val icon: String? = "",
        val badge_icon: String? = "",
        val sort: String? = "")
