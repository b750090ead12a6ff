/*
 * Builds a pager title from an inflated layout holding a text view and a Lottie animation view.
 * The text color comes from a selected/unselected ColorStateList. The b and c overrides set
 * isSelected, which switches that color, and then call refreshAnimation to show or hide the
 * animation. The a and d overrides scale the text size linearly between the two sizes by the given
 * percent. onAttachedToWindow loads the black or white animation by the dark flag and posts a
 * restart if selected, while setDark and setDark2 change animation and colors at runtime.
 */
package cn.lannenia.peanut.view.indicator

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.dp
import com.airbnb.lottie.LottieDrawable
import app.ui.binding.IndicatorBinding
import kotlin.jvm.JvmOverloads
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

@SuppressLint("ViewConstructor")
class CommonTitleIndicator @JvmOverloads constructor(
    context: Context,
    val title: String,
    var selectedColor: Int = R.color.color_333333,
    var unSelectedColor: Int = R.color.color_333333,
    private val selectedTextSize: Float = 21.0f,
    private val unSelectedTextSize: Float = 16.0f,
    private val textPadding: Int = 30.dp,
    private var dark: Boolean,
    private val wrapContent: Boolean = true,
    private val showIndicator: Boolean = true
) : CommonPagerTitleView(context) {
    companion object {
        /**
         * The selected set comes first because a ColorStateList uses the first set that matches,
         * and the empty set matches every other state.
         */
        val selectedState = intArrayOf(android.R.attr.state_selected)
        val emptyState = IntArray(0)
    }

    /**
     * Inflated without attaching it to this view; init then adds its root through setContentView.
     */
    private val indicatorBinding: IndicatorBinding by lazy {
        IndicatorBinding.inflate(LayoutInflater.from(context), this, false)
    }

    /**
     * Used by refreshAnimation. It does not move the frame before playing, unlike startAnimation.
     */
    private val showAnimation: () -> Unit = {
        indicatorBinding.indicatorAnim.visibility = View.VISIBLE
        indicatorBinding.indicatorAnim.playAnimation()
    }

    /**
     * Posted from onAttachedToWindow, so it runs after the animation file is set there. It rewinds
     * to minFrame before playing.
     */
    private val startAnimation = Runnable {
        indicatorBinding.indicatorAnim.apply {
            visibility = View.VISIBLE
            drawable.let {
                // Only a Lottie drawable is acted on; any other drawable just becomes visible.
                if (it != null && it is LottieDrawable) {
                    it.frame = it.minFrame.toInt()
                    it.playAnimation()
                }
            }
        }
    }

    init {
        updateTextColor()
        // Measured with the text view's paint at its initial size, before any a or d call changes
        // it.
        val textWidth = indicatorBinding.titleTv.paint.measureText(title)
        val lp = indicatorBinding.titleTv.layoutParams
        // This only widens the view. A WRAP_CONTENT width (-2) is below any positive text width,
        // so it is replaced by the measured width truncated, e.g. 63.7 px becomes 63.
        if (lp.width < textWidth && wrapContent) {
            lp.width = textWidth.toInt()
        }
        val visible = if (showIndicator) View.VISIBLE else View.GONE
        indicatorBinding.indicatorAnim.visibility = visible
        // Without wrapContent the layout width is kept, and the text is shifted right by
        // textPadding instead (30 dp by default).
        if (!wrapContent) {
            indicatorBinding.titleTv.setPadding(textPadding, 0, 0, 0)
        }
        indicatorBinding.titleTv.text = title
        setContentView(indicatorBinding.rootLayout)
    }

    /**
     * Both color ids are resolved here, so this must run again after selectedColor or
     * unSelectedColor change, as setDark and setDark2 do.
     */
    private fun updateTextColor() {
        val colorList = ColorStateList(
            arrayOf(selectedState, emptyState),
            intArrayOf(
                ContextCompat.getColor(context, selectedColor),
                ContextCompat.getColor(context, unSelectedColor)
            )
        )
        indicatorBinding.titleTv.setTextColor(colorList)
    }

    override fun a(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.a(index, totalCount, enterPercent, leftToRight)
        // Linear from the unselected to the selected size. With the defaults 16 and 21 and
        // enterPercent 0.4, the size is 5 * 0.4 + 16 = 18 dip.
        val textSize =
            (selectedTextSize - unSelectedTextSize) * enterPercent + unSelectedTextSize
        indicatorBinding.titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
    }

    override fun b(index: Int, totalCount: Int) {
        super.b(index, totalCount)
        isSelected = false
        refreshAnimation()
    }

    override fun c(index: Int, totalCount: Int) {
        super.c(index, totalCount)
        isSelected = true
        refreshAnimation()
    }

    override fun d(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.d(index, totalCount, leavePercent, leftToRight)
        // Mirror of a: with the defaults and leavePercent 0.4, the size is 21 - 5 * 0.4 = 19 dip.
        val textSize =
            selectedTextSize - (selectedTextSize - unSelectedTextSize) * leavePercent
        indicatorBinding.titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
    }

    fun refreshAnimation() {
        if (isSelected) {
            showAnimation.invoke()
        } else {
            indicatorBinding.indicatorAnim.visibility = View.GONE
        }
    }

    /**
     * The animation file is picked on every attach from the current dark value, so a setDark call
     * made before attaching is not lost.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (dark) {
            indicatorBinding.indicatorAnim.setAnimation(R.raw.indicator_black)
        } else {
            indicatorBinding.indicatorAnim.setAnimation(R.raw.indicator_white)
        }
        if (isSelected) {
            post(startAnimation)
        }
    }

    /**
     * Both color fields get the same resource, so selection no longer changes the text color. Only
     * the animation and text size still differ between states.
     */
    fun setDark(isDark: Boolean) {
        dark = isDark
        if (dark) {
            indicatorBinding.indicatorAnim.setAnimation(R.raw.indicator_black)
            selectedColor = R.color.color_333333
            unSelectedColor = R.color.color_333333
        } else {
            indicatorBinding.indicatorAnim.setAnimation(R.raw.indicator_white)
            selectedColor = R.color.white
            unSelectedColor = R.color.white
        }
        updateTextColor()
    }

    /**
     * Always loads the white animation; dark only dims the text to white_30, for both states
     * alike.
     */
    fun setDark2(isDark: Boolean) {
        dark = isDark
        indicatorBinding.indicatorAnim.setAnimation(R.raw.indicator_white)
        if (dark) {
            selectedColor = R.color.white_30
            unSelectedColor = R.color.white_30
        } else {
            selectedColor = R.color.white
            unSelectedColor = R.color.white
        }
        updateTextColor()
    }
}
