package cn.lannenia.peanut.bean.sing

import androidx.annotation.Keep

/**
 * 歌曲冠名配置：当前冠名人、冠名档位和默认冠名礼物
 */
@Keep
data class SingNamingConfigBean(
    val naming_uid: Long? = 0L,
    val naming_avatar: String? = null,
    val naming_user_name: String? = null,
    val gift_ids: MutableList<Long>? = null,
    val details: MutableList<SingNamingConfigDetailsBean>? = null,
    val default_naming_gift_icon: String? = null,
    val default_naming_gift_name: String? = null,
    val default_naming_gift_diamond: Int? = null,
    val default_naming_gift_id: Long? = null,
)
