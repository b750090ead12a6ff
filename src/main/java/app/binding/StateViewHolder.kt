/*
 * Hosts one swappable child view inside a full-size FrameLayout that is the RecyclerView item's
 * root; both the constructor and showView go through attachView, so the frame holds at most one
 * child.
 */
package app.binding

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.state.StateView

class StateViewHolder(
    parent: ViewGroup,
    view: View?,
    private val stateLayout: FrameLayout = FrameLayout(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        attachView(this, view)
    }
) : RecyclerView.ViewHolder(stateLayout), StateView {
    override fun showView(view: View?) {
        attachView(stateLayout, view)
    }

    companion object {
        /**
         * Makes [view] the only child of [parent]; a null [view] just empties [parent].
         */
        fun attachView(parent: ViewGroup, view: View?) {
            if (view == null) {
                parent.removeAllViews()
                return
            }

            if (parent.childCount == 1 && parent.getChildAt(0) == view) {
                return
            }

            (view.parent as? ViewGroup)?.removeView(view)

            // Views without layout params get wrap-content size centred in the frame; params the
            // view already has are kept.
            if (view.layoutParams == null) {
                view.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
            }

            // The earlier detach is needed because addView throws if the view still has a parent;
            // clearing first leaves it the sole child.
            parent.removeAllViews()
            parent.addView(view)
        }
    }
}
