/*
 * Bottom dialog with two tabs, golden and silver guardian seats, each hosting an
 * OpenTellaLiaChildFragment. setupTabs builds the tab list and wires the indicator to the view
 * pager. It then installs a TabPagerAdapter over the child fragment manager and jumps to the tab
 * index passed under "type_need_open_guard". The dialog spans the full width at a fixed 510 dp
 * height and uses the dialog_bottom_anim style.
 */
package cn.lannenia.peanut.module.lantaren.mode.guard.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.clear.autoClearFrom
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.view.indicator.TabIndicatorUtils
import cn.lannenia.peanut.R
import app.ui.binding.OpenTellaLiaDialogBinding
import cn.lannenia.peanut.module.lantaren.mode.guard.OpenTellaLiaChildFragment
import cn.lannenia.peanut.util.UiUtils
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter

class OpenTellaLiaDialog : BaseDialogFragment() {
    private val mBinding by autoClearFrom { OpenTellaLiaDialogBinding.inflate(this.layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    private fun initView() {
        setupTabs()
    }

    private fun setupTabs() {
        val tabs = arrayListOf(getString(R.string.txt_golden_guardian_seat), getString(R.string.txt_silver_guardian_seat))

        val build = FragmentTabBuilder.Builder(activity)

        // The first tab is the gold guard seat, the second the silver one
        tabs.forEachIndexed { index, text ->
            val extras = Bundle()
            // Each tab's fragment receives its seat type under this key: index 0 gets "GOLD" and
            // index 1 gets "SILVER".
            extras.putString("bundle_guard_type",
                    if (index == 0) "GOLD"
                    else "SILVER")
            build.addTab(TabInfo(text, 1.0f , OpenTellaLiaChildFragment::class.java.name, extras))
        }
        // The indicator is given the same titles list as the tabs, so its labels line up
        // one-to-one with the pager pages.
        TabIndicatorUtils.setupIndicator(mBinding.magicIndicator.context, mBinding.magicIndicator, mBinding.viewPager,
            tabs, false, R.color.white, R.color.white_50, R.color.white,
            0, Typeface.DEFAULT_BOLD, R.dimen.dimen_25_dp, false)

        // childFragmentManager keeps the tab fragments nested inside this dialog fragment.
        mBinding.viewPager.adapter = TabPagerAdapter(childFragmentManager, build.tabList)
        // Without arguments the pager stays on tab 0 (golden). With arguments the index defaults
        // to 0, and a value of 1 opens the silver tab directly. Passing false skips the scroll
        // animation.
        arguments?.let { bundle ->
            val selectedIndex = bundle.getInt("type_need_open_guard", 0)
            mBinding.viewPager.setCurrentItem(selectedIndex, false)
        }
    }

    override fun getLayout() = 0

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Fixed height in pixels; for example, at a density of 3, 510 dp becomes 1530 px.
        attributes.height = UiUtils.dpToPx(510)
    }

}
