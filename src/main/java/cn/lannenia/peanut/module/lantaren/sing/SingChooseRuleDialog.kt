/*
 * Shows a centred dialog with the sing-choose rules from its layout and closes it when the close
 * icon is tapped. It only inflates the binding, wires that one click and sets the window gravity.
 */
package cn.lannenia.peanut.module.lantaren.sing

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import cn.lannenia.common.dialog.BaseDialogFragment
import app.ui.binding.SingChooseRuleBinding

class SingChooseRuleDialog : BaseDialogFragment() {

    private lateinit var binding: SingChooseRuleBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SingChooseRuleBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeIv.setOnClickListener {
            dismiss()
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Set after the base call, so it replaces any gravity the base class applied.
        attributes.gravity = Gravity.CENTER
    }
}
