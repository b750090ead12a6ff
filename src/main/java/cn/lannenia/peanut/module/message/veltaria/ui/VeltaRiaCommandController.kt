/*
 * Watches an EditText so that typing a single '#' into an empty field opens a bottom command
 * picker, then swaps that '#' for the chosen command. The text watcher records the trigger in
 * onTextChanged, and afterTextChanged posts a runnable that rechecks visibility, the account uid
 * and the unchanged text before showing the dialog. A pick goes through onCommandPicked to
 * replaceWithCommand, which edits the text under the replacingText flag and then waits for window
 * focus before showing the guide or refocusing the input. The pending runnable, the focus listener
 * and the dialog are shared state, and dismissPanel clears them on pause, on new commands and on
 * release at destroy.
 */
package cn.lannenia.peanut.module.message.veltaria.ui

import app.chat.safe.AccountManager
import android.app.Dialog
import android.text.Editable
import android.view.ViewTreeObserver
import android.widget.EditText
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cn.lannenia.common.CommonUtils2
import cn.lannenia.peanut.module.message.veltaria.bean.VeltaRiaCommandBean
import textwatcher.SimpleTextWatcher

/** 麦序助手命令面板控制器，负责管理 '#' 命令弹窗、键盘刷新等交互。 */
class VeltaRiaCommandController(
    private val lifecycleOwner: LifecycleOwner,
    private val input: EditText,
    private val guide: VeltaRiaInputGuideController,
    private val hideInputPanel: () -> Unit,
    private val canShow: () -> Boolean,
    private val createDialog: (
        List<VeltaRiaCommandBean>,
        String?,
        (VeltaRiaCommandBean) -> Unit,
        () -> Unit
    ) -> Dialog = { commands, key, selected, cancelled ->
        VeltaRiaCommandDialog(input.context, commands, key, selected, cancelled)
    },
) : DefaultLifecycleObserver {
    // Holds only available beans, one per command text; set through setCommands.
    private var commands: List<VeltaRiaCommandBean> = emptyList()
    private var commandDialog: Dialog? = null
    private var windowFocusListener: ViewTreeObserver.OnWindowFocusChangeListener? = null
    private var viewTreeObserver: ViewTreeObserver? = null
    // The runnable posted by afterTextChanged, kept so that a later edit or dismissPanel can
    // remove it before it runs.
    private var pendingCallback: Runnable? = null
    // Index of the '#' found by onTextChanged, or -1; afterTextChanged reads it once and resets
    // it.
    private var triggerIndex: Int = -1
    private var destroyed = false
    // True while replaceWithCommand edits the text, so the watcher neither treats that edit as a
    // trigger nor hides the guide.
    private var replacingText = false

    private val textWatcher = object : SimpleTextWatcher() {
        override fun beforeTextChanged(
            text: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            // Fires only when the whole field became exactly "#": typing '#' into an empty input
            // gives start 0, count 1, length 1, while typing '#' after "a" or pasting "#a" gives
            // -1.
            triggerIndex = if (!replacingText && start == 0 && count == 1 && text != null && text.length == 1 && text[0] == '#') {
                start
            } else -1
        }

        override fun afterTextChanged(editable: Editable?) {
            if (replacingText) return
            // Any user edit cancels the guide, a waiting focus listener and a dialog post that has
            // not run yet.
            guide.hideGuide()
            clearWindowFocusListener()
            pendingCallback?.let(input::removeCallbacks)
            pendingCallback = null
            val start = triggerIndex
            triggerIndex = -1
            val textValue = editable?.toString()
            if (start < 0 || textValue == null) return
            if (canShowCommands()) {
                // The uid is captured so the post is dropped if the account changes before it
                // runs.
                val uid = AccountManager.getUid4()
                val pendingCallback2 = Runnable {
                    pendingCallback = null
                    // The text must still equal the "#" snapshot, so more typing in the meantime
                    // cancels the dialog.
                    if (canShowCommands() && AccountManager.getUid4() == uid && input.text.toString() == textValue) {
                        showCommandDialog(start, textValue, uid)
                    }
                }
                pendingCallback = pendingCallback2
                // Posting runs the check on a later main-loop turn, after the watcher has
                // returned.
                input.post(pendingCallback2)
            }
        }
    }

    init {
        input.addTextChangedListener(textWatcher)
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun setCommands(items: List<VeltaRiaCommandBean>?) {
        if (destroyed) return
        // An open dialog is dismissed first so it never keeps listing the old commands.
        dismissPanel()
        // A null list becomes empty, and distinctBy keeps the first bean for each command text.
        commands = (items ?: emptyList()).filterNotNull().filter { it.isAvailable }.distinctBy { it.command }
    }

    /** 用命令替换输入框中的 '#'，待窗口获得焦点后显示引导；引导未显示时直接恢复输入框焦点 */
    fun replaceWithCommand(bean: VeltaRiaCommandBean, start: Int, uid: Long) {
        if (!bean.isAvailable) return
        // A null command inserts nothing, so the '#' is simply deleted.
        val insert = bean.command ?: ""
        replacingText = true
        try {
            // Replaces the single character at start, which is the '#'.
            input.text.replace(start, start + 1, insert)
            // coerceAtMost keeps the cursor within the text length.
            val newSelection = (start + insert.length).coerceAtMost(input.length())
            input.setSelection(newSelection)
        } finally {
            replacingText = false
        }
        // Snapshot compared inside the deferred action.
        val triggered = input.text.toString()
        runWhenWindowFocused(uid) {
            // 文本在等待期间被修改时不再显示引导
            if (input.text.toString() != triggered) return@runWhenWindowFocused
            hideInputPanel()
            // The lambda handed to the guide refocuses the input; if the guide reports it was not
            // shown, the input is refocused directly.
            val showed = guide.showForCommand(bean) {
                refocusInput(uid)
            }
            if (!showed) {
                refocusInput(uid)
            }
        }
    }

    fun runWhenWindowFocused(uid: Long, action: () -> Unit) {
        // Only one waiting action exists at a time, so a new call drops the previous listener.
        clearWindowFocusListener()
        // Does nothing if the input is hidden, the controller is destroyed or the account changed.
        if (!canShowCommands() || AccountManager.getUid4() != uid) return
        if (input.hasWindowFocus()) {
            action()
            return
        }
        // Ignores focus loss, removes itself on the first focus gain, and rechecks state because
        // time may have passed.
        val listener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
            if (!hasFocus) return@OnWindowFocusChangeListener
            clearWindowFocusListener()
            if (!canShowCommands() || AccountManager.getUid4() != uid) return@OnWindowFocusChangeListener
            action()
        }
        windowFocusListener = listener
        // The observer is stored so removal uses the same instance the listener was added to.
        viewTreeObserver = input.viewTreeObserver.also { observer ->
            observer.addOnWindowFocusChangeListener(listener)
        }
    }

    fun refocusInput(uid: Long) {
        runWhenWindowFocused(uid) {
            input.requestFocus()
            CommonUtils2.requestFocusAndShowKeyboard(input)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        dismissPanel()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    private fun canShowCommands(): Boolean {
        // Requires a positive uid in addition to the view being attached and shown.
        return !destroyed && canShow() && input.isAttachedToWindow && input.isShown && AccountManager.getUid4() > 0L
    }

    private fun clearWindowFocusListener() {
        val listener = windowFocusListener ?: return
        // Prefers the saved observer, falls back to the view's current one if it is dead, and
        // still clears both fields when neither is alive.
        val observer =
            viewTreeObserver?.takeIf { it.isAlive } ?: input.viewTreeObserver.takeIf { it.isAlive }
        observer?.removeOnWindowFocusChangeListener(listener)
        windowFocusListener = null
        viewTreeObserver = null
    }

    private fun dismissPanel(): Boolean {
        clearWindowFocusListener()
        pendingCallback?.let { input.removeCallbacks(it) }
        pendingCallback = null
        // Captured before dismiss, since dismissing would make isShowing false.
        val hadDialog = commandDialog?.isShowing == true
        commandDialog?.dismiss()
        commandDialog = null
        return hadDialog
    }

    private fun showCommandDialog(start: Int, commandKey: String, uid: Long) {
        // No dialog opens for an empty command list or while one is already showing.
        if (commands.isEmpty() || commandDialog?.isShowing == true) return
        // 进入指令面板前，先隐藏引导层
        guide.hideGuide()
        hideInputPanel()
        input.clearFocus()
        // Preselects the first command whose text occurs in the key; a null command matches
        // through the empty string and yields a null key.
        val selectedCommand = commands.firstOrNull { commandKey.contains(it.command ?: "") }?.command
        commandDialog = createDialog(
            commands, selectedCommand,
            { bean -> onCommandPicked(bean, start, commandKey, uid) },
            { clearDialogAndRefocusNow(uid) }
        ).also {
            it.show()
        }
    }

    private fun onCommandPicked(bean: VeltaRiaCommandBean, start: Int, commandKey: String, uid: Long) {
        // The dialog has already dismissed itself, so only the reference is dropped.
        commandDialog = null
        if (!canShowCommands() || AccountManager.getUid4() != uid) return
        // The text must still be the exact "#" that opened the dialog.
        if (input.text.toString() != commandKey) return
        replaceWithCommand(bean, start, uid)
    }

    /** 用户取消选择时清除弹窗引用，并在窗口获得焦点后恢复输入框焦点 */
    private fun clearDialogAndRefocusNow(uid: Long) {
        commandDialog = null
        refocusInput(uid)
    }

    private fun release() {
        // Repeated calls do nothing, so onDestroy is safe to run more than once.
        if (destroyed) return
        destroyed = true
        dismissPanel()
        input.removeTextChangedListener(textWatcher)
        lifecycleOwner.lifecycle.removeObserver(this)
    }
}
