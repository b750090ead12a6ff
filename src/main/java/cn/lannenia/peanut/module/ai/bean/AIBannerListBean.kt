/*
 * Describes one banner with display text, an image, a uri scheme to open, and two ids.
 */
package cn.lannenia.peanut.module.ai.bean

import androidx.annotation.Keep

@Keep
data class AIBannerListBean(
    // 显示文案
    val desc: String? = "",

    // 图片
    val image: String? = "",

    // 要跳转的uri
    val scheme: String? = "",

    val m_id: Long? = 0,

    val c_id: Long? = 0
)
