/*
 * Holds two integer counts, free_count and diamond, each defaulting to zero.
 */
package cn.lannenia.peanut.bean

class BelvaRenInfoBean(
    var free_count: Int = 0,
    var diamond: Int = 0
)
