/*
 * Confirm callback that opens a single chat with the user from a CP match message; the attachment
 * must be a CPMatchMsgAttachment, or the cast throws on confirm.
 */
package cn.lannenia.peanut.module.main

import cn.lannenia.im.custom.IAttachmentBean
import cn.lannenia.im.custom.command.CPMatchMsgAttachment
import app.dialog.support.ConfirmDialogCallback
import app.route.RouteUtil

class CpMatchConfirmCallback(private val attachment: IAttachmentBean) : ConfirmDialogCallback() {

    override fun onConfirmClick() {
        RouteUtil.openSingleChat(
            (attachment as CPMatchMsgAttachment).nick,
            (attachment as CPMatchMsgAttachment).nick,
            "",
            (attachment as CPMatchMsgAttachment).uid
        )
    }
}
