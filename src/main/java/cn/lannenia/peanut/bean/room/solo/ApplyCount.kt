package cn.lannenia.peanut.bean.room.solo

/**
 * Description: 申请数据
 */
open class ApplyCount(val count: Int? = null)
