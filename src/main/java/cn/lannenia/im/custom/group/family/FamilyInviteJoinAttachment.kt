/*
 * Family invite message attachment with type 141 and tag FAMILY_INVITE, whose fields hold the
 * invite and family details. getStatusStr turns the status string into display text, and
 * isRejected tests for one of those values. getDesc always returns the family-invite hint.
 */
package cn.lannenia.im.custom.group.family

import cn.lannenia.common.CommonUtils2
import cn.lannenia.im.R
import cn.lannenia.im.custom.IAttachmentBean

/**
 * 邀请加入家族
 */
class FamilyInviteJoinAttachment : IAttachmentBean {
    var invite_id: Long? = 0L
    var family_id: Long? = 0L
    var family_name: String? = ""
    var family_avatar: String? = ""
    var leve_icon: String? = ""
    var member_cnt_tip: String? = ""
    var status: String? = ""
    var family_flag: String? = ""

    var family_kind_icon: String? = ""


    fun getStatusStr(): String {
        // Matches status exactly and case-sensitively. WAIT gives the pending text, while null or
        // any other value, such as PASS, falls through to the empty string.
        return when (status) {
            "REJECTED" -> {
                CommonUtils2.getFormattedString(R.string.txt_refuse)
            }
            "ACCEPTED" -> {
                CommonUtils2.getFormattedString(R.string.txt_agree)
            }
            "WAIT" -> {
                CommonUtils2.getFormattedString(R.string.txt_invite_wait)
            }
            "EXPIRED" -> {
                CommonUtils2.getFormattedString(R.string.txt_already_expire)
            }
            else -> ""
        }
    }

    fun isRejected() = status == "REJECTED"

    override fun getType() = 141

    override fun getMsgType() = "FAMILY_INVITE"

    override fun getDesc(isFull: Boolean): CharSequence {
        return CommonUtils2.getFormattedString(R.string.hint_family_invite_join)
    }

}
