package cn.lannenia.common

import cn.lannenia.peanut.util.UiUtils

/**
 * The app's strings, read from the application's resources.
 */
object ResourceUtils {

    @JvmStatic
    fun getString(resId: Int): String = UiUtils.getString(resId)

    @JvmStatic
    fun getStringRes(resId: Int): String = UiUtils.getString(resId)
}
