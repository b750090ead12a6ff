/*
 * Walks the player through three fixed CP room guide pages, one at a time, in a dialog that can't
 * be cancelled. The button on the page records a click for the current step, then moves to the
 * next page or closes after the last one. Each page that appears sends a view report, so every
 * step shown produces one view event and one click event, both keyed by the zero-based step index.
 */
package cn.lannenia.peanut.module.lantaren.cp

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import analytics2.AnalyticsReporter
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.utils.LogWriter
import cn.lannenia.peanut.R
import cn.lannenia.peanut.view.DebouncedClickListener
import app.ui.binding.CpRoomGuideBinding
import app.util.JsonParams

/**
 * cp游戏引导弹窗
 */
class CPRoomGuideDialog : BaseDialogFragment() {

    /**
     * UI相关
     */
    private lateinit var mBinding: CpRoomGuideBinding

    /**
     * 数据相关
     */
    private var guideList: ArrayList<CPRoomGuideInfo> = ArrayList()
    /**
     * Zero-based index into guideList of the page on screen; it runs from 0 to guideList.size - 1
     * while a page is shown.
     */
    private var currentIndex = 0 // 当前index

    companion object {
        const val TAG = "CPRoomGuideDialog"

        /**
         * 展示弹窗
         */
        fun showIfNeeded(fragmentManager: FragmentManager) {
            try {
                // Any instance already under TAG is dismissed first, so only one new guide dialog
                // ends up being shown. Exceptions from the fragment transaction are logged, not
                // thrown.
                val dialog = fragmentManager.findFragmentByTag(TAG) as? CPRoomGuideDialog
                dialog?.dismissAllowingStateLoss()
                CPRoomGuideDialog().show(fragmentManager, TAG)
            } catch (e: Exception) {
                LogWriter.writeLog("error: ", e.message, TAG)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = CpRoomGuideBinding.inflate(inflater)
        // Back presses and outside taps are ignored, so the last page's button is the only path to
        // dismissal.
        isCancelable = false
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The pages are built here because getString needs an attached fragment. Their order sets
        // the order the steps appear in.
        guideList.add(
            CPRoomGuideInfo(
                R.drawable.icon_cp_guide_title1,
                getString(R.string.txt_cp_room_guide1),
                R.drawable.icon_cp_guide_image1
            )
        )
        guideList.add(
            CPRoomGuideInfo(
                R.drawable.icon_cp_guide_title2,
                getString(R.string.txt_cp_room_guide2),
                R.drawable.icon_cp_guide_image2
            )
        )
        guideList.add(
            CPRoomGuideInfo(
                R.drawable.icon_cp_guide_title3,
                getString(R.string.txt_cp_room_guide3),
                R.drawable.icon_cp_guide_image3
            )
        )

        mBinding.btOk.setOnClickListener(DebouncedClickListener {
            // 数据上报
            reportGuideClicked(currentIndex)

            currentIndex += 1

            // 结束
            if (currentIndex >= guideList.size) {
                dismissAllowingStateLoss()
            } else {
                showCurrentStep()
            }
        })

        // Shows page 0 and sends its view report; later pages are shown only from the click
        // handler.
        showCurrentStep()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    private fun showCurrentStep() {
        // The index is always within range here, because the click handler dismisses instead of
        // calling this once currentIndex reaches the list size.
        val guideInfo = guideList[currentIndex]

        // 数据上报
        reportGuideShown(currentIndex)

        // The CPRoomGuideInfo field type holds the title drawable and duration holds the guide
        // image drawable.
        mBinding.titleIv.setImageResource(guideInfo.type)
        mBinding.contentTv.text = guideInfo.content
        mBinding.guideIv.setImageResource(guideInfo.duration)

        // On the last page (index 2 of 3) the button reads txt_know; on earlier pages it reads
        // txt_next_step.
        mBinding.btOk.text =
            getString(if (currentIndex == guideList.size - 1) R.string.txt_know else R.string.txt_next_step)
    }

    private fun reportGuideClicked(currentIndex: Int) {
        val params = JsonParams().apply {
            put("guide_type", currentIndex)
        }
        // The click report and the view report use the same two numeric codes and the same
        // guide_type payload; they differ only in the reporter method called.
        AnalyticsReporter.reportClickWithExtra(
            activity,
            -8029,
            25,
            params.json.toString()
        )
    }

    private fun reportGuideShown(currentIndex: Int) {
        val params = JsonParams().apply {
            put("guide_type", currentIndex)
        }
        AnalyticsReporter.reportViewWithExtra(
            activity,
            -8029,
            25,
            params.json.toString()
        )
    }
}
