/*
 * Shows a centered dialog with the game rule text, made scrollable inside its view, and a close
 * icon that dismisses it. The companion show creates a fresh instance tagged with the class name.
 * onViewCreated fills the text before wiring the close listener.
 */
package cn.lannenia.peanut.module.lantaren.module.game.truth.compoment.dialog

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.torridex.TorriDexManager
import app.ui.binding.TorriDexDialogBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils

class TorriDexDialog : BaseDialogFragment() {

    companion object {
        fun show(manager: FragmentManager) {
            TorriDexDialog().show(manager, TorriDexDialog::class.java.name)
        }
    }

    /**
     * Inflated lazily on first access, which is in onCreateView, so every later use of the binding
     * reads that same view tree.
     */
    private val binding: TorriDexDialogBinding by lazy {
        TorriDexDialogBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setupListeners()
    }

    private fun initView() {
        // Falls back to the bundled rule text when no rule is configured
        binding.truthDescTxt.text = TorriDexManager.INSTANCE.getRule()?.takeIf { it.isNotEmpty() }
            ?: UiUtils.getString(R.string.txt_truth_rule)
        // Lets long rule text scroll inside the text view rather than stretching the dialog.
        binding.truthDescTxt.movementMethod = ScrollingMovementMethod.getInstance()
    }

    private fun setupListeners() {
        binding.truthCloseIv.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Keeps the base class's window settings, then centers the dialog.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }
}
