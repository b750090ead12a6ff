/*
 * A pager title for a MagicIndicator navigator: it inflates its layout binding once, sets that
 * root as its content, and shows the title with a colour that follows the view's selected state.
 * The navigator calls onSelected and onDeselected to flip isSelected and show or hide the bottom
 * image. It calls onEnter and onLeave to switch the text size between the selected and unselected
 * values. The hot tag image is shown only when the title contains the text of a string resource.
 */
package cn.lannenia.peanut.view.indicator

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import app.ui.binding.IndicatorTitleUnionTaskBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * The constructor needs index and title, so this view can only be created in code, not inflated
 * from XML.
 */
@SuppressLint("ViewConstructor")
class UnionTaskTitleIndicator @JvmOverloads constructor(
    context: Context,
    val index: Int,
    val title: String,
    @ColorRes var selectedColor: Int = R.color.white,
    @ColorRes var unSelectedColor: Int = R.color.white_60,
    private val selectedTextSize: Float = 16f,
    private val unSelectedTextSize: Float = 14f
) :
    CommonPagerTitleView(context) {

    companion object {
        val EMPTY_STATE_SET = intArrayOf()
        val SELECTED_STATE_SET = intArrayOf(android.R.attr.state_selected)
    }

    /**
     * Binding Delegate
     */
    private val bindingLazy = lazy {
        // attachToRoot is false because init adds the root itself through setContentView with its
        // own layout params.
        IndicatorTitleUnionTaskBinding.inflate(LayoutInflater.from(context), this, false)
    }

    /**
     * The first read, from updateTextColor in init, inflates the layout; later reads reuse the
     * same binding.
     */
    private val mIndicatorBinding: IndicatorTitleUnionTaskBinding
        get() = bindingLazy.value

    /**
     * These two hold the index from the latest onSelected or onDeselected call.
     */
    var selectIndex: Int = 0
    var deselectIndex: Int = 0

    /**
     * This block must stay below bindingLazy, since Kotlin runs initializers in source order and
     * an earlier init would find the delegate unset.
     */
    init {
        updateTextColor()
        clipChildren = false
        mIndicatorBinding.hotTagImg.visibility = if (title.contains(UiUtils.getString(R.string.txt_union_member_task))) View.VISIBLE else View.GONE
        mIndicatorBinding.indicatorTitleTxt.text = title
        mIndicatorBinding.indicatorTitleTxt.setTypeface(null)
        clipChildren = false
        // GONE takes no space until the first selection; after that, onDeselected uses INVISIBLE,
        // which keeps the space.
        mIndicatorBinding.indicatorBottomImg.visibility = View.GONE
        // The title's width wraps its text and its height fills the navigator bar.
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        setContentView(mIndicatorBinding.root, lp)
    }


    private fun updateTextColor() {
        // The first matching state set wins, and the empty set matches any state, so it has to
        // come after the selected entry.
        mIndicatorBinding.indicatorTitleTxt.setTextColor(ColorStateList(arrayOf(SELECTED_STATE_SET, EMPTY_STATE_SET), intArrayOf(ContextCompat.getColor(context, selectedColor), ContextCompat.getColor(context, unSelectedColor))))
    }


    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        // The selected size is set at any enterPercent, so the size jumps instead of scaling with
        // the swipe.
        mIndicatorBinding.indicatorTitleTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectedTextSize)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        deselectIndex = index
        mIndicatorBinding.indicatorBottomImg.visibility = View.INVISIBLE
        // isSelected switches state_selected, which picks the colour from the ColorStateList set
        // in updateTextColor.
        isSelected = false
    }

    override fun onSelected(index: Int, totalCount: Int) {
        selectIndex = index
        mIndicatorBinding.indicatorBottomImg.visibility = View.VISIBLE
        isSelected = true
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        mIndicatorBinding.indicatorTitleTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, unSelectedTextSize)
    }
}
