package cn.lannenia.peanut.bean.pk

import cn.lannenia.im.bean.keep.GroupHeartRatesBean
import cn.lannenia.im.bean.keep.HeartRateBean

/**
 * @Description: PK信息
 */
class PKInfoBean(
    var version: String,
    var group_heart_rates: GroupHeartRatesBean?,
    var heart_rate: HeartRateBean?
)
