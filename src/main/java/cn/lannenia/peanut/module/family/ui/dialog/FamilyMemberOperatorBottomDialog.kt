/*
 * Shows a bottom sheet of actions on one family member, shaped by the roles of the current user
 * and the target member. show passes both roles as arguments, and initData reads them before
 * initView decides which role buttons appear. Each of the three action buttons ends in
 * uploadEvent2Logic, which logs a MemberOperatorEvent with the chosen type and closes the sheet.
 */
package cn.lannenia.peanut.module.family.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity

import cn.lannenia.common.dialog.BaseDialogFragment
import app.ui.binding.FamilyDialogMemberListOperatorBinding
import event.MemberOperatorEvent
import user.tags.Logger2
import navigator.ActivityNavigator

/**
 * 家族成员操作底部弹窗
 */
class FamilyMemberOperatorBottomDialog : BaseDialogFragment() {
    private var binding: FamilyDialogMemberListOperatorBinding? = null

    /**
     * Empty when the argument is missing, which counts as not a manager.
     */
    private var myselfRole: String = ""
    private var targetRole: String = ""

    companion object {
        private const val MYSELF_ROLE = "myself_role"
        private const val TARGET_ROLE = "target_role"

        /**
         * 显示对话框
         * @param myselfRole 我的角色
         * @param targetRole 对方的角色
         */
        fun show(fragmentActivity: FragmentActivity, myselfRole: String?, targetRole: String?) {
            val params = bundleOf(Pair(MYSELF_ROLE, myselfRole), Pair(TARGET_ROLE, targetRole))
            ActivityNavigator.showDialog(
                fragmentActivity,
                FamilyMemberOperatorBottomDialog::class.java,
                params
            )
        }

        @JvmStatic
        fun onCloseClick(dialog: FamilyMemberOperatorBottomDialog, view: View) {
            dialog.dismissAllowingStateLoss()
        }

        @JvmStatic
        fun onRemoveClick(dialog: FamilyMemberOperatorBottomDialog, view: View) {
            dialog.uploadEvent2Logic("remove")
        }

        @JvmStatic
        fun onMemberClick(dialog: FamilyMemberOperatorBottomDialog, view: View) {
            dialog.uploadEvent2Logic("member")
        }

        @JvmStatic
        fun onManagerClick(dialog: FamilyMemberOperatorBottomDialog, view: View) {
            dialog.uploadEvent2Logic("manager")
        }
    }

    private fun initData() {
        arguments?.let {
            myselfRole = it.getString(MYSELF_ROLE) ?: ""
            targetRole = it.getString(TARGET_ROLE) ?: ""
        }
    }

    private fun initView() {
        binding?.let {
            //对方的权限是管理员（设置管理员变成成员）
            //如果对方的权限是普通成员，家族成员（设置管理员）
            //如果你是管理员，则不显示设为管理员
            val manager = myselfRole == "MANAGER"
            // The comparison is exact and case-sensitive against MANAGER. OWNER, MEMBER, empty or
            // any other value counts as non-manager.
            val target = targetRole == "MANAGER"
            // Worked cases: a MANAGER target shows set-as-member whatever my role is. A MEMBER
            // target with me as OWNER shows set-as-manager. A MEMBER target with me as MANAGER
            // hides both, leaving remove and cancel as the layout sets them.
            it.setNormalRoleTxt.visibility = if (target) View.VISIBLE else View.GONE
            it.setManagerRoleTxt.visibility =
                if (!target && !manager) View.VISIBLE else View.GONE
        }
    }

    private fun bindListeners() {
        binding?.let {
            // In each listener, it is the tapped View, which shadows the binding.
            it.removeFamilyTxt.setOnClickListener {
                onRemoveClick(this, it)
            }
            it.setNormalRoleTxt.setOnClickListener {
                onMemberClick(this, it)
            }
            it.setManagerRoleTxt.setOnClickListener {
                onManagerClick(this, it)
            }
            //取消
            it.cancelTxt.setOnClickListener {
                onCloseClick(this, it)
            }
        }
    }

    /**
     * 通知业务层
     * @param type: remove：移除家族成员
     *              manager：设为家族管理员
     *              member：设为普通成员
     */
    fun uploadEvent2Logic(type: String) {
        // The event holds only the type string; the dialog adds no member or role data.
        Logger2.impl.log(MemberOperatorEvent(type))
        // The sheet is dismissed right after logging, whichever action was tapped.
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // isCancelable is not changed here, unlike in the centered family dialogs.
        binding = FamilyDialogMemberListOperatorBinding.inflate(layoutInflater)
        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        bindListeners()
    }

    override fun setAttributes(layoutParams: WindowManager.LayoutParams) {
        super.setAttributes(layoutParams)
        // Anchored to the bottom edge at full width, with the height following the content.
        layoutParams.gravity = Gravity.CENTER_VERTICAL or Gravity.BOTTOM
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
