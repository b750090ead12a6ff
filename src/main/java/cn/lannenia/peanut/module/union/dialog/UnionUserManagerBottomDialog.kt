/*
 * Bottom sheet of member-management actions for a union, showing only the actions that the
 * operator's role allows against the target member's role. show() dismisses any earlier instance
 * found under the class-name tag, puts both role strings into the arguments bundle and shows a new
 * instance. onViewCreated reads the roles back and initView sets visibility and click handlers.
 * Each action calls the matching Listener2 method and then dismisses; the elder action first sends
 * an analytics click event.
 */
package cn.lannenia.peanut.module.union.dialog

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.utils.toJsonString
import app.ui.binding.UnionUserManagerBottomBinding
import app.util.JsonParams

class UnionUserManagerBottomDialog constructor(
    val listener: Listener2? = null
) : BaseDialogFragment() {

    /**
     * Inflated on first access, which happens when onCreateView returns its root.
     */
    private val binding: UnionUserManagerBottomBinding by lazy {
        UnionUserManagerBottomBinding.inflate(layoutInflater)
    }
    /**
     * Both role strings stay empty when the argument is missing, and an empty operator role falls
     * into the branch of initView that hides every action.
     */
    private var operatorMemberType: String = ""
    private var memberType: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These keys must match the ones written in show(); they use different naming styles, so a
        // typo on either side silently yields an empty role.
        operatorMemberType = arguments?.getString("operator_member_type") ?: ""
        memberType = arguments?.getString("memberType") ?: ""
        initView()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.BOTTOM
    }

    private fun initView() {
        // An OWNER always sees remove, plus cancel when the target is MANAGER or ELDER, or
        // set-manager and set-elder otherwise. A MANAGER sees only remove, and any other role sees
        // nothing. For example, OWNER acting on a "MEMBER" target shows set-manager, set-elder and
        // remove, with cancel hidden.
        if (operatorMemberType == "OWNER") {
            if (memberType == "MANAGER" || memberType == "ELDER") {
                binding.unionUserManagerCancelTv.isVisible = true
                binding.unionUserManagerSetTv.isVisible = false
                binding.unionSetElderTxt.isVisible = false
            } else {
                binding.unionUserManagerSetTv.isVisible = true
                binding.unionSetElderTxt.isVisible = true
                binding.unionUserManagerCancelTv.isVisible = false
            }
            binding.removeUnionTv.isVisible = true
        } else if (operatorMemberType == "MANAGER") {
            binding.removeUnionTv.isVisible = true
            binding.unionUserManagerCancelTv.isVisible = false
            binding.unionUserManagerSetTv.isVisible = false
            binding.unionSetElderTxt.isVisible = false
        } else {
            binding.removeUnionTv.isVisible = false
            binding.unionUserManagerCancelTv.isVisible = false
            binding.unionUserManagerSetTv.isVisible = false
            binding.unionSetElderTxt.isVisible = false
        }

        // Handlers are attached to every button whatever its visibility; hidden buttons simply
        // cannot be tapped.
        binding.removeUnionTv.setOnClickListener { onRemoveUnionClick(it) }
        binding.unionUserManagerSetTv.setOnClickListener { onSetManagerClick(it) }
        binding.unionUserManagerCancelTv.setOnClickListener { onCancelClick(it) }
        binding.unionSetElderTxt.setOnClickListener { onSetElderClick(it) }

        // The bottom cancel button only dismisses and never notifies the listener.
        binding.tvCancel.setOnClickListener { dismiss() }
    }

    /**
     * With a null listener the action buttons only close the sheet.
     */
    private fun onRemoveUnionClick(view: View?) {
        listener?.onRemoveUnion()
        dismiss()
    }

    private fun onSetManagerClick(view: View?) {
        listener?.onSetManager()
        dismiss()
    }

    private fun onCancelClick(view: View?) {
        listener?.onCancelClick()
        dismiss()
    }

    /**
     * The report is sent before the callback, so it goes out even when the listener is null.
     */
    private fun onSetElderClick(view: View) {
        // Report the click together with the current user's uid
        AnalyticsReporter.reportClickWithExtra(
            context,
            -802,
            30,
            JsonParams().apply {
                put("uid", AccountManager.getUid4())
            }.toJsonString()
        )
        listener?.onSetElder()
        dismiss()
    }

    /**
     * Each method is invoked from one action button just before the sheet dismisses itself.
     */
    interface Listener2 {

        /**
         * Remove union
         */
        fun onRemoveUnion()

        /**
         * Set manager
         */
        fun onSetManager()

        /**
         * cancel click
         */
        fun onCancelClick()

        fun onSetElder()
    }

    companion object {
        fun show(
            operatorMemberType: String,
            memberType: String,
            listener: Listener2?,
            fragmentManager: FragmentManager
        ) {
            // An earlier sheet under the same tag is dismissed with state loss allowed, so two
            // sheets never stack.
            val dialogFragment =
                fragmentManager.findFragmentByTag(UnionUserManagerBottomDialog::class.java.name)
            (dialogFragment as? UnionUserManagerBottomDialog)?.dismissAllowingStateLoss()

            val dialog = UnionUserManagerBottomDialog(listener)
            // If show() throws, for example after the host's state is saved, the error is only
            // printed and no sheet appears.
            try {
                val bundle = Bundle()
                bundle.putString("operator_member_type", operatorMemberType)
                bundle.putString("memberType", memberType)
                dialog.arguments = bundle
                dialog.show(fragmentManager, UnionUserManagerBottomDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
