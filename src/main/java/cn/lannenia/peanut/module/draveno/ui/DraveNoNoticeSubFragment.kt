/*
 * Shows one notice category from the dialog as two inner tabs, received and sent, each hosting a
 * DraveNoNoticeChildFragment. onViewCreated first copies from, sub_type and father_type out of the
 * arguments, then initData builds both tabs. Each tab forwards those values and adds its own
 * child_type. sub_type chooses which tab opens first. The title navigator draws no indicator line
 * and shows selection through each title's background drawable. onResume and onPause send a paired
 * page start and end report tagged with father_type.
 */
package cn.lannenia.peanut.module.draveno.ui

import analytics2.AnalyticsReporter
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import cn.lannenia.common.view.indicator.CommonIndicatorTitleView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.BaseFragment
import app.util.JsonParams
import indicator.MagicIndicatorBinder
import navigator.IndicatorView
import navigator.NavigatorAdapter
import navigator.PagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter
import app.ui.binding.FragmentDraveNoNoticeSubBinding

class DraveNoNoticeSubFragment : BaseFragment() {

    /**
     * Inflated on first access, which is the first call to onCreateView.
     */
    private val binding: FragmentDraveNoNoticeSubBinding by lazy {
        FragmentDraveNoNoticeSubBinding.inflate(layoutInflater)
    }

    /**
     * Defaults for when there is no arguments bundle; they match the fallbacks in readArguments.
     */
    private var from: String = "HI"
    private var subType: String = "RECEIVED"
    private var fatherType: String = "HI"

    private fun initData() {
        val list = arrayListOf(
            UiUtils.getResString(R.string.txt_mine_received), UiUtils.getResString(R.string.txt_mine_sent)
        )

        // "RECEIVED" opens tab 0 and "SEND" opens tab 1; any other value stays on 0. The dialog
        // always passes "RECEIVED", so pages opened from it start on the received tab.
        var defaultIndex = 0
        if(subType == "RECEIVED"){
            defaultIndex = 0
        } else if(subType == "SEND"){
            defaultIndex = 1
        }

        val builder = FragmentTabBuilder.Builder(context)
        list.forEachIndexed { index, comment ->
            val bundle = Bundle().apply {
                putString("from", from)
                putString("sub_type", subType)
                putString("father_type", fatherType)
                if(index == 0){
                    putString("child_type", "RECEIVED")
                } else {
                    putString("child_type", "SEND")
                }
            }
            builder.add(
                TabInfo(
                    comment,
                    1f,
                    DraveNoNoticeChildFragment::class.java.name,
                    bundle,
                )
            )
        }

        uf(
            list
        )
        vf(defaultIndex, builder)
    }

    private fun uf(list: ArrayList<String>) {
        CommonNavigator(
            this.context
        ).apply {
            adapter = object : NavigatorAdapter() {
                override fun getCount() = list.size

                // No indicator line is drawn; the selector background set below marks the selected
                // title.
                override fun getIndicator(context: Context): IndicatorView? {
                    return null
                }

                override fun getTitleView(context: Context, position: Int): PagerTitleView {
                    return CommonIndicatorTitleView(
                        context,
                        R.color.color_181818_75,
                        R.color.color_181818_75,
                        12f,
                        12f
                    ).apply {
                        setPaddingRelative(UiUtils.dp2px(14), 0, UiUtils.dp2px(14), 0)
                        gravity = Gravity.CENTER
                        text = list[position]
                        // Layout params exist only once the view is attached to the navigator
                        post {
                            (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                                // Only applied when the parent gave margin-capable params;
                                // reassigning layoutParams requests a new layout so the 10 dp
                                // start margin takes effect.
                                it.marginStart = UiUtils.dp2px(10)
                                layoutParams = it
                            }
                        }
                        // Both colour arguments above are the same, so this background is the only
                        // visual difference between selected and unselected titles.
                        background =
                            ResourcesCompat.getDrawable(
                                this@DraveNoNoticeSubFragment.resources,
                                R.drawable.selector_tree_hole_notice_sub_title,
                                null
                            )
                        // Initial highlight follows the pager's current item when the title is
                        // built.
                        isSelected = binding.viewPager.currentItem == position
                        setOnClickListener { binding.viewPager.currentItem = position }
                    }
                }
            }
            isAdjustMode = false
        }.let { binding.indicator.navigator = it }
        MagicIndicatorBinder.bind(
            binding.indicator,
            binding.viewPager
        )
    }

    private fun vf(position: Int, builder: FragmentTabBuilder.Builder) {
        binding.viewPager.adapter =
            TabPagerAdapter(childFragmentManager, builder.build())
        // Must follow the adapter assignment so defaultIndex refers to one of its two pages.
        binding.viewPager.currentItem = position
    }

    private fun readArguments(){
        // With no arguments the fields keep their defaults; a missing key falls back to the value
        // given here.
        arguments?.apply {
            from = getString("from", "HI")
            subType = getString("sub_type", "RECEIVED")
            fatherType = getString("father_type", "HI")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // inflater and container go unused; the view comes from the lazy binding.
        return binding.rootLayout
    }

    override fun onPause() {
        super.onPause()
        val jsonParam = JsonParams()
        // father_type goes in as "tab" so this report, and the start report in onResume with the
        // same ids, can tell the categories apart.
        jsonParam.put("tab", fatherType)
        AnalyticsReporter.reportFragmentPageEndWithExtra(
            this,
            -1030,
            35,
            "",
            jsonParam.json.toString()
        )
    }

    override fun onResume() {
        super.onResume()
        val jsonParam = JsonParams()
        jsonParam.put("tab", fatherType)
        AnalyticsReporter.reportFragmentPageStartFull(
            this,
            -1030,
            35,
            "",
            jsonParam.json.toString(),
            0
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before initData, which builds the tabs and picks the first one from these
        // fields.
        readArguments()
        initData()
    }
}
