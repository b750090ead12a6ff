/*
 * A bottom sheet at 68% of screen height with two tabs, the hat king intro and the play hint
 * rules, whose titles drive a pager of child fragments. show puts the tips, the rules URL and the
 * heart threshold into the arguments; onViewCreated reads them back with an empty string and 0 as
 * defaults. It then builds the title strip and binds it to the view pager, and fills the pager
 * with an intro page carrying the tips and threshold and a rules page given the URL under WEB_URL.
 * Both steps use the same tabs list, so title i and page i match.
 */
package cn.lannenia.peanut.dialog.room

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.FragmentManager

import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.view.indicator.HatKingTabTitleView

import app.ui.binding.DialogHatKingBinding

import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter

import indicator.MagicIndicatorBinder

import bundles.BundleUtils

import navigator.IndicatorView
import navigator.NavigatorAdapter
import navigator.PagerTitleView

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class LantaRenHatKingDialog : BaseDialogFragment() {
    private var binding: DialogHatKingBinding? = null

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogHatKingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // show may store null for tips or rulesUrl; getString then returns null, and it becomes an
        // empty string here.
        val tips = arguments?.getString(TIPS_KEY) ?: ""
        val rulesUrl = arguments?.getString(RULES_URL_KEY) ?: ""
        val heartThreshold = arguments?.getLong(HEART_THRESHOLD_KEY, 0L) ?: 0L
        binding?.closeIcon?.setOnClickListener { dismissAllowingStateLoss() }

        val tabs = listOf(getString(R.string.txt_hat_king_tab), getString(R.string.txt_play_hint))
        setupTabs(tabs)
        setupPager(tabs, tips, rulesUrl, heartThreshold)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        // On a screen 2000 px tall this gives 2000 × 0.68 = 1360 px.
        attributes.height = (resources.displayMetrics.heightPixels * BOTTOM_SHEET_HEIGHT_RATIO).toInt()
        attributes.gravity = Gravity.BOTTOM
    }

    private fun setupTabs(tabs: List<String>) {
        val currentBinding = binding ?: return
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.adapter = object : NavigatorAdapter() {
            override fun getCount(): Int = tabs.size

            override fun getTitleView(context: Context, index: Int): PagerTitleView {
                val titleView = HatKingTabTitleView(context, tabs[index])
                // Tapping a title moves the pager to that index; MagicIndicatorBinder keeps the
                // titles in step when the pager is swiped.
                titleView.setOnClickListener { currentBinding.viewPager.currentItem = index }
                return titleView
            }

            // No indicator view is drawn under the titles.
            override fun getIndicator(context: Context): IndicatorView? = null
        }
        // Spreads the titles across the navigator's full width.
        commonNavigator.isAdjustMode = true
        currentBinding.indicator.navigator = commonNavigator
        MagicIndicatorBinder.bind(currentBinding.indicator, currentBinding.viewPager)
    }

    private fun setupPager(tabs: List<String>, tips: String, rulesUrl: String, heartThreshold: Long) {
        val currentBinding = binding ?: return
        val builder = FragmentTabBuilder.Builder(requireContext())
        val introExtras = Bundle().apply {
            // These key names differ from TIPS_KEY and HEART_THRESHOLD_KEY; the values are passed
            // on to the intro page under new keys.
            putString("hat_king_tips", tips)
            putLong("hat_king_heart_threshold", heartThreshold)
        }
        // Pages are added in the same order as the tab titles: intro first, rules second.
        builder.addTab(
            TabInfo(
                tabs[0],
                1f,
                LantaRenHatKingIntroFragment::class.java.name,
                introExtras
            )
        )
        builder.addTab(
            TabInfo(tabs[1], 1f, LantaRenHatKingRulesFragment::class.java.name, BundleUtils.ofString("WEB_URL", rulesUrl))
        )
        // childFragmentManager ties the page fragments to this dialog rather than to its host.
        val adapter = TabPagerAdapter(childFragmentManager, builder.tabs)
        currentBinding.viewPager.adapter = adapter
    }

    companion object {
        const val TAG = "LantaRenHatKingDialog"
        const val TIPS_KEY = "hat_king_dialog_tips"
        const val RULES_URL_KEY = "hat_king_dialog_rules_url"
        const val HEART_THRESHOLD_KEY = "hat_king_dialog_heart_threshold"
        /**
         * The share of the screen height used as the dialog height in setAttributes.
         */
        private const val BOTTOM_SHEET_HEIGHT_RATIO = 0.68f

        fun show(
            fragmentManager: FragmentManager,
            tips: String? = null,
            rulesUrl: String? = null,
            heartThreshold: Long = 0L
        ) {
            // Same pattern as the greeting dialog: an instance already shown under TAG is
            // dismissed before the new one is shown.
            val oldDialog = fragmentManager.findFragmentByTag(TAG)
            if (oldDialog is LantaRenHatKingDialog) {
                oldDialog.dismissAllowingStateLoss()
            }
            LantaRenHatKingDialog().apply {
                arguments = Bundle().apply {
                    putString(TIPS_KEY, tips)
                    putString(RULES_URL_KEY, rulesUrl)
                    putLong(HEART_THRESHOLD_KEY, heartThreshold)
                }
            }.show(fragmentManager, TAG)
        }
    }
}
