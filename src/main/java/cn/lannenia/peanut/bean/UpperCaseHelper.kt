package cn.lannenia.peanut.bean

import java.util.Locale

object UpperCaseHelper {
    // name and resultName are the labels used in null-check messages for the locale and the result.
    @JvmStatic
    fun toUpperCase(name: String, value: String, resultName: String): String {
        // Casing follows the device's default locale, so results can differ between locales.
        return value.uppercase(Locale.getDefault())
    }
}
