/*
 * Gives every divider the same color and ignores the grid and divider arguments.
 */
package app.divider.color

import androidx.annotation.ColorInt
import androidx.annotation.VisibleForTesting
import app.divider.Divider
import app.divider.GridLayoutInfo

/**
 * 始终返回固定颜色的分割线颜色实现类
 *
 * @param color 颜色值，可为 null.
 */
class FixedDividerColor(@ColorInt @VisibleForTesting val color: Int?) : DividerColorProvider {

    /**
     * A null color is passed through unchanged.
     */
    @ColorInt
    override fun getDividerColor(grid: GridLayoutInfo, divider: Divider): Int? = color
}
