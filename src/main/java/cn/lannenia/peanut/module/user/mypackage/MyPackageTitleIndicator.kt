/*
 * A tab title for a pager indicator that shows an optional remote icon beside a title. The binding
 * is inflated at construction and its root is added to this view. The overrides a and d switch the
 * text size, colour and alpha between two visual states, while b and c record the index they
 * receive and toggle isSelected.
 */
package cn.lannenia.peanut.module.user.mypackage

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import app.ui.binding.IndicatorTitleBinding
import kotlin.jvm.JvmOverloads
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

@SuppressLint("ViewConstructor", "ResourceAsColor")
class MyPackageTitleIndicator @JvmOverloads constructor(
    context: Context,
    val index: Int,
    val title: String,
    val iconUrl: String,
    var selectedColor: Int = UiUtils.getColor(R.color.white_80),
    var unSelectedColor: Int = UiUtils.getColor(R.color.white_30),
    private val normalSize: Float = UiUtils.getDimenPx(R.dimen.dimen_10_dp).toFloat(),
    private val selectedSize: Float = UiUtils.getDimenPx(R.dimen.dimen_10_dp).toFloat()
) : CommonPagerTitleView(context) {
    /**
     * These hold the last index passed to c and to b respectively.
     */
    var selectIndex = 0
    var deselectIndex = 0

    /**
     * Although it is lazy, it is first used in init, so the layout is inflated at construction
     * without being attached. Its root is added with wrap-content width and match-parent height.
     */
    private val indicatorBinding by lazy {
        IndicatorTitleBinding.inflate(LayoutInflater.from(context), this, false)
    }

    init {
        clipChildren = false

        // Only left padding is applied.
        indicatorBinding.root.setPadding(UiUtils.getDimenPx(R.dimen.dimen_15_dp), 0, 0, 0)
        indicatorBinding.title.text = title
        // The title starts in the unselected colour until a runs.
        indicatorBinding.title.setTextColor(unSelectedColor)

        clipChildren = false
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        e(indicatorBinding.root, params)

        // An empty URL skips loading, which leaves the icon as the layout defines it.
        if (iconUrl.isNotEmpty()) {
            ImageLoader.getInstance().displayImage(context, indicatorBinding.icon, iconUrl)
        }
    }

    override fun a(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.a(index, totalCount, enterPercent, leftToRight)
        // After super, a applies normalSize, full opacity on the indicator and icon, and
        // selectedColor. Both default sizes are 10dp, so text size changes only when a caller
        // passes different values.
        indicatorBinding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize)
        indicatorBinding.indicator.alpha = 1f
        indicatorBinding.icon.alpha = 1f
        indicatorBinding.title.setTextColor(selectedColor)
    }

    override fun d(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.d(index, totalCount, leavePercent, leftToRight)
        // After super, d applies selectedSize, sets the indicator alpha to 0.2 and the icon alpha
        // to 0.5, and switches to unSelectedColor.
        indicatorBinding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedSize)
        indicatorBinding.indicator.alpha = 0.2f
        indicatorBinding.icon.alpha = 0.5f
        indicatorBinding.title.setTextColor(unSelectedColor)
    }

    override fun b(index: Int, totalCount: Int) {
        deselectIndex = index
        this.isSelected = false
    }

    override fun c(index: Int, totalCount: Int) {
        selectIndex = index
        this.isSelected = true
    }
}
