/*
 * Central handling for verifying a dispatch-hall order. requestVerify sends the request through a
 * SelteDexModel, and VerifyOrderCallback handles the reply. On success with data, the callback
 * consumes LantaRenManager's pending dispatch attachment if its order id matches, opens a single
 * chat with the target user via sendOrderMessage, then passes the result on. Failures go either to
 * handleVerifyError or to the caller's callback, depending on showError. verifyOrder wraps this
 * with its own model, shows any error itself and clears the model before calling onComplete.
 */
package seltedex.verify

import android.os.Bundle
import app.renralor.SelteDexModel
import app.net.HttpObserver
import app.route.RouteUtil
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.im.custom.command.SelteDexOrderAttachment
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexVerifyRequestBean
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexVerifyResultBean
import cn.lannenia.peanut.module.seltedex.ui.dialog.SelteDexMessageDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import app.util.ActivityStack
import network.error.ServerError
import lantaren.helper.DialogHolder

/**
 * 派单大厅接单核销统一处理。
 */
object SelteDexVerifyHelper {

    /**
     * Bundle key under which sendOrderMessage stores the SelteDexOrderAttachment for the chat
     * screen.
     */
    const val ATTACHMENT_KEY = "dispatch_hall_pending_order_attachment"


    /**
     * 错误码 9001 且带有提示文案时单独弹窗提示，其他错误走统一错误处理。
     */
    fun handleVerifyError(error: Throwable, onOrderEndedConfirm: () -> Unit = {}) {
        // A throwable that is not a ServerError gives a null code and falls through to the generic
        // handler.
        val code = (error as? ServerError)?.code
        if (code == "9001") {
            // A null or blank message also falls back to UiUtils.showError, even with code 9001.
            val message = error.message?.takeUnless { it.isBlank() }
            if (message != null) {
                // If no activity is on top, no dialog appears, but the method still returns, so
                // the generic error is skipped too.
                ActivityStack.getInstance().topActivity?.let {
                    SelteDexMessageDialog.showReminder(
                        it,
                        message,
                        onOrderEndedConfirm,
                    )
                }
                return
            }
        }
        UiUtils.showError(error)
    }

    /**
     * 接单核销请求的公共发起点。
     * 成功后消费与当前订单匹配的派单消息并进入单聊，再回调结果；失败是否直接提示由 showError 决定。
     */
    fun requestVerify(
        selteDexModel: SelteDexModel,
        orderId: Long,
        title: String? = null,
        content: String? = null,
        showError: Boolean = true,
        dismissDialog: Boolean = true,
        callback: (Result<SelteDexVerifyResultBean>) -> Unit,
    ) {
        // The caller owns selteDexModel and is responsible for clearing it, as verifyOrder does.
        selteDexModel.verifyHall(
            SelteDexVerifyRequestBean(orderId = orderId),
            VerifyOrderCallback(
                callback = callback,
                title = title,
                content = content,
                dismissDialog = dismissDialog,
                orderId = orderId,
                showError = showError,
            )
        )
    }

    fun verifyOrder(
        orderId: Long,
        title: String? = null,
        content: String? = null,
        onOrderEndedConfirm: () -> Unit = {},
        onComplete: () -> Unit = {},
    ) {
        val selteDexModel = SelteDexModel()
        // showError is false, so every failure reaches this lambda, where handleVerifyError
        // receives the order-ended callback. With the default true, the error would be shown
        // without that callback.
        requestVerify(
            selteDexModel = selteDexModel,
            orderId = orderId,
            title = title,
            content = content,
            showError = false,
        ) { result ->
            // 无论核销成败都回收 model，最后回调 onComplete
            try {
                result.exceptionOrNull()?.let { error ->
                    handleVerifyError(error, onOrderEndedConfirm)
                }
            } finally {
                // The nested finally blocks ensure clear() runs even if showing the error throws,
                // and onComplete runs even if clear() throws.
                try {
                    selteDexModel.clear()
                } finally {
                    onComplete()
                }
            }
        }
    }

    private class VerifyOrderCallback(
        private val callback: (Result<SelteDexVerifyResultBean>) -> Unit,
        private val title: String?,
        private val content: String?,
        private val dismissDialog: Boolean,
        private val orderId: Long,
        private val showError: Boolean,
    ) : HttpObserver<SelteDexVerifyResultBean>() {

        override fun onNext(t: HttpResponse<SelteDexVerifyResultBean>) {
            super.onNext(t)
            t.data?.let {
                // 核销成功后消费与当前订单匹配的派单消息。
                val lantaRenManager = LantaRenManager.getInstance()
                // For example, an attachment whose orderId is "123" matches orderId 123. A null or
                // non-numeric orderId converts to null and never matches, so that attachment is
                // left unconsumed.
                lantaRenManager.selteDexAttachment
                    ?.takeIf { attachment ->
                        attachment.orderId?.toLongOrNull() == orderId
                    }
                    ?.let { attachment ->
                        lantaRenManager.consumeSelteDex(attachment, isSuccess = true)
                    }
                sendOrderMessage(it, title, content, dismissDialog)
            }
            // Reached even when data is null; in that case no attachment is consumed and no chat
            // is opened.
            callback(Result.success(t.data))
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // With showError true, the error is shown here and callback is never invoked for this
            // failure.
            if (showError) {
                handleVerifyError(e)
            } else {
                callback(Result.failure(e))
            }
        }
    }

    /**
     * 核销成功后进入单聊，并把订单信息塞到 redirect bundle 中。
     */
    fun sendOrderMessage(
        result: SelteDexVerifyResultBean,
        title: String?,
        content: String?,
        dismissDialog: Boolean = true,
    ) {
        // A zero or negative targetUid ends the method before any dialog is dismissed or chat
        // opened.
        val targetUid = result.targetUid.takeIf { it > 0L } ?: return
        if (dismissDialog) {
            // Dismisses the dialog held in DialogHolder, then clears the holder's reference.
            DialogHolder.dialog?.dismissAllowingStateLoss()
            DialogHolder.dialog = null
        }

        // Only when autoMsg is set does the chat receive an attachment built from autoText and the
        // order detail's content and type tag; otherwise the bundle is null.
        val redirectBundle = if (result.autoMsg) {
            SelteDexOrderAttachment(
                result.autoText,
                result.dispatchOrderDetail?.content,
                result.dispatchOrderDetail?.typeTag,
            ).let { attachment ->
                Bundle().apply {
                    putSerializable(ATTACHMENT_KEY, attachment)
                }
            }
        } else {
            null
        }
        // The target uid is passed both as a string and as a number, with the source fixed to
        // DISPATCH_HALL.
        RouteUtil.openSingleChatWithSource(
            title,
            content,
            targetUid.toString(),
            targetUid,
            source = "DISPATCH_HALL",
            bundle = redirectBundle,
        )
    }
}
