/*
 * Builds one-line log strings for account and payment results. Each string starts with the uid
 * from AccountManager.
 */
package pay.log

import android.content.Intent
import app.chat.safe.AccountManager

object PayLogFormatter {
    fun buildAccountResult(code: Int, data: Intent?): String {
        val uid = AccountManager.getUid4()
        val builder = StringBuilder("account(").append(uid).append("),result code=").append(code)
        // A null Intent is written as the text "null".
        builder.append(",date=").append(data?.toString() ?: "null")
        return builder.toString()
    }

    fun buildPayRecord(
        payChannel: String,
        orderID: Long,
        failReason: String?,
        errorMsg: String?,
        extraMsg: String?,
    ): String {
        val uid = AccountManager.getUid4()
        // Null parts become empty. For example, channel "x", order 5 and all messages null give
        // "account(uid),channel=x,orderID=5,result=,errorMsg=,extraMsg=".
        val status = failReason ?: ""
        val cause = errorMsg ?: ""
        val detail = extraMsg ?: ""
        val builder = StringBuilder("account(").append(uid).append("),channel=").append(payChannel)
        builder.append(",orderID=").append(orderID).append(",result=")
        builder.append(status).append(",errorMsg=").append(cause).append(",extraMsg=")
        builder.append(detail)
        return builder.toString()
    }
}
