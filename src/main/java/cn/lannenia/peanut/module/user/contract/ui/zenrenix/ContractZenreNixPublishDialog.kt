/*
 * A bottom-sheet dialog for writing a new note for a relation id, or for editing an existing note
 * passed in the arguments. User actions go through the presenter: plan info, AI generation, plan
 * purchase and publish. Results come back through the ContractLoveNoteView callbacks below.
 * Generated text is typed into the two fields by a coroutine, coordinated by typewriterJob,
 * isTyping and typingGeneration. A plan picked in the child AI dialog returns through an
 * activity-scoped ViewModel flow. onViewCreated must start the observer, build the views and bind
 * the listeners before it requests plan info.
 */
package cn.lannenia.peanut.module.user.contract.ui.zenrenix

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import analytics2.AnalyticsReporter
import app.contract.ContractZenreNixPublishPresenter
import app.dialog.support.DefaultConfirmDialogCallback
import app.dialog.support.TextInputUtils
import app.zenrenix.ZenreNixViewModel
import app.ui.binding.DialogContractZenreNixPublishBinding
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.user.contract.bean.CpZenreNixBean
import cn.lannenia.peanut.module.user.contract.bean.CpZenreNixGenerateResp
import cn.lannenia.peanut.module.user.contract.bean.CpZenreNixPlanInfoResp
import cn.lannenia.peanut.module.user.contract.event.ZenreNixEditEvent
import cn.lannenia.peanut.module.user.contract.event.ZenreNixRefreshEvent
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import contractview.ContractLoveNoteView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loveplan.CpZenreNixPlanHelper
import org.greenrobot.eventbus.EventBus

/**
 * CP 情侣日记发布/编辑弹窗
 *
 * 当 [noteBean] 为 null 时进入「新建」态：自动拉取套餐信息，支持 AI 生成。
 * 当 [noteBean] 非 null 时进入「编辑」态：回显已有 title / content，发布按钮文案变为「重新发布」。
 *
 * ```
 * // 新建
 * ContractZenreNixPublishDialog.show(fm, relationId)
 * // 编辑
 * ContractZenreNixPublishDialog.show(fm, relationId, noteBean)
 * ```
 */
class ContractZenreNixPublishDialog :
    MVPBaseDialogFragment<ContractZenreNixPublishPresenter, ContractLoveNoteView>(),
    ContractLoveNoteView {

    /**
     * Set to null in onDestroyView, and every helper reads it with "?: return", so presenter
     * callbacks that arrive after the view is gone do nothing.
     */
    private var binding: DialogContractZenreNixPublishBinding? = null

    /**
     * Stays 0L if the argument is missing.
     */
    private var relationId: Long = 0L
    /**
     * Non-null means edit mode; saveAndPublish updates its fields in place.
     */
    private var noteBean: CpZenreNixBean? = null

    /**
     * Null until onPlanInfoLoaded runs, and edit mode never requests it. Later code changes it
     * locally: free is cleared after the first generation, and a bought plan is marked owned.
     */
    private var planInfo: CpZenreNixPlanInfoResp? = null

    // 当前播放中的「帮我写」typewriter 协程，切换时取消
    private var typewriterJob: Job? = null

    // 播放中标记：打字过程中拦截发布点击
    private var isTyping: Boolean = false

    // 世代计数：让旧协程的 finally 不影响新一轮播放
    private var typingGeneration: Int = 0

    // region 生命周期
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back key and an outside tap cannot close the dialog; only the cancel button or a
        // successful publish dismisses it.
        isCancelable = false
        arguments?.let {
            // The key is a string literal here and in show(), so both places must be changed
            // together.
            relationId = it.getLong("PARAM_RELATION_ID", 0L)
            noteBean = it.getParcelable(PARAM_NOTE_BEAN)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogContractZenreNixPublishBinding.inflate(inflater)
        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observePlanSelectFromAi()
        initView()
        bindListeners()
        // Only a new note loads plan info; edit mode hides the generate button, so planInfo is
        // never needed there.
        if (noteBean == null) {
            presenter.getPlanInfo(relationId)
        }
    }

    private fun observePlanSelectFromAi() {
        // The ViewModel is scoped to the activity, so the child ContractZenreNixAIDialog gets the
        // same instance and can hand the chosen plan id back through planSelectState.
        val vm = ViewModelProviders.of(requireActivity()).get(ZenreNixViewModel::class.java)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and starts again each time
            // the view returns to that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.planSelectState.collect { planId ->
                    handlePlanSelectionFromAi(planId)
                }
            }
        }
    }

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun onDestroyView() {
        // 递增世代号使旧协程的 finally 不再修改 isTyping
        typingGeneration++
        typewriterJob?.cancel()
        typewriterJob = null
        // Reset by hand, because the guarded finally block of the cancelled job will no longer do
        // it.
        isTyping = false
        binding = null
        super.onDestroyView()
    }
    // endregion

    // region View 初始化
    private fun initView() {
        val binding = binding ?: return
        // 顶部渐变背景
        binding.rootLayout.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                UiUtils.getColor(R.color.color_fcd5fe),
                UiUtils.getColor(R.color.white)
            )
        ).apply {
            val r = UiUtils.getDimen(R.dimen.dimen_20_dp).toFloat()
            // The pairs are top-left, top-right, bottom-right and bottom-left, so only the top two
            // corners are rounded.
            cornerRadii = floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f)
        }

        // 发布按钮渐变背景
        binding.tvPublish.background = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                UiUtils.getColor(R.color.color_ff75ba),
                UiUtils.getColor(R.color.color_ff68f3)
            )
        ).apply {
            cornerRadius = UiUtils.getDimen(R.dimen.dimen_12_dp).toFloat()
        }

        // 输入框长度限制，放在已有 filters 之前
        binding.etTitle.filters = arrayOf(createLengthFilter(MAX_TITLE_LENGTH), *binding.etTitle.filters)
        binding.etContent.filters = arrayOf(createLengthFilter(MAX_CONTENT_LENGTH), *binding.etContent.filters)

        // 编辑回显 / 新建默认
        val bean = noteBean
        // initView runs before bindListeners, so these setText calls fire no text watcher; that is
        // why the counters and the button state are set by hand here.
        if (bean != null) {
            binding.vgGenerate.visibility = View.GONE
            binding.tvPublish.setText(R.string.txt_re_publish)
            binding.etTitle.setText(bean.title)
            binding.etContent.setText(bean.content)
            // The counter shows the trimmed length while the filter limits the raw length; for
            // example, "  ab  " shows 2/15.
            binding.tvTitleNum.text = "${binding.etTitle.text?.trim()?.length}/$MAX_TITLE_LENGTH"
            binding.tvContentNum.text = "${binding.etContent.text?.trim()?.length}/$MAX_CONTENT_LENGTH"
            updatePublishButtonState()
        } else {
            // updatePublishButtonState is not called in new mode, so the button's first alpha
            // comes from the layout until the first text change.
            binding.tvTitleNum.text = "0/$MAX_TITLE_LENGTH"
            binding.tvContentNum.text = "0/$MAX_CONTENT_LENGTH"
        }
    }

    /**
     * 按长度截断输入，并在被截断后弹 toast 提示。
     */
    private fun createLengthFilter(max: Int): InputFilter = object : InputFilter.LengthFilter(max) {
        override fun filter(
            source: CharSequence?, start: Int, end: Int,
            dest: Spanned?, dstart: Int, dend: Int
        ): CharSequence? {
            // LengthFilter returns null when the whole input fits; otherwise it returns the part
            // it keeps. A non-null result for non-empty input therefore means text was cut. With
            // 14 of 15 title characters used, pasting "abc" keeps "a" and shows the toast.
            val result = super.filter(source, start, end, dest, dstart, dend)
            if (source != null && source.isNotEmpty() && result != null) {
                UiUtils.showToast(this@ContractZenreNixPublishDialog,
                    UiUtils.getString(R.string.txt_already_reach_max_character_num))
            }
            return result
        }
    }
    // endregion

    // region 事件绑定
    private fun bindListeners() {
        val binding = binding ?: return
        // This is the only user path that closes the dialog, because isCancelable is false.
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvPublish.setOnClickListener { onPublishClick(binding) }
        binding.vgGenerate.setOnClickListener { onGenerateClick() }

        // Both watchers also fire on the typewriter's programmatic setText calls, so the counters
        // and button alpha update while text is being typed.
        binding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.tvTitleNum.text = "${s?.trim()?.length}/$MAX_TITLE_LENGTH"
                updatePublishButtonState()
            }
        })
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.tvContentNum.text = "${s?.trim()?.length}/$MAX_CONTENT_LENGTH"
                updatePublishButtonState()
            }
        })
    }

    /** 帮我写按钮点击 */
    private fun onGenerateClick() {
        // Ignored until plan info has loaded.
        val info = planInfo ?: return
        // A visible loadingView means a presenter request is still running.
        if (binding?.loadingView?.visibility == View.VISIBLE) return
        if (UiUtils.isFastClick()) return
        AnalyticsReporter.reportClickWithExtra(requireContext(), -557, 24, ReportParams.createParams("button_type","help_write").params.toString())
        // While the free flag is set, generation type 1 runs at once with no confirmation.
        if (info.free) {
            presenter.zenreNixGenerate(1, relationId)
            return
        }
        // An owned, unexpired plan skips the plan-picker dialog and goes straight to the -1
        // confirmation, which generates with type 2.
        val hasValid = CpZenreNixPlanHelper.pickPlan(info.plans)
        if (hasValid != null && hasValid.owned && !hasValid.expired) {
            handlePlanSelectionFromAi(-1L)
            return
        }

        // The plan chosen in this child dialog comes back through
        // ZenreNixViewModel.planSelectState, collected in observePlanSelectFromAi.
        ContractZenreNixAIDialog.show(info, childFragmentManager)
    }

    private fun onPublishClick(binding: DialogContractZenreNixPublishBinding) {
        // The loading check reads the field, while the rest of the method uses the binding passed
        // in by the listener.
        if (this.binding?.loadingView?.visibility == View.VISIBLE) return
        // 打字中或发布按钮未亮起时拦截
        if (isTyping || binding.tvPublish.alpha < 1f || UiUtils.isFastClick()) return
        AnalyticsReporter.reportClickWithExtra(requireContext(), -557, 24, ReportParams.createParams("button_type","release").params.toString())
        // Sends the trimmed texts; the last argument is null for a new note and the existing id
        // when editing.
        presenter.publish(
            relationId,
            TextInputUtils.getTrimmedText(binding.etTitle),
            TextInputUtils.getTrimmedText(binding.etContent),
            noteBean?.id
        )
    }

    /** 确认弹窗：planId 为 -1 时确认单次付费生成，否则确认购买对应套餐 */
    private fun handlePlanSelectionFromAi(planId: Long) {
        if (planId == -1L) {
            CommonDialog(requireContext()).apply {
                titleStyle.text = UiUtils.getString(R.string.txt_prompt)
                // Falls back to 0 in the message if planInfo has not loaded.
                messageStyle.text = String.format(UiUtils.getString(R.string.txt_love_note_single_pay_tip), planInfo?.singlePrice ?: 0)
                listener = object : DefaultConfirmDialogCallback() {
                    override fun onConfirmClick() {
                        // Success arrives in onGenerateSuccess, which starts the typewriter.
                        presenter.zenreNixGenerate(2, relationId)
                    }
                }
            }.show()
        } else {
            val plan = CpZenreNixPlanHelper.findPlanById(planId, planInfo?.plans)
            // A missing plan, or one without a purchase title or hint, shows nothing.
            if (plan == null || plan.purchaseHint.isNullOrEmpty() || plan.purchaseTitle.isNullOrEmpty()) return
            CommonDialog(requireContext()).apply {
                titleStyle.text = plan.purchaseTitle
                messageStyle.text = plan.purchaseHint
                listener = object : DefaultConfirmDialogCallback() {
                    override fun onConfirmClick() {
                        // Success arrives in onBuyPlanSuccess, which only updates local plan
                        // state; generation is not started.
                        presenter.purchasePlan(relationId, plan.id)
                    }
                }
            }.show()
        }
    }
    // endregion

    // region typewriter 效果相关
    /** 锁定/解锁输入类控件；打字期间调用 */
    private fun setInputsLocked(locked: Boolean) {
        val binding = binding ?: return
        // 清除输入框焦点并切换可用状态
        binding.etTitle.clearFocus()
        binding.etTitle.isEnabled = !locked
        binding.etContent.clearFocus()
        binding.etContent.isEnabled = !locked
        binding.vgGenerate.isEnabled = !locked
        binding.tvPublish.isEnabled = !locked
        // Cancel is disabled too, so the dialog cannot be closed while text is being typed.
        binding.tvCancel.isEnabled = !locked
    }
    // endregion

    // region AI 生成 typewriter 效果

    /**
     * AI 帮写：先打字标题，再打字内容。
     * 标题或内容为空时两段之间不再插入间隔。
     */
    private fun playGenerateTypewriter(title: String, content: String) {
        // The generation is raised before the old job is cancelled. For example, if run 1 is
        // replaced by run 2, run 1's finally sees 2 ≠ 1 and leaves isTyping and the locked inputs
        // alone.
        val myGeneration = ++typingGeneration
        typewriterJob?.cancel()
        isTyping = true
        val binding = binding ?: return
        setInputsLocked(true)
        // Clearing the fields fires the watchers, so the counters drop to 0 and the button fades
        // to 0.5 before typing starts.
        binding.etTitle.setText("")
        binding.etContent.setText("")

        // Started in the view's lifecycle scope, so it is cancelled when the view is destroyed.
        typewriterJob = viewLifecycleOwner.lifecycleScope.launch {
            try {
                playTypewriterText(binding.etTitle, title, TYPEWRITER_DELAY_MS)
                // Waits between the two parts only when both are non-empty.
                if (title.isNotEmpty() && content.isNotEmpty()) {
                    delay(TYPEWRITER_DELAY_MS)
                }
                playTypewriterText(binding.etContent, content, TYPEWRITER_DELAY_MS)
            } finally {
                // 检查世代：onDestroyView 或新一轮播放已递增 typingGeneration 时，旧协程不再改动状态
                if (typingGeneration == myGeneration) {
                    isTyping = false
                    setInputsLocked(false)
                }
            }
        }
    }

    /** 分步打字：挂起直到播完 */
    private suspend fun playTypewriterText(
        editText: EditText,
        text: String,
        delayMillis: Long
    ) {
        if (text.isEmpty()) {
            editText.setText("")
            return
        }
        // More characters are written per tick for longer text. At 50 ms per tick, 100 characters
        // take 100 writes (about 4.95 s), 400 take 134 writes (about 6.65 s) and 800 take 160
        // writes (about 7.95 s).
        val step = when {
            text.length > 500 -> 5
            text.length > 300 -> 3
            text.length > 150 -> 2
            else -> 1
        }
        var endIndex = 0
        while (endIndex < text.length) {
            endIndex = minOf(endIndex + step, text.length)
            // Each step replaces the whole text, so the filters and watchers run on every step;
            // setSelection keeps the cursor at the end.
            editText.setText(text.take(endIndex))
            editText.setSelection(editText.text?.length ?: 0)
            // There is no wait after the last chunk, so the coroutine returns as soon as the text
            // is complete.
            if (endIndex < text.length) delay(delayMillis)
        }
    }
    // endregion

    private fun updatePublishButtonState() {
        val binding = binding ?: return
        // Text of only whitespace counts as empty.
        val titleLen = binding.etTitle.text.trim().length
        val contentLen = binding.etContent.text.trim().length
        // onPublishClick reads this alpha as the enabled flag, so it must stay exactly 1f when
        // publishing is allowed.
        binding.tvPublish.alpha = if (titleLen > 0 && contentLen > 0) 1f else 0.5f
    }

    // region ContractLoveNoteView 实现

    override fun getPresenterClass(): Class<ContractZenreNixPublishPresenter> =
        ContractZenreNixPublishPresenter::class.java

    override fun getViewClass(): Class<ContractLoveNoteView> = ContractLoveNoteView::class.java

    override fun showLoading() {
        super<MVPBaseDialogFragment>.showLoading()
        // The visibility of this view is what blocks the generate and publish clicks while a
        // request runs.
        binding?.loadingView?.showWithBackground()
    }

    override fun hideLoading() {
        super<MVPBaseDialogFragment>.hideLoading()
        binding?.loadingView?.hide()
    }

    /**
     * These four handlers are empty, so a failed request changes nothing in this dialog.
     */
    override fun onRequestError(code: String?, desc: String) {}
    override fun onRequestWarning(code: String?, desc: String) {}
    override fun onRequestFailure(code: String?, desc: String) {}
    override fun onRequestInfo(code: String?, desc: String) {}

    /**
     * Called after a publish succeeds. Edit mode writes the trimmed texts and the current time
     * into the shared bean and posts an edit event. New mode posts a refresh event. In both modes
     * it then shows a toast and dismisses.
     */
    override fun saveAndPublish() {
        val binding = binding
        val bean = noteBean
        if (bean != null && binding != null) {
            bean.title = binding.etTitle.text.toString().trim()
            bean.content = binding.etContent.text.toString().trim()
            bean.time = System.currentTimeMillis()
            EventBus.getDefault().post(ZenreNixEditEvent(bean.id, bean.title, bean.content))
        }
        // noteBean never changes after onCreate, so at most one of the two events is posted; in
        // edit mode with no binding, neither is posted.
        if (noteBean == null) {
            EventBus.getDefault().post(ZenreNixRefreshEvent())
        }
        UiUtils.showToast(this, UiUtils.getString(R.string.toast_publish_success))
        dismiss()
    }

    override fun onPlanInfoLoaded(resp: CpZenreNixPlanInfoResp) {
        planInfo = resp
        val binding = binding ?: return
        binding.tvPrice.text =
            if (resp.free) "0" else resp.singlePrice.toString()
        binding.ivFree.visibility = if (resp.free) View.VISIBLE else View.GONE
    }

    /**
     * 点帮我写按钮成功后生成成功回调（无论单次 / 套餐）；触发 typewriter 效果填充输入框
     */
    override fun onGenerateSuccess(resp: CpZenreNixGenerateResp) {
        val binding = binding ?: return
        playGenerateTypewriter(resp.title, resp.content)
        // The button text changes to the rewrite label after the first successful generation.
        binding.tvGenerate.setText(R.string.txt_re_write)
        // The free flag is cleared locally, so the next click goes through the paid path, and the
        // price now shows singlePrice.
        planInfo?.takeIf { it.free }?.let {
            it.free = false
            binding.ivFree.visibility = View.GONE
            binding.tvPrice.text = "${it.singlePrice}"
        }
    }

    override fun onBuyPlanSuccess(planId: Long) {
        UiUtils.showToast(this, UiUtils.getString(R.string.txt_buy_success))
        // Marks the matching local plan as owned and unexpired, so the next generate click's check
        // can treat it as valid.
        CpZenreNixPlanHelper.findPlanById(planId, planInfo?.plans)?.run {
            owned = true
            expired = false
        }
    }
    // endregion

    companion object DialogOpener {
        const val PARAM_NOTE_BEAN = "PARAM_NOTE_BEAN"
        const val TAG = "ContractZenreNixPublishDialog"

        /** 标题长度上限 */
        const val MAX_TITLE_LENGTH = 15

        /** 内容长度上限 */
        const val MAX_CONTENT_LENGTH = 800

        /** AI 帮写打字机每步间隔（毫秒） */
        const val TYPEWRITER_DELAY_MS = 50L

        /**
         * 展示弹窗
         * @param relationId 关系 ID
         * @param noteBean 编辑回显的日记数据（null 表示新建）
         */
        fun show(fm: FragmentManager, relationId: Long, noteBean: CpZenreNixBean? = null) {
            (fm.findFragmentByTag(TAG) as? ContractZenreNixPublishDialog)?.dismissAllowingStateLoss()
            // Any dialog already showing under TAG is dismissed first, so the new one replaces it.
            ContractZenreNixPublishDialog().apply {
                arguments = Bundle().apply {
                    putLong("PARAM_RELATION_ID", relationId)
                    // A null bean is not stored, so getParcelable returns null in onCreate and the
                    // dialog opens in new mode.
                    if (noteBean != null) {
                        putParcelable(PARAM_NOTE_BEAN, noteBean)
                    }
                }
            }.show(fm, TAG)
        }
    }
}
