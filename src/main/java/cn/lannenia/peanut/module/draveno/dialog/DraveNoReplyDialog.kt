/*
 * Shows a positioned popup with the greeting and text of a DraveNoReplyAttachment, reports a view
 * when it is created and a click when its content is tapped, and on a tap routes to the
 * attachment's schema. onPopupCreated finds the views first, then binds the click listener, then
 * binds the attachment. A runnable posted on the content layout closes the popup after
 * AUTO_DISMISS_DELAY_MS unless dismiss runs earlier and removes it.
 */
package cn.lannenia.peanut.module.draveno.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import app.route.RouteScheme
import app.view.click.setDebouncedClickListener
import cn.lannenia.common.view.xpopup.core.PositionPopupView
import cn.lannenia.im.custom.command.DraveNoReplyAttachment
import cn.lannenia.peanut.R
import analytics2.AnalyticsReporter
import app.util.AppContextHolder

@SuppressLint("ViewConstructor")
class DraveNoReplyDialog : PositionPopupView {

    private var contentLayout: View? = null
    private var greetTextView: TextView? = null
    private var contentTextView: TextView? = null
    private val dismissRunnable = Runnable { dismiss() }
    private var attachment: DraveNoReplyAttachment? = null

    /**
     * This constructor sets no attachment, so bindAttachment closes the popup as soon as it is
     * created.
     */
    constructor() : super(AppContextHolder.getContext())

    constructor(context: Context, attachment: DraveNoReplyAttachment? = null) : super(context) {
        this.attachment = attachment
    }

    private fun bindAttachment() {
        if (attachment == null) {
            dismiss()
        } else {
            attachment?.let {
                greetTextView?.text = it.getGreet()
                contentTextView?.text = it.getText_content()
            }
        }
    }

    private fun bindClickListener() {
        contentLayout?.setDebouncedClickListener {
            AnalyticsReporter.reportClick(this.context, -9881, 30)
            RouteScheme.navigate(attachment?.getSchema(), null)
            dismiss()
        }
    }

    private fun initViews() {
        contentLayout = findViewById(R.id.contentLayout)
        greetTextView = findViewById(R.id.tv_greet)
        contentTextView = findViewById(R.id.tv_content)

        // With 4000 ms, the popup closes four seconds after creation if nobody taps it.
        contentLayout?.postDelayed(dismissRunnable, AUTO_DISMISS_DELAY_MS)
    }

    override fun onPopupCreated() {
        AnalyticsReporter.reportView(context, -9881, 30)
        initViews()
        bindClickListener()
        bindAttachment()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_tree_hole_reply
    }

    override fun dismiss() {
        super.dismiss()
        // Removing the pending runnable stops it from calling dismiss again after a tap or an
        // earlier close.
        contentLayout?.removeCallbacks(dismissRunnable)
    }

    companion object {
        const val TAG = "DraveNoReplyDialog"

        /**
         * 树洞评论提醒弹窗自动消失的时间
         */
        private const val AUTO_DISMISS_DELAY_MS = 4000L
    }
}
