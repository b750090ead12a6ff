/*
 * Defines an attachment bean that carries an optional ClubPop, which defaults to null, and uses
 * the message type string HONOUR_CLUB_POPUP.
 */
package cn.lannenia.im.custom.command

import cn.lannenia.im.custom.IAttachmentBean
import com.lannenia.work.bean.club.ClubPop

class ClubInviteNoticeAttachment(
    val honour_club_popup : ClubPop? = null) : IAttachmentBean {
    override fun getType(): Int {
        // Returns the smallest Int value, not a small positive code like the KTV attachments.
        return Int.MIN_VALUE
    }

    override fun getDesc(self: Boolean): CharSequence =""

    override fun getMsgType(): String = "HONOUR_CLUB_POPUP"
}
