/*
 * Shows a focusable popup above a long-pressed emoticon, with a preview image and move-first and
 * delete actions. showAt fills in and places the popup, and each action dismisses it before
 * running its callback. Dismissing the popup, from an action or from a tap outside, also resets
 * the preview image.
 */
package emoticon3

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import cn.lannenia.im.R
import chat.binding.CustomEmoticonPopupPreviewBinding

class CustomEmoticonPreviewPopup(context: Context) : PopupWindow(context) {

    private val binding = CustomEmoticonPopupPreviewBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = binding.root
        width = context.resources.getDimensionPixelSize(R.dimen.dimen_125_dp)
        height = context.resources.getDimensionPixelSize(R.dimen.custom_emoticon_popup_height)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        isOutsideTouchable = true
        inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
        setOnDismissListener {
            clearPreviewImage()
        }
    }

    fun showAt(
        anchor: View,
        item: CustomEmoticonUiItem,
        onMove: () -> Unit,
        onDelete: () -> Unit
    ) {
        // Shows nothing when the anchor is detached or has no visible part. visibleRect keeps the
        // anchor's visible area for the vertical placement below.
        if (!anchor.isAttachedToWindow) return
        val visibleRect = Rect()
        if (!anchor.getLocalVisibleRect(visibleRect)) {
            return
        }
        // Closes any previous showing first, so one popup instance can be reused for successive
        // long presses.
        dismiss()
        binding.previewImage.apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // Falls back to imageUrl when previewUrl is null or blank.
            load(item.previewUrl.takeUnless { it.isNullOrBlank() } ?: item.imageUrl)
        }
        binding.moveFirstText.setOnClickListener {
            dismiss()
            onMove()
        }
        binding.deleteText.setOnClickListener {
            dismiss()
            onDelete()
        }
        val displayFrame = Rect().apply {
            anchor.getWindowVisibleDisplayFrame(this)
        }
        val rootLocation = IntArray(2).apply { anchor.rootView.getLocationOnScreen(this) }
        // Clips the display frame to the root view's bounds on screen. If the two do not overlap,
        // the popup is not shown.
        if (!displayFrame.intersect(
                rootLocation[0],
                rootLocation[1],
                rootLocation[0] + anchor.rootView.width,
                rootLocation[1] + anchor.rootView.height
            )
        ) {
            return
        }
        val anchorLocation = IntArray(2).apply { anchor.getLocationOnScreen(this) }
        // Center the popup horizontally over the anchor and place it above the anchor's visible part,
        // kept inside the visible display frame.
        val xOff = anchorLocation[0] + anchor.width / 2 - width / 2
        // The upper bound is raised to at least the lower bound because coerceIn throws when the
        // maximum is below the minimum, as happens when the popup is wider than the frame. For
        // example, anchor x = 100, anchor width = 80 and popup width = 200 give 40, which lies
        // inside [0, 880] on a frame spanning 0 to 1080.
        val finalXOff = xOff.coerceIn(displayFrame.left, (displayFrame.right - width).coerceAtLeast(
            displayFrame.left
        ))
        // visibleRect.top is the anchor's first visible row, so the popup's bottom edge sits on
        // that row even when the anchor is partly scrolled off.
        val yOff = anchorLocation[1] + visibleRect.top - height
        val finalYOff = yOff.coerceIn(displayFrame.top, (displayFrame.bottom - height).coerceAtLeast(
            displayFrame.top
        ))
        // showAsDropDown offsets are measured from the anchor's bottom-left corner, so the
        // anchor's screen position and height are subtracted from the target screen coordinates.
        showAsDropDown(anchor, finalXOff - anchorLocation[0], finalYOff - anchorLocation[1] - anchor.height, Gravity.LEFT)
    }

    private fun clearPreviewImage() {
        binding.previewImage.apply {
            clear()
            load(null)
        }
    }
}
