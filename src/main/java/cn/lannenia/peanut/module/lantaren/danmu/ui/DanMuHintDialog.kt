/*
 * Shows a full-screen confirmation dialog before a danmu is sent, with the diamond count filled
 * into its message. Callers use show, which closes any dialog already shown under the same tag. It
 * then passes the count in the arguments bundle and sets the confirm listener on the new instance.
 * The view comes from a lazily inflated binding, so getView returns its root instead of a layout
 * id. Each tap on the no-show-again toggle writes the setting for the current account at once.
 */
package cn.lannenia.peanut.module.lantaren.danmu.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.ui.binding.DanMuHintBinding
import click.ClickUtils
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import app.chat.safe.AccountManager
import app.chat.safe.KeyValueManager

class DanMuHintDialog: BaseDialogFragment() {

    /**
     * The binding is inflated on first use in getView, and setupViews then uses that same
     * instance.
     */
    private val binding by lazy { DanMuHintBinding.inflate(layoutInflater) }

    private var listener: OnConfirmListener? = null
    /**
     * Starts false in every new dialog and follows only the taps made in this instance.
     */
    private var checked = false

    override fun getLayout(): Int {
        // Returns zero because getView supplies the view from the binding.
        return 0
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back button and taps outside cannot close the dialog, so only the two buttons
        // dismiss it.
        isCancelable = false

        setupViews(arguments?.getInt("diamond", 0) ?: 0)
    }

    private fun setupViews(diamond: Int?) {
        binding.nameText.text = getString(R.string.txt_send_dan_mu_message_hint, diamond)
        binding.noShowAgainIcon.setOnClickListener {
            checked = !checked
            binding.noShowAgainIcon.setImageResource(if (checked) R.drawable.icon_checked_lv_small else R.drawable.icon_uncheck_lv_small)
            // Saves the opposite of checked: a checked box saves false so the hint is hidden next
            // time, and unchecking saves true again.
            KeyValueManager.setShowDanMuHintDialog(AccountManager.getUid4(), !checked)
        }
        // Uses a 1000 ms debounce so that quick repeat taps do not confirm more than once.
        ClickUtils.setDebouncedClickListener(binding.confirmButton, 1000, View.OnClickListener {
            listener?.onConfirm()
            dismissAllowingStateLoss()
        })
        binding.cancelButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun setAttributes(window: WindowManager.LayoutParams) {
        super.setAttributes(window)
        window.width = WindowManager.LayoutParams.MATCH_PARENT
        window.height = WindowManager.LayoutParams.MATCH_PARENT
        window.gravity = Gravity.CENTER
    }

    companion object {
        fun show(diamond: Int, fragmentManager: FragmentManager, listener: OnConfirmListener) {
            // Closing an earlier dialog under the same tag keeps only one copy on screen.
            val dialog = fragmentManager.findFragmentByTag(DanMuHintDialog::class.java.name)
            if (dialog is DanMuHintDialog) {
                dialog.dismissAllowingStateLoss()
            }
            val d = DanMuHintDialog()
            try {
                val args = Bundle()
                args.putInt("diamond", diamond)
                d.arguments = args
                d.listener = listener
                d.show(fragmentManager, DanMuHintDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Called when confirm is tapped, just before the dialog dismisses itself.
     */
    interface OnConfirmListener {
        fun onConfirm()
    }
}
