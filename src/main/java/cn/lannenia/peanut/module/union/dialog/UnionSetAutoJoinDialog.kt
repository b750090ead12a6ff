/*
 * A dialog that sets a union's auto-join conditions: a noble level picked in a selector dialog and
 * a wealth level typed as digits. The page bean arrives in the arguments, and its current noble is
 * copied into a working selection. The input field is then prefilled and limited. Whenever the
 * noble or the wealth changes, the hint label and confirm button are refreshed together. The text
 * watcher caps values above the maximum, while focus loss, the editor action and submit clamp to
 * the full min–max range. Submit reports a click, calls the API client and, on success, updates
 * the host activity and dismisses.
 */
package cn.lannenia.peanut.module.union.dialog

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

import app.chat.safe.AccountManager
import app.net.HttpObserver
import app.ui.binding.SetAutoJoinDialogBinding
import app.union.api.UnionApiClient
import app.union.dialog.AutoJoinEditorActionListener
import app.union.dialog.AutoJoinInputFilter
import app.util.JsonParams

import analytics2.AnalyticsReporter

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.utils.toJsonString
import cn.lannenia.peanut.R
import cn.lannenia.peanut.base.page.UnionBasePageBean
import cn.lannenia.peanut.module.union.bean.UnionApplyMessageBean
import cn.lannenia.peanut.module.union.ui.UnionApplyMessageListActivity
import cn.lannenia.peanut.util.BoundArgsInvoker
import cn.lannenia.peanut.util.UiUtils

import watcher.SimpleTextWatcher

class UnionSetAutoJoinDialog : BaseDialogFragment() {
    // View Binding
    private var binding: SetAutoJoinDialogBinding? = null
    /**
     * The client is only constructed on first use, which is the call in submitSettings.
     */
    private val viewModelLazy = lazy { createViewModel() }
    private val viewModel by viewModelLazy

    // 数据
    private var pageBean: UnionBasePageBean<UnionApplyMessageBean>? = null
    /**
     * The working noble selection starts as copy() of the page's current noble and is replaced by
     * each selector result; submit sends its type.
     */
    private var nobleLevel: UnionBasePageBean.NobleLevel? = null

    // 状态
    private var isUpdatingInput = false

    private val textWatcher = object : SimpleTextWatcher() {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            if (isUpdatingInput) return
            val rawText = s?.toString().orEmpty()
            // A cleared field still refreshes the labels and button, so the hint shows the "not
            // set" text and confirm can become disabled.
            if (rawText.isEmpty()) {
                // 空文本允许
                refreshSelectedLabels()
                updateConfirmEnabled()
                return
            }

            // Text that doesn't parse as an Int, such as more digits than Int holds, or a missing
            // bean leaves labels and button untouched.
            val value = rawText.toIntOrNull() ?: return
            val max = pageBean?.getWealthLevelMaxValue() ?: return
            // Only the upper bound is enforced while typing; with max 50, typing "75" rewrites the
            // field to "50". Values below min wait for clampWealthInput.
            if (value > max) {
                applyWealthValue(max)
                return
            }

            if (value > 0) {
                refreshSelectedLabels()
            }
            updateConfirmEnabled()
        }
    }

    companion object {

        /** The wealth field's editor action: clamps the value and hides the keyboard. */
        @JvmStatic
        fun handleEditorAction(dialog: UnionSetAutoJoinDialog, v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            dialog.clampWealthInput()
            dialog.hideInputKeyboard()
            return false
        }

        /**
         * Follows the InputFilter contract: returning "" rejects the edit and null keeps it
         * unchanged. The text after the edit is built by splicing the source into dest between
         * dstart and dend. With dest "5", inserting "0" at position 0 gives "05" and is rejected,
         * while inserting it at the end gives "50" and is accepted. Deleting the "1" of "105"
         * would leave "05", so that deletion is blocked too.
         */
        @JvmStatic
        fun filterInput(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // 仅允许数字，并避免前导 0
            val inputChar = source?.subSequence(start, end)?.toString().orEmpty()
            // Deletions have an empty source and skip the digit check, but the leading-zero check
            // below still applies.
            if (inputChar.isNotEmpty()) {
                val inputOk = inputChar.all { it.isDigit() }
                if (!inputOk) return ""
            }
            val current = dest?.toString().orEmpty()
            val next = buildString {
                append(current, 0, dstart)
                append(inputChar)
                append(current, dend, current.length)
            }
            if (next.isNotEmpty() && next[0] == '0') return ""
            return null
        }
        const val TAG = "UnionSetAutoJoinDialog"

        /**
         * Any dialog already under TAG is dismissed first, so only the new one stays shown. The
         * bean travels under the "object" key that initData reads back. Any exception is
         * swallowed, so a failed show leaves no dialog and no error.
         */
        fun show(fm: FragmentManager, bean: UnionBasePageBean<UnionApplyMessageBean>?) {
            try {
                var fragment = fm.findFragmentByTag(TAG)
                if (fragment != null) {
                    ((fragment as? UnionSetAutoJoinDialog))?.dismissAllowingStateLoss()
                }
                fragment = UnionSetAutoJoinDialog()
                fragment.arguments = bundleOf("object" to bean)
                fragment.show(fm, TAG)
            } catch (e: Exception) {
            }
        }
    }
    
    /**
     * 提交设置
     */
    private fun submitSettings() {
        // Clamping first makes the value read next lie in the bean's range. An empty field reads
        // as 0.
        clampWealthInput()
        val noble = nobleLevel
        val wealth = binding?.wealthLevelTxt?.text?.toString()?.toIntOrNull() ?: 0
        val type = noble?.type?.takeIf { !it.isBlank() }
        
        // Nothing is sent unless a non-blank noble type or a non-zero wealth exists; the button
        // state is refreshed instead.
        if (type.isNullOrBlank() && wealth == 0) {
            updateConfirmEnabled()
            return
        }
        
        // 上报点击事件
        val extra = JsonParams().apply { put("uid", AccountManager.getUid()) }.toJsonString()
        AnalyticsReporter.reportClickWithExtra(context, -807, 30, extra)
        
        // On success the host activity, if it is the message list, gets the submitted noble and
        // wealth, then the dialog closes. On error the exception message is shown, or a generic
        // server error if it has none.
        viewModel.setUnionMembers(type, wealth, object : HttpObserver<Any>() {
            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
                (activity as? UnionApplyMessageListActivity)?.updateNobleLevel(noble, wealth)
                UiUtils.showToast(this@UnionSetAutoJoinDialog, UiUtils.getString(R.string.toast_operator_success))
                dismissAllowingStateLoss()
            }
            override fun onError(e: Throwable) {
                super.onError(e)
                UiUtils.showToast(this@UnionSetAutoJoinDialog, e.message ?: UiUtils.getString(R.string.server_error))
            }
        })
    }

    // ---- View 绑定相关 ----
    private fun bindClickListeners() {
        // Listeners are attached after initView has set the prefill text, so the prefill never
        // reaches the watcher.
        bindInputListeners()
        binding?.apply {
            nobleLevelTxt.setOnClickListener(::onSelectNobleClicked)
            setAutoJoinCancelTxt.setOnClickListener(::onCancelClicked)
            setAutoJoinConfirmTxt.setOnClickListener(::onSubmitClicked)
        }
    }

    private fun onSelectNobleClicked(v: View) {
        hideInputKeyboard()
        showNobleSelector()
    }

    private fun onCancelClicked(v: View) {
        hideInputKeyboard()
        dismissAllowingStateLoss()
    }

    private fun onSubmitClicked(v: View) {
        hideInputKeyboard()
        submitSettings()
    }

    /**
     * Leaving the field clamps its value, so typed values below min are corrected here.
     */
    private fun onInputFocusChanged(input: AppCompatEditText, hasFocus: Boolean) {
        input.isCursorVisible = hasFocus
        if (!hasFocus) {
            clampWealthInput()
        }
    }

    // ---- 生命周期与初始化 ----

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SetAutoJoinDialogBinding.inflate(inflater)
        return binding?.rootView
    }

    /**
     * The watcher is detached while the binding still exists; the binding is cleared afterwards.
     */
    override fun onDestroyView() {
        // 移除文本监听器
        binding?.wealthLevelTxt?.removeTextChangedListener(textWatcher)
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run first because initView and the listeners read pageBean.
        initData()
        initView()
        bindClickListeners()
    }

    private fun createViewModel(): UnionApiClient = UnionApiClient()
    
    private fun initData() {
        pageBean = arguments?.getParcelable("object")
        nobleLevel = pageBean?.current_noble?.copy()
    }
    
    private fun initView() {
        setupInputField()
        refreshSelectedLabels()
        updateConfirmEnabled()
    }

    fun hideInputKeyboard() {
        binding?.wealthLevelTxt?.let { input ->
            CommonUtils2.hideSoftInput(input)
            input.clearFocus()
            input.isCursorVisible = false
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
        // The dialog takes 67% of the screen width; on a 1080 px wide screen, 1080 × 0.67 = 723.6
        // becomes 723 px.
        attributes.width = (resources.displayMetrics.widthPixels * 0.67).toInt()
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
    }
    
    /**
     * A positive number shows as "Lv" plus the number, so "12" gives "Lv12". Non-numeric text
     * falls back to the bean's current wealth text, and if that is null, to typeText. Blank input
     * also returns typeText.
     */
    fun getWealthDisplayText(typeText: String): String {
        val currentInput = binding?.wealthLevelTxt?.text?.toString().orEmpty()
        if (!currentInput.isBlank()) {
            val v = currentInput.toIntOrNull() ?: 0
            if (v > 0) {
                return "Lv$v"
            } else {
                val wealthText = pageBean?.getCurrentWealthText(typeText)
                if (wealthText != null) {
                    return wealthText
                }
            }
        }
        return typeText
    }
    
    fun bindInputListeners() {
        binding?.wealthLevelTxt?.let { input ->
            input.addTextChangedListener(textWatcher)
            input.setOnFocusChangeListener { _, hasFocus ->
                onInputFocusChanged(input, hasFocus)
            }
            input.setOnEditorActionListener(AutoJoinEditorActionListener(this))
        }
    }
    
    fun setupInputField() {
        // Without a bean both bounds are 0, and the length filter still allows one digit; a max of
        // 150 allows three digits.
        val minValue = pageBean?.getWealthLevelMinValue() ?: 0
        val maxValue = pageBean?.getWealthLevelMaxValue() ?: 0

        try {
            // 设置提示文本
            binding?.wealthLevelTxt?.apply {
                hint = UiUtils.getString(R.string.hint_wealth_level, minValue, maxValue)

                // 设置输入过滤器：长度不超过 max 的位数，且仅允许数字、禁止前导 0
                filters = arrayOf(
                    InputFilter.LengthFilter(maxValue.toString().length.coerceAtLeast(1)),
                    AutoJoinInputFilter()
                )

                // 初始化文本
                val prefill = pageBean?.getCurrentWealthInputText() ?: ""
                // The prefill goes in before the watcher is attached, and the cursor moves to its
                // end.
                setText(prefill)
                setSelection(text?.length ?: 0)
            }
        } catch (e: Exception) {
        }
    }
    
    /**
     * With min 10 and max 50, "5" becomes "10" and "80" becomes "50". A value in range is applied
     * unchanged, which still refreshes labels and button. Without a bean both bounds default to
     * the value itself.
     */
    fun clampWealthInput() {
        val raw = binding?.wealthLevelTxt?.text?.toString().orEmpty()
        
        if (raw.isEmpty()) {
            // 空文本不强制为最小值
            refreshSelectedLabels()
            updateConfirmEnabled()
            return
        }
        
        val value = raw.toIntOrNull() ?: return
        val min = pageBean?.getWealthLevelMinValue() ?: value
        val max = pageBean?.getWealthLevelMaxValue() ?: value
        
        val clamped = when {
            value < min -> min
            value > max -> max
            else -> value
        }
        applyWealthValue(clamped)
    }
    
    /**
     * Confirm is enabled when the noble has a non-blank type or name, or the field has text;
     * otherwise it is disabled and drawn at half opacity.
     */
    fun updateConfirmEnabled() {
        val enabled = (nobleLevel?.type?.takeIf { !it.isBlank() } != null
            || nobleLevel?.name?.takeIf { !it.isBlank() } != null
            || binding?.wealthLevelTxt?.text?.toString()?.isNotBlank() == true)
        binding?.setAutoJoinConfirmTxt?.apply {
            isEnabled = enabled
            alpha = if (enabled) 1f else 0.5f
        }    }
    
    fun refreshSelectedLabels() {
        val noneText = UiUtils.getString(R.string.txt_no_set)
        // The noble label uses the selected name, then the bean's current noble text, then the
        // "not set" string.
        val noble = nobleLevel?.name?.takeIf { !it.isBlank() } ?: (pageBean?.getCurrentNobleText(noneText) ?: noneText)
        val wealthText = getWealthDisplayText(noneText)
        
        // 构建基础提示文本
        val baseHint = UiUtils.getString(R.string.hint_set_auto_join_0)
        val conditionText = UiUtils.getFormattedString(R.string.hint_set_auto_join_1, noble, wealthText)
        val hintText = baseHint + conditionText
        
        // 创建 SpannableString 以设置颜色
        val spannableString = SpannableStringBuilder(hintText)
        
        // 设置 conditionText 部分的颜色
        val startIndex = baseHint.length
        // The colour span covers only the condition part, from the end of the base hint to the end
        // of the combined text.
        val endIndex = hintText.length
        spannableString.setSpan(
            ForegroundColorSpan(UiUtils.getColor(R.color.color_deaf74)),
            startIndex,
            endIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        
        binding?.apply { 
            setAutoJoinHintTxt.text = spannableString
            nobleLevelTxt.text = noble 
        }
    }
    
    fun showNobleSelector() {
        val list = pageBean?.nobles.orEmpty()
        // With no nobles in the bean the selector is never opened; a selection made there flows
        // back through updateSelectedNoble.
        if (list.isEmpty()) return
        
        UnionSelectNobleDialog.show(
            parentFragmentManager,
            list,
            nobleLevel
        ) { selected ->
            updateSelectedNoble(selected)
        }
    }
    
    fun updateSelectedNoble(selected: UnionBasePageBean.NobleLevel?) {
        // Null clears the noble, so the labels fall back and confirm may disable.
        nobleLevel = selected?.copy()
        refreshSelectedLabels()
        updateConfirmEnabled()
    }
    
    fun applyWealthValue(value: Int) {
        setInputTextSilently(value.toString())
        refreshSelectedLabels()
        updateConfirmEnabled()
    }
    /**
     * Unchanged text is not rewritten, which keeps the cursor where it is. Changed text is written
     * with the watcher muted and the cursor moved to the end.
     */
    fun setInputTextSilently(text: String) {
        binding?.wealthLevelTxt?.let { input ->
            if (input.text?.toString() != text) {
                isUpdatingInput = true
                input.setText(text)
                input.setSelection(input.text?.length ?: 0)
                isUpdatingInput = false
            }
        }
    }
    
}
