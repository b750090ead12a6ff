package cn.lannenia.peanut.module.lantaren.module.attack.bean

import androidx.annotation.Keep

import java.util.ArrayList

/**
 * 奖励排名数据
 */
@Keep
class AttachRewardRankBean(
        val rewards: ArrayList<AttachRewardBean>? = null,
        val self: AttachMineRewardBean? = null)
