/*
 * Centered yes/no confirmation whose message depends on the boolean passed to show(): true selects
 * the verify description text and false the turn-off text. show() replaces any instance under TAG,
 * stores the flag in arguments, makes the dialog non-cancelable and returns it. Callers then
 * attach the result handler with setConfirmCallback. Each button dismisses first and then reports
 * false for cancel or true for confirm.
 */
package cn.lannenia.peanut.module.union.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import app.ui.binding.UnionVerifyConfirmBinding

class UnionVerifyConfirmDialog : BaseDialogFragment() {
    /**
     * Null until setConfirmCallback is called; while null, the buttons only dismiss.
     */
    private var callback: ((Boolean) -> Unit)? = null
    private var defaultValue = false
    private val binding: UnionVerifyConfirmBinding by lazy {
        UnionVerifyConfirmBinding.inflate(layoutInflater)
    }

    fun setConfirmCallback(callback: (Boolean) -> Unit) {
        this.callback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        initView()
        bindClickListeners()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
    }

    private fun readArguments() {
        // Falls back to false when the arguments or the key are absent, which selects the turn-off
        // message.
        defaultValue = arguments?.getBoolean(ARG_DEFAULT_BOOL, false) ?: false
    }

    private fun initView() {
        if (defaultValue) {
            binding.contentText.setText(UiUtils.getString(R.string.txt_union_create_page_verify_desc))
        } else {
            binding.contentText.setText(UiUtils.getString(R.string.txt_union_create_page_verify_desc_turn_off))
        }
    }

    private fun bindClickListeners() {
        binding.cancelText.setOnClickListener { onNoClick(it) }
        binding.confirmText.setOnClickListener { onYesClick(it) }
    }

    /**
     * The dialog is dismissed before the callback runs, so the callback can open another dialog
     * without this one still showing.
     */
    private fun onNoClick(view: View?) {
        dismiss()
        callback?.invoke(false)
    }

    private fun onYesClick(view: View?) {
        dismiss()
        callback?.invoke(true)
    }

    companion object {
        const val TAG = "UnionVerifyConfirmDialog"

        /**
         * Returns null when showing fails, so callers must null-check before calling
         * setConfirmCallback; the callback only needs to be set before the user taps a button.
         */
        fun show(fm: FragmentManager, defaultValue: Boolean = false): UnionVerifyConfirmDialog? {
            try {
                val dialog = fm.findFragmentByTag(TAG)
                (dialog as? UnionVerifyConfirmDialog)?.dismissAllowingStateLoss()

                val container = UnionVerifyConfirmDialog()
                val bundle = Bundle()
                bundle.putBoolean(ARG_DEFAULT_BOOL, defaultValue)
                container.arguments = bundle
                // With this off, back presses and outside touches cannot close the dialog, so it
                // only closes through a button that reports a result.
                container.isCancelable = false
                container.show(fm, TAG)
                return container
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * Shared by show() and readArguments; both must use this same key.
         */
        private const val ARG_DEFAULT_BOOL = "default_boolean"
    }
}
