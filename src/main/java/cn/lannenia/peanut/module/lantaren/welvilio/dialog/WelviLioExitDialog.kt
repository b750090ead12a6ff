/*
 * Shows a centred confirmation dialog for leaving a fan group, with tips, join days, intimacy and
 * level. The companion show() packs the id and the texts into the arguments bundle and keeps the
 * confirm listener as a plain field, and onViewCreated reads the arguments back into the bound
 * views. Null texts arrive as empty strings and a null level arrives as 0. Cancel reports a click
 * and dismisses. Confirm reports a click, calls the listener and then dismisses. Each click report
 * carries the group id and the button name.
 */
package cn.lannenia.peanut.module.lantaren.welvilio.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.ui.binding.WelviLioExitBinding
import app.util.JsonParams
import analytics2.AnalyticsReporter
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.view.DebouncedClickListener

/**
 * 粉丝团退出弹窗
 *
 * 展示退出提示、等级、加入天数及亲密值，用户可确认或取消退出。
 */
class WelviLioExitDialog : BaseDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: WelviLioExitBinding? = null
    /**
     * Stays 0 when the arguments are missing, and trackClick sends whatever value is held here.
     */
    private var welviLioId: Long = 0
    /**
     * Assigned only by show() and not kept in the arguments bundle. When it is null, confirming
     * still reports and dismisses.
     */
    private var confirmListener: ConfirmListener? = null

    override fun getStyle(): Int = R.style.no_background_dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WelviLioExitBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The literal key must match the one show() writes with putLong.
        welviLioId = arguments?.getLong("arg_fans_group_id") ?: 0
        // Returns before any view is bound or click is wired if the view was not inflated.
        val b = binding ?: return

        // orEmpty turns both a missing bundle and a missing key into an empty string, so a text
        // view never receives null.
        b.exitTipsText.text = arguments?.getString(ARG_EXIT_TIPS).orEmpty()
        b.joinDaysText.text = arguments?.getString(ARG_JOIN_DAYS).orEmpty()
        b.intimacyText.text = arguments?.getString(ARG_INTIMACY).orEmpty()

        // Falls back to 0 at both levels. For example, show(level = null) stores 0, and this
        // formats 0 through txt_level_display.
        val level = arguments?.getInt(ARG_LEVEL, 0) ?: 0
        b.levelText.text = getString(R.string.txt_level_display, level)

        b.cancelText.setOnClickListener(DebouncedClickListener { onCancelClick(it) })
        b.confirmText.setOnClickListener(DebouncedClickListener { onConfirmClick(it) })
    }

    /**
     * Runs after the base attributes are applied, so these values take over: full width, content
     * height, centred.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
    }

    /** 取消按钮点击，上报点击并关闭弹窗 */
    private fun onCancelClick(view: View) {
        trackClick("cancel")
        dismissAllowingStateLoss()
    }

    /** 确认退出按钮点击，上报点击、回调 onConfirm 并关闭弹窗 */
    private fun onConfirmClick(view: View) {
        trackClick("confirm")
        // The listener runs before dismissal, while this dialog is still added to its manager.
        confirmListener?.onConfirm()
        dismissAllowingStateLoss()
    }

    /** 点击上报，附带 fans_group_id 与 button_name */
    private fun trackClick(buttonName: String) {
        // Builds a two-field JSON object and serialises it to a string. That string goes out as
        // the extra of a click report with fixed event numbers.
        JsonParams().apply {
            addParam("fans_group_id", welviLioId)
            addParam("button_name", buttonName)
        }.json.toString().let {
            AnalyticsReporter.reportClickWithExtra(context, -50008, 25, it)
        }
    }

    interface ConfirmListener {
        fun onConfirm()
    }

    companion object {
        const val TAG = "WelviLioExitDialog"
        const val ARG_EXIT_TIPS = "arg_exit_tips"
        const val ARG_JOIN_DAYS = "arg_join_days"
        const val ARG_INTIMACY = "arg_intimacy"
        const val ARG_LEVEL = "arg_level"

        /**
         * 显示退出弹窗。
         *
         * @param welviLioId 粉丝团 id（用于上报）
         * @param exitTips 退出提示文案
         * @param joinDays 已加入天数文案
         * @param intimacy 亲密值文案
         * @param level 等级
         * @param listener 确认退出回调
         */
        fun show(
            fragmentManager: FragmentManager,
            welviLioId: Long,
            exitTips: String?,
            joinDays: String?,
            intimacy: String?,
            level: Int?,
            listener: ConfirmListener? = null
        ) {
            // Dismisses any dialog already shown under TAG, so a repeated call replaces the old
            // dialog instead of stacking a second one.
            val existing = fragmentManager.findFragmentByTag(TAG) as? WelviLioExitDialog
            if (existing != null) {
                existing.dismissAllowingStateLoss()
            }
            WelviLioExitDialog().apply {
                arguments = Bundle().apply {
                    putLong("arg_fans_group_id", welviLioId)
                    // Nulls are stored as empty strings and the level as 0, so onViewCreated only
                    // ever reads non-null values.
                    putString(ARG_EXIT_TIPS, exitTips.orEmpty())
                    putString(ARG_JOIN_DAYS, joinDays.orEmpty())
                    putString(ARG_INTIMACY, intimacy.orEmpty())
                    putInt(ARG_LEVEL, level ?: 0)
                }
                confirmListener = listener
            }.show(fragmentManager, TAG)
        }
    }
}
