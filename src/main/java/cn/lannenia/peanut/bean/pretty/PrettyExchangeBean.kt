package cn.lannenia.peanut.bean.pretty

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * @Description:  兑换靓号信息
 */
@Parcelize
data class PrettyExchangeBean(

    /**
     * 背包id
     */
    val backpack_id: Long? = 0,

    /**
     * 过期时间
     */
    val expire_time: Long? = 0,

    /**
     * 靓号等级
     */
    val level: String? = "",
) : Parcelable
