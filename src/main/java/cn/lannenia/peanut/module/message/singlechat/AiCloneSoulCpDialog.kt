/*
 * Shows a fixed-size dialog that slides the AI clone card in from the left and the user's avatar
 * in from the right, with a chat button whose label counts down and then dismisses the dialog.
 * onArgumentsReceived reads the info and avatar URL. onViewReady checks them, blocks back
 * navigation (dispatcher callback, key listener, SwipeBack off), then binds the images and starts
 * the animation and the countdown. The chat button notifies the OnCloseListener received through
 * onDialogResult; the countdown ending does not. The button, the countdown end and the teardown
 * hooks all cancel the handler and animators and restore back and swipe handling.
 */
package cn.lannenia.peanut.module.message.singlechat

import app.chat.safe.AccountManager
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.managerv2.BaseBindingDialogFragment
import cn.lannenia.common.utils.loadBackground
import cn.lannenia.im.bean.AiChatCpDialog
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import app.ui.binding.AiSoulCpDialogBinding
import swipeback.SwipeBackManager
import java.util.Locale

class AiCloneSoulCpDialog : BaseBindingDialogFragment<AiSoulCpDialogBinding>() {

    /**
     * Kept so a rerun of animateIn and the teardown hooks can cancel them.
     */
    private var leftAnimator: ObjectAnimator? = null
    private var rightAnimator: ObjectAnimator? = null
    private var chatInfo: AiChatCpDialog? = null
    private var avatarUrl: String? = null
    /**
     * Created in startCountdown; cancelCountdown sets both this and the runnable to null, so a
     * tick that already started cannot post again.
     */
    private var handler: Handler? = null
    private var countdownRunnable: Runnable? = null
    /**
     * Set only through onDialogResult, and only the chat button calls it.
     */
    private var listener: OnCloseListener? = null
    /**
     * Kept so unregisterBackCallback can remove it; it is null while not registered.
     */
    private var backCallback: OnBackPressedCallback? = null

    interface OnCloseListener {
        fun onClose()
    }

    companion object {
        const val infoKey = "key_ai_cp_dialog_info"
        const val avatarKey = "key_anchor_ai_clone_avatar"

        /** Consumes the BACK key's release, so the dialog only closes by its button or countdown. */
        @JvmStatic
        fun handleDialogKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean =
            keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP

        /** Puts both cards back at their layout positions. */
        @JvmStatic
        fun resetCards(binding: AiSoulCpDialogBinding) {
            binding.aiCloneLayout.translationX = 0f
            binding.userAvatar.translationX = 0f
        }
    }

    override fun onArgumentsReceived(bundle: Bundle) {
        // as? gives null when the entry is missing or has another type, and onViewReady then
        // dismisses.
        chatInfo = bundle.getSerializable(infoKey) as? AiChatCpDialog
        // A missing key gives an empty string, which onViewReady rejects like null.
        avatarUrl = bundle.getString(avatarKey, "")
    }

    override fun getWindowWidth(): Int {
        // 310 dp matches the cardWidth used in animateIn.
        return UiUtils.dpToPx(310)
    }

    override fun getWindowHeight(): Int {
        return UiUtils.floatDpToPx(401.5f)
    }

    override fun getThemeResId(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onDialogResult(result: Any?) {
        super.onDialogResult(result)
        // Any other result type leaves the current listener as it was.
        if (result is OnCloseListener) {
            listener = result
        }
    }

    override fun onViewReady() {
        val info = chatInfo
        val url = avatarUrl
        // Missing info, empty text or an empty avatar URL dismisses the dialog before any callback
        // is registered or any view is bound.
        if (info == null || !info.hasValidText() || url.isNullOrEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        val avatarUrl = url
        // 注册系统返回键拦截 —— 通过 OnBackPressedDispatcher 标准机制
        registerBackCallback()
        // 消费 BACK 键的抬起事件
        dialog?.setOnKeyListener { d, keyCode, event -> handleDialogKey(d, keyCode, event) }
        withBinding {
            info.bgUrl?.takeIf { it.isNotEmpty() }?.let {
                ImageLoader.getInstance().loadBasic(backgroundImage.context, backgroundImage, info.bgUrl)
                // Only when a background URL is set is a missing or non-positive seconds value
                // raised to 3; without one it is left alone, and startCountdown then shows the
                // static label. Example: bgUrl set and seconds null gives 3, so the button counts
                // 3, 2, 1 and then closes.
                if ((chatInfo?.seconds ?: -1L) <= 0L) chatInfo?.seconds = 3L
            } ?: run {
                ImageLoader.getInstance().setPlaceholder(
                    backgroundImage.context,
                    backgroundImage,
                    R.drawable.bg_soul_cp_dialog
                )
            }
            info.text?.let { contentText.text = it }
            ImageLoader.getInstance().loadBackground(chatButton, R.drawable.bg_soul_cp_dialog_btn)
            // The countdown is cancelled before dismissing, so no tick runs afterwards, and back
            // and swipe are restored first.
            chatButton.setOnClickListener {
                listener?.onClose()
                cancelCountdown()
                unregisterBackCallback()
                dismissAllowingStateLoss()
            }
            avatarUrl.let { ImageLoader.getInstance().loadBasic(aiCloneAvatar.context, aiCloneAvatar, it) }
            ImageLoader.getInstance().setPlaceholder(
                aiCloneTagImage.context,
                aiCloneTagImage,
                R.drawable.ic_ai_clone_tag
            )
            val userAvatarUrl = AccountManager.getAvatar()
            ImageLoader.getInstance().loadBasic(userAvatar.context, userAvatar, userAvatarUrl)
            // Both start together on the first bind; the countdown does not wait for the slide to
            // finish.
            animateIn()
            startCountdown()
        }
    }
    private fun animateIn() {
        withBinding {
            val cardWidth = UiUtils.dpToPx(310)
            val sideOffset = UiUtils.dpToPx(100)
            val gap = UiUtils.dpToPx(20)
            aiCloneLayout.translationX = 0f
            userAvatar.translationX = 0f
            // left is the layout position and ignores translation. Example in dp: left 30 gives a
            // start of -100-20-30 = -150, so the card begins with its left edge at -120, left of
            // the window.
            val leftStart = -sideOffset.toFloat() - gap.toFloat() - aiCloneLayout.left
            // Example in dp: left 180 gives 310+20-180 = 150, so the avatar begins at 330, past
            // the 310 dp window edge.
            val rightStart = cardWidth.toFloat() + gap.toFloat() - userAvatar.left
            aiCloneLayout.translationX = leftStart
            userAvatar.translationX = rightStart
            // Cancels a previous run so two animators never drive the same view.
            leftAnimator?.cancel()
            rightAnimator?.cancel()
            leftAnimator =
                ObjectAnimator.ofFloat(
                    aiCloneLayout,
                    View.TRANSLATION_X,
                    leftStart,
                    0f
                ).apply {
                    // Both last 1000 ms and decelerate, so the two sides arrive together.
                    duration = 1000
                    interpolator = DecelerateInterpolator()
                }
            rightAnimator =
                ObjectAnimator.ofFloat(
                    userAvatar,
                    View.TRANSLATION_X,
                    rightStart,
                    0f
                ).apply {
                    duration = 1000
                    interpolator = DecelerateInterpolator()
                }
            leftAnimator?.start()
            rightAnimator?.start()
        }
    }
    private fun startCountdown() {
        handler = Handler(Looper.getMainLooper())
        val seconds = chatInfo?.seconds ?: 0L
        // Zero or less means no countdown: the button shows the second string with no number and
        // stays until tapped.
        if (seconds <= 0) {
            withBinding {
                chatButton.text = String.format(
                    Locale.CHINA, getString(R.string.txt_ai_clone_soul_cp_dialog_btn2)
                )
            }
            return
        }

        // Captured and decremented by the runnable. Example: 3 shows "3", then after 1 s shows 2,
        // after 2 s shows 1, and after 3 s reaches 0 and dismisses.
        var countDownSeconds = seconds
        // 设置初始文案
        withBinding {
            chatButton.text =
                String.format(
                    Locale.CHINA, getString(R.string.txt_ai_clone_soul_cp_dialog_btn),
                    countDownSeconds
                )
        }
        countdownRunnable = Runnable {
            withBinding {
                countDownSeconds--
                if (countDownSeconds > 0) {
                    chatButton.text =
                        String.format(
                            Locale.CHINA, getString(R.string.txt_ai_clone_soul_cp_dialog_btn),
                            countDownSeconds
                        )
                    // Reposts through the field, so it stops once cancelCountdown has set it to
                    // null.
                    countdownRunnable?.let { handler?.postDelayed(it, 1000) }
                } else {
                    // 倒计时结束，自动关闭
                    cancelCountdown()
                    unregisterBackCallback()
                    dismissAllowingStateLoss()
                }
            }
        }
        // The first tick comes one second after the initial label.
        handler?.postDelayed(countdownRunnable!!, 1000)
    }
    private fun cancelCountdown() {
        countdownRunnable?.let { handler?.removeCallbacks(it) }
        countdownRunnable = null
        handler = null
    }
    private fun stopAnimations() {
        leftAnimator?.cancel()
        rightAnimator?.cancel()
        // 重置卡片位置
        withBinding { resetCards(this) }
        leftAnimator = null
        rightAnimator = null
    }

    private fun AiChatCpDialog?.hasValidText(): Boolean {
        // A null receiver, null text or empty text all give false.
        return !this?.text.isNullOrEmpty()
    }
    /**
     * Only animators and back handling are released here; the countdown is cancelled in
     * onAfterViewDestroyed.
     */
    override fun onBindingReleasing() {
        stopAnimations()
        unregisterBackCallback()
    }

    /**
     * Each step sets its fields to null or tolerates repeats, so running after onBindingReleasing
     * or a button tap does no harm.
     */
    override fun onAfterViewDestroyed() {
        cancelCountdown()
        stopAnimations()
        unregisterBackCallback()
    }

    // ==================== 返回键防护 ====================

    /** 拦截返回操作的回调 —— 通过 OnBackPressedDispatcher 标准机制 */
    private class BackPressCallback : OnBackPressedCallback(true) {
        /**
         * While enabled, this consumes the back press, so the activity does nothing.
         */
        override fun handleOnBackPressed() {
            // 拦截返回，不做任何处理
        }
    }

    private fun registerBackCallback() {
        // Hosts that are not AppCompatActivity get no back callback and no swipe lock.
        val act = activity as? AppCompatActivity ?: return
        val callback = BackPressCallback()
        // Registered with the fragment as lifecycle owner, so the dispatcher drops it when the
        // fragment is destroyed.
        act.onBackPressedDispatcher.addCallback(this, callback)
        backCallback = callback
        // 同时禁用 SwipeBack
        try {
            // A failure here is ignored, so the dialog still shows with swipe left as it was.
            SwipeBackManager.requireHelper(act).setSwipeEnabled(false)
        } catch (_: Exception) { }
    }

    private fun unregisterBackCallback() {
        val act = activity as? AppCompatActivity ?: return
        // Also runs from the button and countdown paths; remove on a null field is skipped.
        backCallback?.remove()
        backCallback = null
        try {
            // Re-enables swipe even if this dialog did not disable it, for example when the
            // earlier call threw.
            SwipeBackManager.requireHelper(act).setSwipeEnabled(true)
        } catch (_: Exception) { }
    }
}
