/*
 * Shows an attached popup that lists barrage card groups as a column of text rows, with thin
 * dividers between rows. The list is built once in onCreate. The row whose index matches
 * selectedIndex is drawn green and the others dark. Tapping a row sends its index to
 * onGroupSelected and closes the popup.
 */
package cn.lannenia.peanut.module.lantaren.danmu.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import cn.lannenia.common.view.xpopup.core.AttachPopupView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.danmu.bean.BarrageCardGroupBean
import cn.lannenia.peanut.util.UiUtils

@SuppressLint("ViewConstructor")
class BarrageGroupPopup(
    context: Context,
    private val groups: List<BarrageCardGroupBean>,
    private val selectedIndex: Int,
    private val onGroupSelected: (Int) -> Unit
) : AttachPopupView(context) {

    companion object {
        /**
         * Width in dp; getPopupWidth converts it to pixels for the popup.
         */
        const val POPUP_WIDTH = 100
        const val DIVIDER_DP = 0.5f
    }

    override fun getImplLayoutId(): Int = R.layout.popup_barrage_group

    override fun getPopupWidth(): Int = UiUtils.dpToPx(POPUP_WIDTH)

    override fun onCreate() {
        populateGroups()
    }

    private fun populateGroups() {
        // If the layout has no such container, the method returns and the popup stays empty.
        val linearLayout = findViewById<LinearLayout>(R.id.barrage_group_root_ll) ?: return
        // Clearing first keeps rows from doubling if the list is built again.
        linearLayout.removeAllViews()
        groups.forEachIndexed { index, bean ->
            linearLayout.addView(createGroupItem(bean, index))
            // With three groups this adds item, divider, item, divider, item, and an empty list
            // adds nothing.
            if (index != groups.lastIndex) {
                linearLayout.addView(createDivider())
            }
        }
    }

    private fun createDivider(): View = View(context).apply {
        setBackgroundColor(UiUtils.getColor(R.color.color_181818_5))
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            dividerHeight
        )
    }

    private fun createGroupItem(bean: BarrageCardGroupBean, index: Int): TextView =
        TextView(context).apply {
            text = bean.title.orEmpty()
            gravity = Gravity.CENTER
            textSize = 12f
            includeFontPadding = false
            setTextColor(
                if (index == selectedIndex) {
                    UiUtils.getColor(R.color.color_65ca6c)
                } else {
                    UiUtils.getColor(R.color.color_181818)
                }
            )
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UiUtils.dpToPx(36)
            )
            setOnClickListener {
                // The callback runs before dismiss is called, so the caller gets the index first.
                onGroupSelected(index)
                dismiss()
            }
        }

    // Half a dp, but never thinner than one pixel
    private val dividerHeight: Int
        get() {
            // At density 3 this is 1.5, cut to 1 px. At density 1.5 it is 0.75, cut to 0, which
            // the check below raises to 1.
            val dpHeight = (DIVIDER_DP * resources.displayMetrics.density).toInt()
            return if (dpHeight < 1) 1 else dpHeight
        }
}
