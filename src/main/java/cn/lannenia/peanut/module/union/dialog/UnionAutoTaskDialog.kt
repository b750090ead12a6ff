/*
 * A centered dialog lists union tasks in up to two tabs, member and alliance, using a parcelled
 * UnionExtraInfo. The companion's show opens it only when the info asks for it: it first dismisses
 * any copy under TAG, then passes the info, the union id and the source through the arguments.
 * onViewCreated reads those arguments first, then builds the pager and reports an exposure.
 * setupPager and reportExposure rely on the fields that readArguments fills, so that order must
 * stay. The binding is inflated lazily on first use, and its pager adapter is cleared when the
 * view is destroyed.
 */
package cn.lannenia.peanut.module.union.dialog

import analytics2.AnalyticsReporter
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.union.UnionExtraInfo
import cn.lannenia.peanut.module.union.ui.UnionTaskListFragment
import cn.lannenia.peanut.view.indicator.UnionTaskTitleIndicator
import app.ui.binding.UnionAutoTaskDialogBinding
import navigator.IndicatorView
import navigator.NavigatorAdapter
import navigator.PagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter
import app.util.JsonParams

class UnionAutoTaskDialog : BaseDialogFragment() {

    companion object {
        const val TAG = "UnionAutoTaskDialog"
        const val ARG_UNION_ID = "union_id"

        const val TAB_MEMBER = 0
        const val TAB_ALLIANCE = 1

        const val TYPE_MEMBER = "member"
        const val TYPE_ALLIANCE = "alliance"

        // Shows the dialog only when the union info asks for it; any previous instance is dismissed first
        fun show(
            fm: FragmentManager,
            extraInfo: UnionExtraInfo?,
            unionId: Long = 0L,
            from: Int = 0
        ): UnionAutoTaskDialog? {
            // With no info, nothing is shown and null is returned.
            val info = extraInfo ?: return null
            // Any exception during the lookup, the dismissal or the show is swallowed and falls
            // through to return null, the same result as when the dialog isn't wanted.
            try {
                if (info.isShowTaskDialog()) {
                    val fragment =
                        fm.findFragmentByTag(TAG) as? UnionAutoTaskDialog
                    // Removing the earlier copy first keeps two dialogs from stacking under the
                    // same tag.
                    fragment?.dismissAllowingStateLoss()
                    return UnionAutoTaskDialog().apply {
                        isCancelable = true
                        arguments = bundleOf().apply {
                            // These keys must match what readArguments reads back: "object",
                            // ARG_UNION_ID and "from".
                            putParcelable("object", info)
                            putLong("union_id", unionId)
                            putInt("from", from)
                        }
                    }.also { dialog ->
                        dialog.show(fm, TAG)
                    }
                }
            } catch (e: Exception) {
            }
            return null
        }
    }

    /**
     * The first access, in onCreateView, inflates the binding. The same instance is then returned
     * for as long as this fragment object lives.
     */
    private val bindingLazy = lazy {
        UnionAutoTaskDialogBinding.inflate(layoutInflater)
    }
    private var extraInfo: UnionExtraInfo? = null

    private var unionId: Long = 0L
    private var sourceFrom: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapter drops the pager's reference to the TabPagerAdapter and its child
        // fragment manager once the view is gone.
        binding.viewPager.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        initView()
        reportExposure()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    private fun readArguments() {
        arguments?.let { bundle ->
            extraInfo = bundle.getParcelable("object")
            unionId = bundle.getLong(ARG_UNION_ID)
            // A missing "from" becomes 0, and a missing union id also reads as 0 through getLong's
            // default.
            sourceFrom = bundle.getInt("from", 0)
        }
    }

    private fun initView() {
        binding.closeImg.setOnClickListener {
            dismissAllowingStateLoss()
        }
        setupPager()
    }

    fun reportExposure() {
        val params = JsonParams().apply {
            put("scene", sourceFrom)
        }
        AnalyticsReporter.reportViewWithExtra(context, -8920, 30, params.json.toString())
    }

    fun setupPager() {
        // Without task data, the dialog dismisses itself before any view is set up.
        val taskInfo = extraInfo?.task ?: run {
            dismissAllowingStateLoss()
            return
        }

        val memberTasks = taskInfo.memberTasks
        val allianceTasks = taskInfo.allianceTasks

        // If both lists are null or empty, there is nothing to show, so the dialog closes.
        if (memberTasks.isNullOrEmpty() && allianceTasks.isNullOrEmpty()) {
            dismissAllowingStateLoss()
            return
        }

        // Tabs are added in a fixed order, member then alliance, so titles and fragments line up
        // by index. If only alliance tasks exist, that tab sits at index 0.
        val tabTitles = mutableListOf<String>()
        val tabBuilder = FragmentTabBuilder.Builder(requireContext())

        if (!memberTasks.isNullOrEmpty()) {
            val title = getString(R.string.txt_union_member_task)
            tabTitles.add(title)
            tabBuilder.add(
                TabInfo(
                    title,
                    1F,
                    UnionTaskListFragment::class.java.name,
                    bundleOf(
                        "list" to ArrayList(memberTasks),
                        ARG_UNION_ID to unionId,
                        "from" to sourceFrom,
                        "type" to TYPE_MEMBER
                    )
                )
            )
        }

        if (!allianceTasks.isNullOrEmpty()) {
            val title = getString(R.string.txt_union_alliance_task)
            tabTitles.add(title)
            tabBuilder.add(
                TabInfo(
                    title,
                    1F,
                    UnionTaskListFragment::class.java.name,
                    bundleOf(
                        "list" to ArrayList(allianceTasks),
                        ARG_UNION_ID to unionId,
                        "from" to sourceFrom,
                        "type" to TYPE_ALLIANCE
                    )
                )
            )
        }

        setupTabNavigator(tabTitles)
        binding.viewPager.adapter = TabPagerAdapter(childFragmentManager, tabBuilder.tabs)
        // The limit equals the tab count, so with two tabs both task fragments stay alive while
        // swiping.
        binding.viewPager.offscreenPageLimit = tabTitles.size
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
    }

    /**
     * Each title becomes a UnionTaskTitleIndicator that jumps the pager to its index when clicked.
     * getIndicator returns null, so no underline is drawn. ViewPagerHelper.bind keeps the selected
     * title in step with pager scrolls.
     */
    fun setupTabNavigator(tabs: List<String>) {
        val navigator = CommonNavigator(requireContext())
        navigator.adapter = object : NavigatorAdapter() {
            override fun getCount(): Int = tabs.size

            override fun getTitleView(context: Context, index: Int): PagerTitleView {
                return UnionTaskTitleIndicator(
                    context,
                    index,
                    tabs[index],
                    R.color.color_deaf74,
                    R.color.white_30,
                    15f,
                    15f
                ).apply {
                    setOnClickListener {
                        binding.viewPager.currentItem = index
                    }
                }
            }

            override fun getIndicator(context: Context): IndicatorView? = null
        }
        // With adjust mode off, titles keep their own widths instead of sharing the bar equally.
        navigator.isAdjustMode = false
        binding.indicator.navigator = navigator
        ViewPagerHelper.bind(binding.indicator, binding.viewPager)
    }

    /**
     * The delegate is captured during construction in declaration order, so bindingLazy must stay
     * declared above this line or it would still be null here.
     */
    private val binding: UnionAutoTaskDialogBinding by bindingLazy


}
