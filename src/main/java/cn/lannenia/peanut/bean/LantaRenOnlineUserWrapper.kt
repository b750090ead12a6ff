/*
 * Wraps a nullable list of VoiceSeatWaitUser with has_next and online_user_cnt values.
 */
package cn.lannenia.peanut.bean

import cn.lannenia.im.bean.keep.VoiceSeatWaitUser

data class LantaRenOnlineUserWrapper(
        val has_next: Boolean,
        val online_user_cnt: Int,
        var content: List<VoiceSeatWaitUser>?
)
