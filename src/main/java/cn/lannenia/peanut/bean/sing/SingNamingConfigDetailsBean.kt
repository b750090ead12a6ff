package cn.lannenia.peanut.bean.sing

import androidx.annotation.Keep

/**
 * 冠名档位：名称、所需钻石和状态（1 选中，2 不可选），下单用的 key 和档位说明
 */
@Keep
data class SingNamingConfigDetailsBean(
    val name: String? = null,
    val diamond: Long? = 0L,
    var status: Int? = 0,
    val key: String? = null,
    val description: String? = null,
)
