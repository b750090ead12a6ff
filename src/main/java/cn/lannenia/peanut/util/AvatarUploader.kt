package cn.lannenia.peanut.util

/**
 * A string resource with format arguments: invoking it gives the text filled with the arguments,
 * as [UiUtils.getString] formats it.
 */
class AvatarUploader(private val resId: Int) {

    operator fun invoke(vararg args: Any?): String = UiUtils.getString(resId, *args)
}
