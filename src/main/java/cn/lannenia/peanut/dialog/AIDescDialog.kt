/*
 * Shows a centred dialog with a title, body text, an action button and an optional close icon, all
 * read from fragment arguments. The companion show() is the entry point. It dismisses any dialog
 * already under TAG, packs its parameters into a Bundle under fixed keys, attaches the callback
 * and shows the fragment. onViewCreated reads those keys back to set cancelability, texts,
 * close-icon visibility and body gravity, then wires the two buttons.
 */
package cn.lannenia.peanut.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.dialog.support.DialogCallback
import app.ui.binding.AiToneRecordingDescBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.utils.LogWriter

class AIDescDialog : BaseDialogFragment() {
    lateinit var mBinding: AiToneRecordingDescBinding
    /**
     * Set directly by show() rather than through arguments, so it is not part of the Bundle and is
     * not restored when the fragment is recreated.
     */
    var confirmListener: DialogCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = AiToneRecordingDescBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments leave the dialog cancelable, matching the default in show().
        isCancelable = arguments?.getBoolean("IS_CANCELABLE") ?: true
        initView()
        initListeners()
    }

    private fun initView() {
        mBinding.titleText.text = arguments?.getString("title")
        mBinding.contentText.text = arguments?.getString("rule")
        mBinding.actionText.text = arguments?.getString("button")
        // The close icon follows the "key" flag, which show() fills from showClose.
        mBinding.closeImage.isVisible = arguments?.getBoolean("key") ?: false
        mBinding.contentText.gravity = if (arguments?.getBoolean("IS_CENTER") == true) {
            Gravity.CENTER
        } else {
            Gravity.START
        }
    }

    private fun initListeners() {
        mBinding.actionText.setOnClickListener {
            // The dialog closes after the callback whether or not a listener is set.
            confirmListener?.onConfirmWithData("")
            dismissAllowingStateLoss()
        }
        mBinding.closeImage.setOnClickListener { dismissAllowingStateLoss() }
    }

    companion object LAUNCHER {
        const val TAG = "AIToneRecordingDescDialog"

        fun show(
            fragmentManager: FragmentManager,
            title: String,
            hintStr: String,
            buttonStr: String,
            showClose: Boolean = true,
            isCenter: Boolean = false,
            cancelAble: Boolean = true,
            confirmListener: DialogCallback? = null
        ) {
            try {
                (fragmentManager.findFragmentByTag(TAG) as? AIDescDialog)?.dismissAllowingStateLoss()
                val dialog = AIDescDialog()
                val bundle = Bundle().apply {
                    putString("rule", hintStr)
                    putString("button", buttonStr)
                    putString("title", title)
                    putBoolean("key", showClose)
                    putBoolean("IS_CENTER", isCenter)
                    putBoolean("IS_CANCELABLE", cancelAble)
                }
                dialog.arguments = bundle
                dialog.confirmListener = confirmListener
                dialog.show(fragmentManager, TAG)
            } catch (e: Exception) {
                // Any exception while showing is logged under TAG instead of reaching the caller.
                LogWriter.writeLog("error: ", e.message, TAG)
            }
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
        // Example: on a 1080-pixel-wide screen the dialog is 756 pixels wide.
        attributes.width = (resources.displayMetrics.widthPixels * 0.7).toInt()
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
    }
}
