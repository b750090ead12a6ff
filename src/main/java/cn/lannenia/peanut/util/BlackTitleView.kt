/*
 * A MagicIndicator pager title view that inflates a title layout into itself with 10dp of right
 * padding. It marks itself unselected in b and selected in c, so state-based backgrounds and color
 * lists follow the tab. Every constructor chains down to the single-argument one, where the init
 * block runs first. Because of that, the findViewById calls in the other constructors find the
 * inflated views.
 */
package cn.lannenia.peanut.util

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.util.DensityUtils
import cn.lannenia.peanut.R

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class BlackTitleView : CommonPagerTitleView {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, title: String?) : this(context) {
        findViewById<TextView>(R.id.comm_indicator_txt).text = title
    }

    init {
        // Converts 10dp to pixels for the current screen density.
        val padding = DensityUtils.dp2px(context, 10f)
        val parentView = View.inflate(context, R.layout.layout_home_title, this)
        parentView.setPadding(0, 0, padding, 0)
    }

    constructor(
        context: Context?,
        title: String?,
        boldTypeface: Boolean = false,
        isTransparent: Boolean = false,
        color: Int = 0,
        drawable: Int = 0
    ) : this(context) {
        // Drawable 0 means no custom background, and then isTransparent picks between the two
        // built-in shapes. Any nonzero value is used as the resource directly.
        findViewById<FrameLayout>(R.id.comm_indicator_fl).setBackgroundResource(
            if (drawable == 0) {
                if (isTransparent) {
                    R.drawable.shape_comm_indicator_trans
                } else {
                    R.drawable.shape_home_indicator
                }
            } else {
                drawable
            }
        )
        val txtView = findViewById<TextView>(R.id.comm_indicator_txt)

        txtView.text = title
        txtView.paint.isFakeBoldText = boldTypeface
        // Color 0 keeps the layout's own text color. A nonzero value is loaded as a color state
        // list, so it can change with the selected state.
        if (color != 0) {
            txtView.setTextColor(
                ContextCompat.getColorStateList(
                    txtView.context, color
                )
            )
        }
    }

    /**
     * Runs the base handling first, then clears the selected state.
     */
    override fun b(index: Int, totalCount: Int) {
        super.b(index, totalCount)
        isSelected = false
    }

    /**
     * Runs the base handling first, then sets the selected state.
     */
    override fun c(index: Int, totalCount: Int) {
        super.c(index, totalCount)
        isSelected = true
    }
}
