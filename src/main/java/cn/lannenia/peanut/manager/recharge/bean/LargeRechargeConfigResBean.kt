/*
 * Groups large-recharge rules into a day list and a week list, either possibly null.
 */
package cn.lannenia.peanut.manager.recharge.bean

import androidx.annotation.Keep

@Keep
class LargeRechargeConfigResBean(
    val day: ArrayList<LargeRechargeConfigBean>? = null, val week: ArrayList<LargeRechargeConfigBean>? = null
)
