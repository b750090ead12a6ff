/*
 * Shows a bottom-anchored dialog whose pager holds one reward-list tab per entry in
 * rewardTypeIcons. show() adds the dialog under its class name. onCreateView inflates the binding.
 * onViewCreated then builds a CommRewardListFragment page for each icon, passing that icon's index
 * as the reward type, and wires the back icon to dismiss. The icon list drives both the pages and
 * the titles bound to the indicator, so its order decides which type each tab shows.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.module.attack.fragment.CommRewardListFragment
import cn.lannenia.peanut.util.bindRewardTitles
import app.ui.binding.AttachDialogRewardListBinding
import tabs.FragmentTabBuilder
import tabs.TabPagerAdapter

class AttachRewardListDialog : BaseDialogFragment() {

    private var binding: AttachDialogRewardListBinding? = null
    /**
     * Order matters: the first drawable's tab gets reward type 0 and the second gets 1, because
     * setupViewPager passes each index straight into the page arguments.
     */
    private val rewardTypeIcons = arrayListOf(
        R.drawable.selector_attach_award_list_week,
        R.drawable.selector_attach_award_list_month
    )

    companion object {
        fun show(manager: FragmentManager) {
            val dialog = AttachRewardListDialog()
            dialog.show(manager, AttachRewardListDialog::class.java.name)
        }
    }

    private fun initView() {
        setupViewPager()
    }

    private fun bindListeners() {
        binding?.awardBackIv?.setOnClickListener {
            dismiss()
        }
    }

    private fun setupViewPager() {
        val adapterBuilder = FragmentTabBuilder.Builder(context)
        // One page per icon, so adding a drawable here adds a tab whose bundle_reward_type is its
        // index.
        for (index in rewardTypeIcons.indices) {
            adapterBuilder.addTab(
                rewardTypeIcons[index], CommRewardListFragment::class.java,
                bundleOf("bundle_reward_type" to index)
            )
        }
        // The binding is only set once onCreateView has run, so before that this block is skipped.
        binding?.viewPager?.let {
            bindRewardTitles(it.context, rewardTypeIcons, it, binding?.indicator)
            // Uses childFragmentManager because the pages live inside this dialog fragment, not in
            // the host activity.
            it.adapter = TabPagerAdapter(childFragmentManager, adapterBuilder.pages)
            // Starts on the first tab (type 0) without a scroll animation.
            it.setCurrentItem(0, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AttachDialogRewardListBinding.inflate(layoutInflater)
        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
        bindListeners()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Pins the window to the bottom edge at full screen width, with height sized to the
        // content.
        attributes.gravity = Gravity.BOTTOM
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
    }
}
