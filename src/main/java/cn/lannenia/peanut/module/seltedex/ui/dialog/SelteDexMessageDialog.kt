/*
 * Builds and shows a fixed-width dialog with a left-aligned title and message, and either a cancel
 * and confirm pair or a lone confirm button. Both public entry points pass their arguments to
 * showCommonDialog. The two differ only in where the title comes from, which button texts are used
 * and whether a cancel button is shown. The dialog is shown before it is returned, so callers
 * receive one already on screen. Confirm clicks reach the caller's lambda through ConfirmListener,
 * while cancel clicks get no callback here.
 */
package cn.lannenia.peanut.module.seltedex.ui.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Size
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.util.UiUtils
import app.dialog.support.DefaultConfirmDialogCallback
import app.dialog.support.DialogViewHolder

object SelteDexMessageDialog {

    /**
     * Title and message are used as given; with a null onConfirm, ConfirmListener does nothing on
     * a confirm click.
     */
    fun showConfirm(
        context: Context,
        title: String,
        message: String,
        onConfirm: (() -> Unit)? = null
    ): CommonDialog {
        return showCommonDialog(
            context = context,
            title = title,
            message = message,
            cancelRes = R.string.cancel,
            confirmRes = R.string.confirm,
            onConfirm = onConfirm
        )
    }

    /**
     * Title comes from the reminder string resource, and a null cancelRes leaves confirm as the
     * only button.
     */
    fun showReminder(
        context: Context,
        message: String,
        onConfirm: (() -> Unit)? = null
    ): CommonDialog {
        return showCommonDialog(
            context = context,
            title = UiUtils.getString(R.string.txt_reminder),
            message = message,
            cancelRes = null,
            confirmRes = R.string.txt_confirm,
            onConfirm = onConfirm
        )
    }

    private fun showCommonDialog(
        context: Context,
        title: String,
        message: String,
        cancelRes: Int?,
        confirmRes: Int,
        onConfirm: (() -> Unit)?
    ): CommonDialog {
        val dialog = SelteDexCommonDialog(
            context = context,
            listener = ConfirmListener(onConfirm)
        )
        dialog.titleStyle.text = title
        dialog.messageStyle.text = message
        dialog.setTitleCenter(false)
        dialog.messageStyle.center = false
        dialog.titleStyle.color = R.color.color_181818
        dialog.messageStyle.color = R.color.color_181818_75
        dialog.setTitlePadding(intArrayOf(25, 24, 25, 0))
        dialog.setMessagePadding(intArrayOf(25, 8, 25, 0))
        dialog.positiveText = context.getString(confirmRes)
        dialog.positiveBackground =
            requireNotNull(ContextCompat.getDrawable(context, R.drawable.shape_7040f5_bd69ff_r25))
        // Visibility and text of the cancel button both depend on cancelRes, so a null value hides
        // the button and leaves its text unset.
        dialog.showNegative = cancelRes != null
        if (cancelRes != null) {
            dialog.negativeText = context.getString(cancelRes)
        }
        dialog.fixedSize = true
        // Width is 265 dp converted to pixels, with height left to follow the content.
        dialog.width = UiUtils.dp2px(265)
        dialog.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A lone confirm button gets a fixed size
        if (cancelRes == null) {
            dialog.size = Size(UiUtils.dp2px(185), UiUtils.dp2px(44))
        }
        dialog.show()
        return dialog
    }

    class SelteDexCommonDialog(
        context: Context,
        listener: DefaultConfirmDialogCallback
    ) : CommonDialog(context, listener) {

        override fun initContent(delegate: DialogViewHolder) {
            delegate.rootView.setPadding(0, 0, 0, UiUtils.dp2px(20))
            val textLeft = android.view.Gravity.START
            delegate.titleView.gravity = textLeft
            delegate.subtitleView.gravity = textLeft
            // A single-colour ColorStateList applies the same tint in every view state.
            delegate.confirmView.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.color_f6f6f6)
            )
            delegate.confirmView.setTextColor(
                ContextCompat.getColor(context, R.color.color_181818_75)
            )
            delegate.cancelView.setTextColor(Color.WHITE)
        }

        override fun getBackgroundRes(): Int {
            return R.drawable.shape_white_r12
        }
    }

    /**
     * Wraps an optional lambda in the callback type the dialog needs; only onConfirmClick is
     * overridden, so other callbacks keep the base class behaviour.
     */
    private class ConfirmListener(
        private val onConfirm: (() -> Unit)?
    ) : DefaultConfirmDialogCallback(0) {
        override fun onConfirmClick() {
            onConfirm?.invoke()
        }
    }
}
