package cn.lannenia.peanut.view.indicator

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.dpToPx
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Custom title view for base indicator
 *
 */
class WelraTroIndicatorTitleView(
    context: Context,
    private val textSize: Float = 16f,
    @DrawableRes private val backgroundRes: Int = R.drawable.selector_indicator_background,
    @ColorRes private val textColorRes: Int = R.color.selector_indicator_text_color
) : SimplePagerTitleView(context) {

    /**
     * Lazily initialized text color state list based on color resource.
     */
    private val textColorStates: ColorStateList? by lazy {
       ContextCompat.getColorStateList(context, textColorRes)
    }

    init {
        // Set text size in scaled pixels (SP)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)

        // Set default gravity to center
        gravity = Gravity.CENTER

        // Set background from resources
        setBackgroundResource(backgroundRes)

        // Apply text color state list
        setTextColor(getTextColorStateList())

        // Set padding in dp units scaled to screen density
        val padding = resources.getDimensionPixelSize(R.dimen.dimen_15_dp)
        val topBottomPadding = 6.dpToPx()

        setPadding(padding, topBottomPadding, padding, topBottomPadding)

        // Ensure single line display
        isSingleLine = true
    }

    override fun b(index: Int, totalCount: Int) {
        isSelected = false
        // Trigger drawable state refresh for any state-based drawables
        refreshDrawableState()
    }

    override fun c(index: Int, totalCount: Int) {
        isSelected = true
        refreshDrawableState()
    }

    override fun a(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    }

    override fun d(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    }

    /**
     * Returns the resolved text color state list.
     */
    private fun getTextColorStateList(): ColorStateList? = textColorStates
}
