/*
 * One ranking row: user id, nickname, avatar, integer score and rank string, all non-null.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.bean

import androidx.annotation.Keep

@Keep
class RankListBean(
        val uid: Long,//用户id
        val nick_name: String,//用户昵称
        val avatar: String,//头像
        val score: Int,//积分
        val rank: String,//排名
)
