/*
 * Turns a server invite result into an invite card update: invite_status maps to a status name,
 * and toUpdate copies the card with that name, a bumped version, the operator and the text.
 */
package cn.lannenia.peanut.module.message.veltaria.bean

import androidx.annotation.Keep
import cn.lannenia.im.custom.veltaria.VeltaRiaInviteAttachment
import com.google.gson.annotations.SerializedName

@Keep
data class VeltaRiaInviteResultBean(
    @SerializedName("status_txt") val statusText: String? = null,
    @SerializedName("invite_status") val inviteStatus: Int? = null
) {
    private fun terminalStatus(): String? = when (inviteStatus) {
        1 -> "ACCEPTED"
        2 -> "REJECTED"
        3 -> "EXPIRED"
        4 -> "INVALID"
        else -> null
    }

    fun toUpdate(
        card: VeltaRiaInviteAttachment,
        operatorUid: Long
    ): VeltaRiaInviteAttachment? {
        // A null or unmapped status, such as 0 or 5, gives no update.
        val targetStatus = terminalStatus() ?: return null
        // The MAX_VALUE guard keeps the increment below from overflowing.
        if (!card.canRespond() || card.statusVersion == Long.MAX_VALUE) return null
        // A negative version counts as 0, so -3 and 0 both become 1.
        val update = card.copy(
            inviteStatus = targetStatus,
            statusVersion = (card.statusVersion.coerceAtLeast(0L)) + 1L,
            updatedBy = operatorUid,
            statusText = statusText
        )
        return update.takeIf { it.hasUpdate() }
    }
}
