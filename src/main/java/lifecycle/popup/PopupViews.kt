/*
 * Wraps a PopupWindow factory and display action into a LifecyclePopup, plus a view attachment
 * check.
 */
package lifecycle.popup

import android.annotation.SuppressLint
import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.LifecycleOwner

inline fun <reified T: PopupWindow> showPopupWindow(
    key: String,
    lifecycleOwner: LifecycleOwner,
    noinline popupWindowBuilder: () -> T,
    noinline showAction: (T) -> Unit
): LifecyclePopup {
    return object : LifecyclePopup(key, lifecycleOwner) {
        // The reified type lets the shown window be cast back to the built type
        override val popupWindowCallback: (PopupWindow) -> Unit = { it as T; showAction(it) }

        override fun show() {
            // Only builds the window; showAction runs through popupWindowCallback, not here.
            popupWindowBuilder()
        }
    }
}

/**
 * True while the view is attached to a window.
 */
@SuppressLint("ObsoleteSdkInt")
fun View.isViewAttached(): Boolean = this.isAttachedToWindow
