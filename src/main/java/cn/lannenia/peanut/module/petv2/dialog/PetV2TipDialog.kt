/*
 * Shows a centered, non-cancelable tip dialog whose text comes from the "content" argument and
 * whose only button closes it. The companion show closes any instance already shown under the
 * class name tag, then packs the text into the arguments and shows a new one.
 */
package cn.lannenia.peanut.module.petv2.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.ui.binding.PetTipDialogBinding
import cn.lannenia.common.dialog.BaseDialogFragment

class PetV2TipDialog : BaseDialogFragment() {

    private var binding: PetTipDialogBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Back presses and outside taps do not close the dialog; buttonText is the only exit.
        isCancelable = false
        binding = PetTipDialogBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // A missing arguments bundle or key gives null, which leaves the text view empty.
        val content = arguments?.getString("content")
        binding?.apply {
            contentText.setText(content)
            buttonText.setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.apply {
            gravity = Gravity.CENTER
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    companion object {
        /**
         * Exceptions from show are printed and swallowed, so a call during an unsafe state does
         * not crash the caller.
         */
        fun show(content: String, mFragmentManager: FragmentManager) {
            (mFragmentManager.findFragmentByTag(PetV2TipDialog::class.java.name) as? PetV2TipDialog)
                ?.dismissAllowingStateLoss()
            PetV2TipDialog().run {
                try {
                    this.arguments = Bundle().apply {
                        putString("content", content)
                    }
                    this.show(
                        mFragmentManager,
                        PetV2TipDialog::class.java.name
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
