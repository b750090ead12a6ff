/*
 * Shows a bottom sheet dialog that asks the user to turn on notifications. One button opens the
 * system notification settings and the other only dismisses. The companion's showIfAllowed shows
 * the dialog only when the activity and fragment manager can take it, and it reuses any instance
 * already attached under the same tag. On view creation the dialog sends a view analytic and,
 * through the saved reportSent flag, calls NotificationPermissionGuide.reportPermissionCheck just
 * once, even across recreation. A shared clicked flag lets only the first button tap act.
 */
package cn.lannenia.peanut.module.notification.dialog

import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.R
import app.util.DeviceUtils
import notification2.NotificationPermissionGuide
import analytics2.AnalyticsReporter
import app.ui.binding.PermissionGuideDialogBinding

class NotificationPermissionGuideDialog : BaseDialogFragment() {
    /**
     * Set only between onCreateView and onDestroyView, so the helpers return early when it is
     * null.
     */
    private var binding: PermissionGuideDialogBinding? = null
    /**
     * Restored in onCreate and saved in onSaveInstanceState, so a recreated dialog does not send
     * the permission-check report a second time.
     */
    private var reportSent = false
    /**
     * Not saved across recreation; it stops a double tap, or a tap on both buttons, from reporting
     * and dismissing twice.
     */
    private var clicked = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reportSent = savedInstanceState?.getBoolean(reportSentKey) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = PermissionGuideDialogBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Applied after super so these values override the base defaults: full width at the bottom,
     * height from content, background dimmed by half.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.BOTTOM
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.dimAmount = 0.5f
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside touches cannot close the dialog, so only the two buttons dismiss
        // it.
        isCancelable = false
        initView()
        bindClickListeners()
        // Runs on every view creation, but the reportSent flag lets the report fire only the first
        // time.
        markReportSent()
        context?.let { AnalyticsReporter.reportView(it, -8180, 25) }
    }

    private fun initView() {
        val binding = binding ?: return
        binding.openExperienceTv.setBackgroundResource(R.drawable.shape_12d6ec_00e19a_r25)
    }

    private fun bindClickListeners() {
        val binding = binding ?: return
        binding.openExperienceTv.setOnClickListener { onOpenClick(it) }
        binding.notNeedTv.setOnClickListener { onCloseClick(it) }
    }

    private fun onOpenClick(view: View) {
        val activity = activity ?: return
        // When the activity is not resumed or is going away, the tap is ignored and clicked stays
        // false, so a later tap can still act.
        if (clicked || !isResumed || activity.isFinishing || activity.isDestroyed) return
        clicked = true
        reportClick("open")
        DeviceUtils.openNotificationSettings(activity)
        // The state-loss variant is used because state may already be saved once the settings
        // screen opens.
        dismissAllowingStateLoss()
    }

    private fun onCloseClick(view: View) {
        if (clicked) return
        clicked = true
        reportClick("close")
        dismissAllowingStateLoss()
    }

    /**
     * Sends the click analytic with the button name packed into the params string; it does nothing
     * when the dialog is detached.
     */
    fun reportClick(button: String) {
        context?.let {
            AnalyticsReporter.reportClickWithExtra(
                it,
                -8181,
                25,
                ReportParams.createParams("button", button).params.toString()
            )
        }
    }

    fun markReportSent() {
        if (reportSent) return
        reportSent = true
        NotificationPermissionGuide.reportPermissionCheck()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(reportSentKey, reportSent)
    }

    companion object {
        const val reportSentKey = "notification_permission_guide_show_report_sent"

        /**
         * Returns the new dialog, an existing one found by tag, or null. Each guard covers a case
         * where showNow could throw or show nothing: off the main thread, a finishing or
         * non-resumed activity, or a fragment manager that is destroyed or has saved state.
         */
        fun showIfAllowed(activity: FragmentActivity): NotificationPermissionGuideDialog? {
            if (Looper.myLooper() != Looper.getMainLooper()) return null
            if (activity.isFinishing || activity.isDestroyed) return null
            if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return null
            val fm = activity.supportFragmentManager
            if (fm.isDestroyed || fm.isStateSaved) return null

            val tag = NotificationPermissionGuideDialog::class.java.name
            val existing = fm.findFragmentByTag(tag)
            if (existing != null) {
                // Yields null if a different fragment type holds this tag.
                return existing as? NotificationPermissionGuideDialog
            }

            val dlg = NotificationPermissionGuideDialog()
            return try {
                // showNow commits at once, so a later call finds this dialog by tag.
                dlg.showNow(fm, tag)
                dlg
            } catch (e: Exception) {
                e.printStackTrace()
                // Removes a half-added dialog that no caller holds; the nested try covers a
                // dismiss that throws as well.
                if (dlg.isAdded && !fm.isDestroyed) {
                    try {
                        dlg.dismissAllowingStateLoss()
                    } catch (err: Exception) {
                        err.printStackTrace()
                    }
                }
                null
            }
        }
    }
}
