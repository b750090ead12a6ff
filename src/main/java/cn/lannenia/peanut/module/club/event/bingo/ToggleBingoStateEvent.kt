/*
 * Event holding a display flag; isDisplay has no default, so every sender must pass it.
 */
package cn.lannenia.peanut.module.club.event.bingo

import androidx.annotation.Keep

@Keep
class ToggleBingoStateEvent(val isDisplay: Boolean)
