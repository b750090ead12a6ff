/*
 * Carries the server's reply to a successful add-time request: the room's updated heart-rate data,
 * group heart-rate data and a version number.
 */
package cn.lannenia.peanut.module.lantaren.mode.pk.bean

import androidx.annotation.Keep

import cn.lannenia.im.bean.keep.GroupHeartRatesBean
import cn.lannenia.im.bean.keep.HeartRateBean

@Keep
class AddTimerSuccessBean(
    var heart_rate: HeartRateBean? = null,
    var group_heart_rates: GroupHeartRatesBean? = null,
    var version: Long? = 0
)
