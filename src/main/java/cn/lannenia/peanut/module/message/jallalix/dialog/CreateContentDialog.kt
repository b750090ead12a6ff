/*
 * Shows a dialog fragment with a title, one text field, a character counter and cancel and confirm
 * buttons. The binding is inflated lazily when getView first asks for its root, and onViewCreated
 * then runs initView. initView sets up the field, its length cap and the counter, opens the
 * keyboard, attaches the text watcher and click listeners, and fills in any default text. Each
 * edit refreshes the counter and the confirm button's enabled state. Confirm passes the field's
 * text to OnConfirmListener, then hides the keyboard and dismisses. The companion show methods
 * replace any instance already shown under the class-name tag.
 */
package cn.lannenia.peanut.module.message.jallalix.dialog

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.FragmentManager

import app.ui.binding.DialogCreateContentBinding

import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R

import watcher.SimpleTextWatcher

/**
 * 创建一句话弹窗
 */
class CreateContentDialog(
    // 标题
    val title: String,
    // 输入框占位文字
    val hint: String,
    // 输入框内容
    val content: String? = "",
    // 最多可输入长度
    val maxLength: Int,
    // 确定事件监听
    val listener: OnConfirmListener?,
) : BaseDialogFragment(), View.OnClickListener {

    /**
     * lazy inflates the binding once, on its first read, and every later read gets that same
     * instance, so the watcher and the click handlers work on the views that getView returned.
     */
    private val bindingHolder = lazy { createBinding() }
    private fun createBinding(): DialogCreateContentBinding =
        DialogCreateContentBinding.inflate(layoutInflater)
    val binding
        get() = bindingHolder.value

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return binding.root
    }

    /**
     * The base setup runs first, so this windowAnimations value is the last one written to the
     * params.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.windowAnimations = R.style.windowNoAnimationStyle
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cancelling by back press or an outside touch dismisses without going through
        // closeDialog, so the listener is not called and hideSoftInput does not run.
        isCancelable = true
        initView()
    }

    private val textWatcher = object : SimpleTextWatcher() {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // The counter is formatted from the field's current length and maxLength, e.g. 12
        // characters with a cap of 100 gives the arguments (12, 100).
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // 根据输入结果，设置确定按钮
            updateConfirmState()
            // 输入框文字计数
            binding.descCountText.text = getString(R.string.position_holder, binding.descEditText.length(), maxLength)
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    /**
     * TextUtils.isEmpty checks for zero length only, so text made only of spaces still enables
     * confirm, although initView skips a blank default.
     */
    private fun updateConfirmState() {
        val isEnable = !TextUtils.isEmpty(binding.descEditText.text.toString())
        binding.completeText.isSelected = isEnable
        binding.completeText.isEnabled = isEnable
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancel_tv -> closeDialog()
            R.id.complete_tv -> {
                // The text is read at tap time, and the LengthFilter keeps it at no more than
                // maxLength chars.
                val content = binding.descEditText.text.toString()
                // With a null listener, confirm only closes the dialog.
                listener?.onConfirm(content)
                closeDialog()
            }
            else -> {
                // 无需处理
            }
        }
    }

    private fun initView() {
        binding.hintTitleText.text = title
        binding.descEditText.hint = hint
        // LengthFilter counts UTF-16 chars and also limits text set through setText.
        binding.descEditText.filters = arrayOf(
            InputFilter.LengthFilter(maxLength)
        )
        // The watcher is not attached yet, so the counter is set here by hand, e.g. (0, maxLength)
        // for an empty field.
        binding.descCountText.text = getString(R.string.position_holder, binding.descEditText.length(), maxLength)
        CommonUtils2.requestFocusAndShowKeyboard(binding.descEditText)
        // The watcher is attached before the default text is set, so setText below fires
        // onTextChanged and refreshes the counter.
        binding.descEditText.addTextChangedListener(textWatcher)
        binding.cancelText.setOnClickListener(this)
        binding.completeText.setOnClickListener(this)
        // 输入框设置默认内容
        content?.let {
            // A null, empty or blank default is skipped, so the field stays empty and the buttons
            // keep the state they have in the layout.
            if (!it.isBlank()){
                binding.descEditText.apply {
                    setText(it)
                    // Puts the caret after the default text so typing continues at the end.
                    setSelection(it.length)
                }
                updateConfirmState()
            }
        }
    }

    /**
     * The keyboard is hidden while the field is still attached, before dismiss removes the view.
     */
    private fun closeDialog() {
        CommonUtils2.hideSoftInput(binding.descEditText)
        dismiss()
    }

    /**
     * 弹窗默认按钮接口
     */
    interface OnConfirmListener {
        /**
         * 点击确定按钮回调
         */
        fun onConfirm(content: String)
    }

    companion object {
        /**
         * 弹窗展示方法
         * @param mFragmentManager[FragmentManager] FragmentManager
         * @param title [String] 标题
         * @param hint [String] 输入框提示文字
         * @param maxLength [Int] 输入文字最大长度
         * @param listener [OnConfirmListener] 确定点击回调监听
         */
        fun show(
            title: String,
            hint: String,
            maxLength: Int,
            mFragmentManager: FragmentManager,
            listener: OnConfirmListener?
        ) {
            // The tag is the class's full name, so any dialog of this type that is already shown
            // is dismissed first and the new one takes its place.
            val f = mFragmentManager.findFragmentByTag(CreateContentDialog::class.java.name)
            (f as? CreateContentDialog)?.dismissAllowingStateLoss()
            // An empty content means initView leaves the field without default text.
            val dialog = CreateContentDialog(title, hint, "", maxLength, listener)
            // If show throws, for example because the FragmentManager's state is already saved,
            // the error is printed and no dialog appears.
            try {
                dialog.show(mFragmentManager, CreateContentDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 打开带有内容的弹窗展示方法
         * @param title [String] 标题
         * @param hint [String] 输入框提示文字
         * @param content [String] 输入框默认内容
         * @param maxLength [Int] 输入文字最大长度
         * @param mFragmentManager[FragmentManager] FragmentManager
         * @param listener [OnConfirmListener] 确定点击回调监听
         */
        fun showWithContent(
            title: String,
            hint: String,
            content: String,
            maxLength: Int,
            mFragmentManager: FragmentManager,
            listener: OnConfirmListener?
        ) {
            val f = mFragmentManager.findFragmentByTag(CreateContentDialog::class.java.name)
            (f as? CreateContentDialog)?.dismissAllowingStateLoss()
            // Same as show, except content is passed on, so a non-blank value fills the field and
            // enables confirm.
            val dialog = CreateContentDialog(title, hint, content, maxLength, listener)
            try {
                dialog.show(mFragmentManager, CreateContentDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
