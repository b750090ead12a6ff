package cn.lannenia.common.view.indicator

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 指示器的文字标题：未选中和选中时各用自己的颜色与字号（sp）
 */
class CommonIndicatorTitleView(
    context: Context,
    @ColorRes private val normalColor: Int,
    @ColorRes private val selectedColor: Int,
    private val normalTextSize: Float,
    private val selectedTextSize: Float,
) : SimplePagerTitleView(context) {

    /** The typeface the title takes when it is deselected; null leaves it as it is. */
    private var deselectedTypeface: Typeface? = null

    init {
        show(normalColor, normalTextSize)
    }

    override fun b(index: Int, totalCount: Int) {
        super.b(index, totalCount)
        show(normalColor, normalTextSize)
        deselectedTypeface?.let { typeface = it }
    }

    fun setOnDeselected(typeface: Typeface?) {
        deselectedTypeface = typeface
    }

    /** The same padding left and right. */
    fun setTitlePadding(@DimenRes padding: Int) {
        val px = resources.getDimensionPixelSize(padding)
        setPadding(px, paddingTop, px, paddingBottom)
    }

    /** Padding on the right only; the left padding is cleared. */
    fun setTitlePaddingRight(@DimenRes padding: Int) {
        setPadding(0, paddingTop, resources.getDimensionPixelSize(padding), paddingBottom)
    }

    /** Padding on the right; the left padding stays as it is. */
    fun setTitlePaddingOnlyRight(@DimenRes padding: Int) {
        setPadding(paddingLeft, paddingTop, resources.getDimensionPixelSize(padding), paddingBottom)
    }

    override fun c(index: Int, totalCount: Int) {
        super.c(index, totalCount)
        show(selectedColor, selectedTextSize)
    }

    private fun show(@ColorRes color: Int, size: Float) {
        setTextColor(ContextCompat.getColor(context, color))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }
}
