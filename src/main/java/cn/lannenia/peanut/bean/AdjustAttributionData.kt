package cn.lannenia.peanut.bean

/**
 * 归因数据，注册时上报
 */
data class AdjustAttributionData(
    var campaign: String? = null,
    var adgroup: String? = null,
    var ad_channel: String? = null
)
