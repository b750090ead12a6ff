package cn.lannenia.common.view.indicator

import android.content.Context
import android.util.TypedValue
import androidx.annotation.ColorRes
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

    init {
        show(normalColor, normalTextSize)
    }

    override fun b(index: Int, totalCount: Int) {
        super.b(index, totalCount)
        show(normalColor, normalTextSize)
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
