/*
 * Ties an account and a group id to one success attachment held as roster.
 */
package app.im.event

import cn.lannenia.im.custom.veltaria.VeltaRiaSuccessAttachment

data class VeltaRiaRosterChangedEvent(
    val account: String,
    val groupId: String,
    val roster: VeltaRiaSuccessAttachment
)
