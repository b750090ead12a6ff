package cn.lannenia.peanut.util

/**
 * 常用界面方法的简写，交给 [UiUtils]
 */

@JvmName("numberDpToPx")
fun Number.dpToPx(): Int = UiUtils.dp2px(toFloat())

fun dpToPx(dp: Number): Int = UiUtils.dp2px(dp.toFloat())

fun showToast(message: CharSequence?) = UiUtils.showToast(message)

fun showToast(resId: Int) = UiUtils.showToast(resId)

fun showToast(host: Any?, message: CharSequence?) = UiUtils.showToast(host, message)

fun toast(message: CharSequence?) = UiUtils.showToast(message)

fun toast(resId: Int) = UiUtils.showToast(resId)

fun getResString(resId: Int): String = UiUtils.getString(resId)

fun getResColor(resId: Int): Int = UiUtils.getColor(resId)

fun android.content.Context.isLargeScreenMode(): Boolean = UiUtils.isLargeScreen(this)

/** The amount in units of ten thousand from ten thousand on: 12345 -> "1.2w". */
fun Long.formatNumDefault(): String = UiUtils.formatNumber(this)

/** The whole amount, for screens with room for it. */
fun Long.formatDiamondAmount(): String = toString()

/** The amount as [UiUtils.formatNumber] shows it: 12345 -> "1.2w". */
fun Number?.formatNumber(): String = UiUtils.formatNumber(this)

/** A grid's item spacing of [space] dp, as [UiUtils.createGridDecoration] makes it. */
fun createGridDecoration(context: android.content.Context?, space: Int, includeEdge: Boolean = false) =
    UiUtils.createGridDecoration(context, space, includeEdge)

fun String?.toImageUrl(): String = UiUtils.toImageUrl(this)

fun avatarOptions() = UiUtils.avatarOptions()

fun createGridSpaceDecoration(context: android.content.Context?, space: Int) =
    UiUtils.createGridSpaceDecoration(context, space)

fun createSpaceItemDecoration(context: android.content.Context?, space: Int, includeEdge: Boolean) =
    UiUtils.createSpaceItemDecoration(context, space, includeEdge)

fun showErrorToast(error: Throwable?) = UiUtils.showErrorToast(error)
