/*
 * Runs at most one SMS verification send at a time. When the server asks for a captcha, it shows
 * the captcha through the host and resends with the proof. startVerification wraps the caller's
 * send function and callbacks in an Operation and starts sending. Each result goes through
 * attemptPolicy.decide, which picks success, failure, captcha or ignore. Every asynchronous
 * callback first checks that its Operation is still the current one, so late results from an ended
 * operation are dropped, and resetOperation is the one teardown path.
 */
package app.ui

import app.chat.safe.AccountManager
import app.observer.BaseSubscriber
import app.observer.NetErrorSubscriber
import net.gardanex.ApiException
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable as CompositeDisposable2
import io.reactivex.disposables.Disposable

class SmsVerificationCoordinator<T>(
    private val host: VerificationHost,
    private val currentUidProvider: () -> Long = { AccountManager.getUid() },
    private val onStateChanged: () -> Unit = {}
) {

    private val attemptPolicy = VerificationPolicy()
    private var currentOperation: Operation? = null
    // True from the moment a request goes out until its result is handled or the operation is
    // reset; callers learn of changes through onStateChanged.
    var isSending: Boolean = false
        private set
    val hasOperation: Boolean
        get() = currentOperation != null

    fun startVerification(
        phone: String,
        statisticsScene: String,
        send: (CaptchaProof?, BaseSubscriber<T>) -> Disposable,
        isCurrent: () -> Boolean = { true },
        isSuccess: (T) -> Boolean = { true },
        onSuccess: (T) -> Unit,
        onFailure: (ApiException?) -> Unit,
        onCancelled: () -> Unit = {}
    ): Boolean {
        // Refuses a second start while one is running, and refuses when the host or the caller's
        // check says the screen is no longer current; false tells the caller nothing was sent.
        if (hasOperation || !host.isActive() || !isCurrent()) {
            return false
        }
        // A null id from the policy also refuses the start, before any Operation exists, so there
        // is no state to undo.
        val requestId = attemptPolicy.nextRequestId() ?: return false
        val operation = Operation(
            uid = currentUidProvider(),
            phone = phone,
            statisticsScene = statisticsScene,
            send = send,
            isCurrent = isCurrent,
            isSuccess = isSuccess,
            onSuccess = onSuccess,
            onFailure = onFailure,
            onCancelled = onCancelled
        ).also { currentOperation = it }
        // The lifecycle observer lives in the operation's disposables, so resetOperation also
        // stops observing.
        operation.disposables.add(host.observeLifecycle { cancelIfCurrent(operation) })
        startSending(operation, requestId, null)
        return true
    }

    fun cancelCurrent() {
        val operation = currentOperation ?: return
        resetOperation(operation)
        operation.onCancelled()
    }

    private fun startSending(
        operation: Operation,
        requestId: Long,
        proof: CaptchaProof?
    ) {
        if (currentOperation !== operation) return
        if (!isOperationValid(operation)) {
            cancelCurrent()
            return
        }
        // Clearing the captcha id makes any late captcha callback from the previous round fail its
        // check.
        operation.captchaId = null
        val subscription = CompositeDisposable2()
        operation.subscription.replace(subscription)
        isSending = true
        onStateChanged()
        // onStateChanged runs caller code that may cancel or replace the operation, so identity is
        // checked again before the request goes out.
        if (currentOperation !== operation) return
        try {
            subscription.replace(operation.send(
                proof,
                object : NetErrorSubscriber<T>() {
                    override fun onCompleted() {
                        onSendResult(operation, requestId, null, null, false)
                    }

                    override fun onError(error: ApiException) {
                        onSendResult(operation, requestId, null, error, false)
                    }

                    override fun onNext(value: T) {
                        onSendResult(operation, requestId, value, null, true)
                    }
                }
            ))
        } catch (error: Exception) {
            // A send function that throws synchronously is reported like an error result, so the
            // policy still decides and the state is cleaned up.
            onSendResult(operation, requestId, null, ApiException.fromThrowable(error), false)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun onSendResult(
        operation: Operation,
        requestId: Long,
        result: T?,
        error: ApiException?,
        succeeded: Boolean
    ) {
        if (currentOperation !== operation) return
        // Short-circuiting means the cast runs only when onNext delivered a value. Once onNext
        // leads to SENT the operation is reset, so the onCompleted that follows stops at the
        // identity check above.
        val accepted = succeeded && operation.isSuccess(result as T)
        val decision = attemptPolicy.decide(
            requestId = requestId,
            // 3103 is the server's request for a captcha check
            needsCaptcha = error?.code == 3103,
            succeeded = accepted
        )
        if (decision == VerificationPolicy.Decision.IGNORE) return
        if (!isOperationValid(operation)) {
            cancelCurrent()
            return
        }
        operation.subscription.replace(null)
        isSending = false
        when (decision) {
            VerificationPolicy.Decision.SENT -> {
                resetOperation(operation)
                operation.onSuccess(result as T)
            }

            VerificationPolicy.Decision.CAPTCHA -> {
                // Records which request this captcha belongs to; onCaptchaResult and
                // onCaptchaCancelled accept only callbacks carrying this id.
                operation.captchaId = requestId
                onStateChanged()
                if (currentOperation !== operation) return
                try {
                    host.showCaptcha(
                        data = error?.data,
                        statistics = BindReporter(
                            uid = operation.uid,
                            phone = operation.phone,
                            scene = operation.statisticsScene
                        ),
                        onProof = { proof ->
                            onCaptchaResult(operation, requestId, proof)
                        },
                        onCancelled = {
                            onCaptchaCancelled(operation, requestId)
                        }
                    )
                } catch (error: IllegalStateException) {
                    // The captcha UI may throw; unless something already cleared the operation, it
                    // ends as a failure carrying that exception.
                    if (currentOperation === operation) {
                        resetOperation(operation)
                        operation.onFailure(ApiException.fromThrowable(error))
                    }
                }
            }

            VerificationPolicy.Decision.FAILED -> {
                resetOperation(operation)
                operation.onFailure(error)
            }

            VerificationPolicy.Decision.IGNORE -> Unit
        }
    }

    private fun onCaptchaResult(
        operation: Operation,
        requestId: Long,
        proof: CaptchaProof
    ) {
        // Drops proofs from an older captcha round or from an operation that has since ended.
        if (currentOperation !== operation || operation.captchaId != requestId) return
        if (!isOperationValid(operation)) {
            cancelCurrent()
            return
        }
        // If verify returns no id, nothing is resent and the operation keeps waiting with its
        // captcha id set.
        val nextRequestId = attemptPolicy.verify(requestId, proof)
        if (nextRequestId != null) {
            startSending(operation, nextRequestId, proof)
        }
    }

    private fun onCaptchaCancelled(operation: Operation, requestId: Long) {
        if (currentOperation === operation && operation.captchaId == requestId) {
            cancelCurrent()
        }
    }

    // currentOperation is cleared first, so callbacks fired by disposing, dismissing or
    // onStateChanged see no live operation. Callers can then start a new verification from
    // onSuccess, onFailure or onCancelled.
    private fun resetOperation(operation: Operation) {
        currentOperation = null
        attemptPolicy.reset()
        isSending = false
        operation.disposables.dispose()
        host.dismiss()
        onStateChanged()
    }

    private fun cancelIfCurrent(operation: Operation) {
        if (currentOperation === operation) cancelCurrent()
    }

    private fun isOperationValid(operation: Operation): Boolean {
        // The uid captured at start must still match, so switching accounts mid-verification
        // cancels instead of delivering results.
        return operation.uid == currentUidProvider() &&
            host.isActive() &&
            operation.isCurrent()
    }

    private inner class Operation(
        val uid: Long,
        val phone: String,
        val statisticsScene: String,
        val send: (CaptchaProof?, BaseSubscriber<T>) -> Disposable,
        val isCurrent: () -> Boolean,
        val isSuccess: (T) -> Boolean,
        val onSuccess: (T) -> Unit,
        val onFailure: (ApiException?) -> Unit,
        val onCancelled: () -> Unit
    ) {
        val disposables = CompositeDisposable()
        /**
         * Added to disposables so that one dispose call tears down both the lifecycle observer and
         * the request in flight.
         */
        val subscription = CompositeDisposable2().also(disposables::add)
        var captchaId: Long? = null
    }
}
