/*
 * Routes the tip dialog's confirm and cancel clicks to the schemes of the buttons held in the
 * shared refs; an empty ref makes that click do nothing.
 */
package cn.lannenia.peanut.module.user

import app.dialog.support.DefaultConfirmDialogCallback
import com.lannenia.work.bean.DialogTipButton
import kotlin.jvm.internal.Ref
import app.route.RouteScheme

class TipButtonClickListener(
    private val positiveListData: Ref.ObjectRef<DialogTipButton>,
    private val negativeListData: Ref.ObjectRef<DialogTipButton>
) : DefaultConfirmDialogCallback() {

    override fun onConfirmClick() {
        positiveListData.element?.let { RouteScheme.navigate(it.scheme, null) }
    }

    override fun onCancelClick() {
        negativeListData.element?.let { RouteScheme.navigate(it.scheme, null) }
    }
}
