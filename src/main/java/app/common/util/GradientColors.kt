/*
 * Holds two fixed two-stop color arrays, parsed from hex strings when the companion object first
 * loads.
 */
package app.common.util

import android.graphics.Color

/**
 * 渐变色
 */
class GradientColors {

    companion object {

        val yellowColors = intArrayOf(
            Color.parseColor("#FFE100"), Color.parseColor("#FFFF00")
        )

        val lightYellowColors = intArrayOf(
            Color.parseColor("#FFE837"), Color.parseColor("#FFFF00")
        )

    }

}
