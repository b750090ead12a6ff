/*
 * A pager title whose text sits in an inflated layout along with a badge view toggled by
 * setRedCircleVisible. The text color comes from a ColorStateList keyed on the selected state,
 * which the b and c overrides set after calling super. The a override sets the selected size and
 * bold typeface outright, and d sets the unselected size and normal typeface. Both ignore the
 * percent they receive, so the size jumps rather than scales.
 */
package cn.lannenia.peanut.view.indicator

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.dp
import app.ui.binding.IndicatorCircleBinding
import kotlin.jvm.JvmOverloads
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

@SuppressLint("ViewConstructor")
class RedCircleTitleIndicator @JvmOverloads constructor(
    context: Context,
    val title: String,
    @ColorRes var selectedColor: Int = R.color.color_333333,
    @ColorRes var unSelectedColor: Int = R.color.color_333333,
    private val selectedTextSize: Float = 21.0f,
    private val unSelectedTextSize: Float = 16.0f
) : CommonPagerTitleView(context) {
    companion object {
        val selectedState = intArrayOf(android.R.attr.state_selected)
        val emptyState = IntArray(0)
    }

    /**
     * Lazy, but first read in init, so it is built during construction.
     */
    private val indicatorBinding: IndicatorCircleBinding by lazy {
        IndicatorCircleBinding.inflate(LayoutInflater.from(context), this, false)
    }

    init {
        updateTextColor()
        // 8 dp on the left and right of the content; top and bottom padding are zero.
        indicatorBinding.contentLayout.setPadding(8.dp, 0, 8.dp, 0)
        indicatorBinding.redCircleTitleText.text = title
        setContentView(indicatorBinding.rootLayout)
    }

    /**
     * Both color ids are resolved here, and only init calls this. Later changes to selectedColor
     * or unSelectedColor therefore do not reach the text.
     */
    private fun updateTextColor() {
        val colorList = ColorStateList(
            arrayOf(selectedState, emptyState),
            intArrayOf(
                ContextCompat.getColor(context, selectedColor),
                ContextCompat.getColor(context, unSelectedColor)
            )
        )
        indicatorBinding.redCircleTitleText.setTextColor(colorList)
    }

    override fun a(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.a(index, totalCount, enterPercent, leftToRight)
        indicatorBinding.redCircleTitleText.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectedTextSize)
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
    }

    override fun b(index: Int, totalCount: Int) {
        super.b(index, totalCount)
        isSelected = false
    }

    override fun c(index: Int, totalCount: Int) {
        super.c(index, totalCount)
        isSelected = true
    }

    override fun d(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.d(index, totalCount, leavePercent, leftToRight)
        indicatorBinding.redCircleTitleText.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, unSelectedTextSize)
            typeface = Typeface.DEFAULT
        }
    }

    /**
     * GONE also frees the badge's space in the layout, unlike INVISIBLE.
     */
    fun setRedCircleVisible(isVisible: Boolean) {
        indicatorBinding.redCircleStateView.visibility = if (isVisible) VISIBLE else GONE
    }
}
