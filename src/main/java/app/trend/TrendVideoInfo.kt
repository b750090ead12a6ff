/*
 * Immutable holder for a trend item's images, tags, up to three videos, title, selection flag and
 * description.
 */
package app.trend

import cn.lannenia.peanut.bean.trend.VideoInfoBean

/**
 * Every field is nullable; title and desc default to empty strings and selected to false.
 */
class TrendVideoInfo(
        val imageUrls: List<String>? = null, //图片集合
        val tags: List<String>? = null, //标签列表
        val mainVideo: VideoInfoBean? = null,
        val firstVideo: VideoInfoBean? = null,
        val secondVideo: VideoInfoBean? = null,
        val title: String? = "",
        val selected: Boolean? = false, //是否已选中
        val desc: String? = "" //描述
)
