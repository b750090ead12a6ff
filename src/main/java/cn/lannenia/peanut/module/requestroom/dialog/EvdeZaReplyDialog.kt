/*
 * Shows a positioned popup for a reply, binding only the EvdeZaReplyAttachment's content text. It
 * logs a view on create and starts a four-second auto-dismiss timer. A content tap logs a click
 * with the same ids, passes the schema to PageTracker and dismisses. The overridden dismiss
 * cancels the timer.
 */
package cn.lannenia.peanut.module.requestroom.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import cn.lannenia.common.view.xpopup.core.PositionPopupView
import cn.lannenia.im.custom.command.EvdeZaReplyAttachment
import cn.lannenia.peanut.R
import click.ClickUtils
import page.PageTracker
import ga.ActionDispatcher
import app.util.AppContextHolder

@SuppressLint("ViewConstructor")
class EvdeZaReplyDialog(
    context: Context,
    private var attachment: EvdeZaReplyAttachment? = null,
) : PositionPopupView(context) {

    companion object {
        const val TAG = "EvdeZaReplyDialog"
        const val DISMISS_DELAY_MILLIS = 4000L
    }

    /**
     * With no attachment, this dialog dismisses itself from bindContent.
     */
    constructor() : this(AppContextHolder.getContext())

    private var contentLayout: View? = null
    private var titleTv: TextView? = null
    private var contentTv: TextView? = null
    private val hideRunnable = Runnable {
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        ActionDispatcher.trackView(context, -109, 21)
        initViews()
        bindClickListeners()
        bindContent()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_wishing_house_reply

    private fun initViews() {
        contentLayout = findViewById(R.id.contentLayout)
        titleTv = findViewById(R.id.titleTv)
        contentTv = findViewById(R.id.contentTv)
        contentLayout?.postDelayed(hideRunnable, DISMISS_DELAY_MILLIS)
    }

    private fun bindContent() {
        // Runs after the timer and listener are set, so a null attachment still reaches this
        // dismiss, which then cancels the timer.
        if (attachment != null) {
            contentTv?.text = attachment?.content
        } else {
            dismiss()
        }
    }

    private fun bindClickListeners() {
        contentLayout?.let { layout ->
            ClickUtils.setOnIntervalClickListener(layout, 1000, View.OnClickListener {
                ActionDispatcher.trackClick(context, -109, 21)
                // Unlike the invite dialog, a tap here always dismisses, even when the attachment
                // or schema is null.
                PageTracker.handleSchema(attachment?.schema)
                dismiss()
            })
        }
    }

    override fun dismiss() {
        super.dismiss()
        contentLayout?.removeCallbacks(hideRunnable)
    }

}
