/*
 * A bottom dialog, full width and 62% of the screen height, that pages between a pre-auction
 * fragment and an auction-record fragment in a ViewPager. Two image views act as the tabs.
 * initView builds the pager with the child fragment manager and registers a page listener that
 * records selectedTab and swaps the tab icons. bindTabClicks makes the icons move the pager, so
 * the icon state follows the pager whether the page changes by swipe or by tap. showDialog
 * replaces any open instance rather than ignoring the request.
 */
package cn.lannenia.peanut.module.lantaren.auction.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.auction.ui.fragment.AuctionRecordFragment
import cn.lannenia.peanut.module.lantaren.auction.ui.fragment.PreAuctionFragment
import app.ui.binding.AuctionOrderDialogBinding
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter

class AuctionOrderDialog : BaseDialogFragment() {
    private var binding: AuctionOrderDialogBinding? = null
    /**
     * Holds the current page index, 0 for pre-auction and 1 for record. It starts at 0, so the
     * dialog opens on the pre-auction page.
     */
    private var selectedTab = 0

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return AuctionOrderDialogBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        // The pager adapter is cleared before the binding is dropped, so the pager no longer
        // refers to the adapter after the view is destroyed.
        binding?.viewPager?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindTabClicks()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        // For example, a 2000 px tall screen gives a dialog 1240 px high.
        attributes.height = (resources.displayMetrics.heightPixels * 0.62).toInt()
        attributes.gravity = Gravity.BOTTOM
    }

    private fun initView() {
        binding?.let {
            it.closeIv.setOnClickListener { dismissAllowingStateLoss() }
            val titleList = listOf(
                getString(R.string.auction_pre_scene),
                getString(R.string.auction_record),
            )
            val fragments = FragmentTabBuilder.Builder(requireContext()).apply {
                // The order of these two tabs fixes the page positions 0 and 1 that selectPreTab,
                // selectRecordTab and refreshTabIcons depend on.
                add(TabInfo(titleList[0], 1f, PreAuctionFragment::class.java.name, null))
                add(TabInfo(titleList[1], 1f, AuctionRecordFragment::class.java.name, null))
            }.tabs
            // The child fragment manager nests the page fragments inside this dialog, so they are
            // torn down with it.
            it.viewPager.adapter = TabPagerAdapter(childFragmentManager, fragments)
            it.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) = Unit

                override fun onPageSelected(position: Int) {
                    selectedTab = position
                    refreshTabIcons(position)
                }

                override fun onPageScrollStateChanged(state: Int) = Unit
            })
            // Selecting page 0 while the pager is already on page 0 does not trigger
            // onPageSelected, so the icons are set directly on the next line.
            it.viewPager.setCurrentItem(selectedTab, false)
            refreshTabIcons(selectedTab)
        }
    }

    private fun bindTabClicks() {
        binding?.let {
            // A tap only moves the pager, with a smooth scroll. The icon change then arrives
            // through onPageSelected.
            it.preTabIv.setOnClickListener { selectPreTab() }
            it.recordTabIv.setOnClickListener { selectRecordTab() }
        }
    }

    private fun selectRecordTab() {
        binding?.viewPager?.setCurrentItem(1, true)
    }

    private fun selectPreTab() {
        binding?.viewPager?.setCurrentItem(0, true)
    }

    /**
     * Each icon shows its selected image only when its own position matches. A position other than
     * 0 or 1 leaves both icons unselected.
     */
    private fun refreshTabIcons(position: Int) {
        binding?.let {
            it.preTabIv.setImageResource(
                if (position == 0) {
                    R.drawable.icon_auction_order_tab_pre_sel
                } else {
                    R.drawable.icon_auction_order_tab_pre_nor
                }
            )
            it.recordTabIv.setImageResource(
                if (position == 1) {
                    R.drawable.icon_auction_order_tab_record_sel
                } else {
                    R.drawable.icon_auction_order_tab_record_nor
                }
            )
        }
    }

    companion object {
        const val TAG = "AuctionOrderDialog"

        fun showDialog(
            fragmentManager: FragmentManager,
        ) {
            if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return
            (fragmentManager.findFragmentByTag(TAG) as? AuctionOrderDialog)?.dismissAllowingStateLoss()
            AuctionOrderDialog().show(fragmentManager, TAG)
        }

        fun isShowing(fragmentManager: FragmentManager): Boolean {
            val dialogFragment = fragmentManager.findFragmentByTag(TAG) as? AuctionOrderDialog
                ?: return false
            // The dialog counts as showing only if it is both added and its dialog is visible. A
            // fragment that is found but is being removed, or whose dialog is hidden, gives false.
            return dialogFragment.isAdded && dialogFragment.dialog?.isShowing == true
        }
    }
}
