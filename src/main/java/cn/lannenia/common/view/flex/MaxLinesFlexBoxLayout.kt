/*
 * Caps the number of flex lines shown by trimming the line list the parent computed, instead of
 * using the parent's own maxLine handling. The limit is read from the flexbox maxLine attribute
 * and can be changed through setMaxLine. getMaxLine always reports -1, so the parent never applies
 * a limit itself.
 */
package cn.lannenia.common.view.flex

import android.content.Context
import android.util.AttributeSet

import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayout

/**
 * 限制最多行数的流式布局
 */
class MaxLinesFlexBoxLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): FlexboxLayout(context, attrs, defStyleAttr) {

    /**
     * 最大行数
     */
    var maxLines = -1

    init {
        // This reuses the flexbox library's own styleable, so the XML maxLine attribute feeds this
        // class's limit.
        val a = context.obtainStyledAttributes(attrs, com.google.android.flexbox.R.styleable.FlexboxLayout, defStyleAttr, 0)
        maxLines = a.getInt(com.google.android.flexbox.R.styleable.FlexboxLayout_maxLine, -1)
        a.recycle()
        // 禁用父类原有最大行数限制逻辑
        super.setMaxLine(-1)
    }

    /**
     * Only the local limit changes; the parent's limit stays at the -1 set in init.
     */
    override fun setMaxLine(maxLine: Int) {
        this.maxLines = maxLine
    }

    override fun getMaxLine(): Int {
        // 禁用父类原有最大行数限制逻辑
        return -1
    }

    /**
     * Shortens the parent's list in place, so later use of that list sees at most maxLines lines.
     */
    override fun getFlexLinesInternal(): MutableList<FlexLine> {
        val flexLinesInternal: MutableList<FlexLine> = super.getFlexLinesInternal()
        val currentFlexLineCount = flexLinesInternal.size
        // A limit of 0 or less, or one not below the line count, leaves the list whole. With
        // maxLines 2 and 5 lines, indexes 2 to 4 are cleared.
        if (maxLines in 1 until currentFlexLineCount) {
            flexLinesInternal.subList(maxLines, currentFlexLineCount).clear()
        }
        return flexLinesInternal
    }
}
