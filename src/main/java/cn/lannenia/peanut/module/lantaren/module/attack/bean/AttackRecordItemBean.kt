package cn.lannenia.peanut.module.lantaren.module.attack.bean

import androidx.annotation.Keep

/**
 * status uses only 0 (attacker) or 1 (defender), as its comment notes.
 */
@Keep
class AttackRecordItemBean(
        val uid: Long,//用户id
        val nick_name: String,//魔宠昵称
        val score: Long,//当前积分
        val points: Int,//本次增加的积分
        val status: Int,//结果，0是进攻方拿到保底 1是守方拿到保底
)
