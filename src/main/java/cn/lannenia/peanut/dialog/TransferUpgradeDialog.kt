/*
 * Shows a centered, non-cancelable dialog, 80% of the screen wide, with title, content and
 * description text from an optional TransferDialogConfig and a confirm button. onCreate inflates
 * the binding, sizes the window, fills the views and then binds the button to onConfirmClick. A
 * text field that is null or empty has its view set to GONE. The binding exists only after
 * onCreate, so setButtonEnabled and setButtonText must be called after the dialog is created.
 */
package cn.lannenia.peanut.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.TransferDialogConfig
import app.ui.binding.TransferUpgradeDialogBinding

/**
 * 转赠升级弹窗
 */
class TransferUpgradeDialog @JvmOverloads constructor(
    context: Context,
    val config: TransferDialogConfig? = null,
    val confirmAction: Runnable? = null
) : AbsBaseDialog(context, R.style.no_background_dialog) {

    /**
     * Assigned in onCreate; calling setButtonEnabled or setButtonText before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: TransferUpgradeDialogBinding

    companion object {

        private fun onConfirmClick(dialog: TransferUpgradeDialog, view: View) {
            // With a confirmAction this does not dismiss the dialog. Because it is not cancelable,
            // it stays open unless confirmAction closes it. Without one, the dialog is dismissed.
            dialog.confirmAction?.run() ?: dialog.dismiss()
        }
    }

    init {
        gravity = Gravity.CENTER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransferUpgradeDialogBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        setCancelable(false)
        setCanceledOnTouchOutside(false)  // Prevent tap outside to dismiss

        // Set dialog width (80% of screen width)
        window?.let { win ->
            val params = win.attributes
            val metrics = context.resources.displayMetrics
            // For example, a 1080 px wide screen gives 864 px, and toInt truncates any fraction.
            params.width = (metrics.widthPixels * 0.8f).toInt()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            win.attributes = params
        }

        populateViews()
        bindListeners()
    }

    private fun populateViews() {
        // Set title
        if (!TextUtils.isEmpty(config?.title)) {
            binding.tvTitle.text = config?.title
            binding.tvTitle.visibility = View.VISIBLE
        } else {
            binding.tvTitle.visibility = View.GONE
        }

        // Set content
        if (!TextUtils.isEmpty(config?.content)) {
            binding.tvContent.text = config?.content
            binding.tvContent.visibility = View.VISIBLE
        } else {
            binding.tvContent.visibility = View.GONE
        }

        // Set description
        if (!TextUtils.isEmpty(config?.description)) {
            binding.tvDescription.text = config?.description
            binding.tvDescription.visibility = View.VISIBLE
        } else {
            binding.tvDescription.visibility = View.GONE
        }

        // Set button text
        if (!TextUtils.isEmpty(config?.btnText)) {
            binding.btnConfirm.text = config?.btnText
        } else {
            // This fallback is used when btnText is null or empty.
            binding.btnConfirm.text = context.getString(R.string.i_know)
        }
    }

    private fun bindListeners() {
        binding.btnConfirm.setOnClickListener { view -> onConfirmClick(this, view) }
    }

    fun getButtonText(): String {
        // Reads the config rather than the button, so text set through setButtonText is not
        // returned. Only a null btnText falls back to i_know, so an empty string is returned as
        // is.
        return config?.btnText
            ?: context.getString(R.string.i_know)
    }

    fun setButtonEnabled(enabled: Boolean) {
        binding.btnConfirm.isEnabled = enabled
    }

    fun setButtonText(text: String) {
        binding.btnConfirm.text = text
    }
}
