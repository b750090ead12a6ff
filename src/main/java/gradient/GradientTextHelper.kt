package gradient

import com.lannenia.work.view.gradient.GradientDazzlingTextView

/**
 * Colours a text with a left-to-right gradient of the given colour strings (such as "#F66A38").
 */
object GradientTextHelper {

    /**
     * A non-empty [color] gives the text that one colour; otherwise [colors] make the gradient.
     */
    @JvmStatic
    fun applyGradient(textView: GradientDazzlingTextView, color: String?, colors: List<String>?) {
        textView.direction = GradientDazzlingTextView.DIRECTION_HORIZONTAL
        textView.setColor(if (color.isNullOrEmpty()) colors?.let { ArrayList(it) } else arrayListOf(color))
    }
}
