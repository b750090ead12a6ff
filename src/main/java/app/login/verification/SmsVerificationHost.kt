/*
 * Shows a captcha dialog over a fragment or an activity and reports the outcome through callbacks.
 * The three lambdas are read again on every call, so the host follows the current view lifecycle
 * and fragment manager. Only one dialog is tracked at a time, and showCaptcha replaces any earlier
 * one. Callbacks from a dialog that is no longer tracked are ignored, so each shown dialog
 * delivers at most one of onProof or onCancelled.
 */
package app.login.verification

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.BindReporter
import app.ui.CaptchaProof
import app.ui.VerificationHost
import cn.lannenia.peanut.module.login.dialog.LoginCaptchaDialogFragment
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/** 验证码承载器。 */
class SmsVerificationHost
internal constructor(
        private val owner: () -> LifecycleOwner?,
        private val manager: () -> FragmentManager,
        private val visible: () -> Boolean,
) : VerificationHost {

    // The view lifecycle owner is null while the fragment has no view, so observeLifecycle cancels
    // at once and isActive is false.
    constructor(
            fragment: Fragment
    ) : this(
            owner = { fragment.viewLifecycleOwnerLiveData.value },
            manager = { fragment.childFragmentManager },
            visible = {
                fragment.isAdded && !fragment.isRemoving && !fragment.isHidden && fragment.view != null
            },
    )

    constructor(
            activity: FragmentActivity
    ) : this(
            owner = { activity },
            manager = { activity.supportFragmentManager },
            visible = { !activity.isFinishing && !activity.isDestroyed },
    )

    private var fragment: LoginCaptchaDialogFragment? = null

    /** 页面停止或销毁时触发取消；没有生命周期时立即取消。返回的句柄用于移除监听。 */
    override fun observeLifecycle(cancel: () -> Unit): Disposable {
        val lifecycle = owner()?.lifecycle
        if (lifecycle != null) {
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    // Pausing alone does not cancel. If the handle is not disposed, cancel can run
                    // on both ON_STOP and ON_DESTROY.
                    Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_DESTROY -> cancel()
                    else -> Unit
                }
            }
            lifecycle.addObserver(observer)
            return Disposables.fromAction { lifecycle.removeObserver(observer) }
        }
        return Disposables.fromRunnable(io.reactivex.internal.functions.Functions.EMPTY_RUNNABLE).also { cancel() }
    }

    override fun showCaptcha(
            data: Any?,
            statistics: BindReporter,
            onProof: (CaptchaProof) -> Unit,
            onCancelled: () -> Unit,
    ) {
        // Showing a dialog after the state is saved would throw, so the request is cancelled
        // instead.
        if (!isActive() || manager().isStateSaved) {
            onCancelled()
            return
        }
        // The old dialog's callbacks are cleared before it closes, so its dismissal cannot cancel
        // the new request.
        dismiss()

        val captcha =
                LoginCaptchaDialogFragment().apply {
                    captchaUrl = CaptchaPageSource.extractUrl(data)
                    sessionId = CaptchaPageSource.extractCaptchaAppId(data)
                    nonce = CaptchaPageSource.extractCaptchaId(data)
                    verifyListener = statistics
                }
        // This is set before the callbacks can fire, so their identity checks match this dialog.
        fragment = captcha
        captcha.resultCallback = { completed ->
            clearAndHandleProof(captcha, completed, onProof)
        }
        captcha.dismissCallback = { clearCurrentFragmentAndCancel(captcha, onCancelled) }
        captcha.show(manager(), "login_sms_captcha")
    }
    override fun isActive(): Boolean {
        // RESUMED is required, so a paused but still visible page refuses new captchas.
        return visible() &&
                owner()?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true
    }

    override fun dismiss() {
        val current = fragment
        fragment = null
        if (current != null) {
            current.resultCallback = null
            current.dismissCallback = null
            current.dismissAllowingStateLoss()
        }
    }

    private fun clearAndHandleProof(
            completedFragment: LoginCaptchaDialogFragment,
            completedProof: CaptchaProof,
            onProof: (CaptchaProof) -> Unit,
    ) {
        // A result from a replaced dialog is dropped. Clearing fragment also stops this dialog's
        // later dismiss callback from reporting a cancel.
        if (fragment !== completedFragment) {
            return
        }
        fragment = null
        onProof(completedProof)
    }

    private fun clearCurrentFragmentAndCancel(
            dismissedFragment: LoginCaptchaDialogFragment,
            onCancelled: () -> Unit,
    ) {
        if (fragment !== dismissedFragment) {
            return
        }
        fragment = null
        onCancelled()
    }
}
