/*
 * Builds one tab title for a pager indicator: a title text plus an optional badge image, inflated
 * once and set as this view's content. The text color comes from a ColorStateList keyed on the
 * selected state. So c and b only flip isSelected, and the color follows from the list. a and d
 * set the text size in dp to selectedTextSize or unSelectedTextSize. setColors rebuilds the color
 * list at run time, and setBadgeUrl shows or hides the badge. Only the left padding varies,
 * depending on whether this is the first tab.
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
import app.ui.binding.IndicatorTitleParentGoogleBinding
import cn.ralvitor.image.ImageLoader as ImageLoaderFactory
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

@SuppressLint("ViewConstructor")
class CommGoogleTitleIndicator @JvmOverloads constructor(
    context: Context,
    val index: Int,
    val title: String,
    @ColorRes var selectedColor: Int = R.color.color_181818,
    @ColorRes var unSelectedColor: Int = R.color.color_666666,
    // 选中的文字大小
    private val selectedTextSize: Float = 22f,
    //未选中文字大小
    private val unSelectedTextSize: Float = 17f,
    private val firstItemPadding: Int? = UiUtils.dp2px(9),
    private val otherItemPadding: Int? = UiUtils.dp2px(4)
) : CommonPagerTitleView(context) {

    /**
     * Inflated without attaching to this view; the call to applyTextColor at the top of init is
     * the first access and performs the inflation, and setContentView later adds rootFrame.
     */
    private val mIndicatorBinding: IndicatorTitleParentGoogleBinding by lazy {
        IndicatorTitleParentGoogleBinding.inflate(LayoutInflater.from(context), this, false)
    }

    var selectIndex = 0

    var deselectIndex = 0

    init {
        applyTextColor()
        // 防止子视图超出父容器导致显示不完整问题
        clipChildren = false

        with(mIndicatorBinding.rootFrame) {
            // With the defaults, index 0 gets dp2px(9) on the left and every other tab dp2px(4). A
            // null padding argument falls back to 0, and the right padding is always 0.
            val endPadding = if (index == 0) firstItemPadding ?: 0 else otherItemPadding ?: 0
            setPadding(endPadding, 0, 0, 0)
        }

        mIndicatorBinding.femaleTitleText.text = title
        clipChildren = false
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        setContentView(mIndicatorBinding.rootFrame, params)
    }

    private fun applyTextColor() {
        // Order matters here: a ColorStateList uses the first state set that matches. The empty
        // set matches every state, so it must come last, as the fallback used when the view is not
        // selected.
        val colorStateList = ColorStateList(
            arrayOf(
                SELECTED_STATE_SET,
                EMPTY_STATE_SET
            ),
            intArrayOf(
                ContextCompat.getColor(context,selectedColor),
                ContextCompat.getColor(context,unSelectedColor)
            )
        )
        mIndicatorBinding.femaleTitleText.setTextColor(colorStateList)
    }

    override fun a(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.a(index, totalCount, enterPercent, leftToRight)
        // Only the size changes here; the color switch comes from isSelected in c and b.
        mIndicatorBinding.femaleTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectedTextSize)
    }

    override fun b(index: Int, totalCount: Int) {
        this.deselectIndex = index
        // Setting isSelected on this view group passes the state down to its children. This is
        // what switches femaleTitleText to unSelectedColor through the color list.
        isSelected = false
    }

    override fun c(index: Int, totalCount: Int) {
        this.selectIndex = index
        // Setting isSelected to true makes femaleTitleText pick selectedColor from the list.
        isSelected = true
    }

    override fun d(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.d(index, totalCount, leavePercent, leftToRight)
        mIndicatorBinding.femaleTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, unSelectedTextSize)
    }

    /**
     * Both arguments are color resource ids. The list is built only in applyTextColor, so
     * assigning the fields alone would not recolor the text.
     */
    fun setColors(@ColorRes selectedColor: Int, @ColorRes unSelectedColor: Int) {
        this.selectedColor = selectedColor
        this.unSelectedColor = unSelectedColor
        applyTextColor()
    }

    fun setBadgeUrl(badgeUrl: String?) {
        with(mIndicatorBinding.badgeImage) {
            // A null or empty URL hides the badge and loads nothing. Otherwise the badge is shown
            // and loaded with the default image options set to FIT_CENTER.
            if (badgeUrl.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                ImageLoaderFactory.get().load(this.context, this, badgeUrl, UiUtils.defaultImageOptions().apply {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                })
            }
        }
    }

    companion object {
        val EMPTY_STATE_SET = intArrayOf()
        val SELECTED_STATE_SET = intArrayOf(android.R.attr.state_selected)
    }
}
