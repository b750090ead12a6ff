/*
 * Shows a dialog in which the owner edits either a fan-group name or a badge name and hands the
 * entered text to a caller-supplied listener. The companion's show builds the argument Bundle;
 * onCreateView inflates the binding; onViewCreated requests the keyboard and calls initView, which
 * reads the arguments into the views and wires the buttons. Submit rejects blank text, disables
 * itself and passes the dialog, field key and text to the listener, which can re-enable it through
 * setSaveLoading. onDestroyView detaches the focus listener and hides the keyboard before clearing
 * the binding and listener.
 */
package cn.lannenia.peanut.module.lantaren.welvilio.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.bean.HighLightTextBean
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.DebouncedClickListener
import app.ui.binding.DialogOwnerWelviLioEditNameBinding

/**
 * 房主编辑粉丝团名称或牌子名称的对话框。
 */
class OwnerWelviLioEditNameDialog : BaseDialogFragment() {

    /** 使用此回调来接收提交名称的结果 */
    private var onWelviLioNameSubmitListener: OnWelviLioNameSubmitListener? = null

    /**
     * Non-null only between onCreateView and onDestroyView, so later callbacks either read it with
     * ?. or use the binding captured in initView.
     */
    private var binding: DialogOwnerWelviLioEditNameBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogOwnerWelviLioEditNameBinding.inflate(inflater, container, false)
        return requireNotNull(binding).root
    }

    override fun onDestroyView() {
        // This runs before super and before binding is nulled because removing the listener and
        // hiding the keyboard both need the live views.
        binding?.root?.viewTreeObserver?.removeOnWindowFocusChangeListener(
            onWindowFocusChangeListener
        )
        binding?.etEditName?.let { CommonUtils2.hideSoftInput(it) }
        super.onDestroyView()
        onWelviLioNameSubmitListener = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks for the keyboard when the window opens; the focus listener asks again each time the
        // window regains focus.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        binding?.root?.viewTreeObserver?.addOnWindowFocusChangeListener(onWindowFocusChangeListener)
        initView()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
    }

    fun setOnWelviLioNameSubmitListener(listener: OnWelviLioNameSubmitListener) {
        onWelviLioNameSubmitListener = listener
    }

    /**
     * A Bundle without the key gives 0 from getInt, and the elvis only covers missing arguments;
     * both cases end in the name config, because EditNameConfig.from maps every value except
     * EDIT_TYPE_BADGE_NAME there.
     */
    private fun editType(): Int = arguments?.getInt(ARG_EDIT_NAME_TYPE)
        ?: EDIT_TYPE_NAME

    private fun editConfig(): EditNameConfig = EditNameConfig.from(editType())

    private fun initView() {
        val b = binding ?: return
        val config = editConfig()
        val name = arguments?.getString(ARG_EDIT_NAME_VALUE) ?: ""
        val hint = arguments?.getParcelable<HighLightTextBean>(ARG_EDIT_NAME_HINT)

        b.tvEditTitle.setText(config.titleResId)
        b.etEditName.setHint(config.hintResId)
        b.tvEditRule.text = CommonUtils2.highlightText(
            requireContext(),
            hint,
            R.color.color_181818_40
        )
        b.etEditName.setText(name)
        // Puts the cursor after the existing text, e.g. "abc" gives selection 3.
        b.etEditName.setSelection(b.etEditName.text?.length ?: 0)
        // Needed here because the text was set before the watcher below exists, so the watcher
        // never sees the initial value.
        updateClearVisibility(b)
        b.etEditName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { updateClearVisibility(b) }
        })
        b.ivEditClose.setOnClickListener(DebouncedClickListener { dismissAllowingStateLoss() })
        b.ivEditClear.setOnClickListener(DebouncedClickListener { clearEditName(b) })
        // The config is read once here, so the field key sent on submit is fixed for the life of
        // this view.
        b.tvEditSubmit.setOnClickListener(DebouncedClickListener { submit(b, config.fieldName) })
        b.etEditName.requestFocus()
    }

    private fun clearEditName(b: DialogOwnerWelviLioEditNameBinding) {
        b.etEditName.text?.clear()
    }

    private fun updateClearVisibility(b: DialogOwnerWelviLioEditNameBinding) {
        // Any character counts, so whitespace-only text still shows the clear icon even though
        // submit rejects it as blank.
        b.ivEditClear.visibility = if (b.etEditName.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun submit(b: DialogOwnerWelviLioEditNameBinding, fieldName: String) {
        val name = b.etEditName.text?.toString() ?: ""
        // isBlank also catches whitespace, e.g. "   " shows the empty-name toast and never reaches
        // the listener; the toast text is chosen by field key.
        if (name.isBlank()) {
            UiUtils.showToast(
                this,
                if (fieldName == FIELD_BADGE_NAME) R.string.fans_group_badge_name_empty_tip
                else R.string.fans_group_name_empty_tip
            )
            return
        }
        // Submit stays disabled after a non-blank name is handed to the listener, so repeated taps
        // cannot send it twice; only a later setSaveLoading call changes it again.
        b.tvEditSubmit.isEnabled = false
        // The dialog itself is passed so the listener can call setSaveLoading or dismiss it once
        // saving ends.
        onWelviLioNameSubmitListener?.onNameSubmit(this, fieldName, name)
    }

    /**
     * After onDestroyView the binding is null, so this does nothing.
     */
    fun setSaveLoading(loading: Boolean) {
        binding?.tvEditSubmit?.isEnabled = !loading
    }

    /**
     * Kept as one field so onDestroyView removes the same instance that onViewCreated added.
     */
    private val onWindowFocusChangeListener = ViewTreeObserver.OnWindowFocusChangeListener {
        onWindowFocusChanged(it)
    }

    private fun onWindowFocusChanged(hasFocus: Boolean) {
        binding?.let { viewBinding ->
            if (hasFocus && isAdded) {
                CommonUtils2.requestFocusAndShowKeyboard(viewBinding.etEditName)
            }
        }
    }

    private data class EditNameConfig(
        val fieldName: String,
        @StringRes val titleResId: Int,
        @StringRes val hintResId: Int
    ) {
        companion object {
            /**
             * Only 2 selects the badge config; 1, 0 or any other value selects the name config.
             * Each config uses its empty-name tip string as the input hint.
             */
            fun from(editType: Int): EditNameConfig = when (editType) {
                EDIT_TYPE_BADGE_NAME -> EditNameConfig(
                    FIELD_BADGE_NAME,
                    R.string.fans_group_edit_badge_title,
                    R.string.fans_group_badge_name_empty_tip
                )
                else -> EditNameConfig(
                    FIELD_NAME,
                    R.string.fans_group_edit_name_title,
                    R.string.fans_group_name_empty_tip
                )
            }
        }
    }

    /**
     * 提供给[DialogFragment]的和编辑粉丝团名字或者牌子名字交互的接口
     */
    fun interface OnWelviLioNameSubmitListener {

        /**
         * 编辑粉丝团名字的dialog提交名字时
         * @param fieldName FIELD_BADGE_NAME or FIELD_NAME
         */
        fun onNameSubmit(dialog: OwnerWelviLioEditNameDialog, fieldName: String, name: String)

    }

    companion object {
        private const val ARG_EDIT_NAME_TYPE = "arg_edit_name_type"
        private const val ARG_EDIT_NAME_VALUE = "arg_edit_name_value"
        private const val ARG_EDIT_NAME_HINT = "arg_edit_name_hint"
        private const val FIELD_BADGE_NAME = "badge_name"
        private const val FIELD_NAME = "name"
        const val EDIT_TYPE_NAME = 1
        const val EDIT_TYPE_BADGE_NAME = 2

        /** 关闭已显示的编辑对话框后显示新的编辑对话框 */
        fun show(
            fragmentManager: FragmentManager,
            editType: Int,
            value: String?,
            hint: HighLightTextBean?,
            listener: OnWelviLioNameSubmitListener,
        ): OwnerWelviLioEditNameDialog {
            (fragmentManager.findFragmentByTag(TAG) as? OwnerWelviLioEditNameDialog)
                ?.dismissAllowingStateLoss()
            // A dialog already shown under TAG is dismissed first. A null value is stored as an
            // empty string. The listener goes into a field of the new instance, not into the
            // Bundle.
            return OwnerWelviLioEditNameDialog().apply {
                arguments = Bundle().apply {
                    putInt(ARG_EDIT_NAME_TYPE, editType)
                    putString(ARG_EDIT_NAME_VALUE, value.orEmpty())
                    putParcelable(ARG_EDIT_NAME_HINT, hint)
                }
                setOnWelviLioNameSubmitListener(listener)
            }.apply {
                show(fragmentManager, TAG)
            }
        }

        /**
         * The same tag is used to find the old dialog and to show the new one.
         */
        const val TAG = "OwnerWelviLioEditNameDialog"
    }
}
