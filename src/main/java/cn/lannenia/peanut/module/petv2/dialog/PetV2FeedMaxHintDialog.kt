/*
 * Shows a full-screen, non-cancelable hint when feeding reaches its upper limit. The hint has a
 * "don't remind" toggle. show() replaces any dialog under the class-name tag, keeps the listener
 * in a field and puts the limit text in the arguments. initView shows that text or a default, and
 * sets the toggle from a stored long. Confirm stores a timestamp or 0 depending on the toggle,
 * notifies the listener and closes; cancel only closes. A view event is reported each time the
 * view is created.
 */
package cn.lannenia.peanut.module.petv2.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.chat.safe.KeyValueManager
import app.ui.binding.DialogPetV2FeedMaxHintBinding
import app.util.SpUtils
import analytics2.AnalyticsReporter
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R

class PetV2FeedMaxHintDialog : BaseDialogFragment() {

    private var binding: DialogPetV2FeedMaxHintBinding? = null
    /**
     * Held in a field because an interface instance cannot go into the arguments Bundle.
     */
    private var confirmListener: ConfirmListener? = null

    companion object {
        fun show(
            upperLimit: String, listener: ConfirmListener?, mFragmentManager: FragmentManager
        ) {
            val tag = PetV2FeedMaxHintDialog::class.java.name
            val existingFragment = mFragmentManager.findFragmentByTag(tag)
            (existingFragment as? PetV2FeedMaxHintDialog)?.dismissAllowingStateLoss()
            try {
                val dialog = PetV2FeedMaxHintDialog()
                dialog.confirmListener = listener
                val bundle = Bundle()
                bundle.putString("upper_limit", upperLimit)
                dialog.arguments = bundle
                dialog.show(mFragmentManager, tag)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        isCancelable = false
        binding = DialogPetV2FeedMaxHintBinding.inflate(layoutInflater)
        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        // Sent after initView on every view creation, so a recreated view reports again.
        AnalyticsReporter.reportView(context, -121, 36)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.apply {
            gravity = Gravity.CENTER
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
    }


    private fun initView() {
        binding?.let { pd ->
            var upperLimit: String? = arguments?.getString("upper_limit")
            // A null or empty argument falls back to the default description string.
            upperLimit = if (upperLimit.isNullOrEmpty()) {
                getString(R.string.txt_feed_max_desc)
            } else {
                upperLimit
            }
            pd.descTv.text = upperLimit
            // The toggle starts selected when the value stored under this key is greater than 0,
            // for example a timestamp saved by an earlier confirm.
            pd.notHintIv.isSelected =
                SpUtils.getLong("KEY_PET_FEED_MAX_HINT") > 0L
            // Tapping the whole row flips the toggle; nothing is saved until confirm is pressed.
            pd.notHintLl.setOnClickListener { pd.notHintIv.isSelected = !pd.notHintIv.isSelected }
            pd.petDialogButtonLayout.confirmButton.setOnClickListener {
                // A selected toggle stores the current time in milliseconds, and an unselected one
                // stores 0.
                KeyValueManager.setPetFeedMaxHint(
                    if (pd.notHintIv.isSelected) System.currentTimeMillis()
                    else 0L
                )
                // The listener runs before dismissal and only on confirm; cancel neither saves the
                // toggle nor calls the listener.
                confirmListener?.onConfirm()
                dismiss()
            }
            pd.petDialogButtonLayout.cancelButton.setOnClickListener { dismiss() }
        }
    }

    /**
     * Callers implement this to continue after the user accepts the limit hint.
     */
    interface ConfirmListener {
        fun onConfirm()
    }
}
