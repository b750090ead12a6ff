/*
 * A wrapping Flexbox layout manager that keeps the line limit for itself and reports no limit (-1)
 * to the parent. After the parent builds its flex lines, it trims the lines past the limit.
 */
package cn.lannenia.peanut.view.layoutmanager

import android.content.Context
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

open class FixMaxLineFlexBoxLayoutManager @JvmOverloads constructor(
    context: Context?,
    flexDirection: Int = FlexDirection.ROW
) : FlexboxLayoutManager(context, flexDirection, FlexWrap.WRAP) {

    var fixedMaxLine = -1
        private set

    override fun setMaxLine(maxLine: Int) {
        fixedMaxLine = maxLine
    }

    override fun getMaxLine(): Int {
        // Returning -1 keeps the parent's own max-line handling switched off.
        return -1
    }

    init {
        // 最大行数由本类截断，父类不限制行数
        setMaxLine(super.getMaxLine())
        super.setMaxLine(-1)
    }

    override fun getFlexLinesInternal(): MutableList<FlexLine> {
        val lines = super.getFlexLinesInternal()
        val size = lines.size
        // With a limit of 2 and 5 lines, subList(2, 5).clear() removes the last three from the
        // parent's own list; 0 or -1 means no limit.
        if (fixedMaxLine > 0 && size > fixedMaxLine) {
            lines.subList(fixedMaxLine, size).clear()
        }
        return lines
    }
}
