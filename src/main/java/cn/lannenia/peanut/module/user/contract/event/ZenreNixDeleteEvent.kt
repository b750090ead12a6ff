/*
 * Data class event that carries only the noteId of a note.
 */
package cn.lannenia.peanut.module.user.contract.event

import androidx.annotation.Keep

@Keep
data class ZenreNixDeleteEvent(
    val noteId: Long
)
