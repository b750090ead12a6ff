/*
 * Adds a small call-status entry to the activity's root layout when the loading flag turns true,
 * and wires up its behaviour. onChanged first checks for an existing entry, a missing queue and
 * status 3, and returns on any of them. Otherwise it inflates the entry, pins it 110x20 dp at the
 * vertical centre of the parent's end edge with a 15 dp end margin, and sets its status text from
 * the queue. Clicks open the calling dialog through the companion methods. Each layout pass that
 * moves the entry rebuilds its touch listener.
 */
package union.presenter

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.touch3.EdgeDragTouchListener
import app.ui.binding.UnionCallEntryBinding
import app.ui.binding.LantaRenActivityBinding
import app.util.SystemUtils
import app.lantaren.game.BottomBarHelper
import cn.lannenia.peanut.module.union.dialog.UnionCallingDialog
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.DebouncedClickListener

class CallEntryObserver(
    private val binding: LantaRenActivityBinding,
    private val activity: LantaRenActivity
) : Observer<Boolean> {

    override fun onChanged(showEntry: Boolean) {
        // Only a true value creates the entry; false leaves any existing entry where it is.
        if (!showEntry) return
        // CallStatusObserver sets the flag to true whenever it finds no entry, and the flag can
        // fire again while an entry exists, so this lookup keeps a single entry.
        if (UnionCallManager.findCallEntryView(binding) != null) return
        val queue = UnionCallManager.callViewModel.getCallQueue().value ?: return
        // Status 3 is the state in which CallStatusObserver removes the call views, so no entry is
        // built for it.
        if (queue.assemble_status == 3) return

        // attachToRoot is false so that the view can be added below with layout params built for
        // the actual parent type.
        val callEntry = UnionCallEntryBinding.inflate(activity.layoutInflater, binding.rootLayout, false)
        // The params class must match the parent's layout type. Both branches produce the same
        // box: 110x20 dp, at the end edge, vertically centred, 15 dp in from the end.
        val params = if (binding.rootLayout is ConstraintLayout) {
            ConstraintLayout.LayoutParams(UiUtils.dp(110), UiUtils.dp(20)).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                marginEnd = UiUtils.dp(15)
            }
        } else {
            FrameLayout.LayoutParams(UiUtils.dp(110), UiUtils.dp(20)).apply {
                gravity = android.view.Gravity.END or android.view.Gravity.CENTER_VERTICAL
                marginEnd = UiUtils.dp(15)
            }
        }
        binding.rootLayout.addView(callEntry.unionCallMiniEntry, params)
        callEntry.unionCallMiniEntry.setOnClickListener(DebouncedClickListener { v ->
            onEntryClick(activity, v)
        })
        // This listener fires on every layout pass; the companion method skips passes where the
        // bounds did not change.
        callEntry.unionCallMiniEntry.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            onEntryLayoutChange(binding, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }
        callEntry.callStatusTv.text = UnionCallManager.getCallStatusText(queue)
    }

    companion object {
        fun onEntryClick(activity: LantaRenActivity, view: View) {
            showCallingDialog(activity, view)
        }

        fun onEntryLayoutChange(
            binding: LantaRenActivityBinding,
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            updateEntryTouchListener(binding, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }

        fun showCallingDialog(activity: LantaRenActivity, view: View) {
            UnionCallingDialog().show(activity.supportFragmentManager, "UnionCallingDialog")
        }

        fun updateEntryTouchListener(
            binding: LantaRenActivityBinding,
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Identical old and new bounds mean the entry did not move, so the listener is left as
            // it is.
            if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) return
            val gameBottomBar: View? = BottomBarHelper.findBottomBar(binding)
            // When no bottom bar is found, no listener is set and any earlier one stays in place.
            if (gameBottomBar != null) {
                // The listener gets the bottom bar's current top and the status bar height as
                // topMargin. Both are read again each time the entry moves.
                view.setOnTouchListener(
                    EdgeDragTouchListener(
                        gameBottomBar.top,
                        false,
                        topMargin = SystemUtils.getStatusBarHeight(view.context)
                    )
                )
            }
        }
    }
}
