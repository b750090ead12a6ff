/*
 * Prompts the user to turn on notification permission. The companion show first dismisses an
 * existing instance that FragmentFinder locates in the manager, then adds a new one tagged with
 * the class name, so repeat calls replace the prompt rather than stacking it. Once the view
 * exists, initView reports a view event and records a timestamp for the current user. The enable
 * button reports a click, opens the system notification settings and dismisses.
 */
package cn.lannenia.peanut.dialog

import analytics2.AnalyticsReporter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.clear.autoClearFrom
import cn.lannenia.common.dialog.BaseDialogFragment
import app.chat.safe.AccountManager
import app.chat.safe.KeyValueManager
import app.ui.binding.NotificationGuidanceBinding
import unnamed.FragmentFinder
import app.util.DeviceUtils

/**
 * 开启通知权限引导弹窗
 */
class NotificationGuidanceDialog : BaseDialogFragment() {

    private val mBinding by autoClearFrom { NotificationGuidanceBinding.inflate(layoutInflater) }

    companion object {

        fun show(manager: FragmentManager) {
            (FragmentFinder.findFragment(manager, "mFragmentManager", NotificationGuidanceDialog::class.java) as? NotificationGuidanceDialog)
                ?.dismissAllowingStateLoss()
            NotificationGuidanceDialog().run {
                // show can throw, for example after the host has saved its state; the exception is
                // only printed, so in that case no prompt appears.
                try {
                    show(manager, NotificationGuidanceDialog::class.java.name)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private inline fun onEnableClick(dialog: NotificationGuidanceDialog, v: View) {
        AnalyticsReporter.reportClick(dialog.context, -213, 22)
        DeviceUtils.openNotificationSettings(dialog.activity)
        dialog.dismissAllowingStateLoss()
    }

    private fun initView() {
        mBinding.toOpenTv.setOnClickListener { onEnableClick(this, it) }
        AnalyticsReporter.reportView(context, -213, 22)
        //保存弹窗显示时间
        KeyValueManager.saveNotificationDialogCloseTime(AccountManager.getUid4(), System.currentTimeMillis())
    }


    private fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
    }
}
