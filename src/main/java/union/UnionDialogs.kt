/*
 * Shows the confirmation dialog for joining a union, being invited to one, or cancelling a
 * request, and refreshes open union screens. showJoinConfirmDialog chooses the title, text, button
 * labels and a dialogType code from the request type. It shows a CommonDialog on the top activity
 * and reports a view event. JoinConfirmListener runs the caller's callbacks and reports a click
 * with the same scene and type values. When no live top activity exists, nothing is shown and
 * neither callback can fire.
 */
package union

import android.app.Activity
import analytics2.AnalyticsReporter
import app.dialog.support.DialogCallback
import app.util.ActivityStack
import app.util.JsonParams
import app.util.SystemUtils
import cn.lannenia.peanut.bean.union.UnionExtraInfo
import cn.lannenia.peanut.dialog.BaseDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.union.ui.UnionHomeActivity
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R

class UnionDialogs {
    companion object {
        /**
         * These values choose the dialog text. Any other type leaves the title and message empty,
         * with dialogType "0".
         */
        const val TYPE_JOIN_REQUEST = 1
        const val TYPE_JOIN_INVITE = 2
        const val TYPE_CANCEL_REQUEST = 3

        /**
         * Only ROLE_NONE changes the dialog, by relabelling the invite's cancel button. Every role
         * value is also reported as the "scene".
         */
        const val ROLE_NONE = 0
        const val ROLE_MEMBER = 1
        const val ROLE_ELDER = 2
        const val ROLE_ADMIN = 3
        const val ROLE_LEADER = 4
        const val ROLE_GUEST = 5

        var extraInfo: UnionExtraInfo? = null
        /**
         * Refreshes UnionHomeActivity and LantaRenActivity only if each is on the stack. Any
         * exception is swallowed, so callers never see a failure.
         */
        fun finishUnionAndLantaRen() {
            try {
                val aContext = ActivityStack.getInstance()
                    .getActivity(UnionHomeActivity::class.java)
                if (aContext is UnionHomeActivity) {
                    aContext.refreshHome()
                }
                val vContext = ActivityStack.getInstance()
                    .getActivity(LantaRenActivity::class.java)
                if (vContext is LantaRenActivity) {
                    vContext.refreshUnionInfo()
                }
            } catch (ignored: Exception) {
            }
        }

        /**
         * Calls reloadHome on UnionHomeActivity only when it is on the stack. Exceptions are
         * swallowed, as in finishUnionAndLantaRen.
         */
        fun closeUnionHome() {
            try {
                val aContext = ActivityStack.getInstance()
                    .getActivity(UnionHomeActivity::class.java)
                if (aContext is UnionHomeActivity) {
                    aContext.reloadHome()
                }
            } catch (ignored: Exception) {
            }
        }

        fun showJoinConfirmDialog(
            type: Int,
            role: Int,
            confirmCallback: () -> Unit,
            cancelCallback: (() -> Unit)? = null
        ) {
            // Join requests and cancel requests keep these default cancel and confirm labels.
            var title = ""
            var content = ""
            var cancel = UiUtils.getString(R.string.cancel)
            var confirm = UiUtils.getString(R.string.txt_confirm)
            // The code is "0" for a join request, "1" for an invite and "2" for a cancel request.
            // It is sent as "type" in both analytics events.
            var dialogType = "0"
            when (type) {
                TYPE_JOIN_INVITE -> {
                    title = UiUtils.getString(R.string.txt_union_join)
                    content = UiUtils.getString(R.string.txt_union_join_confirm)
                    // For example, an invite with ROLE_NONE shows refuse and join, while an invite
                    // with ROLE_MEMBER shows cancel and join.
                    if (role == ROLE_NONE) {
                        //拒绝邀请
                        cancel = UiUtils.getString(R.string.refuse)
                    }
                    confirm = UiUtils.getString(R.string.txt_join_)
                    dialogType = "1"
                }
                TYPE_CANCEL_REQUEST -> {
                    title = UiUtils.getString(R.string.txt_apply_cancel)
                    content = UiUtils.getString(R.string.txt_cancel_apply_confirm_dialog_content)
                    dialogType = "2"
                }
                TYPE_JOIN_REQUEST -> {
                    title = UiUtils.getString(R.string.txt_apply_join_union_confirm_dialog_title)
                    content = UiUtils.getString(R.string.txt_apply_join_union_confirm_dialog_content)
                    dialogType = "0"
                }
            }

            // Both the null check and the liveness check must pass. Otherwise no dialog appears
            // and no view event is sent.
            val activity: Activity? = ActivityStack.getInstance().topActivity
            if (SystemUtils.isContextAlive(activity) && activity != null) {
                val dialog: BaseDialog = CommonDialog(activity)
                dialog.titleStyle.text = title
                dialog.messageStyle.text = content
                dialog.negativeText = cancel
                dialog.positiveText = confirm
                dialog.listener = JoinConfirmListener(
                    confirmCallback,
                    activity,
                    role,
                    dialogType,
                    cancelCallback
                )
                dialog.show()

                val params = JsonParams().apply {
                    this.put("scene", role.toString())
                    this.put("type", dialogType)
                }
                // Uses the same two ids as the click report in JoinConfirmListener, so the view
                // and click events pair up.
                AnalyticsReporter.reportViewFull(
                    activity, -8907, 30, "",
                    params.json.toString(), "", 0
                )

            }
        }
    }


    /**
     * Keeps the activity only to report the click, and carries the role and dialogType so the
     * click matches the view event.
     */
    internal class JoinConfirmListener(
        private val confirmCallback: () -> Unit,
        private val activity: Activity,
        private val role: Int,
        private val dialogType: String,
        private val cancelCallback: (() -> Unit)?
    ) : DialogCallback {
        override fun onCancelClick() {
            // With no cancel callback given, cancelling does nothing beyond what the dialog itself
            // does.
            cancelCallback?.invoke()
        }

        override fun onConfirmWithData(data: Any?): Boolean {
            // The confirm callback runs before the report, so if it throws, the click is never
            // reported.
            confirmCallback()
            val params = JsonParams().apply {
                this.put("scene", role.toString())
                this.put("type", dialogType)
            }
            AnalyticsReporter.reportClickWithExtra(
                activity, -8907, 30, params.json.toString()
            )
            return false
        }
    }
}
