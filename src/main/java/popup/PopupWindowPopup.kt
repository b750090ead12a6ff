/*
 * Shows a PopupWindow from the builder through the caller's showAction, and maps the outcome to
 * onShow and onDismiss. popupWindow holds the window being shown, and the window's dismiss
 * listener clears it before calling onDismiss, so isShowing is false inside that callback.
 */
package popup

import android.widget.PopupWindow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import lifecycle.popup.LifecyclePopup
import lifecycle.popup.MainThreadRunner

/**
 * Popup 实现：PopupWindow。
 *
 * - [showAction] 抛出异常时直接回调 onDismiss
 *
 * @property key 唯一键
 * @property lifecycleOwner 绑定生命周期
 * @property popupWindowBuilder 延迟创建 PopupWindow 的工厂
 * @property showAction 具体的显示动作（由调用方提供）
 */
class PopupWindowPopup(
    override val key: String,
    private val lifecycleOwner: LifecycleOwner,
    private val popupWindowBuilder: () -> PopupWindow,
    private val showAction: (PopupWindow) -> Unit
) : LifecyclePopup {

    override val owner: LifecycleOwner
        get() = lifecycleOwner

    private var popupWindow: PopupWindow? = null

    override fun setCallbacks(onShow: () -> Unit, onDismiss: () -> Unit) {
        // A second request while showing returns without calling either callback.
        if (isShowing()) {
            return
        }

        // Below CREATED, for example INITIALIZED or DESTROYED, nothing is built and the caller is
        // told the popup ended.
        if (!lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            onDismiss()
            return
        }

        val window = popupWindowBuilder()
        window.setOnDismissListener {
            popupWindow = null
            onDismiss()
        }

        if (window is MainThreadRunner) {
            window.post { onDismiss() }
        }

        popupWindow = window

        // If showAction throws, onShow is skipped and onDismiss is called, while popupWindow still
        // refers to the built window.
        try {
            showAction(window)
            onShow()
        } catch (e: Exception) {
            onDismiss()
        }
    }

    override fun recreateWithNewOwner(
        newOwner: LifecycleOwner,
        newFragmentManager: Any?
    ): LifecyclePopup {
        return PopupWindowPopup(
            key = key,
            lifecycleOwner = newOwner,
            popupWindowBuilder = popupWindowBuilder,
            showAction = showAction
        )
    }

    override fun dismiss() {
        // Errors from dismiss are swallowed and the field is cleared either way, so isShowing
        // reports false afterwards.
        try {
            popupWindow?.dismiss()
        } catch (e: Exception) {
            /* ignored */
        } finally {
            popupWindow = null
        }
    }

    override fun isShowing(): Boolean {
        return popupWindow?.isShowing == true
    }
}
