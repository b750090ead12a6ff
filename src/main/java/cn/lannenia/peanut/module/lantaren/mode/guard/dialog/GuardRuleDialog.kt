/*
 * Centered, wrap-content dialog showing the guard rules from its binding layout. Its only
 * interaction is the confirm text, which dismisses it. onCreateView returns the root of a binding
 * created on first access, so getLayout returns 0.
 */
package cn.lannenia.peanut.module.lantaren.mode.guard.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import app.clear.autoClearFrom
import cn.lannenia.common.dialog.BaseDialogFragment
import app.ui.binding.GuardRuleDialogBinding

class GuardRuleDialog : BaseDialogFragment() {
    private val mBinding by autoClearFrom { GuardRuleDialogBinding.inflate(this.layoutInflater) }

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        return mBinding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

        // Tapping the confirm text is the only in-layout way to close the dialog.
        mBinding.confirmText.setOnClickListener { onCloseButtonClick(it) }
    }

    override fun getLayout() = 0

    /**
     * Applied after the base attributes, so wrap-content sizing and centering override whatever
     * the base class set.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
    }


    private fun onCloseButtonClick(view: View) {
        dismiss()
    }

}
