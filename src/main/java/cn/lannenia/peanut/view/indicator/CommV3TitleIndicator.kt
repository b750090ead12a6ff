/*
 * Builds one tab title for a pager indicator: a title text, a badge image, a bottom line and a
 * heart view, inflated once. The text color comes from a ColorStateList keyed on the selected
 * state. c and b flip isSelected and show or hide the bottom line and heart together. a and d set
 * the text size in dp to selectedTextSize or unSelectedTextSize. setColors rebuilds the color
 * list, and setBadgeUrl toggles and loads the badge. Padding depends on the tab index and on
 * wideEndPadding.
 */
package cn.lannenia.peanut.view.indicator

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import app.ui.binding.IndicatorTitleParentV3Binding
import cn.ralvitor.image.ImageLoader as ImageLoaderFactory
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

@SuppressLint("ViewConstructor")
class CommV3TitleIndicator @JvmOverloads constructor(
    context: Context,
    val index: Int,
    val title: String,
    @ColorRes var selectedColor: Int = R.color.white_70,
    @ColorRes var unSelectedColor: Int = R.color.white,
    // 选中的文字大小
    private val selectedTextSize: Float = 22f,
    //未选中文字大小
    private val unSelectedTextSize: Float = 18f,
    private val wideEndPadding: Boolean = false
) : CommonPagerTitleView(context) {

    /**
     * Inflated without attaching to this view; the call to applyTextColor at the top of init is
     * the first access and performs the inflation.
     */
    private val mIndicatorBinding: IndicatorTitleParentV3Binding by lazy {
        IndicatorTitleParentV3Binding.inflate(LayoutInflater.from(context), this, false)
    }

    var selectIndex = 0

    var deselectIndex = 0

    init {
        // Reads selectedColor and unSelectedColor, which the constructor has already set, so it
        // can run before the title and padding are applied.
        applyTextColor()
        // 防止子视图超出父容器导致显示不完整问题
        clipChildren = false

        // Padding goes on indicatorRootV3Cl, while rootLayout is the content view. The left side is
        // 10dp for the first tab and 5dp for the rest. The right side is 5dp, or 10dp with
        // wideEndPadding, so adjacent titles sit 10dp apart by default.
        with(mIndicatorBinding.indicatorRootV3Cl) {
            val endPadding = if (index == 0) UiUtils.dp2px(10) else UiUtils.dp2px(5)
            setPadding(endPadding, 0, if(wideEndPadding) UiUtils.dp2px(10) else UiUtils.dp2px(5), 0)
        }

        mIndicatorBinding.indicatorTitleV3Txt.text = title
        clipChildren = false
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        setContentView(mIndicatorBinding.rootLayout, params)
    }

    private fun applyTextColor() {
        // The first matching state set wins. Because the empty set matches any state, it sits last
        // and supplies unSelectedColor whenever the view is not selected.
        val colorStateList = ColorStateList(
            arrayOf(
                SELECTED_STATE_SET,
                EMPTY_STATE_SET
            ),
            intArrayOf(
                ContextCompat.getColor(context, selectedColor),
                ContextCompat.getColor(context, unSelectedColor)
            )
        )
        mIndicatorBinding.indicatorTitleV3Txt.setTextColor(colorStateList)
    }

    override fun a(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.a(index, totalCount, enterPercent, leftToRight)
        // Only the size changes here; the bottom line and heart change visibility only in c and b.
        mIndicatorBinding.indicatorTitleV3Txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectedTextSize)
    }

    /**
     * Hides both decorations. Clearing isSelected on this view group also clears it on the
     * children, so indicatorTitleV3Txt falls back to unSelectedColor.
     */
    override fun b(index: Int, totalCount: Int) {
        this.deselectIndex = index
        mIndicatorBinding.indicatorBottomLinePagV3.visibility = View.GONE
        mIndicatorBinding.indicatorHeartPagV3.visibility = View.GONE
        isSelected = false
    }

    /**
     * Mirrors b: records the index, shows both decorations, and sets the selected state so the
     * title takes selectedColor.
     */
    override fun c(index: Int, totalCount: Int) {
        this.selectIndex = index
        mIndicatorBinding.indicatorBottomLinePagV3.visibility = View.VISIBLE
        mIndicatorBinding.indicatorHeartPagV3.visibility = View.VISIBLE
        isSelected = true
    }

    override fun d(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.d(index, totalCount, leavePercent, leftToRight)
        mIndicatorBinding.indicatorTitleV3Txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, unSelectedTextSize)
    }

    /**
     * Takes color resource ids. The list is built only in applyTextColor, so the fields must go
     * through this method for the text to be recolored.
     */
    fun setColors(@ColorRes selectedColor: Int, @ColorRes unSelectedColor: Int) {
        this.selectedColor = selectedColor
        this.unSelectedColor = unSelectedColor
        applyTextColor()
    }

    fun setBadgeUrl(badgeUrl: String?) {
        with(mIndicatorBinding.indicatorBadgeIv) {
            // A null or empty URL hides indicatorBadgeIv and skips loading. Otherwise the badge is
            // shown and loaded with this indicator's context and the default image options set to
            // FIT_CENTER.
            if (badgeUrl.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                ImageLoaderFactory.get().load(this@CommV3TitleIndicator.context, this, badgeUrl, UiUtils.defaultImageOptions().apply {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                })
            }
        }
    }

    /**
     * applyTextColor uses these two sets: one holds only state_selected, and the other is empty,
     * so it matches any state.
     */
    companion object {
        val EMPTY_STATE_SET = intArrayOf()
        val SELECTED_STATE_SET = intArrayOf(android.R.attr.state_selected)
    }
}
