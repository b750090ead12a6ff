/*
 * A MagicIndicator pager title view that inflates a SecondTitleFemaleBinding, sets its title text
 * and left padding, and passes the root view to e with wrap-width, match-height params. The b and
 * c overrides record the index, hide or show the bottom line, switch the gradient colors and set
 * isSelected. The a and d overrides call super and then set the title to the selected or
 * unselected sp size.
 */
package cn.lannenia.peanut.view.indicator

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.dpToPx
import cn.lannenia.peanut.util.toColorHex
import gradient.applyGradientStyle
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import app.ui.binding.SecondTitleFemaleBinding

@SuppressLint("ViewConstructor")
class CommFemaleSecondTitleIndicator @JvmOverloads constructor(
    context: Context,
    val index: Int,
    val title: String,
    private val selectedTextSize: Float = 18f,
    private val unselectedTextSize: Float = 12f
) : CommonPagerTitleView(context) {
    /**
     * Written by c and b; nothing in this class reads them.
     */
    var selectIndex = 0
    var deselectIndex = 0

    /**
     * Inflated on first access in init and not attached to this view by the inflate call; later
     * calls return the same binding.
     */
    private val binding by lazy {
        SecondTitleFemaleBinding.inflate(LayoutInflater.from(context), this, false)
    }


    private fun getMIndicatorBinding(): SecondTitleFemaleBinding = binding

    init {
        clipChildren = false
        getMIndicatorBinding().apply {
            // The title at index 0 gets 15dp of left padding and every other title gets 4dp.
            val startHor = if (index == 0) 15.dpToPx() else 4.dpToPx()
            rootView.setPadding(startHor, 0, 0, 0)
            titleText.text = this@CommFemaleSecondTitleIndicator.title
        }
        clipChildren = false
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        e(getMIndicatorBinding().rootView, params)
    }

    private fun setTitleColor(isSelect: Boolean){
        // The selected state passes two different color resources, and the unselected state passes
        // color_181818_40 for both entries.
        applyGradientStyle(getMIndicatorBinding().titleText, "",
            if (isSelect) arrayListOf(R.color.color_e657ff.toColorHex(),
                R.color.color_ff98cd.toColorHex()) else
                arrayListOf(R.color.color_181818_40.toColorHex(),
                    R.color.color_181818_40.toColorHex())
        )
    }

    override fun a(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.a(index, totalCount, enterPercent, leftToRight)
        // The size switches straight to selectedTextSize (18sp by default); enterPercent plays no
        // part.
        getMIndicatorBinding().titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize)
    }

    override fun b(index: Int, totalCount: Int) {
        deselectIndex = index
        getMIndicatorBinding().bottomLine.visibility = GONE
        setTitleColor(false)
        isSelected = false
    }

    override fun c(index: Int, totalCount: Int) {
        selectIndex = index
        getMIndicatorBinding().bottomLine.visibility = VISIBLE
        setTitleColor(true)
        isSelected = true
    }

    override fun d(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.d(index, totalCount, leavePercent, leftToRight)
        getMIndicatorBinding().titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, unselectedTextSize)
    }
}
