package cn.lannenia.peanut.module.newcomer.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 流量房引导礼物及奖励信息
 */
@Keep
class PribeRexGuideBean(
    val gift_id: Long? = 0L,

    val gift_num: Int? = 0,

    val reward_name: String? = "",

    val reward_icon: String? = "",


    @SerializedName("switch_source")
    var switchSource: String? = "",
)
