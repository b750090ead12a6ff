package cn.lannenia.peanut.util

/**
 * The toast and resource helpers under the name some screens import them by.
 */
typealias ToastUtils = UiUtils
