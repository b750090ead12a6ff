/*
 * Builds MagicIndicator tab strips that stay in step with a ViewPager. Most functions create a
 * CommonNavigator with an anonymous adapter. The adapter reports the title count, builds one title
 * view per index and optionally one pager indicator, and each title's click handler writes its
 * index back to the pager. The function then assigns the navigator to the MagicIndicator and links
 * it to the pager, either through ViewPagerHelper.bind or, for ViewPager2, through a callback
 * written here, so page scrolls and selections flow back into the strip. Variants differ only in
 * title view class, colors, sizes, padding, indicator line and adjust mode; a few delegate to a
 * sibling, and setTitleMargins adjusts titles of a strip that is already attached.
 */
package cn.lannenia.peanut.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import cn.lannenia.common.view.indicator.CommonIndicatorTitleView
import cn.lannenia.common.view.indicator.ImageLineIndicator
import cn.lannenia.common.view.indicator.LinePagerIndicator
import cn.lannenia.peanut.R
import cn.lannenia.peanut.view.indicator.CommFemaleSecondTitleIndicator
import cn.lannenia.peanut.view.indicator.CommFemaleTitleIndicator
import cn.lannenia.peanut.view.indicator.CommGoogleSecondTitleIndicator
import cn.lannenia.peanut.view.indicator.CommGoogleTitleIndicator
import cn.lannenia.peanut.view.indicator.CommV3TitleIndicator
import cn.lannenia.peanut.view.indicator.CommonTitleIndicator
import cn.lannenia.peanut.view.indicator.RedCircleTitleIndicator
import app.util.DensityUtils
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * TabLayout
 *
 */
fun bindTitleNavigator(
    context: Context, titles: List<String>, viewPager: ViewPager, indicator: MagicIndicator,
    @ColorRes indicatorUnSelectedTextColor: Int = R.color.color_181818, @ColorRes indicatorSelectedTextColor: Int = R.color.color_181818_60,
    indicatorUnSelectedTextSize: Float = 15f, indicatorSelectedTextSize: Float = 15f
) {
    // Every title is a CommonIndicatorTitleView built from the given color resources and sizes,
    // under a thin ImageLineIndicator. Adjust mode is on, so the titles share the strip's width
    // instead of scrolling.
    val commonNavigator = CommonNavigator(context)
    // CommonNavigator asks getCount for the number of titles, then calls getTitleView once for
    // each index from 0 to count - 1 and getIndicator for the line. So the index is always inside
    // titles, and an empty list yields an empty strip.
    commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return titles.size
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
            val indicator = ImageLineIndicator(context)
            // setColors receives the color resource id as it stands; this function does not
            // resolve it through ContextCompat.
            indicator.setColors(R.color.color_320084)
            // The line height is one dp turned into pixels by dpToPx, then converted to the Float
            // the indicator takes.
            indicator.setLineHeight(dpToPx(1).toFloat())
            return indicator
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            // The constructor takes the selected color and size before the unselected ones, the
            // reverse of this function's parameter order. Pass by name when changing a call so the
            // two states do not swap.
            val commonIndicatorTitleView = CommonIndicatorTitleView(
                context, indicatorSelectedTextColor, indicatorUnSelectedTextColor,
                indicatorSelectedTextSize, indicatorUnSelectedTextSize
            )
            commonIndicatorTitleView.text = titles[index]
            // Marks the current page's title as selected while it is built, so the right tab looks
            // active before the pager reports any page change.
            commonIndicatorTitleView.isSelected = viewPager.currentItem == index
            // A click only moves the pager. The new selection reaches the titles through the
            // listener that ViewPagerHelper.bind installs, not from this handler.
            commonIndicatorTitleView.setOnClickListener { viewPager.currentItem = index }
            return commonIndicatorTitleView
        }
    })
    commonNavigator.isIndicatorOnTop = false
    commonNavigator.isAdjustMode = true
    // The navigator is attached before binding, so the page events that the bind forwards find a
    // navigator on the indicator.
    indicator.navigator = commonNavigator
    ViewPagerHelper.bind(indicator, viewPager)
}

/**
 * Titles whose text colour and background are state selectors: the current page's title takes
 * their selected state. No indicator line is drawn.
 */
fun initMagicIndicator(
    context: Context, titles: List<String>, viewPager: ViewPager, indicator: MagicIndicator,
    @ColorRes tabColorRes: Int, @DrawableRes bgRes: Int
) {
    val commonNavigator = CommonNavigator(context)
    // Titles are plain SimplePagerTitleViews. All their styling comes from tabColorRes and bgRes,
    // so these resources must be state-aware for the selected title to look different.
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int = titles.size

        override fun getIndicator(context: Context): IPagerIndicator? = null

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val titleView = SimplePagerTitleView(context)
            titleView.text = titles[index]
            // ContextCompat.getColorStateList resolves tabColorRes as a ColorStateList, which
            // chooses its color from the view's current states, including selected.
            titleView.setTextColor(ContextCompat.getColorStateList(context, tabColorRes))
            titleView.setBackgroundResource(bgRes)
            // Sets the starting selection so the selectors show the current page before the first
            // page event arrives.
            titleView.isSelected = viewPager.currentItem == index
            titleView.setOnClickListener { viewPager.currentItem = index }
            return titleView
        }
    }
    // With adjust mode off, each title keeps its own width, and the strip scrolls when the titles
    // are wider than the indicator.
    commonNavigator.isAdjustMode = false
    indicator.navigator = commonNavigator
    ViewPagerHelper.bind(indicator, viewPager)
}

/**
 * magicIndicator Title
 */
fun createStyledTitleNavigator(
    context: Context?,
    indicator: MagicIndicator,
    viewPager: ViewPager,
    titles: List<String>,
    indicatorColor: Int,
    indicatorSelectedTextColor: Int,
    indicatorUnSelectedTextColor: Int,
    indicatorSelectedTextSize: Float,
    indicatorUnSelectedTextSize: Float,
    titleIndicatorYOffset: Int = 0,
    isAdjustMode: Boolean = false,
    isIndicatorRightPadding: Boolean = false,
    @DimenRes indicatorPadding: Int = R.dimen.dimen_0_dp,
    onDeselected: Typeface? = Typeface.DEFAULT_BOLD
): CommonNavigator {
    val commonNavigator = CommonNavigator(context)
    // Unlike most binders here, getTitleView sets no initial selected state. The title views get
    // their look only from the constructor and the page events forwarded after the bind.
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return titles.size
        }

        @SuppressLint("ResourceType")
        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val commonIndicatorTitleView = CommonIndicatorTitleView(
                context, indicatorSelectedTextColor, indicatorUnSelectedTextColor,
                indicatorSelectedTextSize, indicatorUnSelectedTextSize
            )
            commonIndicatorTitleView.text = titles[index]
            // The typeface goes to the title view unchanged; it is DEFAULT_BOLD by default, and a
            // null argument is passed on as null.
            commonIndicatorTitleView.setOnDeselected(onDeselected)
            // indicatorPadding is a dimen resource id, and the test is on the id. Zero skips the
            // padding setters; any positive id goes on to them, the default R.dimen.dimen_0_dp
            // included.
            if (indicatorPadding > 0) {
                // When isIndicatorRightPadding is true, the id goes to setTitlePaddingRight;
                // otherwise it goes to setTitlePadding.
                if (isIndicatorRightPadding) {
                    commonIndicatorTitleView.setTitlePaddingRight(indicatorPadding)
                } else {
                    commonIndicatorTitleView.setTitlePadding(indicatorPadding)
                }
            }
            commonIndicatorTitleView.setOnClickListener { viewPager.currentItem = index }
            return commonIndicatorTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
            val indicator = LinePagerIndicator(context)
            indicator.mode = 2
            // The width is 9 dp through DensityUtils.dp2px. Height and corner radius come from the
            // dp3 and dp1_5 dimens, read with getDimensionPixelSize, which returns whole pixels.
            indicator.lineWidth = DensityUtils.dp2px(context, 9f).toFloat()
            indicator.lineHeight = context.resources.getDimensionPixelSize(R.dimen.dp3).toFloat()
            // Only the line color is resolved here, so indicatorColor must be a color resource id.
            // The text colors are passed to the title view exactly as the caller gives them.
            indicator.setColors(ContextCompat.getColor(context, indicatorColor))
            indicator.roundRadius = context.resources.getDimensionPixelSize(R.dimen.dp1_5).toFloat()
            // Moves the line by titleIndicatorYOffset pixels; the default 0 leaves it unmoved.
            indicator.yOffset = titleIndicatorYOffset.toFloat()
            return indicator
        }
    }
    commonNavigator.isAdjustMode = isAdjustMode
    indicator.navigator = commonNavigator
    ViewPagerHelper.bind(indicator, viewPager)
    // Returns the navigator so the caller can keep working with the strip after it is attached and
    // bound.
    return commonNavigator
}

/**
 * 绑定带图片的TAB数据
 *
 * @param context
 * @param titles
 * @param viewPager
 * @param indicator
 * @param indicatorDrawable 图片背景
 */
@JvmOverloads
fun bindDrawableTitles(
    context: Context,
    titles: List<String>,
    viewPager: ViewPager,
    indicator: MagicIndicator,
    @DrawableRes indicatorDrawable: Int = 0,
) {
    // Only the drawable is forwarded. Colors, sizes and bold take bindImageLineTitles' defaults,
    // and a 0 drawable falls back to R.drawable.img_indicator there.
    bindImageLineTitles(context, titles, viewPager, indicator, indicatorDrawable)
}

/**
 * 绑定无指示器加粗TAB
 *
 * @param context
 * @param titles
 * @param viewPager
 * @param indicator
 */
fun bindBoldTitles(
    context: Context, titles: List<String>, viewPager: ViewPager, indicator: MagicIndicator,
    @ColorRes indicatorUnSelectedTextColor: Int = R.color.color_333333,
    @ColorRes indicatorSelectedTextColor: Int = R.color.color_333333,
    indicatorUnSelectedTextSize: Float = 21f, indicatorSelectedTextSize: Float = 16f, isBold: Boolean = false
) {
    val commonNavigator = CommonNavigator(context)
    // No indicator line is drawn, so selection shows only through the colors and sizes the title
    // view gets. With the defaults, the selected size 16f and the unselected size 21f reach the
    // constructor in that order.
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return titles.size
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
            return null
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val commonIndicatorTitleView = CommonIndicatorTitleView(
                context, indicatorSelectedTextColor, indicatorUnSelectedTextColor,
                indicatorSelectedTextSize, indicatorUnSelectedTextSize
            )
            // isBold applies DEFAULT_BOLD to every title in both states, not only to the selected
            // one.
            if (isBold) {
                commonIndicatorTitleView.setTypeface(Typeface.DEFAULT_BOLD)
            }
            commonIndicatorTitleView.text = titles[index]
            commonIndicatorTitleView.isSelected = viewPager.currentItem == index
            commonIndicatorTitleView.setOnClickListener { viewPager.currentItem = index }
            return commonIndicatorTitleView
        }
    }
    commonNavigator.isAdjustMode = false
    indicator.navigator = commonNavigator
    ViewPagerHelper.bind(indicator, viewPager)
}

/**
 * Titles show selection through a background drawable instead of a line. indicatorTextSize is
 * converted with toFloat and passed as both the selected and the unselected size, so both states
 * get the same value.
 */
fun bindBackgroundTitles(
    context: Context, titles: List<String>,
    viewPager: ViewPager, indicator: MagicIndicator,
    @ColorRes indicatorSelectedTextColor: Int = 0,
    @ColorRes indicatorUnSelectedTextColor: Int = 0,
    @DimenRes indicatorTextSize: Int = 0,
    @DrawableRes indicatorSelectedBg: Int = 0
) {
    val commonNavigator = CommonNavigator(context)
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return titles.size
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
            return null
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val commonIndicatorTitleView = CommonIndicatorTitleView(
                context, indicatorSelectedTextColor, indicatorUnSelectedTextColor,
                indicatorTextSize.toFloat(), indicatorTextSize.toFloat()
            )
            commonIndicatorTitleView.text = titles[index]
            commonIndicatorTitleView.isSelected = viewPager.currentItem == index
            // The background is chosen from the selection at creation time: the current page's
            // title gets indicatorSelectedBg, every other title R.drawable.trans. This function
            // sets the background nowhere else.
            commonIndicatorTitleView.setBackgroundResource(if (commonIndicatorTitleView.isSelected) indicatorSelectedBg else R.drawable.trans)
            commonIndicatorTitleView.setOnClickListener { viewPager.currentItem = index }
            return commonIndicatorTitleView
        }
    }
    // Neither setting moves anything here, since getIndicator returns null. Adjust mode off lets
    // the strip scroll when the titles overflow.
    commonNavigator.isIndicatorOnTop = false
    commonNavigator.isAdjustMode = false
    indicator.navigator = commonNavigator
    ViewPagerHelper.bind(indicator, viewPager)
}

/**
 * The optional indicatorMap collects every title view this strip creates, so a caller can reach
 * those views after binding. Titles are CommonTitleIndicator views that take their text and all
 * styling through the constructor.
 */
fun bindCommonTitleIndicators(
    context: Context, titles: List<String>, viewPager: ViewPager,
    indicator: MagicIndicator, start: Int = dpToPx(15), isBold: Boolean = true,
    @ColorRes indicatorSelectedTextColor: Int = R.color.color_333333,
    @ColorRes indicatorUnSelectedTextColor: Int = R.color.color_333333,
    indicatorSelectedTextSize: Float = 21f, indicatorUnSelectedTextSize: Float = 16f,
    endColor: Int = dpToPx(30), indicatorMap: MutableList<CommonTitleIndicator>? = null,
    wrapContent: Boolean = true
) {
    //清空取色指示器集合
    indicatorMap?.clear()
    // Clearing the list first drops the views of any earlier binding that used the same list, so
    // the list holds only titles of this navigator.
    val commonNavigator = CommonNavigator(context)
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int = titles.size

        override fun getIndicator(context: Context): IPagerIndicator? {
            return null
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            // This local val hides the outer MagicIndicator parameter inside getTitleView. The
            // name refers to the title view here and to the MagicIndicator again after the
            // adapter.
            val indicator = CommonTitleIndicator(
                context, titles[index], indicatorSelectedTextColor,
                indicatorUnSelectedTextColor, indicatorSelectedTextSize,
                indicatorUnSelectedTextSize, endColor, isBold, wrapContent
            )
            // Sets the starting selection on the title itself, since no indicator line exists to
            // show the current page.
            indicator.isSelected = viewPager.currentItem == index
            indicator.setOnClickListener { viewPager.currentItem = index }
            // Each getTitleView call appends its view. If the navigator builds the titles again,
            // the list grows by another full set unless the function is called again to clear it.
            indicatorMap?.add(indicator)
            return indicator
        }
    }
    commonNavigator.isAdjustMode = false
    indicator.navigator = commonNavigator
    ViewPagerHelper.bind(indicator, viewPager)
}

/**
 *  绑定图片式新式tabLayout
 * @param context
 * @param titles tab标题
 * @param viewPager viewPager
 * @param indicator  MagicIndicator
 * @param indicatorDrawable    R.drawable.img_indicator
 */
fun bindImageLineTitles(
    context: Context, titles: List<String>, viewPager: ViewPager, indicator: MagicIndicator,
    @DrawableRes indicatorDrawable: Int = 0, @ColorRes indicatorUnSelectedTextColor: Int = R.color.color_333333,
    @ColorRes indicatorSelectedTextColor: Int = R.color.color_666666, indicatorUnSelectedTextSize: Float = 20f,
    indicatorSelectedTextSize: Float = 16f, isBold: Boolean = false
) {
    // The titles use CommonIndicatorTitleView, and a bitmap drawn by ImageLineIndicator marks the
    // current page under them.
    val commonNavigator = CommonNavigator(context)
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return titles.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val commonIndicatorTitleView = CommonIndicatorTitleView(
                context, indicatorSelectedTextColor, indicatorUnSelectedTextColor,
                indicatorSelectedTextSize, indicatorUnSelectedTextSize
            )
            if (isBold) {
                commonIndicatorTitleView.setTypeface(Typeface.DEFAULT_BOLD)
            }
            commonIndicatorTitleView.text = titles[index]
            commonIndicatorTitleView.isSelected = viewPager.currentItem == index
            commonIndicatorTitleView.setOnClickListener { viewPager.currentItem = index }
            return commonIndicatorTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
            val indicator = ImageLineIndicator(context)
            // A 0 drawable id means none was given, so R.drawable.img_indicator is used instead;
            // any other id is used as given.
            indicator.setBitmap(if (indicatorDrawable == 0) R.drawable.img_indicator else indicatorDrawable)
            // The bitmap is drawn in a box 43 dp wide and 11 dp high, both converted with dpToPx,
            // whatever the title width.
            indicator.lineWidth = dpToPx(43).toFloat()
            indicator.lineHeight = dpToPx(11).toFloat()
            return indicator
        }
    }
    // Keeps the image below the titles, with no adjust mode, so wide title sets scroll.
    commonNavigator.isIndicatorOnTop = false
    commonNavigator.isAdjustMode = false
    indicator.navigator = commonNavigator
    ViewPagerHelper.bind(indicator, viewPager)
}

//绑定ViewPager Tab
fun bindViewPagerTitles(
    context: Context?, indicator: MagicIndicator, viewPager: ViewPager,
    titles: List<String>, adjustMode: Boolean,
    indicatorSelectedTextColor: Int, indicatorUnSelectedTextColor: Int,
    onDeselected: Typeface?, @DimenRes indicatorPadding: Int,
    isIndicatorRightPadding: Boolean, indicatorSelectedTextSize: Float,
    indicatorUnSelectedTextSize: Float, isIndicatorOnlyRightPadding: Boolean = false,
    customIndicator: IPagerIndicator? = null,
    indicatorTitleInitializer: IndicatorTitleInitializer? = null
) {
    // A general binder: the caller chooses adjust mode, colors, sizes, typeface, padding mode and
    // indicator. An optional initializer gets each title view last.
    val commonNavigator = CommonNavigator(context)
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return titles.size
        }

        // The caller's indicator instance is returned as it stands, and null means no line. The
        // function creates no indicator of its own.
        override fun getIndicator(context: Context): IPagerIndicator? {
            return customIndicator
        }

        @SuppressLint("ResourceType")
        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val commonIndicatorTitleView = CommonIndicatorTitleView(
                context, indicatorSelectedTextColor, indicatorUnSelectedTextColor,
                indicatorSelectedTextSize, indicatorUnSelectedTextSize
            )
            commonIndicatorTitleView.text = titles[index]
            commonIndicatorTitleView.setOnDeselected(onDeselected)
            // Padding modes are checked in a fixed order: only-right comes before right, and right
            // comes before both sides. For example, with both flags true the title gets
            // setTitlePaddingOnlyRight, and with both false it gets setTitlePadding. A zero id
            // skips all three.
            if (indicatorPadding > 0) {
                if (isIndicatorOnlyRightPadding) {
                    commonIndicatorTitleView.setTitlePaddingOnlyRight(indicatorPadding)
                } else if (isIndicatorRightPadding) {
                    commonIndicatorTitleView.setTitlePaddingRight(indicatorPadding)
                } else {
                    commonIndicatorTitleView.setTitlePadding(indicatorPadding)
                }
            }
            commonIndicatorTitleView.setOnClickListener { viewPager.currentItem = index }
            // The initializer runs after text, typeface, padding and click listener are set, so
            // whatever it changes overrides those settings for that title.
            indicatorTitleInitializer?.initTitleView(commonIndicatorTitleView)
            return commonIndicatorTitleView
        }
    }
    // Adjust mode comes straight from the caller here, unlike most binders in this file, which fix
    // it.
    commonNavigator.isAdjustMode = adjustMode
    indicator.navigator = commonNavigator
    ViewPagerHelper.bind(indicator, viewPager)
}

/**
 * 绑定带样式的TAB：选中与未选中的文字颜色、字号与字体，[isUseWeightStyle] 时各TAB等分宽度；
 * [isPost] 的TAB只在右侧留出 [indicatorSizeRes] 的间距，否则两侧都留；[isOnlyRightPadding] 时只留右侧且优先
 */
fun bindStyledTitles(
    context: Context?, indicator: MagicIndicator, viewPager: ViewPager, titles: List<String>,
    isPost: Boolean = false,
    @ColorRes normalTextColor: Int, @ColorRes selectedTextColor: Int,
    typeface: Typeface? = null, @DimenRes indicatorSizeRes: Int = 0,
    isUseWeightStyle: Boolean = false, minFontSize: Float, maxFontSize: Float,
    isOnlyRightPadding: Boolean = false
) {
    // Maps the styled arguments onto bindViewPagerTitles by position: isUseWeightStyle becomes
    // adjustMode, typeface becomes onDeselected, indicatorSizeRes the padding id and isPost the
    // right-padding flag. selectedTextColor goes in first, and maxFontSize becomes the selected
    // size while minFontSize becomes the unselected one. No indicator or initializer is passed.
    bindViewPagerTitles(
        context, indicator, viewPager, titles, isUseWeightStyle,
        selectedTextColor, normalTextColor, typeface, indicatorSizeRes,
        isPost, maxFontSize, minFontSize, isOnlyRightPadding
    )
}

/**
 * The same title setup as bindViewPagerTitles, for a ViewPager2. ViewPagerHelper.bind takes only a
 * ViewPager, so page events are forwarded to the indicator by a callback registered here.
 */
fun bindViewPager2Titles(
    context: Context?, indicator: MagicIndicator, viewPager2: ViewPager2,
    titles: List<String>, adjustMode: Boolean,
    indicatorSelectedTextColor: Int, indicatorUnSelectedTextColor: Int,
    onDeselected: Typeface?, @DimenRes
    indicatorPadding: Int, isIndicatorRightPadding: Boolean,
    indicatorSelectedTextSize: Float, indicatorUnSelectedTextSize: Float,
    isIndicatorOnlyRightPadding: Boolean = false, customIndicator: IPagerIndicator? = null,
    indicatorTitleInitializer: IndicatorTitleInitializer? = null
) {
    val commonNavigator = CommonNavigator(context)
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return titles.size
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
            return customIndicator
        }

        @SuppressLint("ResourceType")
        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val commonIndicatorTitleView = CommonIndicatorTitleView(
                context, indicatorSelectedTextColor, indicatorUnSelectedTextColor,
                indicatorSelectedTextSize, indicatorUnSelectedTextSize
            )
            commonIndicatorTitleView.text = titles[index]
            commonIndicatorTitleView.setOnDeselected(onDeselected)
            if (indicatorPadding > 0) {
                if (isIndicatorOnlyRightPadding) {
                    commonIndicatorTitleView.setTitlePaddingOnlyRight(indicatorPadding)
                } else if (isIndicatorRightPadding) {
                    commonIndicatorTitleView.setTitlePaddingRight(indicatorPadding)
                } else {
                    commonIndicatorTitleView.setTitlePadding(indicatorPadding)
                }
            }
            // setCurrentItem with true scrolls smoothly to the clicked page instead of jumping.
            commonIndicatorTitleView.setOnClickListener { viewPager2.setCurrentItem(index, true) }
            indicatorTitleInitializer?.initTitleView(commonIndicatorTitleView)
            return commonIndicatorTitleView
        }
    }
    // As in the ViewPager version, the navigator is assigned before the callback that feeds it is
    // registered.
    commonNavigator.isAdjustMode = adjustMode
    indicator.navigator = commonNavigator
    // The callback passes each of the three ViewPager2 events to the MagicIndicator method of the
    // same name, the work ViewPagerHelper.bind does for a ViewPager. The super calls are the
    // callback's empty defaults.
    viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            indicator.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            indicator.onPageSelected(position)
        }
    })
}

/**
 * Each title is a ValviTraTitleView built from its text alone. Selection is set on an inner
 * ImageView of that view, not on the title view itself, and there is no indicator line.
 */
fun bindValviTraTitles(
    context: Context, titles: List<String>,
    viewPager: ViewPager, indicator: MagicIndicator
) {
    val commonNavigator = CommonNavigator(context)
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return titles.size
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
            return null
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val commonIndicatorTitleView = ValviTraTitleView(context, titles[index])
            // The layout of ValviTraTitleView must contain prettyIndicatorBgIv, otherwise this
            // lookup returns null and setting isSelected throws.
            commonIndicatorTitleView.findViewById<ImageView>(R.id.prettyIndicatorBgIv)
                .isSelected = viewPager.currentItem == index
            commonIndicatorTitleView.setOnClickListener { viewPager.currentItem = index }
            return commonIndicatorTitleView
        }
    }
    commonNavigator.isAdjustMode = false
    indicator.navigator = commonNavigator
    ViewPagerHelper.bind(indicator, viewPager)
}

/**
 * Takes an Array instead of a List. A null indicator makes the call do nothing, with no navigator
 * built and no pager listener added.
 */
fun bindRectangleTitles(
    context: Context, titleArray: Array<String>,
    viewPager: ViewPager, indicator: MagicIndicator?
) {
    indicator?.let {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleArray.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonIndicatorTitleView = RectangleTitleView(context, titleArray[index])
                // The initial selection goes to the title's TextView with id rewardIndicatorTxt.
                // If the view's layout lacks that id, findViewById returns null and setting
                // isSelected throws.
                commonIndicatorTitleView.findViewById<TextView>(R.id.rewardIndicatorTxt).isSelected =
                    viewPager.currentItem == index
                commonIndicatorTitleView.setOnClickListener { viewPager.currentItem = index }
                return commonIndicatorTitleView
            }
        }
        commonNavigator.isAdjustMode = false
        indicator.navigator = commonNavigator
        ViewPagerHelper.bind(indicator, viewPager)
    }
}

/**
 * 绑定奖励界面图片tableLayout
 *
 * @param context
 * @param bgResList
 * @param viewPager
 * @param indicator
 */
fun bindRewardTitles(
    context: Context, bgResList: List<Int>,
    viewPager: ViewPager, indicator: MagicIndicator?
) {
    // Titles are images: each entry of bgResList goes to one RewardTitleView, and the list size is
    // the tab count. Nothing is done when indicator is null.
    indicator?.let {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return bgResList.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonIndicatorTitleView = RewardTitleView(context, bgResList[index])
                // The selected state goes to the inner ImageView rewardIndicatorIv, which must
                // exist in the title's layout, or setting isSelected throws.
                commonIndicatorTitleView.findViewById<ImageView>(R.id.rewardIndicatorIv).isSelected =
                    viewPager.currentItem == index
                commonIndicatorTitleView.setOnClickListener { viewPager.currentItem = index }
                return commonIndicatorTitleView
            }
        }
        commonNavigator.isAdjustMode = false
        indicator.navigator = commonNavigator
        ViewPagerHelper.bind(indicator, viewPager)
    }
}

/**
 * contentFragmentList 数据
 *
 * @param context
 * @param indicator
 * @param viewPager
 * @param titles
 * @param indicatorColor
 * @param indicatorUnSelectedTextColor
 * @param indicatorSelectedTextColor
 * @param indicatorSelectedTextSize
 * @param indicatorUnSelectedTextSize
 */
fun createRedCircleNavigator(
    context: Context?, indicator: MagicIndicator, viewPager: ViewPager,
    titles: List<String>, @ColorRes indicatorColor: Int,
    indicatorUnSelectedTextColor: Int,
    indicatorSelectedTextColor: Int,
    indicatorSelectedTextSize: Float, indicatorUnSelectedTextSize: Float,
    titleIndicatorYOffset: Int = 0, isAdjustMode: Boolean = false,
    @DimenRes indicatorPadding: Int = R.dimen.dimen_0_dp
): CommonNavigator {
    // Same adapter and line indicator as createStyledTitleNavigator, but with
    // RedCircleTitleIndicator titles that take their text and styling in the constructor. They get
    // no typeface, padding or initial selection here.
    val commonNavigator = CommonNavigator(context)
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return titles.size
        }

        @SuppressLint("ResourceType")
        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            // The selected color and size go into the constructor before the unselected ones, the
            // reverse of this function's parameter order.
            val commonIndicatorTitleView = RedCircleTitleIndicator(
                context, titles[index], indicatorSelectedTextColor,
                indicatorUnSelectedTextColor, indicatorSelectedTextSize,
                indicatorUnSelectedTextSize
            )
            commonIndicatorTitleView.setOnClickListener { viewPager.currentItem = index }
            return commonIndicatorTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
            val indicator = LinePagerIndicator(context)
            // The line matches createStyledTitleNavigator: 9 dp wide, with height and radius from
            // the dp3 and dp1_5 dimens and indicatorColor resolved through ContextCompat.
            indicator.mode = 2
            indicator.lineWidth = DensityUtils.dp2px(context, 9f).toFloat()
            indicator.lineHeight = context.resources.getDimensionPixelSize(R.dimen.dp3).toFloat()
            indicator.setColors(ContextCompat.getColor(context, indicatorColor))
            indicator.roundRadius = context.resources.getDimensionPixelSize(R.dimen.dp1_5).toFloat()
            indicator.yOffset = titleIndicatorYOffset.toFloat()
            return indicator
        }
    }
    commonNavigator.isAdjustMode = isAdjustMode
    indicator.navigator = commonNavigator
    ViewPagerHelper.bind(indicator, viewPager)
    // Returns the navigator for the caller to keep; adjust mode was set from isAdjustMode before
    // the indicator was attached.
    return commonNavigator
}

/**
 * 绑定黑色的TAB数据
 *
 * @param context
 * @param titles
 * @param viewPager
 * @param indicator
 */
fun bindBlackTitles(
    context: Context, titles: List<String>, viewPager: ViewPager,
    indicator: MagicIndicator, isIndicator: Boolean = false,
    isIndicatorOnTop: Boolean = false, indicatorHeight: Int = 0, indicatorWidth: Int = 0
) {
    // BlackTitleView gets the title together with isIndicator, isIndicatorOnTop and the two
    // indicator sizes. The navigator itself draws no indicator, since getIndicator returns null.
    val commonNavigator = CommonNavigator(context)
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return titles.size
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
            return null
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val commonIndicatorTitleView = BlackTitleView(context, titles[index], isIndicator, isIndicatorOnTop, indicatorHeight, indicatorWidth)
            commonIndicatorTitleView.isSelected = viewPager.currentItem == index
            commonIndicatorTitleView.setOnClickListener { viewPager.currentItem = index }
            // Only the last title loses its padding; with three titles that is index 2. setPadding
            // sets all four sides to 0, replacing whatever padding the view had.
            if (index == titles.size - 1) {
                commonIndicatorTitleView.setPadding(0, 0, 0, 0)
            }
            return commonIndicatorTitleView
        }
    }
    commonNavigator.isAdjustMode = false
    indicator.navigator = commonNavigator
    ViewPagerHelper.bind(indicator, viewPager)
}

/**
 * 绑定鉴定图片TAB
 *
 * @param context
 * @param bgResList
 * @param viewPager
 * @param indicator
 */
fun bindTruthTitles(
    context: Context, bgResList: List<Int>,
    viewPager: ViewPager, indicator: MagicIndicator
) {
    // Tabs are TruthTitleViews built from drawable ids; the list size gives the tab count.
    val commonNavigator = CommonNavigator(context)
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return bgResList.size
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
            return null
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val commonIndicatorTitleView = TruthTitleView(context, bgResList[index])
            // One flag drives two views in the title: the ConstraintLayout truthIndicatorParentCl
            // and the ImageView truthIndicatorIv. Both ids must exist in the layout or setting
            // isSelected throws.
            val isSelected: Boolean = viewPager.currentItem == index
            commonIndicatorTitleView.findViewById<ConstraintLayout>(R.id.truthIndicatorParentCl)
                .isSelected = isSelected
            commonIndicatorTitleView.findViewById<ImageView>(R.id.truthIndicatorIv).isSelected =
                isSelected
            commonIndicatorTitleView.setOnClickListener { viewPager.currentItem = index }
            return commonIndicatorTitleView
        }
    }
    commonNavigator.isAdjustMode = false
    indicator.navigator = commonNavigator
    ViewPagerHelper.bind(indicator, viewPager)
}

// 为每个标题设置右边距
fun setTitleMargins(indicator: MagicIndicator?, margins: Int = 12) {
    // Call this only after a navigator has been attached. getChildAt(0) must be the navigator's
    // view containing title_container; before that, the lookup chain is null and throws. A null
    // indicator does nothing.
    indicator?.let {
        val parent =
            indicator.getChildAt(0).findViewById<LinearLayout>(R.id.title_container)
        // The range 0..childCount goes one index past the last child; getChildAt returns null for
        // it, and the safe cast below skips it.
        for (i in 0..parent.childCount) {
            // Each title gets new WRAP_CONTENT params with only a right margin of margins dp,
            // converted by dpToPx. These replace its current layout params. Children that are not
            // CommonIndicatorTitleView keep theirs.
            val layoutParams: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(0, 0, dpToPx(margins), 0)
            (parent.getChildAt(i) as? CommonIndicatorTitleView)?.layoutParams = layoutParams
        }
    }
}

/**
 * CircleTitleView titles whose inner TextView circleIndicatorTxt carries the selection. Here
 * adjust mode is on, so the titles share the strip's width. A null indicator makes the call do
 * nothing.
 */
fun bindCircleTitles(
    context: Context, titleArray: ArrayList<String>,
    viewPager: ViewPager, indicator: MagicIndicator?
) {
    indicator?.let {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleArray.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val text = titleArray[index]
                val commonIndicatorTitleView = CircleTitleView(context, text)
                commonIndicatorTitleView.findViewById<TextView>(R.id.circleIndicatorTxt).isSelected =
                    viewPager.currentItem == index
                commonIndicatorTitleView.setOnClickListener { viewPager.currentItem = index }
                return commonIndicatorTitleView
            }
        }
        commonNavigator.isAdjustMode = true
        indicator.navigator = commonNavigator
        ViewPagerHelper.bind(indicator, viewPager)
    }
}

// 核心女声指示器导航器
@JvmOverloads
fun createFemaleTitleNavigator(
    context: Context?, indicator: MagicIndicator, viewPager: ViewPager,
    titles: List<String>, unselectedColor: Int, selectedColor: Int,
    unselectedSize: Float, selectedSize: Float, adjustMode: Boolean = false,
    startPadding: Int? = dpToPx(9), endPadding: Int? = dpToPx(4),
    onPageSelected: ((position: Int) -> Unit)? = null
): CommonNavigator {
    // CommFemaleTitleIndicator titles with no line. The view also receives its index and the start
    // and end padding, which are nullable and passed through unchanged.
    val commonNavigator = CommonNavigator(context)
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount() = titles.size

        override fun getIndicator(context: Context): IPagerIndicator? = null

        @SuppressLint("ResourceType")
        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val indicator = CommFemaleTitleIndicator(
                context, index, titles[index], selectedColor, unselectedColor,
                selectedSize, unselectedSize, startPadding, endPadding
            )
            indicator.setOnClickListener { viewPager.currentItem = index }
            return indicator
        }
    }
    commonNavigator.isAdjustMode = adjustMode
    indicator.navigator = commonNavigator

    // With a callback, a listener is added that forwards only onPageSelected and ignores scroll
    // events. Without one, no listener is added. The listener is added in addition to the one from
    // ViewPagerHelper.bind.
    onPageSelected?.let { callback ->
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                callback.invoke(position)
            }
        })
    }

    ViewPagerHelper.bind(indicator, viewPager)
    return commonNavigator
}

// 女声二级标题指示器导航器
@JvmOverloads
fun createFemaleSecondNavigator(
    context: Context?, indicator: MagicIndicator, viewPager: ViewPager,
    titles: List<String>, unselectedSize: Float, selectedSize: Float,
    adjustMode: Boolean = false,
    onPageSelected: ((position: Int) -> Unit)? = null
): CommonNavigator {
    // Second-level variant: CommFemaleSecondTitleIndicator gets only index, text and the two
    // sizes, so colors and padding come from the view itself.
    val commonNavigator = CommonNavigator(context)
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount() = titles.size

        override fun getIndicator(context: Context): IPagerIndicator? = null

        @SuppressLint("ResourceType")
        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val indicator = CommFemaleSecondTitleIndicator(
                context, index, titles[index], selectedSize, unselectedSize
            )
            indicator.setOnClickListener { viewPager.currentItem = index }
            return indicator
        }
    }
    commonNavigator.isAdjustMode = adjustMode
    indicator.navigator = commonNavigator

    // The optional callback hears page selections only, in the same way as in
    // createFemaleTitleNavigator.
    onPageSelected?.let { callback ->
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                callback.invoke(position)
            }
        })
    }

    ViewPagerHelper.bind(indicator, viewPager)
    return commonNavigator
}

// 核心谷歌风格指示器导航器
@JvmOverloads
fun createGoogleTitleNavigator(
    context: Context?, indicator: MagicIndicator, viewPager: ViewPager,
    titles: List<String>, unselectedColor: Int, selectedColor: Int,
    unselectedSize: Float, selectedSize: Float, adjustMode: Boolean = false,
    startPadding: Int? = dpToPx(9), endPadding: Int? = dpToPx(4),
    onPageSelected: ((position: Int) -> Unit)? = null
): CommonNavigator {
    // Same structure as createFemaleTitleNavigator, with CommGoogleTitleIndicator titles. The
    // defaults for start and end padding are 9 dp and 4 dp, converted by dpToPx.
    val commonNavigator = CommonNavigator(context)
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount() = titles.size

        override fun getIndicator(context: Context): IPagerIndicator? = null

        @SuppressLint("ResourceType")
        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val indicator = CommGoogleTitleIndicator(
                context, index, titles[index], selectedColor, unselectedColor,
                selectedSize, unselectedSize, startPadding, endPadding
            )
            indicator.setOnClickListener { viewPager.currentItem = index }
            return indicator
        }
    }
    commonNavigator.isAdjustMode = adjustMode
    indicator.navigator = commonNavigator

    // Adds a selection-only listener when a callback is given; passing null keeps the pager's
    // listeners to the one ViewPagerHelper.bind adds.
    onPageSelected?.let { callback ->
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                callback.invoke(position)
            }
        })
    }

    ViewPagerHelper.bind(indicator, viewPager)
    return commonNavigator
}

// 谷歌风格二级标题指示器导航器
@JvmOverloads
fun createGoogleSecondTitleNavigator(
    context: Context?, indicator: MagicIndicator, viewPager: ViewPager,
    titles: List<String>, unselectedSize: Float, selectedSize: Float,
    adjustMode: Boolean = false,
    onPageSelected: ((position: Int) -> Unit)? = null
): CommonNavigator {
    // CommGoogleSecondTitleIndicator also receives adjustMode, so the same flag shapes both the
    // navigator layout and each title view.
    val commonNavigator = CommonNavigator(context)
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount() = titles.size

        override fun getIndicator(context: Context): IPagerIndicator? = null

        @SuppressLint("ResourceType")
        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val indicator = CommGoogleSecondTitleIndicator(
                context, index, titles[index], selectedSize, unselectedSize, adjustMode
            )
            indicator.setOnClickListener { viewPager.currentItem = index }
            return indicator
        }
    }
    commonNavigator.isAdjustMode = adjustMode
    indicator.navigator = commonNavigator

    // The callback receives the selected position, the same value the indicator receives through
    // ViewPagerHelper.bind.
    onPageSelected?.let { callback ->
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                callback.invoke(position)
            }
        })
    }

    ViewPagerHelper.bind(indicator, viewPager)
    return commonNavigator
}

/**
 * 大厅CommItemV3TitleView
 *
 * @param context
 * @param titleArray
 * @param viewPager
 * @param indicator
 * @param indicatorUnSelectedTextColor
 * @param indicatorSelectedTextColor
 * @param indicatorSelectedBg
 * @param indicatorSelectedTextSize
 * @param indicatorUnSelectedTextSize
 */
fun bindCommItemV3Titles(
    context: Context, titleArray: List<String>, viewPager: ViewPager,
    indicator: MagicIndicator?, @LayoutRes indicatorSelectedTextColor: Int,
    @DrawableRes indicatorUnSelectedTextColor: Int,
    @DrawableRes indicatorSelectedBg: Int,
    indicatorSelectedTextSize: Int, indicatorUnSelectedTextSize: Int
) {
    // A null indicator makes this a no-op. The color, background and size ints, whatever their
    // annotations say, are passed in order to CommItemV3TitleView, which gets no indicator line.
    indicator?.let {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titleArray.size

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = CommItemV3TitleView(
                    context, titleArray[index], indicatorSelectedTextColor, indicatorUnSelectedTextColor,
                    indicatorSelectedBg, indicatorSelectedTextSize, indicatorUnSelectedTextSize
                )
                // The starting selection goes to the inner TextView commTitleV3Txt, which must
                // exist in the title's layout, or setting isSelected throws.
                titleView.findViewById<TextView>(R.id.commTitleV3Txt).isSelected = viewPager.currentItem == index
                titleView.setOnClickListener {
                    viewPager.currentItem = index
                }
                return titleView
            }
        }
        commonNavigator.isAdjustMode = false
        indicator.navigator = commonNavigator
        ViewPagerHelper.bind(indicator, viewPager)
    }
}

// V3风格指示器导航器（无回调）
fun createV3Navigator(
    context: Context?, indicator: MagicIndicator, viewPager: ViewPager,
    titles: List<String>, unselectedColor: Int, selectedColor: Int,
    unselectedSize: Float, selectedSize: Float, adjustMode: Boolean = false
): CommonNavigator {
    // Passing null as the callback means no page listener is added, so this is the same as calling
    // createV3NavigatorWithListener without its last argument.
    return createV3NavigatorWithListener(
        context, indicator, viewPager, titles,
        unselectedColor, selectedColor, unselectedSize, selectedSize, adjustMode, null
    )
}

// V3风格指示器导航器（带回调）
fun createV3NavigatorWithListener(
    context: Context?, indicator: MagicIndicator, viewPager: ViewPager,
    titles: List<String>, unselectedColor: Int, selectedColor: Int,
    unselectedSize: Float, selectedSize: Float, adjustMode: Boolean = false,
    onPageSelected: ((position: Int) -> Unit)? = null
): CommonNavigator {
    val commonNavigator = CommonNavigator(context)
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount() = titles.size

        override fun getIndicator(context: Context): IPagerIndicator? = null

        @SuppressLint("ResourceType")
        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            // The last flag is true only for the final title; with four titles, titles.lastIndex
            // is 3 and only index 3 gets true.
            val indicator = CommV3TitleIndicator(
                context, index, titles[index], selectedColor, unselectedColor,
                selectedSize, unselectedSize, index == titles.lastIndex
            )
            indicator.setOnClickListener { viewPager.currentItem = index }
            return indicator
        }
    }
    commonNavigator.isAdjustMode = adjustMode
    indicator.navigator = commonNavigator

    // The listener is added only for a non-null callback and reports page selections, not
    // scrolling.
    onPageSelected?.let { callback ->
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                callback.invoke(position)
            }
        })
    }

    ViewPagerHelper.bind(indicator, viewPager)
    return commonNavigator
}

object MagicIndicatorHelper {

    /**
     * Tabs whose titles are the TextView that [titleLayout] inflates, on the [titleBackground]
     * selector and in the [titleTextColor] colors,
     * [titleHeight] px high with [titlePadding] px at each side. The selected tab's title is
     * selected, so both selectors show it; a click opens its page.
     */
    @JvmStatic
    fun bindTabIndicator(
        context: Context, titles: List<String>, viewPager: ViewPager, indicator: MagicIndicator,
        @LayoutRes titleLayout: Int, @DrawableRes titleBackground: Int, @ColorRes titleTextColor: Int,
        titleHeight: Int, titlePadding: Int
    ) {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = titles.size

            override fun getIndicator(context: Context): IPagerIndicator? = null

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // onSelected and onDeselected toggle the selected state of the first child, the
                // TextView set as content below, so its color and background selectors follow the
                // current page. The safe call covers the time before content is set.
                val titleView = object : CommonPagerTitleView(context) {
                    override fun onSelected(index: Int, totalCount: Int) {
                        getChildAt(0)?.isSelected = true
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        getChildAt(0)?.isSelected = false
                    }
                }
                // Inflates without attaching and casts the result, so titleLayout's root element
                // must be a TextView or the cast throws.
                val content = LayoutInflater.from(context).inflate(titleLayout, titleView, false) as TextView
                content.text = titles[index]
                content.setTextColor(ContextCompat.getColorStateList(context, titleTextColor))
                content.setBackgroundResource(titleBackground)
                // Only horizontal padding is set, titlePadding pixels at each side. The vertical
                // size comes from titleHeight in the layout params.
                content.setPadding(titlePadding, 0, titlePadding, 0)
                content.isSelected = viewPager.currentItem == index
                // setContentView makes the TextView the title's only child, which is why
                // getChildAt(0) reaches it. Its width wraps the text, its height is titleHeight
                // pixels, and it is centered in the title.
                titleView.setContentView(content, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, titleHeight, Gravity.CENTER))
                titleView.setOnClickListener { viewPager.currentItem = index }
                return titleView
            }
        }
        // Adjust mode is off, so tabs keep their wrapped widths and the strip scrolls if they
        // overflow.
        commonNavigator.isAdjustMode = false
        indicator.navigator = commonNavigator
        ViewPagerHelper.bind(indicator, viewPager)
    }
}
