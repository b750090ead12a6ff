/*
 * Holds a match mode string and a diamond amount, both nullable.
 */
package cn.lannenia.im.bean.keep

data class CPTelriNexBean(
    /**
     * 匹配模式
     */
    val match_mode: String?,
    val match_diamond: Int?)
