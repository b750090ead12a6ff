package cn.lannenia.peanut.module.ai.ui.write.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * AI 生成中的提示文字：动态图片分析、模板生成时显示在封面上
 */
class AITextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr)
