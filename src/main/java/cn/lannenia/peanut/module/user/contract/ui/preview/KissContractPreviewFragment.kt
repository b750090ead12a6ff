/*
 * Preview form of the kiss contract detail screen. A save click stores the scroll view content as
 * an image, using a fixed color and background drawable, and reports a click. The config is built
 * fresh, turning on the preview bottom space and save button and hiding the self more button and
 * the daily task.
 */
package cn.lannenia.peanut.module.user.contract.ui.preview

import analytics2.AnalyticsReporter
import app.contract.style.ContractSpaceUiSpec
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.user.contract.ui.detail.KissContractDetailFragment
import cn.lannenia.peanut.util.GenerateImagesUtils
import cn.lannenia.peanut.util.UiUtils

class KissContractPreviewFragment : KissContractDetailFragment() {

    override fun onSaveLocalClick() {
        GenerateImagesUtils.saveNestedScrollViewScreenshot(
            mContext,
            binding.spaceContentNsv,
            UiUtils.getResColor(R.color.color_c7b8ff),
            R.drawable.contract_kiss_preview_bg
        )
        AnalyticsReporter.reportClick(
            requireContext(),
            -16,
            24
        )
    }

    override fun createConfig(): ContractSpaceUiSpec {
        // A new spec is built rather than a copy of the parent's, so any field not listed takes
        // the constructor default.
        return ContractSpaceUiSpec(
            usePreviewBottomSpace = true,
            showSaveLocalButton = true,
            showMoreButtonForSelf = false,
            showDailyTask = false
        )
    }
}
