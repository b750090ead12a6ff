/*
 * Shows a centered dialog with a rule text taken from its arguments, and closes it when the
 * confirm text is tapped. The companion show call first dismisses any instance registered under
 * the class-name tag. It then adds a new one that carries the text under the "rule" key.
 * onCreateView returns the binding root, and initView runs from onViewCreated once that view
 * exists.
 */
package cn.lannenia.peanut.module.lantaren.module.redpacket.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.clear.autoClear
import cn.lannenia.common.dialog.BaseDialogFragment
import app.ui.binding.AnswerTextDialogBinding as DialogAnswerTextBinding

class AnswerTextDialog : BaseDialogFragment() {
    /**
     * The binding is built from layoutInflater on first access, which happens in onCreateView.
     */
    val mBinding by autoClear { DialogAnswerTextBinding.inflate(layoutInflater) }

    private fun initView() {
        mBinding.confirmTxt.setOnClickListener {
            dismiss()
        }
        val rule = arguments?.getString("rule")
        // When the rule is null or empty, the text already in the layout stays as it is.
        if (!rule.isNullOrEmpty()) {
            mBinding.worldRuleDescTxt.text = rule
        }
    }

    override fun getLayout(): Int {
        return 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    companion object {
        fun show(fragmentManager: FragmentManager?, rule: String?) {
            // Any exception thrown while looking up or showing the dialog is caught and dropped,
            // so the dialog simply does not appear.
            try {
                // A null fragmentManager makes the call do nothing.
                fragmentManager?.apply {
                    val fragment = findFragmentByTag(AnswerTextDialog::class.java.name)
                    if (fragment is AnswerTextDialog) fragment.dismissAllowingStateLoss()
                    AnswerTextDialog().apply {
                        arguments = bundleOf("rule" to rule)
                    }.show(this, AnswerTextDialog::class.java.name)
                }
            } catch (e: Exception) {
            }
        }
    }
}
