package app.ui

import io.reactivex.disposables.Disposable

/**
 * The page that an SMS verification runs on: it tells when the page goes away and shows the
 * captcha that the server asks for.
 */
interface VerificationHost {

    /** Calls cancel when the page stops or is destroyed; disposing the handle stops watching. */
    fun observeLifecycle(cancel: () -> Unit): Disposable

    /**
     * Shows the captcha for the server's data. onProof gets the solved captcha, onCancelled is
     * called when it is closed unsolved or cannot be shown.
     */
    fun showCaptcha(
        data: Any?,
        statistics: BindReporter,
        onProof: (CaptchaProof) -> Unit,
        onCancelled: () -> Unit,
    )

    /** Whether the page is shown and resumed. */
    fun isActive(): Boolean

    /** Closes the captcha shown, without calling its callbacks. */
    fun dismiss()
}
