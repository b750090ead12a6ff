package cn.lannenia.common.utils.span.span

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.util.AppContextHolder

/**
 * 富文本文字颜色：the colour resource is resolved against the app's resources when the text is
 * drawn.
 *
 * @param colorRes 颜色资源
 */
class ColorSpan(@ColorRes val colorRes: Int) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(tp: TextPaint) {
        tp.color = ContextCompat.getColor(AppContextHolder.getContext(), colorRes)
    }
}
