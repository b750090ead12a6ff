/*
 * Runs a bottom input dialog in which the user types a chat line, or picks a barrage card, an
 * emoji or a custom emoticon, and passes the result on to the room. When the view is created,
 * initView reads the arguments and the shared savedBundle draft and wires up the text field, the
 * emoticon panel and the PanelSwitcher. initData then asks DanMuMessagePresenter for card groups,
 * and the answers come back through the DanmuView callbacks showCardGroups, appendMessages,
 * sendDanmu and showBarrageAt. selectBarrageCard, bindRecyclerView, onDanMuItemClick and
 * refreshInputState share the selection through selectedDanMu, selectedIndex and barrageCards, and
 * the choice is also stored per user in KeyValueManager. Plain text goes to
 * SendListener.onTextSent, while a card goes through postBarrage to the presenter and is sent in
 * sendDanmu.
 */
package cn.lannenia.peanut.module.lantaren.danmu.ui

import analytics2.AnalyticsReporter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.drawable.RotateDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.lannenia.common.bean.emoticon.CustomEmoticonInfo
import cn.lannenia.common.utils.GlobalLoadingUtils
import cn.lannenia.common.view.xpopup.core.BasePopupView
import cn.lannenia.im.bean.AtBean
import cn.lannenia.im.bean.ChatRoomMessageExtension
import cn.lannenia.im.bean.keep.EmoticonBean
import cn.lannenia.im.custom.danmu.DanMuMessageAttachment
import cn.lannenia.im.custom.danmu.GlobalDanMuMessageAttachment
import cn.lannenia.im.custom.danmu.LantaRenDanMu
import cn.lannenia.im.ui.chatemoji.custom.LoadState
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.record.RecordFileBean
import cn.lannenia.peanut.dialog.BaseDialog
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.message.event.UploadEmoticonRightChangedEvent
import cn.lannenia.peanut.module.message.singlechat.ui.CustomEmoticonManageFragment
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.danmu.adapter.DanMuCardItemAdapter
import cn.lannenia.peanut.module.lantaren.danmu.bean.BarrageCardGroupBean
import cn.lannenia.peanut.module.lantaren.danmu.bean.DanMuMessageBean
import cn.lannenia.peanut.module.lantaren.danmu.bean.DanMuMessageBody
import cn.lannenia.peanut.module.lantaren.danmu.bean.DanMuMessageResult
import cn.lannenia.peanut.module.lantaren.emoticon.LantaRenInputEmoticonPanel
import cn.lannenia.peanut.module.lantaren.module.game.h5.route.GameRoute
import cn.lannenia.peanut.module.lantaren.module.world.dialog.WorldMessageDialog
import cn.lannenia.peanut.util.ToastUtils
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.MVPBaseDialogFragment
import danmu.DanmuView
import lantaren.audio.LantaRenAudioInputController
import app.ui.binding.DialogLantaRenMessageBinding
import app.dialog.support.ConfirmDialogCallback
import app.chat.emoji.EmojiTextUtils
import emoticon3.EmoticonPanelListener
import emoticon3.CustomEmoticonUiItem
import app.h5game.H5GameMode
import verify.PublishInterceptor
import app.util.JsonParams
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import panel.PanelSwitcher
import panellistener.PanelChangeListener
import panelmeasure.PanelHeightProvider
import com.effective.android.panel.view.panel.PanelView
import popup.PopupHelper
import app.popup.EmptyPopupLifecycleListener
import popupenum.PopupDirection
import presenter.DanMuMessagePresenter
import app.route.RouteScheme
import textwatcher.SimpleTextWatcher
import app.chat.safe.AccountManager
import app.chat.safe.KeyValueManager
import kotlin.math.max
import kotlin.math.min

class LantaRenMessageDialog : MVPBaseDialogFragment<DanMuMessagePresenter, DanmuView>(),
    DanmuView {

    companion object {
        private const val ZERO_DEGREES = 0f
        private const val HALF_TURN_DEGREES = 180f
        private const val FULL_TURN_DEGREES = 360f
        private const val PIVOT_CENTER = 0.5f
        private const val DEFAULT_LEVEL = 0
        /**
         * RotateDrawable maps its level range DEFAULT_LEVEL..FULL_LEVEL onto
         * fromDegrees..toDegrees. Animating the level across this whole span therefore sweeps the
         * arrow through its full configured rotation.
         */
        private const val FULL_LEVEL = 10000
        private const val ANIMATION_DURATION_MS = 180L
        private const val DELAY_MS = 150L
        private const val OPEN_EMOTICON_PANEL_KEY = "open_emoticon_panel"
        /**
         * Marks selectedIndex when the server returned no card groups. isNormalMessageSelected
         * treats this value as plain chat, so the card list stays hidden.
         */
        private const val NO_VALUE = -1

        /**
         * 保存备份，关闭弹窗再次弹窗时恢复之前输入内容
         */
        var savedBundle: Bundle? = null

        /**
         * Puts "at" and "hint" into the arguments only when they are present. initView then falls
         * back to the saved draft's mention and to the default input hint. An exception from
         * FragmentManager.show is printed and swallowed, and the dialog is still returned to the
         * caller.
         */
        fun show(
            manager: FragmentManager,
            at: AtBean?,
            hint: String?,
            openEmoticonPanel: Boolean = false,
            listener: SendListener
        ): LantaRenMessageDialog {
            val dialog = LantaRenMessageDialog()
            val bundle = bundleOf()
            if (at != null) {
                bundle.putParcelable("at", at)
            }
            if (!hint.isNullOrEmpty()) {
                bundle.putString("hint", hint)
            }
            bundle.putBoolean(OPEN_EMOTICON_PANEL_KEY, openEmoticonPanel)
            dialog.arguments = bundle
            // The listener is a plain field, not an argument. A dialog that the FragmentManager
            // recreates through the no-argument constructor therefore starts without one until
            // setSendListener is called.
            dialog.sendListener = listener
            try {
                dialog.show(manager, LantaRenMessageDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return dialog
        }
    }

    override fun getPresenterClass(): Class<DanMuMessagePresenter> {
        return DanMuMessagePresenter::class.java
    }

    override fun getViewClass(): Class<DanmuView> {
        return DanmuView::class.java
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    private var sendListener: SendListener? = null
    /**
     * The delete confirmation currently on screen. onItemRemoved will not open a second one while
     * this is showing, the dialog's dismiss listener clears it, and onDestroyView dismisses it.
     */
    private var customDialog: BaseDialog? = null
    private var hint: String? = null
    private var atBean: AtBean? = null
    private var mentionPrefix = ""
    /**
     * Only the isSelect flag is read or cleared here. The send path and refreshInputState fall
     * back to this bean only when that flag is true.
     */
    private var defaultDanMu: DanMuMessageBean? = null

    /** 选中的弹幕（用于发送时携带 price/type 等业务字段） */
    private var selectedDanMu: DanMuMessageBean? = null

    /** 保存各分组的弹幕数据 */
    private val barrageCards = mutableListOf<BarrageCardGroupBean>()

    /** 当前选中的分组索引 */
    private var selectedIndex = 0

    /**
     * Set to false in onDestroyView.
     */
    private var keyboardVisible = false

    private var isLandscape = false
    /**
     * cursorStart and cursorEnd hold the start and the inserted count of the latest edit, copied
     * from onTextChanged. afterTextChanged hands them to EmojiTextUtils.applyEmojiSpans.
     */
    private var cursorStart = 0
    private var cursorEnd = 0
    /**
     * Built once per view by setupEmoticonPanelSwitch. onDestroyView resets it and sets it to
     * null, so the next view builds a new one.
     */
    private var panelSwitcher: PanelSwitcher? = null
    /**
     * Stops bindEmoticonListeners from attaching the panel listeners more than once per view.
     * onDestroyView sets it back to false after detaching them.
     */
    private var listenersBound = false
    private var openEmoticonPanel = false
    /**
     * Set by the first scheduleEmoticonPanelOpen and never cleared in this class, so the delayed
     * panel opening is posted at most once per dialog instance.
     */
    private var showScheduled = false
    /**
     * The host activity's own soft input mode, captured on the first switch. Null means there is
     * nothing to restore.
     */
    private var originalSoftInputMode: Int? = null

    /**
     * Created on first access, normally by controller.setup() in initView. A recorded clip is
     * handed straight to the current sendListener.
     */
    private val controller by lazy {
        LantaRenAudioInputController(this, binding) { recordFileBean ->
            sendListener?.onAudioSent(recordFileBean)
        }
    }

    /**
     * Inflated once per fragment instance. Every onCreateView returns this same root, so a
     * recreated view reuses the same widgets.
     */
    val binding by lazy {
        DialogLantaRenMessageBinding.inflate(layoutInflater)
    }

    fun setSendListener(listener: SendListener?) {
        sendListener = listener
    }

    /**
     * Orientation is read first so the window mode and the panel heights are set before any
     * content is restored. The card strip stays hidden until showCardGroups fills barrageCards.
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {
        val isLandscape =
            context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
        this.isLandscape = isLandscape
        if (isLandscape) applyFullscreenWindow()
        updateInputLayoutHeights()
        updateScrollViewVisibility()
        hint = arguments?.getString("hint")
        openEmoticonPanel = arguments?.getBoolean(OPEN_EMOTICON_PANEL_KEY) == true
        var argAt = arguments?.getParcelable<AtBean>("at")
        val savedAt = savedBundle?.getParcelable<AtBean>("at")
        // The saved draft survives only if no mention was passed, or if the passed mention has the
        // same uid. For example, with a draft saved for uid 7 and an open with uid 9, savedBundle
        // is cleared and the field gets "@nick ". With no mention passed, atBean becomes the saved
        // one.
        if (argAt != null && savedAt?.uid != argAt.uid) {
            savedBundle?.clear()
        } else {
            argAt = savedAt
        }
        atBean = argAt
        // Read after the possible clear, so a draft that belongs to a different mention target is
        // not restored.
        val content = savedBundle?.getString("content")
        if (hint.isNullOrEmpty()) hint = getString(R.string.input_hint)
        binding.messageInput.apply {
            setHint(this@LantaRenMessageDialog.hint)
            addTextChangedListener(object : SimpleTextWatcher() {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // The send button shows at full opacity only when the trimmed text is non-empty.
                // Blank text dims it to 0.3, but the click still reaches sendMessage, which
                // ignores blank input.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    cursorStart = start
                    cursorEnd = count
                    binding.sendText.alpha =
                        if (s.toString().trim().isNotEmpty()) 1f else 0.3f
                }

                override fun afterTextChanged(s: Editable?) {
                    if (s == null) return
                    // Removing any character of the mention makes contains fail. The prefix is
                    // then forgotten and the whole field is cleared in one step. Returning here
                    // skips the emoji pass, because clear() starts another watcher pass on the
                    // empty text.
                    if (mentionPrefix.isNotEmpty() && !s.contains(mentionPrefix)) {
                        mentionPrefix = ""
                        s.clear()
                        return
                    }
                    EmojiTextUtils.applyEmojiSpans(requireContext(), s, cursorStart, cursorEnd)
                }
            })
            // The keyboard's Send action goes through the same sendMessage as the send button.
            // Returning true consumes the action.
            setOnEditorActionListener { _, i, _ ->
                if (i == EditorInfo.IME_ACTION_SEND) {
                    sendMessage()
                    true
                } else {
                    false
                }
            }
        }
        binding.sendText.setOnClickListener { sendMessage() }
        // A tap outside the input area closes the dialog. onDismiss then stores whatever text
        // remains as the draft.
        binding.dialogEmptyArea.setOnClickListener { dismissAllowingStateLoss() }
        bindEmoticonListeners()
        // A restored draft wins over a new mention. The prefix is inserted, and mentionPrefix set,
        // only when no draft text was restored.
        if (!content.isNullOrEmpty()) binding.messageInput.setText(content)
        else if (argAt != null) {
            mentionPrefix = "@${argAt.nick_name} "
            binding.messageInput.editableText.insert(0, mentionPrefix)
        }
        // Puts the cursor at the end so typing continues after the restored text or the mention.
        binding.messageInput.setSelection(binding.messageInput.text.length)
        // The audio controller is set up before the PanelSwitcher is built, because the switcher's
        // callbacks call into the controller as soon as a panel changes.
        controller.setup()
        setupEmoticonPanelSwitch()
    }

    /**
     * Leaves audio mode and moves the switcher to keyboard state. It is called after a card or
     * group is picked so the user can type the barrage text straight away.
     */
    private fun updateSoftInput() {
        controller.hideKeyboardMode()
        panelSwitcher?.toKeyboardState(true)
    }

    /**
     * Returns null when the layout has no emoticon panel. Every caller then skips its panel work.
     */
    private fun getEmoticonPanel(): LantaRenInputEmoticonPanel? =
        binding.root.findViewById(R.id.emoticon_panel)

    /**
     * The emoticon panel uses getPanelHeight (320dp in portrait, 220dp in landscape), and the
     * audio panel always uses 220dp. requestLayout on the container makes the new heights take
     * effect. It runs again on each orientation change.
     */
    private fun updateInputLayoutHeights() {
        binding.emoticonPanel.layoutParams =
            binding.emoticonPanel.layoutParams.apply { height = getPanelHeight() }
        binding.audioPanel.layoutParams =
            binding.audioPanel.layoutParams.apply { height = getSmallPanelHeight() }
        binding.panelContainer.requestLayout()
    }

    private fun getSmallPanelHeight(): Int =
        resources.getDimensionPixelSize(R.dimen.dimen_220_dp)

    private fun getPanelHeight(): Int =
        resources.getDimensionPixelSize(if (isLandscape) R.dimen.dimen_220_dp else R.dimen.dimen_320_dp)

    /**
     * Attaches the emoji-panel and custom-emoticon listeners once per view. It returns early
     * without setting listenersBound if the panel is missing, so a later call (on panel open or on
     * the delayed open) can try again.
     */
    private fun bindEmoticonListeners() {
        if (listenersBound) return
        val panel = getEmoticonPanel() ?: return
        panel.setOnEmoticonPanelListener(object :
            LantaRenInputEmoticonPanel.EmoticonPanelListener {
            override fun onEmojiSelected(emojiKey: String) = insertTextAtCursor(emojiKey)

            override fun onCustomEmoticonSend(emoticonBean: EmoticonBean, page: String?) =
                sendEmoticonMessage(emoticonBean, page)

            // Deletes by sending one DEL key-down to the field, so removal behaves like a
            // backspace key press at the current cursor.
            override fun onDeleteClick() {
                binding.messageInput.dispatchKeyEvent(
                    KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
                )
            }

            // Opening a scheme from the panel only closes this dialog here.
            override fun onSchemeOpen(scheme: String) = dismissAllowingStateLoss()
        })
        panel.setCustomEmoticonListener(object : EmoticonPanelListener {
            // Turns the stored custom emoticon into an EmoticonBean. A missing emoticon, a missing
            // custom tab or a null id stops the send without notice. Width and height are copied
            // only when they are positive. The bean is recorded as recent and then sent with the
            // tab's type.
            override fun onItemSelected(item: CustomEmoticonUiItem) {
                val customEmoticon = presenter.getCustomEmoticon(item.key) ?: return
                val tab = panel.getCustomEmoticonTab() ?: return
                val id = customEmoticon.id ?: return
                val bean = EmoticonBean(
                    id = id,
                    icon = customEmoticon.iconUrl.orEmpty(),
                    icon_list = listOf(customEmoticon.iconUrl.orEmpty()),
                    ani_url = customEmoticon.aniUrl.orEmpty(),
                    mike = customEmoticon.mike ?: 0
                )
                tab.addRecent(bean)
                customEmoticon.width?.takeIf { it > 0 }?.let { bean.sw = it }
                customEmoticon.height?.takeIf { it > 0 }?.let { bean.sh = it }
                sendEmoticonMessage(bean, tab.type)
            }

            override fun onPanelExpandedChanged(edit: Boolean) {}

            override fun onItemPicked(item: CustomEmoticonUiItem) {
                // A drag or pick reorders the item through the presenter's "MOVE" operation. Load
                // state and errors come back through setEmojiState and showTip.
                presenter.operateCustomEmoticon(item.key, "MOVE")
            }

            override fun onManage() {
                // Skipped while the fragment is detached, has no view, or has saved its state.
                if (!isAdded || view == null || isStateSaved) return
                val tab = panel.getCustomEmoticonTab() ?: return
                val json = JsonParams()
                json.put("tab_type", tab.type)
                json.put("jump_type", tab.validJumpType)
                AnalyticsReporter.reportClickWithExtra(requireContext(), -79, 25, json.jsonObject.toString())
                // When the tab is not in upload state, the valid upload toast is shown if it is
                // set. If a valid upload scheme is set, the dialog closes and routes to it.
                // Otherwise the manage screen opens in childFragmentManager, whose
                // "custom_emoticon_manage_closed" result onViewCreated uses to refresh the
                // emoticons.
                if (!tab.isUploading()) {
                    tab.validUploadToast?.let { ToastUtils.showToast(this@LantaRenMessageDialog, it) }
                    tab.validUploadScheme?.let {
                        dismissAllowingStateLoss()
                        RouteScheme.navigate(it, null)
                    }
                } else {
                    CustomEmoticonManageFragment.show(
                        childFragmentManager,
                        "VOICE_ROOM",
                        tab.uploadStatus,
                        tab.uploadToast,
                        tab.uploadScheme
                    )
                }
            }

            override fun onCustomTabVisibilityChanged(cancelSelect: Boolean) {}

            // Asks for confirmation before "DELETE". The guard is checked again inside
            // onConfirmClick because the user may confirm after this dialog has lost its view.
            override fun onItemRemoved(item: CustomEmoticonUiItem) {
                if (!isAdded || view == null || isStateSaved) return
                if (customDialog?.isShowing == true) return
                val confirmDialog = CommonDialog(requireContext())
                confirmDialog.setContentText(getString(R.string.custom_emoticon_manage_delete_confirm))
                confirmDialog.negativeText = getString(R.string.cancel)
                confirmDialog.positiveText = getString(R.string.delete)
                confirmDialog.listener = object : ConfirmDialogCallback() {
                    override fun onConfirmClick() {
                        if (isAdded && view != null && !isStateSaved) {
                            presenter.operateCustomEmoticon(item.key, "DELETE")
                        }
                    }
                }
                // Clears the reference on any dismissal, so the next removal can open a new
                // confirmation.
                confirmDialog.setOnDismissListener { customDialog = null }
                confirmDialog.show()
                customDialog = confirmDialog
            }

            // Retry reloads the custom emoticons from the start, while load-more asks the
            // presenter for the next page.
            override fun onRetry() {
                presenter.loadCustomEmoticons()
            }

            override fun onLoadMoreRequested() {
                presenter.loadMoreCustomEmoticons()
            }
        })
        listenersBound = true
    }

    /**
     * Built once per view on the dialog window. The two height providers give each trigger view id
     * a fixed height with keyboard-height sync turned off, so the emoticon panel gets
     * getPanelHeight and the audio panel getSmallPanelHeight.
     */
    private fun setupEmoticonPanelSwitch() {
        if (panelSwitcher != null) return
        panelSwitcher = PanelSwitcher.Builder(dialog?.window, binding.root).apply {
            logEnabled = true
            addPanelChangeListener(object : PanelChangeListener {
                // While the emoticon panel is open, its button shows the keyboard icon. The
                // keyboard and none states switch it back to the emoji icon.
                override fun onPanel(panelView: PanelView?) {
                    binding.emoticonIcon.setImageResource(
                        if (panelView?.bindingTriggerViewId == R.id.iv_emoticon)
                            R.mipmap.icon_keyboard else R.mipmap.msg_btn_emoji
                    )
                    val viewId = panelView?.bindingTriggerViewId
                    when {
                        viewId == R.id.iv_emoticon -> {
                            // Opening the emoticon panel leaves audio mode first, then refreshes
                            // local emoticons, remote tabs and the current tab each time the panel
                            // opens.
                            controller.hideKeyboardMode()
                            bindEmoticonListeners()
                            val panel = getEmoticonPanel()
                            if (panel != null) {
                                panel.refreshEmoticons()
                                panel.loadRemoteTabs()
                                panel.refreshCurrentTab()
                            }
                        }

                        // Opening the audio panel clears any card selection and the stored switch
                        // status before the audio controller takes over the input area.
                        viewId == R.id.iv_audio_input -> {
                            bindEmoticonListeners()
                            resetSelectionState()
                            controller.enterKeyboardMode()
                        }
                    }
                }

                override fun onKeyboard() {
                    binding.emoticonIcon.setImageResource(R.mipmap.msg_btn_emoji)
                }

                // Closing every panel and the keyboard also leaves audio mode.
                override fun onNone() {
                    binding.emoticonIcon.setImageResource(R.mipmap.msg_btn_emoji)
                    controller.hideKeyboardMode()
                }

                override fun onPanelSizeChange(
                    panelView: PanelView?, portrait: Boolean,
                    oldWidth: Int, oldHeight: Int, width: Int, height: Int
                ) {
                }
            })

            addPanelHeightMeasurer(object : PanelHeightProvider {
                override fun getDefaultHeight() = getPanelHeight()
                override fun syncKeyboardHeight() = false
                override fun getTriggerViewId() = R.id.iv_emoticon
            })

            addPanelHeightMeasurer(object : PanelHeightProvider {
                override fun getDefaultHeight() = getSmallPanelHeight()
                override fun syncKeyboardHeight() = false
                override fun getTriggerViewId() = R.id.iv_audio_input
            })
        }.build()
    }

    /**
     * A negative selection (no cursor) counts as 0, and min/max handle a reversed selection. For
     * example, a selection from 5 back to 2 replaces characters 2..5 with the text. A plain cursor
     * at 4 inserts at 4.
     */
    private fun insertTextAtCursor(text: String) {
        val editable = binding.messageInput.text ?: return
        val start = binding.messageInput.selectionStart.takeIf { it >= 0 } ?: 0
        val end = binding.messageInput.selectionEnd.takeIf { it >= 0 } ?: 0
        editable.replace(min(start, end), max(start, end), text)
    }

    /**
     * A max length of 0 or less means no limit. keep is the room left after the replaced span is
     * removed. For example, with a limit of 10, 8 existing characters and 5 pasted without a
     * selection, keep = 10 − 8 = 2, so a toast shows and only the first 2 characters are kept.
     * Replacing 3 of the 8 characters gives keep = 5, which accepts all 5.
     */
    private fun createMaxLengthFilter(maxLength: Int): InputFilter =
        InputFilter { source, start, end, dest, dstart, dend ->
            if (maxLength <= 0) return@InputFilter null
            val keep = maxLength - (dest.length - (dend - dstart))
            if (keep >= end - start) return@InputFilter null
            ToastUtils.showToast(this, getString(R.string.toast_dan_mu_max_length, maxLength))
            if (keep <= 0) "" else source.subSequence(start, keep + start)
        }

    /**
     * A send-time check on the trimmed text against the card's max_length, which catches text set
     * before the filter was installed. A length of 0 or less is not checked.
     */
    private fun checkMaxLength(danMu: DanMuMessageBean, text: String): Boolean {
        val maxLength = danMu.max_length
        if (maxLength > 0 && text.length > maxLength) {
            ToastUtils.showToast(this, getString(R.string.toast_dan_mu_max_length, maxLength))
            return false
        }
        return true
    }

    private fun sendMessage() {
        val text = binding.messageInput.text.trim().toString()
        // Blank input is ignored. A true result from PublishInterceptor stops this send, and the lambda
        // passed to it calls sendMessage again.
        if (text.isEmpty() || PublishInterceptor.needIntercept(requireActivity()) { sendMessage() }) return
        // The whole text was trimmed, so the prefix is compared in trimmed form. Text that is only
        // "@nick" still counts as mentioning.
        val currentAt = if (mentionPrefix.isNotEmpty() && text.contains(mentionPrefix.trim()))
            atBean else null
        // If a card is selected, sending goes through the barrage request. Otherwise the text goes
        // straight to the listener.
        if (hasSelectedDanMu()) {
            sendWithDanMuCheck(text, currentAt)
            return
        }
        sendListener?.onTextSent(text, currentAt)
        // The field is emptied before dismiss so that onDismiss clears savedBundle instead of
        // keeping the sent text as a draft.
        binding.messageInput.setText("")
        dismiss()
    }

    private fun sendEmoticonMessage(emoticonBean: EmoticonBean, emoticonType: String?) {
        // The lambda given to PublishInterceptor checks isAdded and view again because it may run after
        // the dialog has closed. When not intercepted, the emoticon is sent at once.
        if (isAdded && view != null && !PublishInterceptor.needIntercept(requireActivity()) {
                if (isAdded && view != null) {
                    LantaRenManager.getInstance().sendEmoticon(emoticonBean, emoticonType)
                    dismissAllowingStateLoss()
                }
            }
        ) {
            LantaRenManager.getInstance().sendEmoticon(emoticonBean, emoticonType)
            dismissAllowingStateLoss()
        }
    }

    /**
     * No barrage is sent while barrages are hidden or an H5 game mode is set; a toast explains
     * this instead. The card used is selectedDanMu, or defaultDanMu only when it is flagged
     * selected.
     */
    private fun sendWithDanMuCheck(text: String, currentAt: AtBean?) {
        if (LantaRenManager.getInstance().isDanMuHidden() || H5GameMode.isModeSet()) {
            ToastUtils.showToast(this, getString(R.string.txt_hide_dan_mu_hint))
            return
        }
        val danMu = selectedDanMu ?: defaultDanMu?.takeIf { it.isSelect }
        if (danMu == null) {
            ToastUtils.showToast(this, getString(R.string.txt_select_dan_mu_hint))
            return
        }
        if (!checkMaxLength(danMu, text)) return
        // A priced card with no remaining balance shows DanMuHintDialog first, but only while the
        // per-user preference says to. Only its confirm posts the barrage. The emoticon panel is
        // closed before the hint appears.
        if (danMu.price > 0 && danMu.balance <= 0 &&
            KeyValueManager.getShowDanMuHintDialog(AccountManager.getUid())
        ) {
            hideEmoticonPanel()
            DanMuHintDialog.show(
                danMu.price,
                requireActivity().supportFragmentManager,
                object : DanMuHintDialog.OnConfirmListener {
                    override fun onConfirm() {
                        postBarrage(danMu, text, currentAt)
                    }
                })
            return
        }
        postBarrage(danMu, text, currentAt)
    }

    /**
     * Logged each time the group popup is opened.
     */
    private fun logEnterBarrage() {
        AnalyticsReporter.reportClick(context, -98, 25)
    }

    override fun showCardGroups(list: List<BarrageCardGroupBean>?) {
        // The groups arrive after initView has put back a saved draft. Their first selection is
        // no pick of the user's, so the text in the field is written back once it has reset the
        // input.
        val typed = binding.messageInput.text.toString()
        this.barrageCards.clear()
        this.barrageCards.addAll(list ?: emptyList())
        if (barrageCards.isEmpty()) {
            selectedIndex = NO_VALUE
            binding.danmuScrollView.visibility = View.GONE
            clearDanMuSelection()
            resetInputText(typed)
            return
        }
        // The group flagged selected == 1 wins. Otherwise the last group is used. For example,
        // with three groups and none flagged, selectedIndex becomes 2.
        val selectedByApi = barrageCards.indexOfFirst { it.selected == 1 }
            .takeIf { it >= 0 }
        selectedIndex = selectedByApi ?: barrageCards.lastIndex.coerceAtLeast(0)

        // The title opens the group popup only after groups have arrived. Before that, it has no
        // click handler set here.
        binding.barrageGroupTitle.setOnClickListener { showBarrageGroupPopup() }
        updateScrollViewVisibility()
        selectBarrageCard(selectedIndex)
        resetInputText(typed)
    }

    /**
     * An index out of range is ignored. Both branches reset the stored switch status and any
     * selection. NORMAL_MESSAGE hides the card list and returns to plain chat input, while other
     * groups rebind the list from card.list. Either way the field is reset to the mention prefix
     * through refreshInputState.
     */
    private fun selectBarrageCard(index: Int) {
        val card = barrageCards.getOrNull(index) ?: return
        selectedIndex = index
        binding.barrageGroupTitle.text = card.title.orEmpty()
        if (card.type == "NORMAL_MESSAGE") {
            KeyValueManager.saveDanMuSwitchStatus(AccountManager.getUid(), false)
            selectedDanMu = null
            defaultDanMu?.isSelect = false
            binding.danmuListRecycler.visibility = View.GONE
            refreshInputState()
            return
        }
        KeyValueManager.saveDanMuSwitchStatus(AccountManager.getUid(), false)
        selectedDanMu = null
        defaultDanMu?.isSelect = false
        bindRecyclerView((card.list ?: emptyList()).toMutableList())
    }

    fun onCustomEmoticonOperated(result: Any) {
    }

    /**
     * A non-empty list replaces the card list under the chat tab title. A null or empty list
     * leaves everything as it was.
     */
    override fun appendMessages(list: List<DanMuMessageBean>?) {
        if (!list.isNullOrEmpty()) {
            binding.barrageGroupTitle.text = getString(R.string.tab_str_chat)
            bindRecyclerView(list.toMutableList())
        }
    }

    /**
     * The error path after postBarrage. The loading indicator is hidden and the dialog becomes
     * cancelable again, since postBarrage had made it non-cancelable. Code 6600 shows a fixed tip
     * and opens the recharge dialog on the activity. Any other code shows the server message.
     */
    override fun showBarrageAt(msg: String?, code: Int) {
        hideSendingLoading()
        setCancelable(true)
        if (code == 6600) {
            ToastUtils.showToastRes(this, R.string.diamond_not_enough_tip)
            activity?.supportFragmentManager?.let {
                RechargeDialog.showDialog(it, bundleOf("source" to "home_danmu_charge"))
            }
            return
        }
        ToastUtils.showToast(this, msg)
    }

    /**
     * Falls back to a generic server error text and hides the card strip.
     */
    override fun showNotice(msg: String?) {
        ToastUtils.showToast(this, msg ?: getString(R.string.server_error))
        binding.danmuScrollView.visibility = View.GONE
    }

    /**
     * Ignored once the view is gone, so late presenter results do not touch a detached panel.
     */
    override fun setEmojiState(state: LoadState) {
        if (view != null) {
            getEmoticonPanel()?.setCustomLoadState(state)
        }
    }

    /**
     * The strip is hidden in H5 game mode or when there are no groups. It is re-evaluated on
     * orientation change and after groups arrive.
     */
    private fun updateScrollViewVisibility() {
        binding.danmuScrollView.visibility = when {
            H5GameMode.isModeSet() || barrageCards.isEmpty() -> View.GONE
            else -> View.VISIBLE
        }
    }

    /**
     * With a card chosen, the hint comes from its desc and the card's length filter is used.
     * Without one, the room hint and the room's max_msg_length (50 when the room info gives none)
     * are used. Every call ends by resetting the field to the mention prefix, which drops any
     * typed text.
     */
    private fun refreshInputState() {
        val danMu = selectedDanMu ?: defaultDanMu?.takeIf { it.isSelect }
        // The list is hidden for the plain-chat group and for NO_VALUE. It is visible for any
        // other group, even one with no cards.
        binding.danmuListRecycler.visibility =
            if (isNormalMessageSelected()) View.GONE else View.VISIBLE
        if (danMu != null) {
            binding.messageInput.hint = danMu.desc
            binding.messageInput.filters = arrayOf(createMaxLengthFilter(danMu.max_length))
        } else {
            binding.messageInput.hint = hint
            val maxLength = LantaRenManager.getInstance().roomCombineInfo
                ?.chat_room?.input?.max_msg_length ?: 50
            binding.messageInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }
        resetInputText()
    }

    private fun resetInputText(text: String = mentionPrefix) {
        binding.messageInput.setText(text)
        binding.messageInput.setSelection(binding.messageInput.text.length)
    }

    /**
     * Preselects the first card flagged selected == 1 that passes isSelectableDanMu. If none
     * qualifies, nothing is selected and the stored values are left alone.
     */
    private fun selectDefaultDanMu(datas: MutableList<DanMuMessageBean>) {
        val bean = datas.firstOrNull { it.selected == 1 && isSelectableDanMu(it) } ?: return
        bean.isSelect = true
        selectedDanMu = bean
        KeyValueManager.saveDanMuSwitchStatus(AccountManager.getUid(), !isNormalMessageSelected())
        KeyValueManager.saveDanMuSelectType(AccountManager.getUid(), bean.id.orEmpty())
    }

    /**
     * An empty list removes the adapter and falls back to plain input. Otherwise all flags are
     * cleared before the preselection, so at most one card starts selected.
     */
    private fun bindRecyclerView(datas: MutableList<DanMuMessageBean>) {
        if (datas.isEmpty()) {
            binding.danmuListRecycler.adapter = null
            refreshInputState()
            return
        }
        updateScrollViewVisibility()
        datas.forEach { it.isSelect = false }
        selectedDanMu = null
        defaultDanMu?.isSelect = false
        selectDefaultDanMu(datas)
        refreshInputState()
        // The spacing decoration is added only once, because adding it on every rebind would stack
        // the gaps. The layout manager and adapter are replaced on every bind.
        if (binding.danmuListRecycler.itemDecorationCount == 0) {
            binding.danmuListRecycler.addItemDecoration(
                ToastUtils.createSpaceItemDecoration(requireContext(), 2, includeEdge = false)
            )
        }
        binding.danmuListRecycler.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        val adapter = DanMuCardItemAdapter(datas)
        binding.danmuListRecycler.adapter = adapter
        showSelteDexToastIfNeeded(datas)
        adapter.setOnItemClickListener { a, _, pos ->
            onDanMuItemClick(adapter, a, pos)
        }
    }

    /**
     * The checks run in a fixed order: a scheme navigates away, WORLD_MESSAGE opens the world
     * dialog, a disabled card shows a toast, tapping the selected card deselects it, and anything
     * else becomes the new selection. The type check on clickedAdapter guards getItem.
     */
    private fun onDanMuItemClick(
        adapter: DanMuCardItemAdapter,
        clickedAdapter: BaseQuickAdapter<*, *>,
        position: Int
    ) {
        if (clickedAdapter !is DanMuCardItemAdapter) return
        val item = clickedAdapter.getItem(position) ?: return
        if (!item.scheme.isNullOrEmpty()) {
            RouteScheme.navigate(item.scheme, null)
            showSelteDexToast(item)
            dismissAllowingStateLoss()
            return
        }
        if (item.id == "WORLD_MESSAGE") {
            // In landscape, the whole block waits for UiUtils.runAfterExitLandscape, which passes
            // the extra true flag to WorldMessageDialog and opens the default game route before
            // logging and closing.
            if (isLandscape) {
                UiUtils.runAfterExitLandscape({
                    WorldMessageDialog.show(parentFragmentManager, 1, true)
                    openGameRoute()
                    AnalyticsReporter.reportClick(context, -810, 25)
                    dismissAllowingStateLoss()
                }, false)
                return
            }
            WorldMessageDialog.show(parentFragmentManager, 1)
            AnalyticsReporter.reportClick(context, -810, 25)
            dismissAllowingStateLoss()
            return
        }
        if (item.enable == 0) {
            ToastUtils.showToast(this, getString(R.string.txt_not_owned_dan_mu))
            return
        }
        // Tapping the active card again toggles it off. This clears the stored switch status and
        // type, restores plain input and redraws the list.
        if (selectedDanMu?.id == item.id) {
            item.isSelect = false
            selectedDanMu = null
            KeyValueManager.saveDanMuSwitchStatus(AccountManager.getUid(), false)
            KeyValueManager.saveDanMuSelectType(AccountManager.getUid(), "")
            refreshInputState()
            adapter.notifyDataSetChanged()
            return
        }
        // Selecting a card installs its length filter and resets the field to the mention prefix.
        // It marks only the tapped position as selected, stores its id and moves to keyboard
        // state.
        KeyValueManager.saveDanMuSwitchStatus(AccountManager.getUid(), !isNormalMessageSelected())
        binding.messageInput.filters = arrayOf(createMaxLengthFilter(item.max_length))
        resetInputText()
        selectedDanMu = item
        clickedAdapter.data.forEachIndexed { index, bean -> bean.isSelect = position == index }
        adapter.notifyDataSetChanged()
        binding.messageInput.hint = selectedDanMu?.desc
        KeyValueManager.saveDanMuSelectType(AccountManager.getUid(), selectedDanMu?.id ?: "")
        updateSoftInput()
    }

    /**
     * A null or blank message is replaced by the custom emoticon load error text. Nothing is shown
     * once the view is gone.
     */
    override fun showTip(msg: String?) {
        if (view == null) return
        ToastUtils.showToast(
            this,
            msg?.takeIf { !it.isBlank() } ?: getString(R.string.custom_emoticon_load_error)
        )
    }

    /**
     * Logs the type of the group picked in the popup. An index out of range logs nothing.
     */
    private fun logCardButtonResult(selectedIndex: Int) {
        val card = barrageCards.getOrNull(selectedIndex) ?: return
        val json = JsonParams()
        json.put("button_result", card.type.orEmpty())
        AnalyticsReporter.reportClickWithExtra(context, -99, 25, json.jsonObject.toString())
    }

    /**
     * Anchored above the group title with a −23dp offset and no shadow. A pick logs, switches the
     * group and returns to the keyboard. The arrow turns on show and again on dismiss.
     */
    private fun showBarrageGroupPopup() {
        val context = context ?: return
        if (barrageCards.isEmpty()) return
        logEnterBarrage()
        val builder = PopupHelper.Builder(context)
        builder.popupInfo.apply {
            anchorView = binding.barrageGroupTitle
            direction = PopupDirection.Top
            offsetY = ToastUtils.dp2px(-23)
            hasShadowBg = false
            dismissOnBackPressed = true
            clickThrough = false
            lifecycleCallback = object : EmptyPopupLifecycleListener() {
                override fun onShow(popupView: BasePopupView) {
                    rotateGroupArrow(false)
                }

                override fun onDismiss(popupView: BasePopupView) {
                    rotateGroupArrow(true)
                }
            }
        }
        val popup: BasePopupView = BarrageGroupPopup(context, barrageCards, selectedIndex) {
            logCardButtonResult(it)
            selectBarrageCard(it)
            updateSoftInput()
        }
        popup.popupInfo = builder.popupInfo
        popup.show()
    }

    /**
     * Each call builds a new RotateDrawable and animates its level from 0 to 10000 over 180ms. On
     * show the arrow turns from 180° to 360°, and on dismiss from 0° to 180°.
     */
    private fun rotateGroupArrow(reset: Boolean) {
        val arrow = ContextCompat.getDrawable(
            binding.barrageGroupTitle.context,
            R.drawable.ic_message_dialog_menus_arrow
        ) ?: return
        val rotateDrawable = RotateDrawable().apply {
            drawable = arrow
            fromDegrees = if (reset) ZERO_DEGREES else HALF_TURN_DEGREES
            toDegrees = if (!reset) FULL_TURN_DEGREES else HALF_TURN_DEGREES
            pivotX = PIVOT_CENTER
            pivotY = PIVOT_CENTER
            isPivotXRelative = true
            isPivotYRelative = true
            level = DEFAULT_LEVEL
        }
        binding.barrageGroupTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null, null, rotateDrawable, null
        )
        ObjectAnimator.ofInt(rotateDrawable, "level", DEFAULT_LEVEL, FULL_LEVEL).apply {
            duration = ANIMATION_DURATION_MS
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    /**
     * Shown with this fragment as owner, and hideSendingLoading hides it by the same owner. A
     * detached fragment shows nothing.
     */
    private fun showSendingLoading() {
        val context = context ?: return
        GlobalLoadingUtils.showLoading(this, context.getString(R.string.txt_sending), true)
    }

    private fun hideSendingLoading() {
        GlobalLoadingUtils.hideLoading(this)
    }

    private fun isBarrageHintShown(): Boolean {
        return KeyValueManager.getDanMuSwitchStatus(AccountManager.getUid())
    }

    /**
     * Uses the same rules as onDanMuItemClick. Cards that navigate, open the world dialog or are
     * disabled are never preselected.
     */
    private fun isSelectableDanMu(it: DanMuMessageBean) =
        it.scheme.isNullOrEmpty() && it.id != "WORLD_MESSAGE" && it.enable != 0

    /**
     * Two separate steps: the stored switch status is cleared if set, then any card selection is
     * dropped. Each step redraws the input state. The adapter is redrawn only for the second step.
     */
    private fun resetSelectionState() {
        if (isBarrageHintShown()) {
            KeyValueManager.saveDanMuSwitchStatus(AccountManager.getUid(), false)
            refreshInputState()
        }
        if (selectedDanMu != null || isDanMuSelected()) {
            selectedDanMu?.isSelect = false
            selectedDanMu = null
            defaultDanMu?.isSelect = false
            binding.danmuListRecycler.adapter?.notifyDataSetChanged()
            refreshInputState()
        }
    }

    private fun hasSelectedDanMu(): Boolean {
        return selectedDanMu != null || isDanMuSelected()
    }

    /**
     * Used when no groups exist. It stores the switch as off, drops the selection and hides the
     * list before resetting the input.
     */
    private fun clearDanMuSelection() {
        KeyValueManager.saveDanMuSwitchStatus(AccountManager.getUid(), false)
        selectedDanMu = null
        defaultDanMu?.isSelect = false
        binding.danmuListRecycler.visibility = View.GONE
        refreshInputState()
    }

    /**
     * showSelteDexToast logs a click for a DISPATCH_HALL card. showSelteDexToastIfNeeded logs a
     * view when any bound card has that type.
     */
    private fun showSelteDexToast(bean: DanMuMessageBean?) {
        if (bean?.type == "DISPATCH_HALL") {
            AnalyticsReporter.reportClick(context, -511, 25)
        }
    }

    private fun showSelteDexToastIfNeeded(datas: MutableList<DanMuMessageBean>) {
        if (datas.any { it.type == "DISPATCH_HALL" }) {
            val context = context ?: return
            AnalyticsReporter.reportView(context, -511, 25)
        }
    }

    /**
     * Does nothing unless the host activity is LantaRenActivity.
     */
    private fun openGameRoute() {
        (activity as? LantaRenActivity)?.openGameRoute(GameRoute.defaultRoute())
    }

    /**
     * Returns if the fragment is detached. Otherwise the dialog cannot be cancelled while the
     * request runs. The presenter answers through sendDanmu on success or showBarrageAt on
     * failure, and both hide the loading indicator.
     */
    private fun postBarrage(
        danMuBean: DanMuMessageBean,
        text: String, currentAt: AtBean?
    ) {
        if (!isAdded || context == null) return
        setCancelable(false)
        showSendingLoading()
        presenter.postBarrageCardMessage(
            danMuBean, text, currentAt,
            DanMuMessageBody(
                danMuBean.backpack_id,
                text,
                danMuBean.type,
                0L,
                LantaRenManager.getInstance().lantaRenId
            )
        )
    }

    /**
     * The success callback. A mention is wrapped in a ChatRoomMessageExtension. The LantaRenDanMu
     * carries the sender's uid, name and avatar, the text, and the card's type, barrage type and
     * background.
     */
    override fun sendDanmu(
        danMuBean: DanMuMessageBean,
        cid: Long,
        text: String,
        at: AtBean?,
        result: Any?
    ) {
        hideSendingLoading()
        val lantaRen = LantaRenManager.getInstance()
        val ext = at?.let { atBean ->
            ChatRoomMessageExtension().apply {
                ats = listOf(atBean)
            }
        }
        val danMuMessage = LantaRenDanMu(
            cid,
            AccountManager.getUid(),
            AccountManager.getNickName(),
            AccountManager.getAvatar(),
            text,
            danMuBean.type,
            danMuBean.barrageType,
            danMuBean.bg
        )

        // A "GLOBAL" barrage is sent as a custom message whose attachment takes the display fields
        // from the result when it is a DanMuMessageResult, and the same text is also sent as a
        // plain text message. Every other barrage type goes out as one attachment message.
        when (danMuBean.barrageType) {
            "GLOBAL" -> {
                val globalDanMuMessage = GlobalDanMuMessageAttachment()
                (result as? DanMuMessageResult)?.let { applyDanMuAttachment(globalDanMuMessage, it) }
                globalDanMuMessage.danMu = danMuMessage
                lantaRen.sendCustomMessage(
                    globalDanMuMessage, true, true, ext, "BARRAGE_WORLD_INPUT"
                )
                lantaRen.sendTextMessage(
                    text, atBean = at, source = "TEXT_SYNC_FROM_WORLD_PAGE"
                )
            }

            else -> {
                val danMuMessageAttachment = DanMuMessageAttachment()
                danMuMessageAttachment.danMu = danMuMessage
                lantaRen.sendAttachmentMessage(
                    danMuMessageAttachment,
                    extension = ext,
                    source = "CUSTOM_DANMU_FLOAT_INPUT"
                )
            }
        }
        // Emptied before dismiss so that onDismiss does not keep the sent text as a draft.
        binding.messageInput.setText("")
        JsonParams().apply {
            put("uid", AccountManager.getUid())
            put("message", text)
            put("type", danMuBean.type)
            AnalyticsReporter.reportClickWithExtra(
                context,
                -8006,
                25,
                jsonObject.toString()
            )
        }
        dismiss()
    }

    /**
     * Copies the like, speed, display-time, background and corner fields one by one from the
     * server result onto the global attachment.
     */
    private fun applyDanMuAttachment(
        danMuAttachment: GlobalDanMuMessageAttachment,
        danMuMessageResult: DanMuMessageResult,
    ) {
        danMuAttachment.likeStatusNormal = danMuMessageResult.likeStatusNormal
        danMuAttachment.likeStatusHigh = danMuMessageResult.likeStatusHigh
        danMuAttachment.likeIcon = danMuMessageResult.likeIcon
        danMuAttachment.likeText = danMuMessageResult.likeText
        danMuAttachment.likeTextColor = danMuMessageResult.likeTextColor
        danMuAttachment.speed = danMuMessageResult.speed
        danMuAttachment.globalDanmuDisplayTime = danMuMessageResult.globalDamuDisplayTime
        danMuAttachment.nobleBg = danMuMessageResult.nobleBg
        danMuAttachment.leftTopCorner = danMuMessageResult.leftTopCorner
        danMuAttachment.leftBottomCorner = danMuMessageResult.leftBottomCorner
        danMuAttachment.centerBottomCorner = danMuMessageResult.centerBottomCorner
        danMuAttachment.rightBottomCorner = danMuMessageResult.rightBottomCorner
        danMuAttachment.centerTopCorner = danMuMessageResult.centerTopCorner
    }

    /** 检查是否选中了弹幕 */
    private fun isDanMuSelected(): Boolean {
        return defaultDanMu?.isSelect == true
    }

    /**
     * Opens the keyboard only if no panel is open and the keyboard is not already up. This way a
     * panel the user opened during the delay is not replaced.
     */
    private fun showKeyboardIfIdle() {
        if (!isAdded) return
        if (panelSwitcher?.isPanelState() == true) return
        if (panelSwitcher?.panelLayout?.isKeyboardState() == true) return
        panelSwitcher?.toKeyboardState(true)
    }

    /**
     * Runs on every onStart, so returning to the dialog opens either the emoticon panel or the
     * keyboard again.
     */
    private fun onStartAutoOpen() {
        if (openEmoticonPanel) scheduleEmoticonPanelOpen() else scheduleKeyboardOpen()
    }

    /**
     * Switches the host activity's window to always-hidden with no adjustment. The original mode
     * is captured only on the first call, so the repeated calls from setAttributes and
     * applyWindowFlags do not save the already changed mode.
     */
    private fun setSoftInputModeAdjust() {
        activity?.window?.apply {
            if (originalSoftInputMode == null) originalSoftInputMode =
                attributes.softInputMode
            setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            )
        }
    }

    /**
     * Put back on dismiss and then forgotten, so a later show captures the activity's mode afresh.
     */
    private fun restoreSoftInputMode() {
        originalSoftInputMode?.let { mode -> activity?.window?.setSoftInputMode(mode) }
        originalSoftInputMode = null
    }

    /**
     * Posted 150ms after start on the input field. It does nothing when the dialog was opened for
     * the emoticon panel.
     */
    private fun scheduleKeyboardOpen() {
        if (openEmoticonPanel) return
        binding.messageInput.postDelayed({ showKeyboardIfIdle() }, DELAY_MS)
    }

    fun scheduleEmoticonPanelOpen() {
        if (showScheduled) return
        showScheduled = true
        binding.emoticonIcon.postDelayed({ openEmoticonPanelDelayed() }, DELAY_MS)
    }

    /**
     * Skipped once the fragment is detached. It binds the listeners and then performs a click on
     * the emoticon button, so the panel opens through that view's own click handling.
     */
    private fun openEmoticonPanelDelayed() {
        if (!isAdded) return
        bindEmoticonListeners()
        binding.emoticonIcon.performClick()
    }

    /**
     * The dialog window fills the screen and sits at the bottom, showing the keyboard and resizing
     * for it. The host activity window is switched separately, so it does not resize underneath.
     */
    override fun setAttributes(params: WindowManager.LayoutParams) {
        super.setAttributes(params)
        params.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.BOTTOM
            softInputMode =
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        }
        setSoftInputModeAdjust()
    }

    /**
     * Orientation changes are handled in place: the panel heights and strip visibility are redone,
     * and landscape hides the system bars while portrait shows them and reapplies the window
     * flags.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isNowLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        isLandscape = isNowLandscape
        updateScrollViewVisibility()
        updateInputLayoutHeights()
        if (isNowLandscape) {
            applyFullscreenWindow()
        } else {
            showSystemBars()
            applyWindowFlags()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * The result listener is tied to the view lifecycle. The field must be focusable before
     * initView places the cursor. EventBus registration is matched by the unregister in
     * onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.setFragmentResultListener(
            "custom_emoticon_manage_closed", viewLifecycleOwner
        ) { _, _ ->
            presenter.refreshCustomEmoticons()
        }
        binding.messageInput.isFocusableInTouchMode = true
        initView()
        initData()
        EventBus.getDefault().register(this)
    }

    /**
     * While barrages are hidden, no groups are requested and the strip stays hidden.
     */
    private fun initData() {
        if (LantaRenManager.getInstance().isDanMuHidden()) {
            binding.danmuScrollView.visibility = View.GONE
            return
        }
        presenter.getBarrageCardGroupList()
    }

    /**
     * The binding outlives the view, so listeners on the emoticon panel are set to null here to
     * release this fragment. listenersBound and panelSwitcher are reset so the next view binds and
     * builds them again.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        customDialog?.dismiss()
        customDialog = null
        presenter.clearCustomEmoticons()
        getEmoticonPanel()?.setCustomEmoticonListener(null)
        super.onDestroyView()
        controller.destroy()
        panelSwitcher?.resetState()
        panelSwitcher = null
        getEmoticonPanel()?.setOnEmoticonPanelListener(null)
        listenersBound = false
        keyboardVisible = false
    }

    /**
     * Any remaining text, including a bare mention prefix, is saved together with atBean as the
     * next draft. Empty text clears the draft. The host window's soft input mode is restored
     * before the dialog finishes dismissing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (!binding.messageInput.text.isNullOrEmpty()) {
            savedBundle = bundleOf().apply {
                putString("content", binding.messageInput.text.toString())
                putParcelable("at", atBean)
            }
        } else savedBundle?.clear()
        restoreSoftInputMode()
        super.onDismiss(dialog)
    }

    /**
     * Leaves audio mode and returns the switcher to its reset state, closing any open panel.
     */
    private fun hideEmoticonPanel() {
        controller.hideKeyboardMode()
        panelSwitcher?.resetState()
    }

    /**
     * Returns true for NO_VALUE or for a NORMAL_MESSAGE group. An index that matches no group
     * returns false.
     */
    private fun isNormalMessageSelected(): Boolean {
        if (selectedIndex != NO_VALUE) {
            val card = barrageCards.getOrNull(selectedIndex)
            if (card?.type != "NORMAL_MESSAGE") return false
        }
        return true
    }

    /**
     * On each start the window is stretched to full size and the flags are reapplied before the
     * keyboard or panel is scheduled.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        applyWindowFlags()
        onStartAutoOpen()
    }

    /**
     * Sets the host activity's mode, then makes the dialog window fit system windows, clears
     * FLAG_ALT_FOCUSABLE_IM so its keyboard behaviour follows its normal focus, and asks for a
     * visible, resizing keyboard.
     */
    private fun applyWindowFlags() {
        setSoftInputModeAdjust()
        dialog?.window?.apply {
            WindowCompat.setDecorFitsSystemWindows(this, true)
            clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
        }
    }

    /**
     * Landscape is shown edge to edge: the navigation bar is transparent, its contrast scrim is
     * turned off on Android Q and later, and both system bars are hidden until a swipe shows them
     * for a moment.
     */
    private fun applyFullscreenWindow() {
        dialog?.window?.apply {
            navigationBarColor = android.graphics.Color.TRANSPARENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isNavigationBarContrastEnforced = false
            }
            WindowCompat.getInsetsController(this, decorView).apply {
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                hide(WindowInsetsCompat.Type.systemBars())  // 隐藏系统栏（导航条+状态栏）
            }
        }
    }

    private fun showSystemBars() {
        dialog?.window?.apply {
            WindowCompat.getInsetsController(this, decorView)
                .show(WindowInsetsCompat.Type.systemBars())
        }
    }

    /**
     * Implementers must handle text. Audio has an empty default.
     */
    interface SendListener {
        fun onAudioSent(recordFileBean: RecordFileBean) {}

        fun onTextSent(text: String, at: AtBean?)
    }

    /**
     * Delivered on the main thread. The current custom tab's upload status, toast, scheme and jump
     * type are wrapped in a CustomEmoticonInfo, the event's attachment applies its changes to it,
     * and the results are written back. Nothing happens when the panel or tab is missing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadEmoticonRightChanged(event: UploadEmoticonRightChangedEvent) {
        val attachment = event.attachment
        val current = getEmoticonPanel()?.getCustomEmoticonTab()
        if (current != null) {
            val updated = attachment.applyTo(
                CustomEmoticonInfo(
                    status = current.uploadStatus,
                    toast = current.uploadToast,
                    scheme = current.uploadScheme,
                    jumpType = current.jumpType
                )
            )
            current.uploadStatus = updated.status
            current.uploadToast = updated.toast
            current.uploadScheme = updated.scheme
            current.jumpType = updated.jumpType
        }
    }
}
