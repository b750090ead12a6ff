/*
 * Preview form of the CP contract detail screen that swaps the save button image, adjusts the
 * header layout and saves the scrollable content as an image. A save click shrinks the bottom
 * spacer to 30dp and posts the capture onto the scroll view. The capture ends by running a closure
 * that restores the old spacer height and clears savingInProgress, so saves cannot overlap.
 */
package cn.lannenia.peanut.module.user.contract.ui.preview

import android.view.View
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import analytics2.AnalyticsReporter
import app.contract.style.ContractSpaceUiSpec
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.user.contract.ui.detail.CpContractDetailFragment
import cn.lannenia.peanut.util.GenerateImagesUtils
import cn.lannenia.peanut.util.UiUtils

class CpContractPreviewFragment : CpContractDetailFragment() {

    /**
     * Set before the spacer shrinks and cleared only inside restoreSpaceHeight.
     */
    private var savingInProgress = false

    override fun initView() {
        super.initView()
        binding.spaceSaveLocalIv.setImageResource(R.drawable.contract_cp_preview_save_iv)
    }

    override fun onSaveLocalClick() {
        UiUtils.showToast(this, UiUtils.getResString(R.string.txt_contract_preview_saving_hint))
        if (savingInProgress) return
        savingInProgress = true

        val previewBottomSpace = binding.previewBottomSpace
        val layoutParams = previewBottomSpace.layoutParams
        val originalBottomSpaceHeight = layoutParams.height
        // Holds the original height and the same params object, so the pre-save height comes back
        // exactly. This is the only place savingInProgress returns to false.
        val restoreSpaceHeight = restoreSpaceHeight@{
            layoutParams.height = originalBottomSpaceHeight
            previewBottomSpace.layoutParams = layoutParams
            previewBottomSpace.requestLayout()
            savingInProgress = false
        }

        // The bottom spacer is shrunk while the content is captured and restored afterwards
        layoutParams.height = UiUtils.dpToPx(30)
        previewBottomSpace.layoutParams = layoutParams
        previewBottomSpace.requestLayout()

        // Posting moves the capture to a later turn of the main thread instead of running it
        // inside this click.
        binding.spaceContentNsv.post {
            captureContractImage(
                fragment = this,
                previewBottomSpace = previewBottomSpace,
                onFinished = restoreSpaceHeight
            )
        }
        AnalyticsReporter.reportClick(
            requireContext(),
            -16,
            24
        )
    }

    override fun createConfig(): ContractSpaceUiSpec {
        // Starts from the inherited buildConfig and overrides only the preview flags, so every
        // other setting of the detail screen is kept.
        return buildConfig().copy(
            usePreviewBottomSpace = true,
            showSaveLocalButton = true,
            enableHeaderExtraInteraction = false,
            showRelationArrowButton = false,
            showMoreButtonForSelf = false,
            showDailyTask = false
        )
    }

    override fun onHeaderInflated(headerView: View) {
        super.onHeaderInflated(headerView)
        val cpDateBgView = headerView.findViewById<View>(R.id.cpDateBgIv)
        val cpDateBgParams = cpDateBgView?.layoutParams as? ConstraintLayout.LayoutParams
        cpDateBgParams?.verticalBias = 0.65f
        cpDateBgView?.layoutParams = cpDateBgParams
        headerView.findViewById<View>(R.id.cpHeaderBottomFl)?.apply {
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // -1 is ConstraintLayout's UNSET value, so this drops the topToBottom constraint.
                // Reassigning layoutParams applies the change.
                topToBottom = -1
                layoutParams = this
            }
        }
    }

    private companion object {

        fun captureContractImage(
            fragment: CpContractPreviewFragment,
            previewBottomSpace: Space,
            onFinished: () -> Unit
        ) {
            // If the fragment is detached or the spacer has left the window by the time the post
            // runs, the screenshot is skipped. The restore still runs, so savingInProgress does
            // not stay true.
            if (!fragment.isAdded || fragment.view == null || !previewBottomSpace.isAttachedToWindow) {
                onFinished()
                return
            }

            try {
                GenerateImagesUtils.saveNestedScrollViewScreenshot(
                    fragment.mContext,
                    fragment.binding.spaceContentNsv,
                    UiUtils.getResColor(R.color.color_ffbbf0)
                )
            } finally {
                // Because this sits in finally, the spacer is restored even if the screenshot
                // throws. The exception itself still propagates.
                onFinished()
            }
        }
    }
}
