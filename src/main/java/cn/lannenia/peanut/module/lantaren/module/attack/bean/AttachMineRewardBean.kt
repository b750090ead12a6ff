package cn.lannenia.peanut.module.lantaren.module.attack.bean

import androidx.annotation.Keep

import java.util.ArrayList

/**
 * 个人排名奖励数据
 */
@Keep
class AttachMineRewardBean(
        val items: ArrayList<FightingRewardBean>? = null,
        val order: String? = ""
)
