/*
 * Collects up to 150 characters and 15 lines of text, then asks the presenter to generate text
 * images from it. When the result has templates, it routes to the template-selection page.
 * onCreate inflates the binding, registers with EventBus, reads the "from" extra and wires the
 * listeners. Each edit updates the counter and the Next button. Next trims the text, blocks
 * further clicks, shows loading and calls generateTextImage. onGenerateResult or onTemplateId then
 * restores clicks and hides loading. A ShowState event closes the screen, and a tap outside the
 * field hides the keyboard.
 */
package cn.lannenia.peanut.module.tordevel.ui

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View

import app.common.ShowState
import app.route.RouteScheme
import app.route.RouteUtil
import app.ui.binding.WriteTextBinding
import app.util.JsonParams
import app.util.SystemUtils
import app.tordevel.TextImageView
import analytics2.AnalyticsReporter
import beautify.photo.WriteTextPresenter

import cn.lannenia.common.utils.KeyboardUtils
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.tordevel.bean.TextImageGenerateBean
import cn.lannenia.peanut.module.tordevel.bean.TextTemplateCheckBean
import cn.lannenia.peanut.util.UiUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/trend/write_text")
class WriteTextActivity : MVPBaseActivity<WriteTextPresenter, TextImageView>(), TextImageView {

    lateinit var binding: WriteTextBinding

    /**
     * Trimmed text saved at submit time so onGenerateResult can pass it on with the generated
     * bean.
     */
    private var contentText: String? = null

    /**
     * Origin tag read from the "from" extra, falling back to PUBLISH_WINDOW, and reported as
     * view_source.
     */
    private var source: String = PUBLISH_WINDOW

    private val maxLength = 150

    private val maxLines = 15

    override fun getPresenterClass(): Class<WriteTextPresenter> {
        return WriteTextPresenter::class.java
    }

    override fun getViewClass(): Class<TextImageView> {
        return TextImageView::class.java
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun statusBarDark(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WriteTextBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Paired with the unregister in onDestroy; without it onTrendPostUpdateList would never
        // receive ShowState.
        EventBus.getDefault().register(this)
        initialize()
        bindListeners()
    }

    override fun onDestroy() {
        RouteScheme.takePendingBundle()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the keyboard comes back after returning from the template page
        // too.
        showKeyboardDelayed()
    }

    private fun initialize() {
        source = intent.getStringExtra("from") ?: PUBLISH_WINDOW
        binding.viewStatusBar.layoutParams.height = SystemUtils.getStatusBarHeight(this)
        // Starts the counter at 0 and keeps Next disabled until text is entered.
        updateCharCount(0)
        updateSendButtonState(0)
        reportPageView()
    }

    private fun bindListeners() {
        binding.btnBack.setOnClickListener {
            hideKeyboard()
            finish()
        }
        binding.btnNext.setOnClickListener {
            hideKeyboard()
            submitText()
        }
        binding.etContent.editText.apply {
            filters = arrayOf(
                // Caps the total character count, truncating pasted text to what still fits
                InputFilter { source, start, end, dest, dstart, dend ->
                    val remain =
                        maxLength - (dest.length - (dend - dstart))
                    // No room left, so the insertion is dropped entirely by returning an empty
                    // replacement.
                    if (remain <= 0) {
                        UiUtils.showToast(this@WriteTextActivity, R.string.txt_input_text_limit_hint)
                        return@InputFilter ""
                    }
                    // Oversized paste is cut to fit: pasting 20 chars with remain 15 keeps the
                    // first 15. Returning null accepts the input unchanged.
                    if (end - start > remain) {
                        UiUtils.showToast(this@WriteTextActivity, R.string.txt_input_text_limit_hint)
                        return@InputFilter source?.subSequence(start, start + remain)
                    }
                    null
                },
                // Rejects input that would exceed the line limit
                InputFilter { source, start, end, dest, dstart, dend ->
                    if (binding.etContent.wouldExceedMaxLines(source, start, end, dest, dstart, dend, this@WriteTextActivity.maxLines)) {
                        UiUtils.showToast(this@WriteTextActivity, R.string.txt_line_limit_hint)
                        ""
                    } else {
                        null
                    }
                }
            )
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                }

                // Uses the raw length, so whitespace-only text enables Next; submitText then
                // rejects it after trimming.
                override fun afterTextChanged(s: Editable?) {
                    val length = s?.length ?: 0
                    updateCharCount(length)
                    updateSendButtonState(length)
                }
            })
        }
    }

    private fun showKeyboardDelayed() {
        // The 120 ms delay lets the window settle before the keyboard opens; the check skips it if
        // the activity is closing.
        binding.etContent.editText.postDelayed({
            if (!isFinishing && !isDestroyed) {
                KeyboardUtils.showKeyboard(binding.etContent.editText)
            }
        }, 120)
    }

    fun updateCharCount(count: Int) {
        binding.tvCharCount.text =
            getString(R.string.txt_char_count_format, count, maxLength)
    }

    fun reportPageView() {
        val jsonParams = JsonParams()
        jsonParams.put("view_source", source)
        val params = jsonParams.json.toString()
        AnalyticsReporter.reportViewFull(
            this,
            -601,
            20,
            "",
            params,
            "",
            0
        )
    }

    private fun reportWriteButtonClick() {
        val params = ReportParams.createParams(
            "button_name",
            "write"
        ).json.toString()
        AnalyticsReporter.reportClickWithExtra(
            this,
            -601,
            20,
            params
        )
    }

    fun updateSendButtonState(count: Int) {
        binding.btnNext.isEnabled = count > 0
    }

    private fun submitText() {
        // isClickable is false while a request is in flight, which blocks double submits until a
        // presenter callback restores it.
        if (!binding.btnNext.isEnabled || !binding.btnNext.isClickable) {
            return
        }
        val text = binding.etContent.editText.text?.toString()?.trim()
        if (text.isNullOrEmpty()) {
            return
        }
        reportWriteButtonClick()
        contentText = text
        // Reset to true in onTemplateId and onGenerateResult; if neither is called, Next stays
        // unclickable.
        binding.btnNext.isClickable = false
        binding.loadingView.showWithBackground()
        mPresenter?.generateTextImage(text)
    }

    override fun onTemplateId(id: String?) {
        if (isFinishing || isDestroyed) {
            return
        }
        // Restores the button and hides loading, then shows the returned id as a message.
        binding.btnNext.isClickable = true
        binding.loadingView.hide()
        UiUtils.showMessage(id)
    }

    override fun onTemplateChecked(bean: TextTemplateCheckBean?) {
    }

    override fun onPromptChanged(content: String?) {
    }

    override fun onGenerateResult(bean: TextImageGenerateBean?) {
        if (isFinishing || isDestroyed) {
            return
        }
        binding.btnNext.isClickable = true
        binding.loadingView.hide()
        // A null bean, a null list or an empty list all count as no template and lead to the
        // toast.
        val hasTemplate = bean?.templateList?.isNotEmpty() ?: false
        if (hasTemplate) {
            val bundle = Bundle().apply {
                // The target route receives the whole bean under "content" and the trimmed text
                // under EXTRA_TEXT_CONTENT.
                putParcelable("content", bean)
                putString(EXTRA_TEXT_CONTENT, contentText)
            }
            RouteUtil.navigateTo("/trend/select_text_template_image", bundle)
        } else {
            UiUtils.showToast(this, R.string.txt_generate_template_empty)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrendPostUpdateList(event: ShowState) {
        finish()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is checked, and the event is still passed to super, so taps outside
        // still reach their targets.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val view: View = binding.etContent.editText
            if (isOutsideView(ev, view)) {
                hideKeyboard()
                view.clearFocus()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun isOutsideView(event: MotionEvent, view: View): Boolean {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        // Compares the touch's raw coordinates with the field's global visible rectangle; a point
        // outside counts as outside the field.
        return !rect.contains(event.rawX.toInt(), event.rawY.toInt())
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(binding.etContent.editText)
    }

    companion object {
        /**
         * Bundle key for the written text passed to the template-selection page.
         */
        const val EXTRA_TEXT_CONTENT = "extra_text_content"
        const val CHOOSE_PHOTO_PAGE = "choosephoto_page"
        /**
         * Default source when no "from" extra is given.
         */
        const val PUBLISH_WINDOW = "publish_window"
    }
}
