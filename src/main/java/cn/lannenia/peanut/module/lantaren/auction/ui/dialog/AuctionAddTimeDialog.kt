/*
 * A centered dialog that shows a three-column grid of overtime durations, lets the user pick one
 * and hands the pick to a callback on confirm. showDialog reads the options from the shared
 * auction data and keeps only positive whole numbers. It shows a toast instead of the dialog when
 * none remain, and otherwise passes the list in as an int-array argument. onViewCreated reads the
 * list back, preselects its first entry and keeps selectedTime in step with grid taps. The
 * callback is held in a plain field rather than in arguments, so an instance the framework
 * recreates has no callback.
 */
package cn.lannenia.peanut.module.lantaren.auction.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import click.ClickUtils as ViewClickHelper
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.auction.ui.adapter.AuctionAddTimeAdapter
import cn.lannenia.peanut.util.UiUtils
import app.ui.binding.AuctionAddTimeDialogBinding

class AuctionAddTimeDialog : BaseDialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, which is why every use goes through a
     * null check.
     */
    private var binding: AuctionAddTimeDialogBinding? = null
    private var adapter: AuctionAddTimeAdapter? = null
    private var selectedTime: Int = 0
    private var confirmListener: ((Int) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return AuctionAddTimeDialogBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        // The adapter is detached from the list before the references are dropped, so the list
        // stops holding the adapter once the view is gone.
        binding?.optionsList?.adapter = null
        adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        confirmListener = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument and an empty array both give an empty list, and the dialog then
        // closes itself instead of showing an empty grid.
        val options = arguments?.getIntArray(OPTIONS_KEY)?.toList().orEmpty()
        if (options.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        // Confirming without tapping reports the first option: for options [5, 10, 15] it reports
        // 5.
        selectedTime = options.first()
        binding?.let {
            adapter = AuctionAddTimeAdapter(options).apply {
                setOnItemClickListener { _, _, position ->
                    getItem(position)?.let { time ->
                        selectedTime = time
                        selectTime(time)
                    }
                }
            }
            it.optionsList.apply {
                // With three columns, five options fill one row of three and a second row of two.
                layoutManager = GridLayoutManager(context, 3)
                adapter = this@AuctionAddTimeDialog.adapter
                itemAnimator = null
            }
            it.cancelTxt.setOnClickListener {
                dismissAllowingStateLoss()
            }
            // Click listener that ignores repeated taps within the interval
            ViewClickHelper.setThrottledClickListener(it.confirmTxt, 1000, View.OnClickListener {
                // The listener gets the current selection before the dialog closes, and the 1000
                // ms throttle stops a quick double tap from reporting twice.
                confirmListener?.invoke(selectedTime)
                dismissAllowingStateLoss()
            })
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
    }

    companion object {
        const val TAG = "AuctionAddTimeDialog"
        const val OPTIONS_KEY = "options"

        fun showDialog(
            fragmentManager: FragmentManager,
            confirmListener: ((Int) -> Unit)? = null
        ) {
            // show commits a fragment transaction, which fails once state is saved, so the call is
            // dropped instead.
            if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return
            // Only one instance at a time: a call made while one is present is ignored, along with
            // its listener.
            if (fragmentManager.findFragmentByTag(TAG) != null) return

            // Null entries, non-numeric text and values of zero or less are dropped, so ["10",
            // null, "abc", "0", "30"] becomes [10, 30].
            val options = LantaRenManager.getInstance().combineInfo
                ?.auctionData
                ?.overtimeOptions
                .orEmpty()
                .mapNotNull { it?.toIntOrNull() }
                .filter { it > 0 }
                .toList()
            if (options.isEmpty()) {
                UiUtils.showToast(R.string.net_gardanex)
                return
            }

            AuctionAddTimeDialog().apply {
                arguments = Bundle().apply {
                    putIntArray(OPTIONS_KEY, options.toIntArray())
                }
                this.confirmListener = confirmListener
            }.show(fragmentManager, TAG)
        }
    }
}
