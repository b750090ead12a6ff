/*
 * Shows a two-choice role picker titled with the target's name and hands the tapped role back to
 * the caller. show() writes targetName, roles and the callback straight into instance fields
 * rather than into arguments, then shows the fragment under its tag. onViewCreated binds the first
 * two roles to the left and right texts. A tap passes that role to the callback and dismisses the
 * dialog. The callback is cleared in onDestroy and the binding in onDestroyView.
 */
package cn.lannenia.peanut.module.lantaren.auction.ui.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionRole
import cn.lannenia.utils.ScreenUtil
import app.ui.binding.AuctionRoleSelectDialogBinding

class AuctionRoleSelectDialog : BaseDialogFragment() {

    companion object {
        private const val TAG = "AuctionRoleSelectDialog"

        fun show(
            fragmentManager: FragmentManager,
            targetName: String?,
            roles: List<AuctionRole>,
            onConfirm: (AuctionRole) -> Unit
        ) {
            // Fewer than two roles, a saved or destroyed manager, or an already shown dialog means
            // nothing is shown.
            if (roles.size < 2
                || fragmentManager.isStateSaved
                || fragmentManager.isDestroyed
                || fragmentManager.findFragmentByTag(TAG) != null
            ) {
                return
            }
            AuctionRoleSelectDialog().apply {
                this.targetName = targetName
                this.roles = roles
                this.onRoleSelected = onConfirm
            }.show(fragmentManager, TAG)
        }
    }

    private var binding: AuctionRoleSelectDialogBinding? = null
    private var targetName: String? = null
    private var roles: List<AuctionRole> = emptyList()
    /**
     * Runs once per tap, before dismissal is requested; set to null in onDestroy.
     */
    private var onRoleSelected: ((AuctionRole) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return AuctionRoleSelectDialogBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        onRoleSelected = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the first two roles are used; if either is missing, no text or click listener is
        // set.
        val firstRole = roles.getOrNull(0) ?: return
        val secondRole = roles.getOrNull(1) ?: return
        val binding = binding ?: return
        binding.auctionRoleSelectTitleTxt.text = buildTitle(targetName)
        binding.auctionRoleSelectLeftTxt.text = firstRole.roleName
        binding.auctionRoleSelectRightTxt.text = secondRole.roleName
        binding.auctionRoleSelectLeftTxt.setOnClickListener { selectRole(firstRole) }
        binding.auctionRoleSelectRightTxt.setOnClickListener { selectRole(secondRole) }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Width is 71% of the screen width, truncated: a 1080 px screen gives 766 px.
        attributes.width = (ScreenUtil.getScreenWidth(context) * 0.71f).toInt()
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
    }

    /**
     * 构建携带目标昵称高亮的标题。
     */
    private fun buildTitle(targetName: String?): CharSequence {
        // A null name becomes empty, and a blank name skips highlighting and returns the plain
        // formatted string.
        val safeName = targetName.orEmpty()
        val title = getString(R.string.txt_choose_role_ta, safeName)
        if (safeName.isBlank()) {
            return title
        }
        val spannableTitle = SpannableString(title)
        // Only the first occurrence of the name in the formatted title is colored; if the name is
        // not found the title stays uncolored.
        val nameStart = title.indexOf(safeName)
        if (nameStart >= 0) {
            spannableTitle.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_F5781F)),
                nameStart,
                nameStart + safeName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableTitle
    }

    /**
     * 返回一个角色给调用方并关闭弹窗。
     */
    private fun selectRole(role: AuctionRole) {
        // The callback runs before dismissal is requested, so the caller gets the role first.
        onRoleSelected?.invoke(role)
        dismissAllowingStateLoss()
    }
}
