package view

import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * The scheme-opened confirmation of a sex or real-name reset: the reset's answer, or why it failed.
 */
interface HandleSchemeView : BaseView<ActivityEvent> {

    fun onError(msg: String?)

    fun onLoadFailed(message: String?)

    fun onModifySuccess(p0: Any?)

    fun onResetSuccess(p0: Any?)

    /** A failed reset is shown as a failed load. */
    fun onResetFailed(msg: String?) {
        onLoadFailed(msg)
    }
}
