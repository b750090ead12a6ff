/*
 * Data class event carrying a note's noteId with its title and content.
 */
package cn.lannenia.peanut.module.user.contract.event

import androidx.annotation.Keep

@Keep
data class ZenreNixEditEvent(
    val noteId: Long,
    val title: String,
    val content: String,
)
