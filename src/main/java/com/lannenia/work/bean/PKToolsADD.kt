package com.lannenia.work.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * PK 道具信息，随 PK 匹配消息发出：首杀（fk）或加成卡（ad）。字段名即消息里的字段名。
 *
 * @param c  本房贡献值
 * @param ri 房间 id
 * @param n  昵称
 * @param a  头像
 * @param u  用户 uid
 * @param p  加成百分比（旧版）
 * @param ac 加成的贡献值
 * @param had 是否持有加成卡（1 持有）
 * @param uad 是否使用了加成卡（1 使用）
 * @param bp 加成卡的加成百分比
 * @param up 使用加成卡的加成百分比
 * @param bs 加成卡分数
 * @param cn 加成卡名称
 * @param cc 加成卡数量
 * @param vs 版本，1 时百分比取 bp 或 up
 * @param fac 首杀加的贡献值
 */
@Keep
@Parcelize
data class PKToolsADD(
    var c: Long = 0,
    var ri: Long = 0,
    var n: String? = null,
    var a: String? = null,
    var u: Long = 0,
    var p: Int = 0,
    var ac: Long = 0,
    var had: Int = 0,
    var uad: Int = 0,
    var bp: Int = 0,
    var up: Int = 0,
    var bs: Long = 0,
    var cn: String? = null,
    var cc: Int = 0,
    var vs: Int = 0,
    var fac: Long = 0,
) : Parcelable
