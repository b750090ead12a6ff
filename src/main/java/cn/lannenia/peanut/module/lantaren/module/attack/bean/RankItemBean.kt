/*
 * Describes a rank by level, icon and name; name has no default.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.bean

import androidx.annotation.Keep

@Keep
class RankItemBean(
        val level: String? = "",// 当前等级
        val rank_icon: String? = "",// 排名图标地址
        val rank_name: String?// 排名名称
)
