/*
 * On confirm of the safety notice dialog, navigates to the attachment's btn_scheme with no extra
 * parameters.
 */
package cn.lannenia.peanut.module.main

import cn.lannenia.im.custom.safe.CUSafeNoticeAttachment
import app.dialog.support.DefaultConfirmDialogCallback
import app.route.RouteScheme

/**
 * 安全通知弹框确认的回调
 */
class SafeNoticeConfirmCallback constructor(private val attachment: CUSafeNoticeAttachment) :
    DefaultConfirmDialogCallback() {

    override fun onConfirmClick() {
        RouteScheme.navigate(attachment.btn_scheme, null)
    }
}
