/*
 * Groups nullable trend entry fields, up to two videos, and pinned and hidden flags, all defaulted
 * so callers pass any subset.
 */
package app.common

import cn.lannenia.peanut.bean.trend.VideoInfoBean

class TrendVideoState(
    val tags: MutableList<String>? = null,
    val topics: MutableList<String>? = null,
    val firstVideo: VideoInfoBean? = null,
    val secondVideo: VideoInfoBean? = null,
    val title: String? = "",
    val cover: String? = "",
    val pinned: Boolean? = false,
    val hidden: Boolean? = false,
)
