/*
 * Shows the PK rules text in a centered dialog with a close button. The text comes from the
 * settings held by PKCDNManager. When LantaRenManager reports owner mode it uses the solo rule
 * text, and otherwise the general instructions.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.roompk.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.ui.binding.FragmentPkRuleBinding
import app.lantaren.pk.PKCDNManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.module.lantaren.LantaRenManager

class PKRuleDialog : BaseDialogFragment() {

    private lateinit var mBinding: FragmentPkRuleBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentPkRuleBinding.inflate(inflater)
        return mBinding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.closeImageView.setOnClickListener { dismiss() }
        // If getSettings() returns null, the safe call yields null and the TextView is left blank
        // instead of throwing.
        mBinding.contentText.text = if (LantaRenManager.getInstance().isOwnerMode()) {
            PKCDNManager.getSettings()?.room_pk_rule_solo
        } else {
            PKCDNManager.getSettings()?.instructions
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }


    companion object {
        fun show28(fragmentManager: FragmentManager) {
            // Any exception from show is swallowed, so a failed display is silent.
            try {
                PKRuleDialog().show(fragmentManager, PKRuleDialog::class.java.name)
            } catch (e: Exception) {
            }
        }
    }
}
