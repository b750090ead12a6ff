package cn.lannenia.peanut.ext

import android.view.View
import click.setDebouncedClickListener

/**
 * Sets a click action that ignores a click coming less than [interval] ms after the last one it
 * let through, so that a quick second tap does not open a screen twice.
 */
fun View.onClickN(interval: Long = 500L, action: (View) -> Unit) {
    setDebouncedClickListener(interval) { action(it) }
}
