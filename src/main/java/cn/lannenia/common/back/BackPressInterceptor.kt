/*
 * Routes back presses from the system dispatcher, a dialog's key listener or an activity's onKeyUp
 * through one Handler, with one shared debounce clock. install and installForDialog build the
 * interceptor, attach the listener that the options ask for and tie release to the owner's
 * destruction. release detaches everything, and after it handleKeyUp returns false.
 */
package cn.lannenia.common.back

import android.app.Dialog
import android.os.SystemClock
import android.view.KeyEvent
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 拦截页面的返回：系统返回、返回键和键盘的 Esc 键先交给 [Handler]，由它决定是否消费。
 * 同一 debounceMillis 内的重复返回只处理第一次（其余的直接消费）。宿主销毁或 [release] 后不再拦截。
 */
class BackPressInterceptor private constructor(
    private val options: Options,
    private val handler: Handler,
) {

    /**
     * @param consumeHardKey 返回键交给 handler 后一律消费
     * @param debounceMillis 两次返回的最短间隔
     * @param listenDialogKey 监听弹窗的按键（installForDialog）
     * @param interceptSystemBack 拦截 Activity 的系统返回（install）
     */
    data class Options(
        val consumeHardKey: Boolean = false,
        val debounceMillis: Long = 0L,
        val listenDialogKey: Boolean = false,
        val interceptSystemBack: Boolean = false,
    )

    /**
     * Both callbacks share the debounce clock, so an Escape right after a back press may be
     * swallowed.
     */
    interface Handler {
        /** 键盘的 Esc 键；返回 true 表示已处理。 */
        fun onSoftKeyboardEscape(): Boolean

        /** 系统返回或返回键；返回 true 表示已处理。 */
        fun onBackPressed(): Boolean
    }

    private var released = false
    private var lastBackAt = 0L
    private var backCallback: OnBackPressedCallback? = null
    private var dialog: Dialog? = null
    private var ownerObserver: Pair<LifecycleOwner, DefaultLifecycleObserver>? = null

    /**
     * 处理一次按键抬起：Esc 交给 onSoftKeyboardEscape，返回键交给 onBackPressed。返回是否消费。
     */
    fun handleKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // A cancelled key-up, or any key after release, is never consumed.
        if (released || event?.isCanceled == true) return false
        return when (keyCode) {
            KeyEvent.KEYCODE_ESCAPE -> dispatch { handler.onSoftKeyboardEscape() }
            // The hard back key counts as consumed when the handler handled it or when
            // consumeHardKey is set. A debounced press is consumed either way.
            KeyEvent.KEYCODE_BACK -> dispatch { handler.onBackPressed() } || options.consumeHardKey
            else -> false
        }
    }

    private fun dispatch(block: () -> Boolean): Boolean {
        val now = SystemClock.uptimeMillis()
        // With debounceMillis 300, a press at 1000 ms that follows one at 800 ms is swallowed: it
        // returns true without reaching the handler or moving lastBackAt. A press at 1100 ms then
        // goes through, since 1100 - 800 is not under 300. A lastBackAt of 0 means there has been
        // no press yet.
        if (options.debounceMillis > 0 && lastBackAt > 0 && now - lastBackAt < options.debounceMillis) {
            return true
        }
        lastBackAt = now
        return block()
    }

    fun release() {
        // Repeated calls do nothing.
        if (released) return
        released = true
        backCallback?.remove()
        backCallback = null
        dialog?.setOnKeyListener(null)
        dialog = null
        ownerObserver?.let { (owner, observer) -> owner.lifecycle.removeObserver(observer) }
        ownerObserver = null
    }

    private fun releaseWith(owner: LifecycleOwner) {
        val observer = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                release()
            }
        }
        // Only one owner observer is kept, and install and installForDialog each call this once.
        ownerObserver = owner to observer
        owner.lifecycle.addObserver(observer)
    }

    companion object {

        /**
         * 拦截 Activity 的返回。interceptSystemBack 时接管系统返回：handler 未处理时照常返回。
         * 按键由 Activity 的 onKeyUp 交给 [handleKeyUp]。
         */
        fun install(owner: ComponentActivity, options: Options, handler: Handler): BackPressInterceptor {
            val interceptor = BackPressInterceptor(options, handler)
            if (options.interceptSystemBack) {
                val callback = object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        // If the handler declines, the callback disables itself and re-dispatches,
                        // so the next callback or the activity's default back runs. It then
                        // re-enables itself unless the interceptor has been released meanwhile.
                        if (interceptor.dispatch { handler.onBackPressed() }) return
                        isEnabled = false
                        owner.onBackPressedDispatcher.onBackPressed()
                        isEnabled = !interceptor.released
                    }
                }
                owner.onBackPressedDispatcher.addCallback(owner, callback)
                interceptor.backCallback = callback
            }
            interceptor.releaseWith(owner)
            return interceptor
        }

        /**
         * 拦截弹窗的返回：listenDialogKey 时监听 fallbackDialog 的按键，返回键抬起时处理。
         */
        fun installForDialog(
            owner: LifecycleOwner,
            fallbackDialog: Dialog?,
            options: Options,
            handler: Handler,
        ): BackPressInterceptor {
            val interceptor = BackPressInterceptor(options, handler)
            if (options.listenDialogKey && fallbackDialog != null) {
                // Only BACK and ESCAPE key-ups reach handleKeyUp; other keys and key-downs return
                // false.
                fallbackDialog.setOnKeyListener { _, keyCode, event ->
                    if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_ESCAPE) {
                        false
                    } else if (event.action == KeyEvent.ACTION_UP) {
                        interceptor.handleKeyUp(keyCode, event)
                    } else {
                        false
                    }
                }
                interceptor.dialog = fallbackDialog
            }
            interceptor.releaseWith(owner)
            return interceptor
        }
    }
}
