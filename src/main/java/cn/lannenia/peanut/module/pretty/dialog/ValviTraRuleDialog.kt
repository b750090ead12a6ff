/*
 * Shows a rule text passed in the rule argument, with one button that closes the dialog. The
 * window is centred and sized to its content.
 */
package cn.lannenia.peanut.module.pretty.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import cn.lannenia.common.dialog.BaseDialogFragment
import app.ui.binding.ValviTraRuleBinding

/**
 * @param rule  规则
 * */
class ValviTraRuleDialog :
    BaseDialogFragment() {
    /**
     * Inflated on first access in onCreateView from the fragment's layoutInflater.
     */
    private val binding: ValviTraRuleBinding by lazy {
        inflateBinding()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.rootLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindListeners()
    }

    private fun bindListeners() {
        binding.knowText.setOnClickListener { dismiss() }
    }

    private fun initView() {
        // Without arguments or a rule key the text is set to null, which a TextView shows as
        // empty.
        binding.ruleText.text = arguments?.getString("rule")
    }

    private fun inflateBinding(): ValviTraRuleBinding {
        return ValviTraRuleBinding.inflate(layoutInflater)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
    }
}
