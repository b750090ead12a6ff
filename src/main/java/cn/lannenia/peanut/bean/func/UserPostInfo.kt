/*
 * Pairs a possibly null post id with that post's image list.
 */
package cn.lannenia.peanut.bean.func

import cn.lannenia.peanut.bean.trend.ImagesInfoBean

data class UserPostInfo(
    val id: Long?,
    val images: List<ImagesInfoBean>
)
