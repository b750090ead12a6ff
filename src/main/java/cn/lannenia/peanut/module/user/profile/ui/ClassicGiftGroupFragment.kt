/*
 * Shows a two-page gift screen: a ViewPager2 holds two ClassicGiftGroupChildFragment pages, one
 * for receiving and one for giving, and two tab text views switch between them. Each page gets a
 * copy of this fragment's arguments plus a "type" flag that tells it which page it is. A
 * page-change callback keeps the tab highlight in step with the current page. The title bar shows
 * a status-bar spacer, a help button that opens GiftGroupRuleDialog, and a back button that
 * finishes the host activity.
 */
package cn.lannenia.peanut.module.user.profile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.ClassicGiftGroupBinding
import click.ClickUtils
import app.util.SystemUtils
import cn.lannenia.peanut.R
import com.lannenia.base.fragment.BaseFragment

class ClassicGiftGroupFragment : BaseFragment() {
    private lateinit var mBinding: ClassicGiftGroupBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = ClassicGiftGroupBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.titleBar.statusBarView.run {
            visibility = View.VISIBLE
            // Sets the spacer to the status bar's height so the title bar content sits below it.
            layoutParams.height = SystemUtils.getStatusBarHeight(requireContext())
        }

        mBinding.titleBar.moreButton.run {
            visibility = View.VISIBLE
            setImageResource(R.drawable.game_help)
            // Clicks within 1000 ms of the last one are dropped, so a fast double tap opens only
            // one rule dialog.
            ClickUtils.setOnDebouncedClickListener(this, 1000, View.OnClickListener {
                GiftGroupRuleDialog().show(requireActivity().supportFragmentManager, "")
            })
        }

        ClickUtils.setOnDebouncedClickListener(mBinding.titleBar.backButton, 1000, View.OnClickListener {
            requireActivity().finish()
        })

        val adapter = object : FragmentStateAdapter(requireActivity()) {
            override fun getItemCount(): Int {
                return 2
            }

            override fun createFragment(position: Int): Fragment {
                // "type" is true only for page 0, the receiving tab, and false for page 1, the
                // giving tab.
                val type = position == 0
                val fragment = ClassicGiftGroupChildFragment()
                // Copies the entries into a new bundle so that adding "type" leaves this
                // fragment's own arguments unchanged; with no arguments the child gets only
                // "type".
                val bundle = Bundle(arguments ?: Bundle())
                bundle.putBoolean("type", type)
                fragment.arguments = bundle
                return fragment
            }
        }
        mBinding.viewPager.run {
            setAdapter(adapter)
            // This also runs for the programmatic setCurrentItem calls below, so the tab highlight
            // follows every page change.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    updateTabSelection(position)
                }
            })
            // Swiping is turned off, so the page changes only through the two tab text views.
            isUserInputEnabled = false
            // With a limit of 2, both pages stay alive and keep their state when the user switches
            // tabs.
            offscreenPageLimit = 2
            // Starts on the second tab unless opened for a guild notice
            getArguments()?.let { bundle ->
                if (bundle.getBoolean("guild_notice", false).not()) {
                    setCurrentItem(1, false)
                }
            } ?: run {
                // With no arguments at all, the screen also opens on the giving page.
                setCurrentItem(1, false)
            }
        }
        mBinding.receivingGiftsTv.setOnClickListener {
            mBinding.viewPager.setCurrentItem(0, false)
        }
        mBinding.giveGiftsTv.setOnClickListener {
            mBinding.viewPager.setCurrentItem(1, false)
        }
    }

    /**
     * Exactly one of the two tabs is marked selected; positions other than 0 and 1 leave both
     * unchanged, and the adapter only has those two pages.
     */
    fun updateTabSelection(selectedPosition: Int) {
        when (selectedPosition) {
            0 -> {
                mBinding.receivingGiftsTv.isSelected = true
                mBinding.giveGiftsTv.isSelected = false
            }

            1 -> {
                mBinding.receivingGiftsTv.isSelected = false
                mBinding.giveGiftsTv.isSelected = true
            }

            else -> {

            }
        }
    }
}
