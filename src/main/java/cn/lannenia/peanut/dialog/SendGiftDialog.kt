/*
 * Shows a bottom dialog with a gift image, a title, an optional subtitle, configurable confirm and
 * cancel buttons and an optional merge view. show stores every text and flag in the arguments
 * bundle and shows the dialog under the class-name tag; setDialogListener attaches the callback
 * afterwards. onViewCreated reads the bundle back into the views. Confirm reports
 * onConfirmWithData(null) when the cancel button is shown and onCancelClick when it is hidden.
 * Cancel reports onCancelClick, the merge view only dismisses, and every path dismisses.
 */
package cn.lannenia.peanut.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.dialog.support.DefaultConfirmDialogCallback
import app.dialog.support.DialogCallback
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import app.ui.binding.DialogSendGiftBinding
import cn.ralvitor.image.ImageLoader

/**
 * Des：Dialog类型：带标题，提示内容，取消，确定
 */
class SendGiftDialog : BaseDialogFragment() {
    /**
     * A listener base with a do-nothing onDismissed that subclasses can override; it passes 0 to
     * the DefaultConfirmDialogCallback constructor.
     */
    open class EmptyDialogListener : DefaultConfirmDialogCallback(0) {
        open fun onDismissed() {}
    }

    companion object {
        /**
         * Bundle key for the merge flag, written by show and read back in onViewCreated.
         */
        const val MERGE_KEY = "merge"
        fun show(
            fragmentManager: FragmentManager,
            title: String?,
            subTitle: String? = "",
            imageUrl: String? = "",
            confirmText: String? = "",
            cancelText: String? = "",
            showCancel: Boolean = true,
            showMerge: Boolean = false,

        ): SendGiftDialog {
            val giftDialog = SendGiftDialog().apply {
                val bundle = Bundle()
                bundle.putString("title", title)
                bundle.putString("sub_title", subTitle)
                bundle.putString("image_url", imageUrl)
                bundle.putString("confirm_text", confirmText)
                bundle.putString("cancel_text", cancelText)
                // The show-cancel flag is stored under the plain key "key", which onViewCreated
                // reads with a default of true.
                bundle.putBoolean("key", showCancel)
                bundle.putBoolean(MERGE_KEY, showMerge)
                this.arguments = bundle
            }
            giftDialog.show(fragmentManager, SendGiftDialog::class.java.name)
            // Returned so the caller can call setDialogListener; the buttons read the listener at
            // click time, so setting it after show still takes effect.
            return giftDialog
        }
    }

    /**
     * Kept only in memory, so a dialog the system recreates has no listener and its buttons just
     * dismiss.
     */
    private var dialogListener: DialogCallback? = null

    private fun onConfirm(showCancel: Boolean, view: View) {
        // The cancel flag also decides what confirm means: with showCancel = false the single
        // confirm button reports onCancelClick.
        if (showCancel) {
            dialogListener?.onConfirmWithData(null)
        } else {
            dialogListener?.onCancelClick()
        }
        dismiss()
    }

    private val binding: DialogSendGiftBinding by lazy {
        return@lazy DialogSendGiftBinding.inflate(layoutInflater)
    }

    private fun dismissDialog(view: View) {
        dismiss()
    }

    private fun handleCancel(view: View) {
        dialogListener?.onCancelClick()
        dismiss()
    }

    fun setDialogListener(dialogListener: DialogCallback) {
        this.dialogListener = dialogListener
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the background drawable's alpha to 229 of 255 (0.9 × 255 = 229.5, truncated); a
        // view with no background is left as it is.
        view.background?.alpha = (0.9 * 255).toInt()
        // When the arguments are missing, the cancel button is shown and the merge view is hidden.
        val showCancel = arguments?.getBoolean("key", true) ?: true
        val cancelText = arguments?.getString("cancel_text")
        val showMerge = arguments?.getBoolean(MERGE_KEY)?: false

        binding.mergeView.visibility = if (showMerge) View.VISIBLE else View.GONE
        binding.mergeView.setOnClickListener {
            dismissDialog(it)
        }

        binding.cancelButton.visibility = if (showCancel) View.VISIBLE else View.GONE
        binding.cancelButton.text = cancelText
        val confirmText = arguments?.getString("confirm_text")
        binding.confirmButton.text = confirmText
        val subTitle = arguments?.getString("sub_title")
        binding.subTitleView.apply {
            // An empty or missing subtitle hides the view, so show's default "" gives no subtitle
            // line.
            if (!subTitle.isNullOrEmpty()) {
                visibility = View.VISIBLE
                text = subTitle
            } else {
                visibility = View.GONE
            }
        }
        binding.cancelButton.setOnClickListener {
            it.let {
                this@SendGiftDialog.handleCancel(it)
            }
        }
        binding.confirmButton.setOnClickListener {
            this@SendGiftDialog.onConfirm(showCancel, it)
        }
        val options = ImageLoader.ImageOptions.defaults().also { options ->
            options.scaleType = ImageView.ScaleType.CENTER
        }
        // The CENTER scale type draws the image at its own size in the middle of the view, without
        // scaling.
        cn.ralvitor.image.ImageLoader.get().loadInto(context, binding.giftImage, arguments?.getString("image_url"), options)
        binding.titleView.text = arguments?.getString("title")
    }

}
