/*
 * Holds an optional image URL and scheme string, both defaulting to null.
 */
package cn.lannenia.peanut.bean.draveno

data class DraveNoInfoInRecommend(
        val img_url: String? = null,
        val scheme: String? = null
)
