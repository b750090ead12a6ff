/*
 * Plain holder of a nullable post id and an integer support_cover.
 */
package cn.lannenia.peanut.bean.trend

class SupportCoverBody(val post_id: Long? = 0L, val support_cover: Int = 0)
