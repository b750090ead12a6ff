/*
 * Shows one image as a pager title. The image gets the selected or unselected drawable resource,
 * sized to that drawable's own size. The constructor fills and sizes the image once from the
 * selected flag and passes the image and its params to e. After that, the b override swaps in the
 * unselected drawable and the c override swaps in the selected one. Both go through applyDrawable,
 * which reuses the image's FrameLayout params when it already has them.
 */
package cn.lannenia.peanut.view.indicator

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.dp
import kotlin.jvm.JvmOverloads
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

@SuppressLint("ViewConstructor")
class CommonLinearIndicator @JvmOverloads constructor(
    context: Context,
    selected: Boolean,
    private var selectedRes: Int = R.drawable.shape_indicator_selected,
    private val unselectedRes: Int = R.drawable.shape_indicator_unselected,
    activated: Boolean
) : CommonPagerTitleView(context) {
    private val imageView = ImageView(context)

    init {
        // FIT_XY stretches the drawable to exactly the width and height that applyDrawable sets.
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.isActivated = activated
        // applyDrawable runs first, so the image is filled and sized before it and its params
        // reach e.
        e(imageView, applyDrawable(imageView, selected))
    }

    override fun b(index: Int, totalCount: Int) {
        super.b(index, totalCount)
        applyDrawable(imageView, selected = false)
    }

    override fun c(index: Int, totalCount: Int) {
        super.c(index, totalCount)
        applyDrawable(imageView, selected = true)
    }

    /**
     * Returns the same params object it writes onto the view, so the caller can pass it on when
     * adding the view.
     */
    fun applyDrawable(view: ImageView, selected: Boolean): FrameLayout.LayoutParams {
        val drawable = ContextCompat.getDrawable(
            context,
            if (selected) this.selectedRes else this.unselectedRes
        )
        // The intrinsic size is used only if both sides are positive. For example, a drawable
        // reporting -1 for its width gives 5 dp, and the height below then copies that width, so
        // the fallback is a 5 dp square.
        val drawableWidth = if (drawable != null && drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0
        ) {
            drawable.intrinsicWidth
        } else {
            5.dp
        }
        val drawableHeight = if (drawable != null && drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0
        ) {
            drawable.intrinsicHeight
        } else {
            drawableWidth
        }
        // New params are built only when the view has no FrameLayout params. They are also set on
        // the view, so later calls find and edit the same object.
        val lp = view.layoutParams as? FrameLayout.LayoutParams
            ?: FrameLayout.LayoutParams(drawableWidth, drawableHeight).also { view.layoutParams = it }
        lp.width = drawableWidth
        lp.height = drawableHeight
        // Adds 2 dp on each side, whatever the drawable size.
        lp.leftMargin = 2.dp
        lp.rightMargin = lp.leftMargin
        view.setImageDrawable(drawable)
        return lp
    }
}
