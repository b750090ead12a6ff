/*
 * Asks the user to confirm using a contract decoration, with the decoration name colored inside
 * the title. show passes the name in arguments but sets the optional UseListener directly on the
 * instance. Because the listener is not saved, a dialog rebuilt by the system has none. Close and
 * cancel only dismiss, while confirm calls the listener and then dismisses. A missing or empty
 * name makes onCreate dismiss at once.
 */
package cn.lannenia.peanut.module.user.contract.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.ContractDecorationsUseBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R

/**
 * 契约装饰使用
 */
class ContractDecorationsUseDialog : BaseDialogFragment() {

    companion object Launcher {

        /**
         * Arguments key for the decoration name, read back in onCreate.
         */
        private const val decorationNameKey = "key_decoration_name"

        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            decorationName: String,
            listener: UseListener? = null,
        ) {
            // Any open dialog under the same tag is dismissed first. Exceptions from the whole
            // sequence are dropped.
            try {
                val tag = ContractDecorationsUseDialog::class.java.name
                val existing = fragmentManager.findFragmentByTag(tag)
                if (existing is DialogFragment) {
                    existing.dismissAllowingStateLoss()
                }

                val dialog = ContractDecorationsUseDialog().apply {
                    arguments = bundleOf(
                        decorationNameKey to decorationName
                    )
                    this.listener = listener
                }
                dialog.show(fragmentManager, tag)
            } catch (_: Exception) {
            }
        }
    }

    lateinit var mBinding: ContractDecorationsUseBinding
    private var decorationName: String? = null
    private var listener: UseListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        val name = arguments?.getString(decorationNameKey)
        // A null or empty name dismisses and leaves decorationName null, so onViewCreated sets no
        // title.
        if (name.isNullOrEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        decorationName = name
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ContractDecorationsUseBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view, so a confirm after this point reaches no listener.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        decorationName?.let { name ->
            mBinding.contractContentTv.text = buildHighlightedTitle(name)
        }
        mBinding.closeImage.setOnClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.cancelTv.setOnClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.operatorTv.setOnClickListener {
            onConfirmClick()
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // 70% of the screen width, truncated. A 1080 px screen gives 756 px.
        val widthPx = (resources.displayMetrics.widthPixels * 0.7).toInt()
        attributes.width = widthPx
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
    }

    fun onConfirmClick() {
        // The listener runs before the dismiss, while the dialog is still attached.
        listener?.onConfirm()
        dismissAllowingStateLoss()
    }

    /**
     * Formats the title with the name, finds the name's first occurrence, and colors exactly that
     * range. With an empty name, or a template that does not contain it, the plain text is
     * returned. For example, a name of length 4 found at index 6 colors characters 6 to 9.
     */
    private fun buildHighlightedTitle(name: String?): CharSequence {
        val safeName = name.orEmpty()
        val text = getString(R.string.contract_decorations_use_dialog_title, safeName)
        if (safeName.isEmpty()) return text
        val start = text.indexOf(safeName)
        if (start < 0) {
            return text
        }
        val spannable = SpannableStringBuilder(text)
        val colorSpan =
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_587dfc))
        // Exclusive at both ends, so text inserted at the span edges is not colored.
        spannable.setSpan(colorSpan, start, start + safeName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * Declared as a fun interface, so callers can pass a lambda to show.
     */
    fun interface UseListener {
        fun onConfirm()
    }
}
