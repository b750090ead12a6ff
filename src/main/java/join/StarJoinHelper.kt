/*
 * InputDialog hands the typed reason to onResult, which builds the application body with the star
 * id and the current account's uid. It sends the body through QChatModel, and the request's
 * outcome then arrives in the callback's onSuccess or onFailed.
 */
package join

import androidx.fragment.app.FragmentManager

import app.chat.safe.AccountManager

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.qchat.QChatApplyAddStarBody
import cn.lannenia.peanut.module.qchat.api.QChatModel
import cn.lannenia.peanut.util.ToastUtils

import dialog.ConfirmCallback
import dialog.InputDialog

/**
 * 申请加入需要审核的星球：填写申请理由，提交给 starId 星球；提交成功后提示已申请，onApplied（可为空）随后收到通知
 */
object StarJoinHelper {

    @JvmStatic
    fun show(starId: Long, fragmentManager: FragmentManager, onApplied: Runnable?) {
        InputDialog.show(fragmentManager, ToastUtils.getString(R.string.txt_apply_join), "", object : ConfirmCallback() {
            override fun onResult(t: Any?): Boolean {
                val model = QChatModel()
                val body = QChatApplyAddStarBody().apply {
                    server_id = starId
                    // Anything that isn't a String, null included, is sent as an empty reason.
                    msg = t as? String ?: ""
                    uid = AccountManager.getUid()
                }
                model.request(model.service.applyStar(model.query(), model.body(body)), object : QChatModel.Callback<Any> {
                    override fun onSuccess(data: Any?) {
                        ToastUtils.showToast(R.string.star_apply_sent)
                        onApplied?.run()
                    }

                    override fun onFailed(msg: String?, isServerError: Boolean) {
                        // Only a server error with a non-empty message shows that message; every
                        // other failure shows the network hint.
                        ToastUtils.showToast(if (isServerError && !msg.isNullOrEmpty()) msg else ToastUtils.getString(R.string.check_net))
                    }
                })
                // true is returned right after the request is sent, without waiting for its
                // result.
                return true
            }
        })
    }
}
