/*
 * Shows a centered rules dialog whose only control is a close image. The content comes entirely
 * from the NewUserRuleBinding layout, and setAttributes only adds center gravity to the base
 * window parameters.
 */
package cn.lannenia.peanut.module.lantaren.newer

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import cn.lannenia.common.dialog.BaseDialogFragment
import app.ui.binding.NewUserRuleBinding

class NewUserRuleDialog : BaseDialogFragment() {
    private lateinit var mBinding: NewUserRuleBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent. onViewCreated relies on this lateinit binding being set here.
        mBinding = NewUserRuleBinding.inflate(inflater)
        return mBinding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.closeImage.setOnClickListener { onDismissClick(this, it) }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    companion object {
        private fun onDismissClick(dialog: NewUserRuleDialog, view: View) {
            // Dismisses even after the host has saved its state, without throwing.
            dialog.dismissAllowingStateLoss()
        }
    }
}
