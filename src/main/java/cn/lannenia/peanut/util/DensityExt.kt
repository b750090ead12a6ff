package cn.lannenia.peanut.util

import android.content.res.Resources

/**
 * This size in dp as pixels of this screen, rounded to the nearest pixel.
 */
val Int.dp: Int
    get() = dp(this)

/**
 * A size in dp as pixels of this screen, rounded to the nearest pixel.
 */
fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
