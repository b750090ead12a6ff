/*
 * Immutable state for a leave flow: the optional leave application and notice attachments plus
 * operating, on-seat and notice-visibility flags, all empty or false by default.
 */
package queue.assistants.state

import cn.lannenia.im.custom.veltaria.VeltaRiaLeaveApplyAttachment
import cn.lannenia.im.custom.veltaria.VeltaRiaLeaveNoticeAttachment

data class VeltaRiaLeaveState(
        val application: VeltaRiaLeaveApplyAttachment? = null,
        val notice: VeltaRiaLeaveNoticeAttachment? = null,
        val operating: Boolean = false,
        val isOnSeat: Boolean = false,
        val showNotice: Boolean = false
)
