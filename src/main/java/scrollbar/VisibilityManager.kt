/*
 * Default visibility control for a scrollbar track and thumb. Show and hide ignore animate and
 * switch both views between VISIBLE and GONE immediately.
 */
package scrollbar

import android.view.View

internal interface VisibilityManager {
    fun hide(trackView: View, thumbView: View, animate: Boolean) {
        trackView.visibility = View.GONE
        thumbView.visibility = View.GONE
    }

    fun isThumbVisible(thumbView: View): Boolean = thumbView.visibility == View.VISIBLE

    fun show(trackView: View, thumbView: View, animate: Boolean) {
        trackView.visibility = View.VISIBLE
        thumbView.visibility = View.VISIBLE
    }

    fun isTrackVisible(trackView: View): Boolean = trackView.visibility == View.VISIBLE
}
