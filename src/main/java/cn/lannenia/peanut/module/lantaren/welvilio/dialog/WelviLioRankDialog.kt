/*
 * Shows a bottom-sheet dialog with two ranking pages for a group id passed in its arguments, laid
 * out in a ViewPager with titled tabs. show dismisses any instance already registered under TAG
 * before adding a new one. The pager adapter builds each page, copies the id into it and records
 * it by position in a shared map. The page listener reads that map on each selection to show or
 * hide the rule icon and to report an analytics event. onDestroyView detaches the listener and
 * empties the map and rule url, so a recreated view starts clean.
 */
package cn.lannenia.peanut.module.lantaren.welvilio.dialog

import analytics2.AnalyticsReporter
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.bindViewPagerTitles
import app.ui.binding.LantaRenRelationRankBinding
import app.welvilio.listener.TextSource
import app.util.JsonParams
import app.route.RouteScheme
import lib.common.util.StringUtils

class WelviLioRankDialog : BaseDialogFragment() {

    companion object {
        const val TAG = "WelviLioRankDialog"
        const val TAB_INTIMACY = 0
        const val TAB_LIGHT = 1
        const val TAB_THIRD = 2

        /**
         * Any exception from dismissing or showing is swallowed, so a failed call shows nothing
         * and reports nothing; the default id of 0 also disables analytics, because trackTabClick
         * skips ids of 0 or below.
         */
        fun show(fragmentManager: FragmentManager, welviLioId: Long = 0) {
            try {
                val oldDialog = fragmentManager.findFragmentByTag(TAG) as? WelviLioRankDialog
                oldDialog?.dismissAllowingStateLoss()
                WelviLioRankDialog().apply {
                    arguments = Bundle().apply {
                        // The adapter and trackTabClick read this same key, so renaming it here
                        // alone would leave both pages and analytics with id 0.
                        putLong("arg_fans_group_id", welviLioId)
                    }
                }.show(fragmentManager, TAG)
            } catch (e: Exception) {

            }
        }
    }

    private var binding: LantaRenRelationRankBinding? = null
    /**
     * Keyed by page position and filled only by the adapter; it is the sole link between the
     * dialog and its page fragments.
     */
    private val fragments = LinkedHashMap<Int, Fragment>()
    /**
     * An empty value means the rule icon is hidden and openRule does nothing.
     */
    private var ruleUrl = ""
    private var currentTab = TAB_INTIMACY

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LantaRenRelationRankBinding.inflate(inflater, container, false)
        return binding?.rootLayout
    }

    /**
     * The listener is removed while binding still exists, so the pager cannot call back after its
     * views are released.
     */
    override fun onDestroyView() {
        binding?.rankPager?.removeOnPageChangeListener(pageListener)
        fragments.clear()
        ruleUrl = ""
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            relationRankBack.setOnClickListener { dismissAllowingStateLoss() }
            // The icon stays hidden until updateRuleText finds a non-empty rule text on the
            // selected page.
            rankRuleIcon.isVisible = false
            rankRuleIcon.setOnClickListener { openRule() }
        }
        initViewPager()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        // The height is 72% of the screen height, so a 2000 px display gives a 1440 px sheet.
        attributes.height = (resources.displayMetrics.heightPixels * 0.72f).toInt()
        attributes.gravity = Gravity.BOTTOM
    }

    private fun initViewPager() {
        binding?.run {
            // Two titles match the adapter's count of 2, and using tabs.size as offscreenPageLimit
            // keeps both pages alive.
            val tabs = listOf(
                getString(R.string.txt_intimacy),
                getString(R.string.txt_continuous_light_up)
            )
            rankPager.adapter = RankPagerAdapter(childFragmentManager, this@WelviLioRankDialog)
            rankPager.offscreenPageLimit = tabs.size
            rankPager.addOnPageChangeListener(pageListener)
            bindViewPagerTitles(
                context,
                rankIndicator, rankPager, tabs, false, R.color.color_181818_40, R.color.color_181818,
                Typeface.DEFAULT, R.dimen.dimen_10_dp, false, 15f, 15f, false, null, null
            )
        }
    }

    /**
     * On each selection the position is stored and the rule icon is refreshed from that page. The
     * light tab reports a fixed name, and any other tab reports the intimacy page's sub-tab name.
     */
    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            currentTab = position
            updateRuleText()
            if (position == TAB_LIGHT) {
                trackTabClick("continue_intimate")
            } else {
                trackCurrentTab()
            }
        }
    }

    /**
     * Only the visible page is resumed; the other page is kept but held below the resumed state.
     */
    class RankPagerAdapter(fragmentManager: FragmentManager, private val dialog: WelviLioRankDialog) :
        FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = 2

        override fun getItem(position: Int): Fragment {
            // Any position other than TAB_INTIMACY gets the light page, and each page receives the
            // dialog's id, or 0 when the dialog has no arguments.
            val fragment = if (position == TAB_INTIMACY) {
                WelviLioIntimacyRankFragment().apply {
                    arguments = Bundle().apply {
                        putLong(
                            "arg_fans_group_id",
                            dialog.arguments?.getLong("arg_fans_group_id") ?: 0L
                        )
                    }
                }
            } else {
                WelviLioLightRankFragment().apply {
                    arguments = Bundle().apply {
                        putLong(
                            "arg_fans_group_id",
                            dialog.arguments?.getLong("arg_fans_group_id") ?: 0L
                        )
                    }
                }
            }
            // Fragments created here and restored ones from instantiateItem are recorded.
            // updateRuleText and trackCurrentTab read this map.
            dialog.fragments[position] = fragment
            return fragment
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = super.instantiateItem(container, position)
            (item as? Fragment)?.let { dialog.fragments[position] = it }
            return item
        }
    }

    /**
     * Always reads the intimacy page whatever the current tab is; if that page is missing or of
     * another type, "every_week" is sent.
     */
    fun trackCurrentTab() {
        val tab = fragments[TAB_INTIMACY] as? WelviLioIntimacyRankFragment
        trackTabClick(tab?.getCurrentTabName() ?: "every_week")
    }

    /**
     * Only pages implementing TextSource supply a rule url; a missing page or any other type
     * yields "" and hides the icon.
     */
    fun updateRuleText() {
        val fragment = fragments[currentTab]
        ruleUrl = (fragment as? TextSource)?.getText() ?: ""
        binding?.run {
            rankRuleIcon.isVisible = !StringUtils.isEmpty(ruleUrl)
        }
    }

    fun openRule() {
        if (StringUtils.isEmpty(ruleUrl)) {
            return
        }
        RouteScheme.navigate(ruleUrl, null)
    }

    /**
     * Nothing is sent when the id is 0 or below, or when the dialog is no longer attached to a
     * context; the payload is a JSON string holding the id and tab name.
     */
    private fun trackTabClick(tabName: String) {
        val welviLioId = arguments?.getLong("arg_fans_group_id") ?: 0L
        if (welviLioId <= 0L) return
        context?.let {
            AnalyticsReporter.reportViewFull(
                it, -50006, 25,
                "", JsonParams().apply {
                    put("fans_group_id", welviLioId)
                    put("tab_name", tabName)
                }.params.toString(), "", 0
            )
        }
    }
}
