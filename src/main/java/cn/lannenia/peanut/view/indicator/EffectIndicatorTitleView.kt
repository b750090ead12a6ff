/*
 * A text-only pager title with a fixed size, a centered single line and padding. The b override
 * sets the unselected color and normal typeface, the c override the selected color and bold;
 * neither calls super. When its params are LinearLayout params at attach time, it replaces them so
 * titles share the row by weight.
 */
package cn.lannenia.peanut.view.indicator

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.dp
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class EffectIndicatorTitleView(
    context: Context,
    private val textSize: Float = 12f,
    @ColorRes private val selectedColorRes: Int = R.color.color_333333,
    @ColorRes private val unSelectedColorRes: Int = R.color.color_999999
) : SimplePagerTitleView(context) {
    /**
     * Resolved on first read, which is the first b or c call.
     */
    private val selectedColor by lazy {
        ContextCompat.getColor(context, selectedColorRes)
    }
    private val unSelectedColor by lazy {
        ContextCompat.getColor(context, unSelectedColorRes)
    }

    init {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
        gravity = Gravity.CENTER
        setSingleLine()
        setPadding(16.dp, 10.dp, 16.dp, 10.dp)
    }

    override fun b(index: Int, totalCount: Int) {
        isSelected = false
        setTextColor(unSelectedColor)
        typeface = Typeface.DEFAULT
    }

    override fun c(index: Int, totalCount: Int) {
        isSelected = true
        setTextColor(selectedColor)
        typeface = Typeface.DEFAULT_BOLD
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The let only casts the same params again, so lp is null unless they are LinearLayout
        // params.
        val lp = (layoutParams as? LinearLayout.LayoutParams)?.let {
            layoutParams as LinearLayout.LayoutParams
        }
        if (lp != null) {
            // A width of 0 with a weight lets LinearLayout split the row; a zero weight becomes 1,
            // so three such titles each get a third. Margins and other fields of the old params
            // are not copied.
            val weight = if (lp.weight > 0) lp.weight else 1.0f
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight)
        }
    }

}
