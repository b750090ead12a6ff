/*
 * Ties an account and a peer id to one invite attachment update.
 */
package app.im.event

import cn.lannenia.im.custom.veltaria.VeltaRiaInviteAttachment

data class VeltaRiaInviteChangedEvent(
    val account: String,
    val peerId: String,
    val update: VeltaRiaInviteAttachment
)
