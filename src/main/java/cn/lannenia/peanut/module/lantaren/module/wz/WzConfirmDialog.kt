/*
 * A centered confirmation dialog whose text, buttons, countdown and callbacks all come from a
 * DialogConfig that Builder attaches before showing. onViewCreated runs populateViews,
 * bindClickListeners and startCountdown in that order, and all three read the same config. The
 * countdown rewrites the cancel button label every second from the cancelText field that
 * populateViews caches. In normal mode both a cancel-button tap and a finished countdown with
 * autoConfirm go through confirm, which runs onConfirm. In waiting mode the cancel button is
 * disabled and the dialog dismisses itself when time runs out. Companion helpers dismiss dialogs
 * by their fixed tags.
 */
package cn.lannenia.peanut.module.lantaren.module.wz

import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.ui.binding.WzConfirmDialogBinding
import click.setDebouncedClickListener
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.utils.ScreenUtil

/**
 * 确认弹窗，支持倒计时与关键字高亮。
 */
class WzConfirmDialog : BaseDialogFragment() {

    /**
     * Set only by Builder.showWithTag before the fragment is shown and never written to the
     * Bundle, so a recreated instance sees null here.
     */
    private var config: DialogConfig? = null
    private var binding: WzConfirmDialogBinding? = null
    /**
     * Holds the single running timer; confirm, the accept click and onDestroyView cancel it so it
     * stops driving the label or closing the dialog.
     */
    private var countdownTimer: CountDownTimer? = null
    private var cancelText: String = "" // 缓存拒绝按钮原始文案，用于倒计时文案拼接

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Nulled in onDestroyView; every helper reads it with a null check, so a late timer
        // callback does nothing.
        binding = WzConfirmDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // config is assigned only through Builder. Without it, as after recreation, the dialog
        // is dismissed instead of being shown unpopulated and unbound.
        val cfg = config ?: run {
            dismissAllowingStateLoss()
            return
        } // 缺配置则直接返回
        // One flag controls both back-press and touch-outside dismissal; the config default is
        // false.
        isCancelable = cfg.cancelable
        dialog?.setCanceledOnTouchOutside(cfg.cancelable)
        populateViews(cfg)
        bindClickListeners(cfg)
        startCountdown(cfg)
    }

    override fun onDestroyView() {
        // 取消倒计时
        countdownTimer?.cancel()
        countdownTimer = null
        binding = null
        super.onDestroyView()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
        // Width is 76% of the screen, e.g. 1080 px gives 820.8, truncated to 820 px.
        attributes.width = (ScreenUtil.getScreenWidth(context) * 0.76).toInt()
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    private fun populateViews(cfg: DialogConfig) {
        val currentBinding = binding ?: return
        // Empty strings fall back to string resources; title, cancel and accept text all behave
        // this way.
        currentBinding.titleText.text = cfg.title.ifEmpty { getString(R.string.txt_wz_battle_invite) }
        // 未指定颜色时默认白色
        val colorRes = if (cfg.textColorRes != 0) cfg.textColorRes else R.color.white
        currentBinding.contentText.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
        currentBinding.contentText.text = highlightText(cfg)
        // Cached so the countdown formats from the original label rather than from the view text,
        // which already carries the previous second.
        cancelText = cfg.cancelText.ifEmpty { getString(R.string.txt_wz_reject) }
        currentBinding.cancelText.text = cancelText
        currentBinding.entryText.text = cfg.acceptText.ifEmpty { getString(R.string.txt_wz_accept) }
        currentBinding.cancelText.isVisible = cfg.showCancel
        currentBinding.entryText.isVisible = cfg.showAccept

        // In waiting mode the cancel button is also left without a click listener, see
        // bindClickListeners.
        if (cfg.waiting) {
            // 等待流程屏蔽取消按钮点击
            currentBinding.cancelText.isEnabled = false
            currentBinding.cancelText.isClickable = false
            styleWaitingButton()
        }
    }

    private fun bindClickListeners(cfg: DialogConfig) {
        if (!cfg.waiting) {
            // Taps within 1000 ms of the previous one are debounced, so onConfirm does not fire
            // twice.
            binding?.cancelText?.setDebouncedClickListener(1000) {
                confirm(cfg)
            }
        }
        if (cfg.showAccept) {
            binding?.entryText?.setDebouncedClickListener(1000) {
                // 点击加入后直接关闭弹窗
                countdownTimer?.cancel()
                cfg.onAccept?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }

    private fun startCountdown(cfg: DialogConfig) {
        // No timer runs when the cancel button is hidden or seconds are zero or negative; the
        // label stays as populateViews set it.
        if (!cfg.showCancel || cfg.countdownSeconds <= 0) return
        var secondsLeft = cfg.countdownSeconds
        if (cfg.waiting) {
            // The first label is drawn immediately so the full count shows before the first tick.
            showWaitingCountdown(secondsLeft)
        } else {
            showCancelCountdown(secondsLeft)
        }
        countdownTimer?.cancel()
        // Total duration is seconds times 1000 ms with one tick per second; any older timer was
        // cancelled just above.
        countdownTimer = object : CountDownTimer(secondsLeft * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds the remaining time up to whole seconds: 4998 ms gives (4998+999)/1000 = 5
                // and 1 ms gives 1, so 0 appears only from onFinish.
                secondsLeft = ((millisUntilFinished + 999L) / 1000L).toInt()
                if (cfg.waiting) {
                    showWaitingCountdown(secondsLeft)
                } else {
                    showCancelCountdown(secondsLeft)
                }
            }

            override fun onFinish() {
                // Skips all work once the fragment is no longer attached, so nothing is dismissed
                // or confirmed on a removed dialog.
                if (!isAdded) return
                if (cfg.waiting) {
                    // 等待超时后直接关闭弹窗
                    showWaitingCountdown(0)
                    countdownTimer?.cancel()
                    dismissAllowingStateLoss()
                    return
                }
                // Without autoConfirm the dialog stays open with a 0 label until the user acts.
                showCancelCountdown(0)
                if (cfg.autoConfirm) {
                    confirm(cfg)
                }
            }
        }.also { it.start() }
    }

    private fun showCancelCountdown(second: Int) {
        val currentBinding = binding ?: return
        val safeContext = context ?: return
        // The format receives the cached label and seconds clamped to at least 0.
        currentBinding.cancelText.text = safeContext.getString(
            R.string.txt_wz_confirm_cancel_countdown,
            cancelText,
            second.coerceAtLeast(0)
        )
    }

    private fun showWaitingCountdown(second: Int) {
        val currentBinding = binding ?: return
        val safeContext = context ?: return
        currentBinding.cancelText.text = safeContext.getString(
            R.string.txt_wz_confirm_waiting_countdown,
            second.coerceAtLeast(0)
        )
    }

    private fun confirm(cfg: DialogConfig) {
        // 自动取消时需要与点击保持一致
        countdownTimer?.cancel()
        // The timer is cancelled first, so onFinish cannot call confirm a second time after a tap.
        cfg.onConfirm?.invoke()
        dismissAllowingStateLoss()
    }

    /**
     * 将文案中的关键字高亮显示。
     */
    private fun highlightText(cfg: DialogConfig): CharSequence {
        val content = cfg.content
        // With nothing to highlight, the plain string is returned without spans.
        if (content.isEmpty() || cfg.highlights.isEmpty()) return content
        val spannable = SpannableString(content)
        val highlightColor = ContextCompat.getColor(requireContext(), R.color.color_wz_confirm_highlight)
        cfg.highlights.forEach { keyword ->
            if (keyword.isEmpty()) return@forEach
            // The search resumes at the end of each match, so matches never overlap: "aa" in
            // "aaaa" colors 0..2 and 2..4, never 1..3.
            var index = content.indexOf(keyword)
            while (index >= 0) {
                val end = index + keyword.length
                spannable.setSpan(
                    ForegroundColorSpan(highlightColor),
                    index,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                index = content.indexOf(keyword, end)
            }
        }
        return spannable
    }

    /**
     * 等待状态下将按钮改造成全宽样式。
     */
    private fun styleWaitingButton() {
        val currentBinding = binding ?: return
        // 替换为等待样式背景
        currentBinding.cancelText.setBackgroundResource(R.drawable.img_wz_confirm_waiting_btn)
        // The cast requires cancelText to sit directly in a ConstraintLayout.
        val params = currentBinding.cancelText.layoutParams as ConstraintLayout.LayoutParams
        // Constraining both sides to the parent and dropping the endToStart link to the
        // neighbouring button centers it; MATCH_CONSTRAINT with the percent width makes it 62% of
        // the parent.
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        params.endToStart = ConstraintLayout.LayoutParams.UNSET
        params.marginStart = 0
        params.marginEnd = 0
        params.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        params.matchConstraintPercentWidth = BUTTON_WIDTH_PERCENT
        params.height = resources.getDimensionPixelSize(R.dimen.dimen_55_dp)
        // Assigning the params back makes the view lay itself out again with them.
        currentBinding.cancelText.layoutParams = params
    }

    /**
     * 弹窗参数载体，便于链式设置和传递。
     */
    class DialogConfig {
        var title: String = ""
        var content: String = ""
        @ColorRes
        var textColorRes: Int = 0
        var highlights: List<String> = emptyList()
        var cancelText: String = ""
        var acceptText: String = ""
        var showCancel: Boolean = true
        var showAccept: Boolean = true
        var countdownSeconds: Int = 0
        var autoConfirm: Boolean = true
        var waiting: Boolean = false
        var cancelable: Boolean = false
        /**
         * Used by showWithTag when no non-empty tag is passed in.
         */
        var tag: String? = null
        var onConfirm: (() -> Unit)? = null
        var onAccept: (() -> Unit)? = null
    }

    /**
     * DSL 风格的构建器，简化调用方配置。
     */
    class Builder {
        /**
         * Every dialog this builder shows gets this same config object, not a copy.
         */
        private val config = DialogConfig()

        fun title(text: String): Builder = apply { config.title = text }

        fun content(text: String): Builder = apply { config.content = text }

        fun textColor(@ColorRes colorRes: Int): Builder = apply { config.textColorRes = colorRes }

        fun highlights(vararg keywords: String): Builder = apply {
            // 仅保留非空关键字
            config.highlights = keywords.filter { it.isNotEmpty() }
        }

        fun cancelText(text: String): Builder = apply { config.cancelText = text }

        fun acceptText(text: String): Builder = apply { config.acceptText = text }

        fun showCancel(show: Boolean): Builder = apply { config.showCancel = show }

        fun showAccept(show: Boolean): Builder = apply { config.showAccept = show }

        fun countdown(seconds: Int): Builder = apply { config.countdownSeconds = seconds }

        fun autoConfirm(auto: Boolean): Builder = apply { config.autoConfirm = auto }

        /**
         * Overwrites four other fields, so setters called after waiting() replace those values
         * again; call order matters.
         */
        fun waiting(seconds: Int): Builder = apply {
            // 等待模式下隐藏接受按钮，改为显示完整取消提示
            config.waiting = true
            config.showCancel = true
            config.showAccept = false
            config.countdownSeconds = seconds
            config.autoConfirm = false
        }

        fun cancelable(cancelable: Boolean): Builder = apply { config.cancelable = cancelable }

        fun tag(tag: String): Builder = apply { config.tag = tag }

        fun onConfirm(block: () -> Unit): Builder = apply { config.onConfirm = block }

        fun onAccept(block: () -> Unit): Builder = apply { config.onAccept = block }

        fun show(fragmentManager: FragmentManager): WzConfirmDialog? = showWithTag(fragmentManager, null)

        fun showWithTag(fragmentManager: FragmentManager, targetTag: String?): WzConfirmDialog? {
            return try {
                // 优先使用传入的 tag，其次为配置的 tag，最后为类名
                val showTag = targetTag?.takeIf { it.isNotEmpty() }
                    ?: config.tag?.takeIf { it.isNotEmpty() }
                    ?: WzConfirmDialog::class.java.name
                // An earlier WzConfirmDialog under the same tag is dismissed before the new one is
                // added.
                val old = fragmentManager.findFragmentByTag(showTag)
                (old as? WzConfirmDialog)?.dismissAllowingStateLoss()
                val dialog = WzConfirmDialog().apply { config = this@Builder.config }
                // After the manager has saved its state, the state-loss variant is used for
                // showing.
                if (fragmentManager.isStateSaved) {
                    dialog.showAllowingStateLoss(fragmentManager, showTag)
                } else {
                    dialog.show(fragmentManager, showTag)
                }
                dialog
            } catch (ignore: Exception) {
                null
            }
        }

    }

    companion object {
        /**
         * Fixed tags that callers pass to showWithTag so the companion helpers can find these
         * dialogs again.
         */
        const val TAG_BATTLE_WAITING = "WzConfirmDialog_battle_waiting"
        const val TAG_BATTLE_INVITE = "WzConfirmDialog_battle_invite"
        const val TAG_BEGIN_GAME = "WzConfirmDialog_begin_game"
        // 等待提示按钮宽度占比
        const val BUTTON_WIDTH_PERCENT = 0.62f

        @JvmStatic
        fun builder() = Builder()

        @JvmStatic
        fun dismissBattleWaiting(fragmentManager: FragmentManager) {
            // Only a dialog shown under TAG_BATTLE_WAITING is found; other tags are untouched.
            val dialog = fragmentManager.findFragmentByTag(TAG_BATTLE_WAITING) as? WzConfirmDialog
            dialog?.dismissAllowingStateLoss()
        }

        @JvmStatic
        fun dismissBeginGame(fragmentManager: FragmentManager) {
            // Dismissing the begin-game dialog also clears any battle-waiting dialog.
            dismissBattleWaiting(fragmentManager)
            val dialog = fragmentManager.findFragmentByTag(TAG_BEGIN_GAME) as? WzConfirmDialog
            dialog?.dismissAllowingStateLoss()
        }
    }
}
