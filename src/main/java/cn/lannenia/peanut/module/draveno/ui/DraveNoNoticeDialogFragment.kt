/*
 * Shows a bottom-anchored dialog with three tabs, each hosting a DraveNoNoticeSubFragment that is
 * configured by its own argument bundle. In onViewCreated the title and close button are set
 * first, then initData builds the tab titles and TabInfo entries. uf installs a title navigator
 * over the same title list, and vf attaches the pager adapter and selects the first tab. The
 * binding created in onCreateView is shared by all of these steps, so they can only run after the
 * view exists. setAttributes makes the window full width and 80% of the screen height.
 */
package cn.lannenia.peanut.module.draveno.ui

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.view.indicator.CommonIndicatorTitleView
import cn.lannenia.common.view.indicator.ImageLineIndicator
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.ScreenUtil
import indicator.MagicIndicatorBinder
import navigator.IndicatorView
import navigator.NavigatorAdapter
import navigator.PagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter
import app.ui.binding.DialogVoiceImDraveNoBinding

/**
 * 树洞通知列表弹框
 */
class DraveNoNoticeDialogFragment : BaseDialogFragment() {

    /**
     * Assigned in onCreateView; touching it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogVoiceImDraveNoBinding

    private fun initData() {
        // Each title's position decides which father_type its bundle gets below, so reordering
        // this list changes which page each title opens.
        val list = arrayListOf(
            UiUtils.getResString(R.string.say_hello), UiUtils.getResString(R.string.txt_reply),
            UiUtils.getResString(R.string.txt_tree_hole_like)
        )
        val builder = FragmentTabBuilder.Builder(requireContext())
        list.forEachIndexed { index, comment ->
            builder.add(
                TabInfo(
                    comment, 1f, DraveNoNoticeSubFragment::class.java.name, Bundle().apply {
                        // All three tabs pass the same from, sub_type and child_type, and only
                        // father_type differs; the sub fragment reads these keys back in
                        // readArguments.
                        putString("from", "HI")
                        putString("sub_type", "RECEIVED")
                        putString("child_type", "RECEIVED")
                        // 0 gives HI, 1 gives REPLY and 2 gives HUG; any other index would set no
                        // father_type, and the sub fragment would then fall back to "HI".
                        when(index){
                            0 -> {
                                putString("father_type", "HI")
                            }
                            1 -> {
                                putString("father_type", "REPLY")
                            }
                            2 -> {
                                putString("father_type", "HUG")
                            }
                        }
                    })
            )
        }
        // Gets the same list, so the navigator's title count and texts match the pages added to
        // the builder.
        uf(
            list
        )
        // Opens on the first tab, the HI notices.
        vf(0, builder)
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater and does not attach to container.
        binding = DialogVoiceImDraveNoBinding.inflate(layoutInflater)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleTv.text = getString(R.string.tree_hole)
        // dismissAllowingStateLoss lets the close button work even after the dialog's state has
        // been saved, where a plain dismiss would throw.
        binding.backIv.setOnClickListener { dismissAllowingStateLoss() }
        // Runs last because it fills the indicator and pager held by the binding.
        initData()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)

        attributes.gravity = Gravity.BOTTOM
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        // For example, a 2400 px tall screen gives a 1920 px tall dialog.
        attributes.height = (resources.displayMetrics.heightPixels * .8).toInt()
    }

    private fun uf(
        list: ArrayList<String>
    ) {
        CommonNavigator(
            requireContext()
        ).apply {
            adapter = object : NavigatorAdapter() {
                // Three titles here, so three title views.
                override fun getCount() = list.size

                override fun getIndicator(context: Context): IndicatorView {
                    return ImageLineIndicator(context).apply {
                        setBitmap(R.drawable.img_indicator_tree_hole_notice)
                        setLineWidth(UiUtils.dp2px(20))
                        setLineHeight(UiUtils.dp2px(5))
                        setYOffset(UiUtils.dp2px(4))
                    }
                }

                override fun getTitleView(context: Context, position: Int): PagerTitleView {
                    return CommonIndicatorTitleView(
                        context,
                        R.color.color_181818_60,
                        R.color.color_181818,
                        15f,
                        15f
                    ).apply {
                        // With adjust mode off, this width sets the layout: each title gets an
                        // equal share, e.g. 1080 px / 3 = 360 px.
                        width = ScreenUtil.getScreenWidth(requireContext()) / list.size
                        gravity = Gravity.CENTER
                        text = list[position]
                        // Marks the title of the page that is current when the view is built.
                        isSelected = binding.viewpager.currentItem == position
                        // Tapping a title moves the pager to that page.
                        setOnClickListener { binding.viewpager.currentItem = position }
                    }
                }
            }
            isAdjustMode = false
        }.let { navigator -> binding.indicator.navigator = navigator }
        MagicIndicatorBinder.bind(
            binding.indicator, binding.viewpager
        )
    }

    private fun vf(
        position: Int,
        builder: FragmentTabBuilder.Builder
    ) {
        binding.viewpager.adapter =
            TabPagerAdapter(childFragmentManager, builder.build())
        // Set after the adapter so the index refers to that adapter's pages.
        binding.viewpager.currentItem = position
    }

}
