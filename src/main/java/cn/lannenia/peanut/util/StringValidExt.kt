package cn.lannenia.peanut.util

/**
 * 参数值是否有效：非 null 且非空串
 */
fun String?.isValid(): Boolean = !isNullOrEmpty()
