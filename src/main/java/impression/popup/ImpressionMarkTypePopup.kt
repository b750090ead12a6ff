/*
 * A focusable popup that lists mark types as rows, reports the tapped one and then closes. The
 * constructor configures the window and builds one row per list entry, with text supplied by the
 * caller. showAtAnchor measures the content first, then places the popup centred above the anchor
 * view. onPopupDismissed runs on every dismissal, whether from a row tap or an outside touch.
 */
package impression.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import cn.lannenia.im.R
import cn.lannenia.peanut.module.user.profile.impression.bean.ImpressionMarkTypeBean
import app.ui.binding.ImpressionHallMarkTypeItemBinding
import app.ui.binding.PopupImpressionHallMarkTypeBinding

class ImpressionMarkTypePopup(
    context: Context,
    markTypes: List<ImpressionMarkTypeBean>,
    markTypeTextProvider: (ImpressionMarkTypeBean) -> CharSequence,
    onMarkTypeSelected: (ImpressionMarkTypeBean) -> Unit,
    onPopupDismissed: () -> Unit,
) : PopupWindow(context) {

    private val inflater = LayoutInflater.from(context)
    private val binding = PopupImpressionHallMarkTypeBinding.inflate(inflater)

    init {
        contentView = binding.root
        width = context.resources.getDimensionPixelSize(R.dimen.dimen_110_dp)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable plus outside-touchable lets a touch outside dismiss the popup; a background
        // drawable is set, here transparent, so the elevation shadow and outside handling have a
        // background to work with.
        isFocusable = true
        isOutsideTouchable = true
        elevation = context.resources.getDimension(cn.dorlalin.rtc.R.dimen.dimen_8_dp)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setOnDismissListener {
            onPopupDismissed()
        }
        populateItems(markTypes, markTypeTextProvider, onMarkTypeSelected)
    }

    private fun populateItems(
        markTypes: List<ImpressionMarkTypeBean>,
        markTypeTextProvider: (ImpressionMarkTypeBean) -> CharSequence,
        onMarkTypeSelected: (ImpressionMarkTypeBean) -> Unit,
    ) {
        // Rows follow list order and the last row hides its divider; an empty list produces an
        // empty popup.
        markTypes.forEachIndexed { index, bean ->
            val itemBinding = ImpressionHallMarkTypeItemBinding.inflate(
                inflater,
                binding.rootLayout,
                false
            )
            itemBinding.itemText.text = markTypeTextProvider(bean)
            itemBinding.divider.visibility = if (index == markTypes.lastIndex) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // The selection callback runs before dismiss, so onMarkTypeSelected always fires ahead
            // of onPopupDismissed.
            itemBinding.root.setOnClickListener {
                onMarkTypeSelected(bean)
                dismiss()
            }
            binding.rootLayout.addView(itemBinding.root)
        }
    }

    /**
     * The popup has not been laid out yet, so its height is measured here at an exact width and
     * unbounded height.
     */
    fun showAtAnchor(anchorView: View) {
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
        )
        // Centres the popup on the anchor, then shifts it 7 dp right: an anchor 200 px wide and a
        // popup 330 px wide give -65 px plus 7 dp.
        val xOffset = (anchorView.width - width) / 2 +
            anchorView.resources.getDimensionPixelSize(cn.dorlalin.rtc.R.dimen.dimen_7_dp)
        // showAsDropDown places the popup below the anchor, so subtracting the anchor height and
        // the popup height moves it above, with a 4 dp gap.
        val yOffset = -anchorView.height - contentView.measuredHeight -
            anchorView.resources.getDimensionPixelSize(R.dimen.dimen_4_dp)
        showAsDropDown(anchorView, xOffset, yOffset)
    }
}
