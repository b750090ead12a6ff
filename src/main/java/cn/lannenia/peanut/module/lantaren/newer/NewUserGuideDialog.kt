/*
 * Shows a centered new-user reward dialog. onCreateView inflates the binding, and onViewCreated
 * loads the reward image from ImageUrls, reports a view event and wires the close and action
 * buttons. The action path reports a click, opens LantaRen with source "ACTIVE_POPUP", sets
 * NewUserTaskManager.isTaskEnabled so that EntranceObserver opens the entrance automatically on
 * its next insertion, and then dismisses.
 */
package cn.lannenia.peanut.module.lantaren.newer

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import analytics2.AnalyticsReporter
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import app.anim.ImageUrls
import app.ui.binding.NewUserGuideBinding
import newuser.task.NewUserTaskManager

class NewUserGuideDialog : BaseDialogFragment() {
    /**
     * Assigned in onCreateView. Because it is lateinit, reading it before then throws.
     */
    private lateinit var mBinding: NewUserGuideBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = NewUserGuideBinding.inflate(inflater)
        return mBinding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.closeIv.setOnClickListener { onDismissClick(this, it) }
        ImageLoader.getInstance().loadBasic(
            requireContext(), mBinding.rewardIv, ImageUrls.Images.newUserReward
        )

        AnalyticsReporter.reportViewWithId(
            context, -6210L, 30
        )
        mBinding.getButtonTxt.setOnClickListener { onActionClick(this, it) }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    companion object {
        private fun onDismissClick(dialog: NewUserGuideDialog, view: View) {
            // dismissAllowingStateLoss avoids the exception that dismiss throws after the host has
            // saved its state.
            dialog.dismissAllowingStateLoss()
        }

        private fun onActionClick(dialog: NewUserGuideDialog, view: View) {
            AnalyticsReporter.reportClickWithId(
                dialog.context, -6210L, 30
            )
            JumpLantaRen.jumpWithSource(source = "ACTIVE_POPUP")
            // Set after the jump call; addEntranceView reads it and resets it.
            NewUserTaskManager.isTaskEnabled = true
            dialog.dismissAllowingStateLoss()
        }
    }
}
