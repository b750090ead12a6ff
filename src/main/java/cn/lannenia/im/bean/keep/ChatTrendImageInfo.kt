package cn.lannenia.im.bean.keep

import cn.lannenia.im.bean.trend.ImagesInfoBean

/**
 * One tile of the posts strip on a one-to-one chat's user card: a picture of the user's posts, or
 * with isMore the last tile that opens the profile.
 */
class ChatTrendImageInfo(
    val isMore: Boolean,
    val image: ImagesInfoBean?,
)
