/*
 * Builds a CommonDialog whose custom scrolling content shows instructions with an inline icon,
 * then restyles it. createSmoothDialog inflates the binding, fills the text, sets title, positive
 * text and background, calls create(), and only then calls applySmoothStyle, which reads the
 * dialog's button and content views. applySmoothStyle moves the button bar into the custom layout
 * and lays both buttons out as a weighted chain. It then puts the custom view in place of the
 * dialog's content children. Last, it measures the content to fix the dialog's width and height.
 */
package lantaren.performance

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.dialog.support.DialogCallback
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.dorlalin.rtc.R
import app.ui.binding.LantaRenSmoothDialogContentBinding
import app.util.CenteredImageSpan
import kotlin.math.min

fun createSmoothDialog(
    context: Context,
    callback: DialogCallback?
): CommonDialog {
    val resources = context.resources
    val contentBinding = LantaRenSmoothDialogContentBinding.inflate(LayoutInflater.from(context))
    val description = context.getString(cn.lannenia.sweet.R.string.voice_room_smooth_ui_more)
    // The string must contain U+FFFC where the icon is to appear.
    val moreSpan = CenteredImageSpan(
        context,
        cn.lannenia.sweet.R.drawable.voice_room_more_inline,
        DynamicDrawableSpan.ALIGN_BOTTOM
    ).apply {
        // ImageSpan draws its drawable at its bounds, so the icon is made a square of 21dp.
        val size = resources.getDimensionPixelSize(cn.lannenia.im.R.dimen.dimen_21_dp)
        drawable.setBounds(0, 0, size, size)
    }
    contentBinding.instructionsText.text = SpannableString(description).apply {
        // Without U+FFFC the text shows with no icon; otherwise the span covers just that one
        // character.
        val index = description.indexOf('\uFFFC')
        if (index >= 0) {
            setSpan(moreSpan, index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return CommonDialog(context, callback, 0).apply {
        customView = contentBinding.rootScroll
        titleStyle.text = context.getString(cn.lannenia.sweet.R.string.voice_room_smooth_mode_prompt_title)
        positiveText = context.getString(cn.lannenia.sweet.R.string.txt_turn_off)
        positiveBackground = ContextCompat.getDrawable(context, cn.lannenia.sweet.R.drawable.shape_gradient_button_r25_12d6ec_00e19a)
        create()
        applySmoothStyle(context, this, contentBinding)
    }
}

private fun applySmoothStyle(
    context: Context,
    dialog: CommonDialog,
    contentBinding: LantaRenSmoothDialogContentBinding
) {
    val resources = context.resources
    // 将按钮栏移入自定义布局
    val actionBar = dialog.confirmView.parent as ViewGroup
    (actionBar.parent as? ViewGroup)?.removeView(actionBar)
    contentBinding.actionsFrame.addView(
        actionBar,
        FrameLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
    )

    for (button in listOf(dialog.cancelView, dialog.confirmView)) {
        // cancelView is picked by reference.
        val isTurnOff = button === dialog.cancelView
        button.apply {
            minimumWidth = 0
            minWidth = 0
            includeFontPadding = false
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            // getDimension already gives pixels, so the unit is px and the size is not scaled
            // twice.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dimen_15_dp))
            setPadding(0, 0, 0, 0)
            isSingleLine = false
            // Width 0 with weights in a spread chain splits the free width 3:4. For example, 700
            // px free gives 300 to cancelView and 400 to confirmView. cancelView also gets a 12dp
            // end gap; the layout params must be ConstraintLayout params or the cast throws.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                width = 0
                height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                matchConstraintMinHeight =
                    resources.getDimensionPixelSize(cn.lannenia.im.R.dimen.dimen_44_dp)
                horizontalWeight = if (isTurnOff) 3f else 4f
                horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
                marginStart = 0
                marginEnd = if (isTurnOff) {
                    resources.getDimensionPixelSize(R.dimen.dimen_12_dp)
                } else {
                    0
                }
                topMargin = 0
                bottomMargin = 0
            }
            // minHeight sets a 44dp floor on the view itself, as the height is WRAP_CONTENT.
            minHeight = resources.getDimensionPixelSize(cn.lannenia.im.R.dimen.dimen_44_dp)
        }
    }

    dialog.cancelView.apply {
        setTextColor(ContextCompat.getColor(context, cn.lannenia.im.R.color.color_181818_75))
        // cancelView gets a flat pill with 25dp corners; confirmView keeps the positiveBackground
        // set in createSmoothDialog.
        background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, cn.lannenia.im.R.color.color_f6f6f6))
            cornerRadius = resources.getDimension(cn.lannenia.im.R.dimen.dimen_25_dp)
        }
    }
    dialog.confirmView.setTextColor(ContextCompat.getColor(context, R.color.white))

    val messageView = dialog.customView
    (dialog.binding.contentLayout as ViewGroup).apply {
        removeAllViews()
        background = null
        clipToOutline = false
        setPadding(0, 0, 0, 0)
        addView(
            messageView,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
        )
    }
    // bodyLayout clips its children to its outline.
    contentBinding.bodyLayout.clipToOutline = true

    // 按内容测量高度，宽度不超过屏幕减去两侧边距
    val personalHorizontalPadding =
        resources.getDimensionPixelSize(cn.lannenia.im.R.dimen.dimen_16_dp)
    val displayMetrics = resources.displayMetrics
    val smoothDialogWidth = resources.getDimensionPixelSize(cn.lannenia.im.R.dimen.dimen_275_dp)
    // The width is min(275dp, screen width − 32dp), at least 1. For example, at density 3 a 1080
    // px screen gives min(825, 984) = 825, and a 720 px screen gives min(825, 624) = 624.
    val finalWidth = min(smoothDialogWidth, displayMetrics.widthPixels - personalHorizontalPadding * 2)
        .coerceAtLeast(1)
    val finalHeight = (displayMetrics.heightPixels - personalHorizontalPadding * 2)
        .coerceAtLeast(1)
    // Exact width with an AT_MOST height yields the content height capped at screen height − 32dp.
    // That height is written to messageView, so the dialog wraps to it.
    contentBinding.rootScroll.measure(
        View.MeasureSpec.makeMeasureSpec(finalWidth, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(finalHeight, View.MeasureSpec.AT_MOST)
    )
    messageView.layoutParams.height = contentBinding.rootScroll.measuredHeight

    dialog.fixedSize = true
    // The width is fixed to finalWidth on both the dialog and its window, and the height wraps. A
    // null window skips setLayout.
    dialog.setSize(finalWidth, ConstraintLayout.LayoutParams.WRAP_CONTENT)
    dialog.window?.setLayout(finalWidth, ConstraintLayout.LayoutParams.WRAP_CONTENT)
}
