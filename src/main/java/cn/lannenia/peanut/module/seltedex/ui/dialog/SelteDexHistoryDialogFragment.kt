/*
 * Shows a bottom-sheet dialog holding a two-page pager with a text label for each page, and keeps
 * the label styles in step with the page on screen. Tapping a label moves the pager through
 * selectStatus. Swiping or moving the pager fires pageChangeCallback, which restyles the labels
 * through updateTabs, so taps and swipes end up on the same path. The binding exists only between
 * onCreateView and onDestroyView, and the callback and adapter are detached before it is cleared.
 */
package cn.lannenia.peanut.module.seltedex.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.SelteDexHistoryDialogBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import app.dispatch.SelteDexHistoryAdapter

class SelteDexHistoryDialogFragment : BaseDialogFragment() {
    private var binding: SelteDexHistoryDialogBinding? = null
    /**
     * Order sets page positions, with index 0 as COMPLETED and 1 as EXPIRED; selectStatus and
     * updateTabs look labels up by these exact strings, so renaming an entry here without renaming
     * it there stops its label from reacting.
     */
    private val tabs = listOf(
        "COMPLETED",
        "EXPIRED"
    )
    /**
     * Kept in a field so the same instance registered in setupPager can be unregistered in
     * onDestroyView.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            updateTabs(position)
        }
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = SelteDexHistoryDialogBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onDestroyView() {
        binding?.historyPager?.let {
            it.unregisterOnPageChangeCallback(pageChangeCallback)
            it.adapter = null
        }
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only jump to the first tab on a fresh start, not after state restore
        setupPager(savedInstanceState == null)
        bindListeners()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Three quarters of the screen height, e.g. a 2400 px tall display gives a 1800 px dialog.
        attributes.height = (resources.displayMetrics.heightPixels * 0.75f).toInt()
        attributes.gravity = Gravity.BOTTOM
    }

    fun setupPager(initSelection: Boolean) {
        // Returns without doing anything if called when no view exists.
        val viewBinding = binding ?: return
        viewBinding.historyPager.adapter = SelteDexHistoryAdapter(this, tabs)
        viewBinding.historyPager.registerOnPageChangeCallback(pageChangeCallback)
        if (initSelection) {
            viewBinding.historyPager.setCurrentItem(0, false)
        }
        // Styles the labels straight away for whatever page the pager is on, rather than waiting
        // for a page change.
        updateTabs(viewBinding.historyPager.currentItem)
    }

    private fun bindListeners() {
        binding?.let {
            it.completedTabTv.setOnClickListener {
                selectStatus("COMPLETED")
            }
            it.expiredTabTv.setOnClickListener {
                selectStatus("EXPIRED")
            }
            it.closeIv.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    fun selectStatus(status: String) {
        // An unknown status gives -1 and nothing moves; a real move fires pageChangeCallback,
        // which restyles the labels.
        val position = tabs.indexOf(status)
        val pager = binding?.historyPager
        if (position >= 0 && pager != null) {
            pager.setCurrentItem(position, true)
        }
    }

    fun updateTabs(position: Int) {
        // A position outside the tabs list, or a missing view, leaves the labels unchanged.
        val status = tabs.getOrNull(position) ?: return
        val viewBinding = binding ?: return
        styleTab(viewBinding.completedTabTv, status == "COMPLETED")
        styleTab(viewBinding.expiredTabTv, status == "EXPIRED")
    }

    fun styleTab(view: TextView, selected: Boolean) {
        if (selected) {
            view.setBackgroundResource(R.drawable.shape_653af0_90_c471ff_90_r13)
        } else {
            view.background = null
        }
        view.setTextColor(UiUtils.getColor(if (selected) R.color.white else R.color.white_70))
    }

    companion object {
        const val TAG = "SelteDexHistoryDialogFragment"

        fun show(fragmentManager: FragmentManager) {
            // Showing after state is saved would make the fragment transaction throw, and the tag
            // check stops a second copy from stacking on one already present.
            if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(TAG) != null) return
            SelteDexHistoryDialogFragment().show(fragmentManager, TAG)
        }
    }
}
