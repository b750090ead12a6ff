/*
 * Describes one reward tier: its status, rank type, order, level info and reward items. It also
 * has a mutable selection flag that defaults to false.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.bean

import androidx.annotation.Keep

import java.util.ArrayList

/**
 * 奖励列表项数据
 */
@Keep
class AttachRewardBean(
        val status: String? = "",
        val rank_type: String? = "",
        val order: String? = "",
        val level_info: AttachLevelInfoBean? = null,
        val items: ArrayList<FightingRewardBean>? = null,
        var isSelect: Boolean = false) {

    /**
     * String values that the status field can be compared against.
     */
    companion object {
        const val STATE_NOT_LOCK = "NOT_LOCK"
        const val STATE_CAN_RECEIVE = "CAN_RECEIVE"
        const val STATE_HAS_RECEIVE = "HAS_RECEIVE"
    }
}
