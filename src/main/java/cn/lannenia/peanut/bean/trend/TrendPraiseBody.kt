/*
 * Mutable opt code, post id and source for a praise call, with opt defaulting to 0.
 */
package cn.lannenia.peanut.bean.trend

class TrendPraiseBody(
        var opt: Int = 0,
        var post_id: Long? = null,
        var source: String? = null
)
