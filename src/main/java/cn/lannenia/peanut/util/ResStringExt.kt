package cn.lannenia.peanut.util

/**
 * This string resource's text, as [UiUtils.getString] gives it.
 */
fun Int.toResString(): String = UiUtils.getString(this)

/**
 * This colour resource's value, as [UiUtils.getColor] gives it.
 */
fun Int.toResColor(): Int = UiUtils.getColor(this)

/**
 * Shows the string resource as a toast.
 */
fun showToastRes(resId: Int) = UiUtils.showToastRes(resId)

/**
 * Shows the string resource as a toast while host (an activity or fragment) is still alive.
 */
fun showToastRes(host: Any?, resId: Int) = UiUtils.showToastRes(host, resId)
