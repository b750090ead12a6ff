/*
 * Walks the user through three guide panels in a full-screen, non-cancelable dialog. onViewCreated
 * wires each panel's button and shows panel 1. Buttons 1 and 2 advance to the next panel, and
 * button 3 notifies the DismissListener and closes the dialog. Each showStep call reports an
 * exposure whose step is one higher than the panel number.
 */
package cn.lannenia.peanut.module.union.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import analytics2.AnalyticsReporter
import app.ui.binding.DialogUnionGuideStepsBinding
import app.util.JsonParams
import cn.lannenia.common.dialog.BaseDialogFragment

class UnionGuideStepsDialog : BaseDialogFragment() {
    companion object {
        fun show(listener: DismissListener?, mFragmentManager: FragmentManager) {
            (mFragmentManager.findFragmentByTag(UnionGuideStepsDialog::class.java.name) as? UnionGuideStepsDialog)?.dismissAllowingStateLoss()
            val dialog = UnionGuideStepsDialog()
            try {
                // The listener is held only in a field, so a recreated dialog closes from the last
                // panel without notifying anyone.
                dialog.listener = listener
                dialog.show(mFragmentManager, UnionGuideStepsDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private val binding by lazy { DialogUnionGuideStepsBinding.inflate(layoutInflater) }
    private var listener: DismissListener? = null
    private var step = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches are ignored, so the only way out is the third panel's
        // button.
        isCancelable = false
        initView()
        showStep(1)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.CENTER
    }

    private fun initView() {
        binding.guide1BtnTv.setOnClickListener { showStep(2) }
        binding.guide2BtnTv.setOnClickListener { showStep(3) }
        binding.guide3BtnTv.setOnClickListener {
            listener?.onDismiss()
            dismiss()
        }



    }

    /**
     * All three panels are hidden and then one is revealed, so exactly one is visible for steps 1
     * to 3, and INVISIBLE keeps their layout space. Any other value leaves every panel hidden and
     * reports params without a step key.
     */
    fun showStep(step: Int) {
        this.step = step
        binding.guide1Cl.visibility = View.INVISIBLE
        binding.guide2Cl.visibility = View.INVISIBLE
        binding.guide3Cl.visibility = View.INVISIBLE
        val params = JsonParams()
        when (step) {
            1 -> {
                // Panel 1 reports step 2, continuing after the hint (0) and overlay (1) exposures
                // sent with the same event arguments.
                params.put("step", 2)
                binding.guide1Cl.visibility = View.VISIBLE
            }
            2 -> {
                params.put("step", 3)
                binding.guide2Cl.visibility = View.VISIBLE
            }
            3 -> {
                params.put("step", 4)
                binding.guide3Cl.visibility = View.VISIBLE
            }
        }
        AnalyticsReporter.reportViewWithExtra(context, -8908, 30, params.json.toString())
    }

    interface DismissListener {
        fun onDismiss()
    }
}
