/*
 * Holds the state of one union treasure box: its status, two countdowns, invite and diamond
 * progress against their upper limits, and end times.
 */
package cn.lannenia.peanut.module.union.bean

import androidx.annotation.Keep

/**
 * Every field is nullable and defaults to zero or an empty string.
 */
@Keep
data class UnionBoxBean(
    //宝箱ID
    val box_id: Long? = 0L,
    //宝箱状态
    val status: Int? = 0,
    //倒计时爆箱子
    val countdown: Long? = 0L,
    //倒计时抽奖
    val reward_countdown: Long? = 0L,
    //邀请人数
    val user_count: Int? = 0,
    //邀请任务人数上限
    val need_user_count: Int? = 0,
    //已填交钻石数量
    val diamond: Long? = 0L,
    //填交任务钻石数量上限
    val need_diamond: Long? = 0L,
    //结束时间
    val end_time: Long? = 0L,
    //开奖结束时间
    val reward_end_time: Long? = 0L,
    val need_time: String? = ""
)
