/*
 * Shows a bottom sheet with leave, rule and cancel actions for a fan group. show() dismisses any
 * existing instance under TAG and passes the group id and rule page as arguments. It keeps the
 * leave listener as a plain field. onViewCreated wires the three buttons and reports one view
 * event carrying the group id. Leave and rule each report a click with their click_content before
 * acting, and cancel only dismisses.
 */
package cn.lannenia.peanut.module.lantaren.welvilio.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import analytics2.AnalyticsReporter
import app.route.RouteScheme
import app.ui.binding.DialogWelviLioMoreBinding
import app.util.JsonParams
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.view.DebouncedClickListener

/**
 * 粉丝团更多操作弹窗
 *
 * 底部展示退出粉丝团按钮和粉丝团规则入口，点击取消关闭弹窗。
 */
class WelviLioMoreDialog : BaseDialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, so the apply block below is skipped
     * when there is no view.
     */
    private var binding: DialogWelviLioMoreBinding? = null
    private var welviLioId: Long = 0
    /**
     * Assigned only by show(). When it is null, the leave click still reports and dismisses.
     */
    private var leaveListener: LeaveListener? = null

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogWelviLioMoreBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before trackShow, so the view report carries the id, or 0 if the arguments are
        // missing.
        welviLioId = arguments?.getLong("arg_fans_group_id") ?: 0
        binding?.apply {
            tvExitWelviLio.setOnClickListener(DebouncedClickListener { onLeaveClick(it) })
            tvWelviLioRule.setOnClickListener(DebouncedClickListener { onRuleClick(it) })
            tvCancel.setOnClickListener(
                DebouncedClickListener { dismissAllowingStateLoss() }
            )
        }
        // Runs on every onViewCreated, so a recreated view reports again.
        trackShow()
    }

    /**
     * Runs after the base attributes: full width, content height, anchored to the bottom.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.BOTTOM
    }

    /** 退出粉丝团按钮点击，上报点击并回调 leaveListener 后关闭弹窗 */
    private fun onLeaveClick(view: View) {
        trackClick("leave_fans_group")
        // The callback runs before dismissal, while the dialog is still added.
        leaveListener?.onLeave()
        dismissAllowingStateLoss()
    }

    /** 粉丝团规则点击，上报点击，关闭弹窗并打开规则页 */
    private fun onRuleClick(view: View) {
        trackClick("fans_group_rule")
        // The dialog is dismissed whether or not a page opens. An empty or whitespace-only value
        // skips navigation.
        val rulePage = arguments?.getString(ARG_RULE_PAGE).orEmpty()
        dismissAllowingStateLoss()
        if (!rulePage.isNullOrBlank()) {
            // The stored route string is passed as is, with null as the second argument.
            RouteScheme.navigate(rulePage, null)
        }
    }

    /** 弹窗展示上报 */
    private fun trackShow() {
        JsonParams().apply {
            addParam("fans_group_id", welviLioId)
        }.json.toString().let {
            // Views and clicks share the same event numbers and differ only in the reporting
            // method and the click_content field.
            AnalyticsReporter.reportViewWithExtra(context, -50007, 25, it)
        }
    }

    /** 点击上报，附带 fans_group_id 与 click_content */
    private fun trackClick(clickContent: String) {
        JsonParams().apply {
            addParam("fans_group_id", welviLioId)
            addParam("click_content", clickContent)
        }.json.toString().let {
            AnalyticsReporter.reportClickWithExtra(context, -50007, 25, it)
        }
    }

    interface LeaveListener {
        fun onLeave()
    }

    companion object {
        const val TAG = "WelviLioMoreDialog"
        const val ARG_RULE_PAGE = "arg_rule_page"

        /**
         * 显示粉丝团更多操作弹窗。
         *
         * @param welviLioId 粉丝团 id（用于上报）
         * @param rulePage 粉丝团规则页面，点击规则入口时跳转
         * @param leaveListener 退出粉丝团回调
         */
        fun show(
            fragmentManager: FragmentManager,
            welviLioId: Long,
            rulePage: String?,
            leaveListener: LeaveListener? = null
        ) {
            // Replaces a dialog already shown under TAG instead of stacking a second one.
            val existing = fragmentManager.findFragmentByTag(TAG) as? WelviLioMoreDialog
            if (existing != null) {
                existing.dismissAllowingStateLoss()
            }
            WelviLioMoreDialog().apply {
                arguments = Bundle().apply {
                    putLong("arg_fans_group_id", welviLioId)
                    // A null rule page is stored as an empty string, and onRuleClick treats that
                    // as nothing to open.
                    putString(ARG_RULE_PAGE, rulePage.orEmpty())
                }
                this.leaveListener = leaveListener
            }.show(fragmentManager, TAG)
        }
    }
}
