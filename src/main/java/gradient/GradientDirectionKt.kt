/*
 * Sets the view's direction, animation and colour list from a direction code.
 */
package gradient

import com.lannenia.work.view.gradient.GradientDazzlingTextView

fun applyGradientStyle(
    gdti: GradientDazzlingTextView?,
    direction: String?,
    paintColor: ArrayList<String?>?
) {
    if (paintColor == null || paintColor.isEmpty() || gdti == null) return
    // Only UD_SG, UD_DG and UD_DGS map to 2; every other code, null included, maps to 1.
    gdti.direction = when (direction) {
        "UD_SG", "UD_DG" -> 2
        "UD_DGS" -> 2
        else -> 1
    }
    gdti.translateAnimate = direction != "LR_SG" && direction != "UD_SG"
    gdti.translateSpeed = 20
    if (direction == "LR_DGS" || direction == "UD_DGS") {
        // The caller's own list is changed: ["#FF0000","#0000FF"] becomes
        // ["#FF0000","#FFFFFF","#0000FF"].
        paintColor.add(1, "#FFFFFF")
    }
    @Suppress("UNCHECKED_CAST")
    gdti.setColor(paintColor as ArrayList<String>)
}

/**
 * [applyGradientStyle] with the colours as colour ints, as the hidden gift album's tabs give them.
 */
fun GradientDazzlingTextView.applyGradientStyle(direction: String?, colors: List<Int>) =
    applyGradientStyle(this, direction, colors.mapTo(ArrayList<String?>()) { String.format("#%08X", it) })
