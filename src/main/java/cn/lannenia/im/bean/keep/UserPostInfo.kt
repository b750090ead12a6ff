package cn.lannenia.im.bean.keep

import cn.lannenia.im.bean.trend.ImagesInfoBean

/**
 * One of the user's posts on a one-to-one chat's user card, with its pictures.
 */
data class UserPostInfo(
    val id: Long? = null,
    val images: List<ImagesInfoBean>? = null,
)
