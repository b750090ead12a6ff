package cn.lannenia.peanut.bean.sing

import androidx.annotation.Keep

/**
 * 冠名档位：名称、所需钻石和状态（1 选中，2 不可选）
 */
@Keep
data class SingNamingConfigDetailsBean(
    val name: String? = null,
    val diamond: Long? = 0L,
    val status: Int? = 0,
)
