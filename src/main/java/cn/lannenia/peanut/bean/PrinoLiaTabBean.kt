package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 礼物墙的一个页签: id -1 全部, -2 礼物套组, -3 幸运礼物, 其它是一组礼物(gifts 是礼物 id)
 * 集齐之后有成就奖励(reward_*), status 1 为可领取; showContent 是页签上"点亮数/总数"的文案
 */
@Parcelize
data class PrinoLiaTabBean(
    val id: Int = 0,
    val icon: String? = null,
    val gifts: ArrayList<Long>? = null,
    val reward_num: Int = 0,
    val reward_name: String? = null,
    val reward_icon: String? = null,
    var status: Int = 0,
    var showContent: String? = null
) : Parcelable
