/*
 * Shows room settings as a two-tab pager. The play tab receives the combine info and red packet
 * list size from this dialog's arguments, and the more tab gets no arguments. Its window follows
 * orientation: in portrait it sits at the bottom at 54% of screen height, and in landscape it
 * takes the right half at full height with the status bar hidden. Layout is applied on view
 * creation and on each configuration change, and the status bar again in onStart once the window
 * exists. The selected tab survives pager rebuilds through currentPage.
 */
package cn.lannenia.peanut.dialog.room

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewpager.widget.ViewPager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.AdActivityCategoryItem
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.dialog.fragment.LantaRenMoreSetFragment
import cn.lannenia.peanut.dialog.fragment.LantaRenPlaySetFragment
import cn.lannenia.peanut.util.createStyledTitleNavigator
import app.ui.binding.LantaRenSetBinding2 as VoiceRoomSetBinding
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter

class LantaRenSetDialog : BaseDialogFragment() {

    companion object {
        /**
         * Argument keys read in setupTabs and reused unchanged as keys in the play tab's own
         * arguments bundle.
         */
        const val ARG_COMBINE_INFO = "bundle_voice_room_combine_info"
        const val ARG_RED_PACKET_LIST_SIZE = "bundle_red_packet_list_size"
    }

    private lateinit var mBinding: VoiceRoomSetBinding
    private var combineInfo: LantaRenCombineInfo? = null
    private var redPacketListSize: Int = 0
    /**
     * Index of the last selected tab. It starts at 0 and is updated by the pager listener, so a
     * rebuilt pager reopens on the same tab.
     */
    private var currentPage: Int = 0
    var categoriesCallback: ((List<AdActivityCategoryItem>) -> Unit)? = null

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Initial window height is 54% of the screen height, e.g. 2000 px gives 1080 px;
        // applyWindowLayout later sets the final size per orientation.
        attributes.height = (resources.displayMetrics.heightPixels * 0.54).toInt()
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Both calls take the landscape flag, so rotating to landscape hides the status bar and
        // docks the panel on the right, and rotating back restores both.
        setStatusBarVisible(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        applyWindowLayout(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = VoiceRoomSetBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
        // Must run after setupTabs and inflation because it reads mBinding.container and the
        // dialog window.
        applyWindowLayout(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    override fun onStart() {
        super.onStart()
        // Done here as well because setStatusBarVisible does nothing until the dialog has a
        // window.
        setStatusBarVisible(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    fun notifyCategories(categories: List<AdActivityCategoryItem>) {
        categoriesCallback?.invoke(categories)
    }

    fun setupTabs() {
        // Without arguments, combineInfo stays null and redPacketListSize stays 0, and those
        // values are still forwarded to the play tab.
        arguments?.let {
            combineInfo = it.getParcelable(ARG_COMBINE_INFO)
            redPacketListSize = it.getInt(ARG_RED_PACKET_LIST_SIZE, 0)
        }
        val titles = listOf(
            getString(R.string.txt_play_type),
            getString(R.string.txt_more_model)
        )
        val tabBuilder = FragmentTabBuilder.Builder(requireContext()).apply {
            add(TabInfo(titles[0], 1f, LantaRenPlaySetFragment::class.java.name, bundleOf(
                ARG_COMBINE_INFO to combineInfo,
                ARG_RED_PACKET_LIST_SIZE to redPacketListSize
            )))
            add(TabInfo(titles[1], 1f, LantaRenMoreSetFragment::class.java.name, null))
        }
        mBinding.viewPager.adapter = TabPagerAdapter(childFragmentManager, tabBuilder.tabs)
        // With two tabs the limit is 2, so neither page is torn down while swiping.
        mBinding.viewPager.offscreenPageLimit = titles.size

        createStyledTitleNavigator(
            context = requireContext(),
            indicator = mBinding.magicIndicator,
            viewPager = mBinding.viewPager,
            titles = titles,
            indicatorSelectedTextColor = R.color.white,
            indicatorUnSelectedTextColor = R.color.white_70,
            indicatorColor = R.color.white,
            indicatorSelectedTextSize = 14f,
            indicatorUnSelectedTextSize = 16f,
            indicatorPadding = R.dimen.dimen_10_dp
        )
        mBinding.viewPager.setCurrentItem(currentPage, false)
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                currentPage = position
            }
        })
    }

    /**
     * Example: on a 1080 x 2340 portrait screen, container and window become 1263 px tall (2340 *
     * 0.54 truncated) and full width. In landscape the metrics read 2340 wide, so the window is
     * 1170 px wide, full height, at the end side.
     */
    private fun applyWindowLayout(isLandscape: Boolean) {
        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels
        val targetHeight = (screenHeight * 0.54f).toInt()
        if (isLandscape) {
            mBinding.container.setBackgroundResource(R.drawable.shape_191724_98_left_r12)
            val params = mBinding.container.layoutParams
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Reassigning the params object is what makes the container apply the new height.
            mBinding.container.layoutParams = params
            dialog!!.window!!.run {
                setWindowAnimations(R.style.dialogWindowRightAnim)
                attributes.gravity = Gravity.END
                setLayout(screenWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        } else {
            mBinding.container.setBackgroundResource(R.drawable.shape_191724_top_r20)
            val params = mBinding.container.layoutParams
            params.height = targetHeight
            mBinding.container.layoutParams = params
            dialog!!.window!!.run {
                setWindowAnimations(R.style.dialogWindowBottomAnim)
                attributes.gravity = Gravity.BOTTOM
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, targetHeight)
            }
        }
    }

    // Hides the status bar when true (landscape), shows it otherwise.
    fun setStatusBarVisible(visible: Boolean) {
        val window = dialog?.window ?: return
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        if (visible) {
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(androidx.core.view.WindowInsetsCompat.Type.statusBars())
        } else {
            controller.show(androidx.core.view.WindowInsetsCompat.Type.statusBars())
        }
    }
}
