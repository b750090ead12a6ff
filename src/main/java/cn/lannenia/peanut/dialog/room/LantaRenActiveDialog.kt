/*
 * Shows a bottom dialog with one web page tab for each named entry of a launch list passed in
 * through show(). onViewCreated copies that list into launchList, then setupTabs builds the tab
 * titles, the pager fragments and a colored indicator strip from the same filtered entries. The
 * strip is first painted from the entry marked as selected, and PageChangeListener repaints it on
 * every page change. When no arguments are present, launchList stays empty and no tabs are built.
 */
package cn.lannenia.peanut.dialog.room

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import analytics2.AnalyticsReporter
import app.ui.binding.LantaRenActiveDialogBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.utils.RenderUtil
import cn.lannenia.common.view.indicator.CommonIndicatorTitleView
import cn.lannenia.common.view.indicator.LinePagerIndicator
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.room.RoomActiveLaunchListBean
import cn.lannenia.peanut.module.lantaren.active.RoomActivePageFragment
import cn.lannenia.peanut.util.IndicatorTitleInitializer
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.util.bindViewPagerTitles
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter

class LantaRenActiveDialog : BaseDialogFragment() {
    /**
     * Nullable because it is set only in onCreateView; setupTabs returns early while it is still
     * null.
     */
    private var binding: LantaRenActiveDialogBinding? = null
    /**
     * Filled once from the arguments in onViewCreated and read later by PageChangeListener. Its
     * order, after unnamed entries are removed, must therefore match the pager's pages.
     */
    private val launchList = ArrayList<RoomActiveLaunchListBean>()

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflates through the fragment's own layoutInflater and ignores the passed inflater and
        // container, so the root is not attached here.
        binding = LantaRenActiveDialogBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // API 33 and above use the class-typed getter. Older releases fall back to the untyped
            // getter, whose deprecation warning is suppressed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList(LAUNCH_LIST_KEY, RoomActiveLaunchListBean::class.java)
                    ?.let { list ->
                        launchList.addAll(list)
                    }
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableArrayList<RoomActiveLaunchListBean>(LAUNCH_LIST_KEY)?.let { list ->
                    launchList.addAll(list)
                }
            }
        }
        initView()
        AnalyticsReporter.reportViewWithExtra(requireContext(), -3029, 25, "")
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        // The height is 60% of the screen, so 2400 px gives 1440 px. The dialog spans the full
        // width and sits at the bottom.
        attributes.height = (resources.displayMetrics.heightPixels * 0.6f).toInt()
        attributes.gravity = Gravity.BOTTOM
    }

    private fun initView() {
        setupTabs()
    }

    private fun setupTabs() {
        val safeBinding = binding ?: return
        // titles and tabBeans drop the same entries (null or empty name), so index i in both lists
        // refers to the same bean. For example, names [A, null, B] give titles [A, B] and tabBeans
        // [entry 0, entry 2].
        val titles = launchList.mapNotNull { it.name?.takeIf { name -> name.isNotEmpty() } }
        val tabBeans = launchList.filter { !it.name.isNullOrEmpty() }

        // Initialize background based on the last selected tab, falling back to the first one
        var selectedIndex = 0
        // The last entry with selected == 1 wins. If no entry is marked, index 0 is kept.
        launchList.forEachIndexed { index, bean ->
            if (bean.selected == 1) {
                selectedIndex = index
            }
        }
        // Guards against an empty list, where 0 is not a valid index; in that case no background
        // is set.
        if (selectedIndex in launchList.indices) {
            safeBinding.vgIndicator.background = createIndicatorBackground(launchList[selectedIndex])
        }

        val lineIndicator = LinePagerIndicator(requireContext()).apply {
            setColors(UiUtils.getColor(R.color.color_eeeeee))
            lineHeight = UiUtils.getDimen(R.dimen.dimen_2_dp).toFloat()
            lineWidth = UiUtils.getDimen(R.dimen.dimen_10_dp).toFloat()
            roundRadius = UiUtils.getDimen(R.dimen.dimen_1_dp).toFloat()
            mode = 2
        }

        bindViewPagerTitles(context = requireContext(), indicator = safeBinding.indicator,
            viewPager = safeBinding.viewPager, titles = titles, adjustMode = false,
            indicatorSelectedTextColor = R.color.white_70, indicatorUnSelectedTextColor = R.color.white_90,
            onDeselected = Typeface.DEFAULT_BOLD, indicatorPadding = R.dimen.dimen_7_5_dp,
            isIndicatorRightPadding = false, indicatorUnSelectedTextSize = 15f, indicatorSelectedTextSize = 16f,
            customIndicator = lineIndicator, indicatorTitleInitializer = TitleStyler())
        // Only the horizontal padding is replaced after bindViewPagerTitles, keeping its top and bottom
        // values.
        safeBinding.indicator.setPadding(
            UiUtils.getDimen(R.dimen.dimen_8_dp), safeBinding.indicator.paddingTop,
            UiUtils.getDimen(R.dimen.dimen_8_dp), safeBinding.indicator.paddingBottom,
        )

        // Creates one RoomActivePageFragment per title and gives each its entry's url under
        // WEB_URL. This relies on titles and tabBeans lining up.
        val fragmentTabBuilder = FragmentTabBuilder.Builder(context)
        titles.forEachIndexed { index, title ->
            val args = Bundle()
            args.putString("WEB_URL", tabBeans[index].url)
            fragmentTabBuilder.add(TabInfo(title, 1f, RoomActivePageFragment::class.java.name, args))
        }
        safeBinding.viewPager.adapter = TabPagerAdapter(childFragmentManager,
            fragmentTabBuilder.items)
        // Finds the selected bean by identity among the named entries. If that bean has no name,
        // the result is -1. Since 0 is already the pager's default, the current item is left
        // unchanged in both of those cases.
        val selectedTab = tabBeans.indexOfFirst { it === launchList.getOrNull(selectedIndex) }
        if (selectedTab > 0) {
            safeBinding.viewPager.currentItem = selectedTab
        }
        // The indicator background is repainted from the page's named entry whenever a page is
        // selected.
        safeBinding.viewPager.addOnPageChangeListener(
            PageChangeListener(safeBinding, this)
        )
    }

    /**
     * PageChangeListener - Update background
     */
    private class PageChangeListener(private val binding: LantaRenActiveDialogBinding,
                                     private val dialog: LantaRenActiveDialog) : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float,
                                    positionOffsetPixels: Int) {
        }

        /**
         * Rebuilds the named-entry list on each selection, so position indexes the same list the
         * pages were built from.
         */
        override fun onPageSelected(position: Int) {
            binding.vgIndicator.background =
                dialog.createIndicatorBackground(dialog.launchList.filter { !it.name.isNullOrEmpty() }[position])
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    /**
     * TitleStyler - Tab title style customizer
     */
    private class TitleStyler : IndicatorTitleInitializer {
        override fun initTitleView(titleView: CommonIndicatorTitleView) {
            with(titleView) {
                // Titles sit at the bottom center with a 4 dp bottom padding. The left, top and
                // right padding are kept.
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                setPadding(this.paddingLeft, this.paddingTop, this.paddingRight,
                    UiUtils.getDimen(R.dimen.dimen_4_dp))
            }
        }
    }

    private fun createIndicatorBackground(bean: RoomActiveLaunchListBean): Drawable {
        val drawable = GradientDrawable()
        // Strings containing rgba are converted by RenderUtil.rgbaToHex before parsing. If parsing
        // throws, the failure is logged and the drawable is returned with no fill color, which is
        // also the result when bgColor is null.
        try {
            bean.bgColor?.let { colorString ->
                val colorValue = if (colorString.contains("rgba")) {
                    Color.parseColor(RenderUtil.rgbaToHex(colorString))
                } else {
                    Color.parseColor(colorString)
                }
                drawable.setColor(ColorStateList.valueOf(colorValue))
            }
        } catch (e: Exception) {
            Log.e(TAG, "initIndicator", e)
        }
        val radius = UiUtils.getDimen(R.dimen.dimen_20_dp).toFloat()
        // Radii come in x,y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, so only the top two corners get the 20 dp rounding.
        drawable.cornerRadii = floatArrayOf(
            radius,
            radius,
            radius,
            radius,
            0f,
            0f,
            0f,
            0f
        )
        return drawable
    }

    companion object {
        const val TAG = "LantaRenActiveDialog"
        const val LAUNCH_LIST_KEY = "PARAM_LAUNCH_LIST"

        /**
         * Dismisses any dialog already registered under TAG before adding the new one. The list
         * travels in the arguments so onViewCreated can read it back.
         */
        fun show(launchList: ArrayList<RoomActiveLaunchListBean>, fragmentManager: FragmentManager) {
            val fragment = fragmentManager.findFragmentByTag(TAG)
            if (fragment != null) {
                (fragment as? LantaRenActiveDialog)?.dismissAllowingStateLoss()
            }
            val dialog = LantaRenActiveDialog()
            val bundle = Bundle()
            bundle.putParcelableArrayList(LAUNCH_LIST_KEY, launchList)
            dialog.arguments = bundle
            dialog.show(fragmentManager, TAG)
        }
    }
}
