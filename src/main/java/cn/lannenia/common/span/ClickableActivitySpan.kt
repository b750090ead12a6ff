/*
 * Colors a span of text with no underline, and on click hands the activity to the callback only
 * while it is still reachable and not finishing. The weak reference keeps the span from holding
 * the activity alive.
 */
package cn.lannenia.common.span

import android.app.Activity
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import java.lang.ref.WeakReference

/**
 * Clickable span in rich text; a click passes the still-alive activity to the callback.
 */
class ClickableActivitySpan(private val linkColor: Int, activity: Activity, private val clickCallback: ActivityListener) :
    ClickableSpan() {

    private val activityRef: WeakReference<Activity> = WeakReference(activity)

    override fun onClick(widget: View) {
        activityRef.get()?.takeIf { !it.isFinishing }?.let {
            clickCallback.onActivity(it)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = linkColor
        ds.isUnderlineText = false
    }
}
