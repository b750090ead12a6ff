package cn.lannenia.peanut.view.indicator

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.room.DrawableColorHelper
import cn.lannenia.peanut.util.UiUtils
import app.ui.binding.IndicatorSecondTitleParentGoogleBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

@SuppressLint("ViewConstructor")
class CommGoogleSecondTitleIndicator @JvmOverloads constructor(
    context: Context, val index: Int, val title: String,
    // 选中的文字大小
    private val selectedTextSize: Float = 14f,
    // 非选中的文字大小
    private val deselectedTextSize: Float = 14f,
    // 是否等分tab
    var adjustMode: Boolean
) :
    CommonPagerTitleView(context) {

    /**
     * First read in init, so the layout inflates during construction. It is not attached here
     * because setContentView below adds its root.
     */
    private val mIndicatorBinding: IndicatorSecondTitleParentGoogleBinding by lazy {
        IndicatorSecondTitleParentGoogleBinding.inflate(LayoutInflater.from(context), this, false)
    }

    var selectIndex = 0

    var deselectIndex = 0

    init {
        // 防止子视图超出父容器导致显示不完整问题
        clipChildren = false
        with(mIndicatorBinding.rootView) {
            // Equal-width tabs get no padding. Otherwise every tab gets 7.5dp on the right, and
            // every tab but the first gets 7.5dp on the left. Adjacent titles then sit 15dp apart,
            // and the first starts flush with the edge.
            if (adjustMode) {
                setPadding(0, 0, 0, 0)
            } else {
                setPadding(
                    if (index == 0) 0 else UiUtils.getDimenPx(R.dimen.dimen_7_5_dp),
                    0,
                    UiUtils.getDimenPx(R.dimen.dimen_7_5_dp),
                    0
                )
            }
        }


        mIndicatorBinding.titleText.text = title
        clipChildren = false
        // In adjust mode the content fills the width given to the tab; otherwise the tab wraps its
        // title.
        val params = FrameLayout.LayoutParams(
            if (adjustMode) FrameLayout.LayoutParams.MATCH_PARENT else FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        setContentView(mIndicatorBinding.rootView, params)

        mIndicatorBinding.bottomLine.background = GradientDrawable().apply {
            cornerRadius =
                DrawableColorHelper.applyThemeColor(R.color.color_181818, this, R.dimen.dimen_5_dp)
        }
    }

    private fun setTitleColor(select: Boolean) {
        mIndicatorBinding.titleText.setTextColor(if (select) UiUtils.getColor(R.color.color_181818) else UiUtils.getColor(R.color.color_666666_60))
    }

    /**
     * The font changes only in adjust mode. Otherwise the layout's typeface is left as it is.
     */
    private fun setTitleFont(select: Boolean) {
        if (!adjustMode) {
            return
        }

        with(mIndicatorBinding.titleText) {
            if (select) setFontType(11)
            else typeface = Typeface.DEFAULT
        }
    }

    /**
     * Sizes are in dp. With both defaults at 14, the title size never changes, so pass different
     * values to get a size change.
     */
    override fun a(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.a(index, totalCount, enterPercent, leftToRight)
        mIndicatorBinding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectedTextSize)
    }

    override fun b(index: Int, totalCount: Int) {
        this.deselectIndex = index
        mIndicatorBinding.bottomLine.visibility = View.GONE
        setTitleColor(false)
        setTitleFont(false)
        isSelected = false
    }

    /**
     * Shows the bottom line and applies the selected colour and font; b undoes each of these
     * steps. Both record the index they were called with.
     */
    override fun c(index: Int, totalCount: Int) {
        this.selectIndex = index
        mIndicatorBinding.bottomLine.visibility = View.VISIBLE
        setTitleColor(true)
        setTitleFont(true)
        isSelected = true
    }

    override fun d(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.d(index, totalCount, leavePercent, leftToRight)
        mIndicatorBinding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, deselectedTextSize)
    }
}
