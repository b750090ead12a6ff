/*
 * Shows a small dropdown of three filter choices under an anchor view and reports which one was
 * picked. showFilterPopup closes any open popup, inflates the layout, wires each option through
 * bindFilterOption, measures the view and places it under the anchor. Picking an option calls
 * onFilterSelected and then dismisses the popup. Every dismissal, whether by click, outside touch
 * or a later showFilterPopup, goes through the dismiss listener, which clears popupWindow and
 * calls that popup's onDismiss.
 */
package app.welvilio.listener

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R

class FilterPopup {
    private var popupWindow: PopupWindow? = null

    private fun handleFilterClick(
        onFilterSelected: (Int, Int) -> Unit,
        labelRes: Int,
        type: Int,
        it: View
    ) {
        // Runs before dismissal, so on a click onFilterSelected always comes before onDismiss.
        onFilterSelected.invoke(labelRes, type)
        dismissPopup()
    }

    private fun resetAndNotifyDismiss(
        onDismiss: () -> Unit
    ) {
        // Called from the dismiss listener, so the field is already null when dismissPopup's own
        // assignment runs.
        popupWindow = null
        onDismiss.invoke()
    }

    fun bindFilterOption(
        view: View,
        viewId: Int,
        labelRes: Int,
        type: Int,
        onFilterSelected: (Int, Int) -> Unit
    ) {
        view.findViewById<TextView>(viewId).setOnClickListener {
            handleFilterClick(onFilterSelected, labelRes, type, it)
        }
    }

    fun dismissPopup() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    fun showFilterPopup(
        anchor: View,
        parent: View,
        onDismiss: () -> Unit,
        onFilterSelected: (labelRes: Int, filterType: Int) -> Unit
    ) {
        dismissPopup()

        val popupView = LayoutInflater.from(anchor.context)
            .inflate(R.layout.popup_owner_fans_group_data_filter, null)

        val width = anchor.resources.getDimensionPixelSize(cn.lannenia.im.R.dimen.dimen_100_dp)
        // The true argument makes the window focusable; together with isOutsideTouchable, a touch
        // outside closes it.
        val popup = PopupWindow(
            popupView,
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            elevation = UiUtils.dp(8).toFloat()
            setOnDismissListener {
                resetAndNotifyDismiss(onDismiss)
            }
        }
        popupWindow = popup

        // Types 0, 1 and 2 go to today, this week and all history, each reported with its label
        // resource.
        bindFilterOption(popupView, R.id.tv_today, R.string.fans_group_today, 0, onFilterSelected)
        bindFilterOption(popupView, R.id.tv_this_week, R.string.fans_group_this_week, 1, onFilterSelected)
        bindFilterOption(popupView, R.id.tv_history_all, R.string.fans_group_history_all, 2, onFilterSelected)

        // Measures before showing so that measuredWidth is known when x is computed; with EXACTLY
        // it equals width.
        popupView.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        // Lines up the popup's right edge with the anchor's right edge, moved right by dp(10).
        // Example: anchor at x 200 and 100 px wide, popup 300 px, and dp(10) giving 30 px yields x
        // 30. y sits dp(8) below the anchor's bottom.
        val x = location[0] + anchor.width - popupView.measuredWidth + UiUtils.dp(10)
        val y = location[1] + anchor.height + UiUtils.dp(8)
        popup.showAtLocation(parent, Gravity.NO_GRAVITY, x, y)
    }
}
