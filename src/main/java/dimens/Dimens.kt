package dimens

import android.content.Context

/**
 * [dp] density-independent pixels in this context's pixels, rounded to the nearest pixel.
 */
fun Context.dp2px(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()
