/*
 * Confirm callback for deleting a trend. Confirming sends the post id to
 * TrendModel.getTrendSummary with a DeleteCallback that carries the fragment, adapter and row
 * position, and cancelling only dismisses the dialog.
 */
package cn.lannenia.peanut.module.trend.ui

import app.dialog.support.ConfirmDialogCallback
import cn.lannenia.peanut.bean.trend.TrendDetailBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import trend.model.TrendModel

class ConfirmDeleteDialogCallback(
    private val bean: TrendDetailBean,
    private val fragment: TrendListV2Fragment,
    private val adapter: BaseQuickAdapter<*, *>,
    private val position: Int,
    private val dialog: CommonDialog
) : ConfirmDialogCallback() {
    override fun onConfirmClick() {
        val model = TrendModel()
        // A bean without content still sends a request, using post id 0L.
        model.getTrendSummary(
            bean.content?.post_id ?: 0L,
            DeleteCallback(fragment, adapter, position, bean)
        )
    }

    override fun onCancelClick() {
        dialog.dismiss()
    }
}
