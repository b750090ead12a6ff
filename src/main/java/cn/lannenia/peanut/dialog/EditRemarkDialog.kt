/*
 * Shows a centered, frameless dialog for editing a remark capped at a given number of characters,
 * and hands the trimmed result to a callback. newInstance packs the target uid, current remark and
 * limit into arguments, stores the callback on the instance and shows the dialog. onCreate copies
 * the arguments into fields before any view exists. initView then installs MaxLengthFilter and the
 * starting text, and bindListeners keeps the counter in step and wires the buttons. The filter
 * cuts insertions that would pass the limit and shows a toast each time it cuts.
 */
package cn.lannenia.peanut.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import app.ui.binding.DialogEditRemarkBinding
import watcher.SimpleTextWatcher

class EditRemarkDialog : BaseDialogFragment() {
    companion object {
        const val TAG = "EditRemarkDialog"
        const val KEY_TARGET_UID = "target_uid"
        const val KEY_CURRENT_REMARK = "current_remark"
        const val KEY_MAX_LENGTH = "max_length"
        private const val DEFAULT_MAX_LENGTH = 8

        @JvmStatic
        fun newInstance(
            fragmentManager: FragmentManager,
            targetUid: Long,
            currentRemark: String? = null,
            maxLength: Int = DEFAULT_MAX_LENGTH,
            callback: ((String) -> Unit)? = null
        ): EditRemarkDialog {
            val dialog = EditRemarkDialog()
            val args = Bundle().apply {
                putLong(KEY_TARGET_UID, targetUid)
                putString(KEY_CURRENT_REMARK, currentRemark)
                putInt(KEY_MAX_LENGTH, maxLength)
            }
            dialog.arguments = args
            dialog.callback = callback
            // show commits the fragment transaction asynchronously, so the returned dialog has not
            // created its view yet, and withCallback can still replace the callback before the
            // user confirms.
            dialog.show(fragmentManager, TAG)
            return dialog
        }
    }
    
    private lateinit var binding: DialogEditRemarkBinding
    private var targetUid: Long = 0
    private var currentRemark: String? = null
    /**
     * Defaults to 8 and is replaced in onCreate by the max_length argument when one is present.
     */
    private var maxLength: Int = DEFAULT_MAX_LENGTH
    private var callback: ((String) -> Unit)? = null

    
    override fun getLayout(): Int {
        return R.layout.dialog_edit_remark
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME drops the platform dialog frame, so only the layout's own background
        // shows.
        setStyle(STYLE_NO_FRAME, R.style.no_background_dialog)
        isCancelable = true
        arguments?.let {
            targetUid = it.getLong(KEY_TARGET_UID)
            currentRemark = it.getString(KEY_CURRENT_REMARK)
            maxLength = it.getInt(KEY_MAX_LENGTH, DEFAULT_MAX_LENGTH)
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogEditRemarkBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindListeners()
    }
    
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }
    
    private fun initView() {
        // Filters are set before setText so the starting remark also passes through
        // MaxLengthFilter.
        binding.etContent.filters = arrayOf(MaxLengthFilter(maxLength))
        currentRemark?.let { remark ->
            binding.etContent.setText(remark)
            binding.etContent.setSelection(remark.length)
        }
        // The text watcher is only attached later in bindListeners, so the first count is written
        // by hand here.
        updateCount(currentRemark?.length ?: 0)
    }
    
    private fun bindListeners() {
        binding.etContent.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                updateCount(s?.length ?: 0)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener { onConfirm(it) }
    }
    
    private fun onConfirm(view: View) {
        // Surrounding spaces are trimmed before the callback sees the value. An empty field yields
        // an empty string, which is still passed on, and dismiss runs even when no callback was
        // set.
        val remark = binding.etContent.text?.toString()?.trim() ?: ""
        callback?.invoke(remark)
        dismiss()
    }
    
    /**
     * 链式调用：设置确定回调
     */
    fun withCallback(callback: (String) -> Unit): EditRemarkDialog {
        this.callback = callback
        return this
    }
    
    @SuppressLint("SetTextI18n")
    private fun updateCount(len: Int) {
        // Shows the count as length/limit, for example 5/8.
        binding.tvCount.text = "$len/$maxLength"
    }
    
    /**
     * 自定义字符长度过滤器
     */
    inner class MaxLengthFilter(private val maxLength: Int) : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // keep is how many characters may still go in: the limit minus what remains of the
            // field once the replaced range dstart..dend is removed. Example: limit 8, field
            // abcdef, typing xyz at the end gives keep = 8 - (6 - 0) = 2, so the else branch
            // returns xy and shows the toast.
            val keep = maxLength - ((dest?.length ?: 0) - (dend - dstart))
            
            return when {
                // No room left: returning an empty string rejects the whole insertion.
                keep <= 0 -> {
                    UiUtils.showFragmentToast(this@EditRemarkDialog, getString(R.string.toast_remark_max_length_hint, maxLength))
                    ""
                }
                // Returning null tells the framework to accept the source unchanged, since all of
                // it fits.
                keep >= end - start -> null
                else -> {
                    UiUtils.showFragmentToast(this@EditRemarkDialog, getString(R.string.toast_remark_max_length_hint, maxLength))
                    source?.subSequence(start, start + keep)
                }
            }
        }
    }
}
