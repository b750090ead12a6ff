package span

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Marks a balance (a run of digits) in the gift panel: the digits are drawn in tabular figures,
 * each as wide as the others, so the amount keeps its width as it changes.
 */
class BalanceSpan : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {
        apply(tp)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        apply(textPaint)
    }

    private fun apply(paint: TextPaint) {
        paint.fontFeatureSettings = "tnum"
    }
}
