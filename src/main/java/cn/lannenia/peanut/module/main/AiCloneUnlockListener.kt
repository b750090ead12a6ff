/*
 * When the AI clone soul CP dialog closes, reports a click event carrying the attachment's anchor
 * uid as to_uid and pop_type unexpected_unlock, then opens the attachment's route scheme.
 */
package cn.lannenia.peanut.module.main

import analytics2.AnalyticsReporter
import cn.lannenia.common.utils.toJsonString
import cn.lannenia.im.custom.welratro.AiCloneUnlockChanceNotifyAttachment
import cn.lannenia.peanut.module.message.singlechat.AiCloneSoulCpDialog
import app.route.RouteScheme
import app.util.JsonParams

class AiCloneUnlockListener(
    private val attachment: AiCloneUnlockChanceNotifyAttachment,
    private val activity: MainActivity
) : AiCloneSoulCpDialog.OnCloseListener {

    override fun onClose() {
        JsonParams().apply {
            put("to_uid", attachment.anchorUid)
            put("pop_type", "unexpected_unlock")
            val jsonParams = toJsonString()
            AnalyticsReporter.reportClickWithExtra(
                activity,
                -400,
                22, jsonParams
            )
        }
        // A null or empty scheme skips navigation; the analytics report above is sent either way.
        if (!attachment.scheme.isNullOrEmpty()) {
            RouteScheme.navigate(attachment.scheme, null)
        }
    }

}
