/*
 * Inflates contract_cp_day_digit_view into itself and exposes its cpDayDigitTxt text view, whose
 * text setDigitText replaces.
 */
package cn.lannenia.peanut.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.lannenia.common.view.TypeFontTextView
import cn.lannenia.peanut.R

class ContractCpDayDigitView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val digitView: TypeFontTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.contract_cp_day_digit_view, this, true)
        // The lookup must follow the inflation, because the child does not exist before it.
        digitView = findViewById(R.id.cpDayDigitTxt)
    }

    fun setDigitText(text: CharSequence?) {
        digitView.text = text
    }
}
