package app.ui

/**
 * Numbers the sends of one SMS verification and decides what each result means: only the result
 * of the newest send counts, and a captcha answer starts the next send only for the send that
 * asked for it.
 */
class VerificationPolicy {

    enum class Decision {
        /** The code was sent. */
        SENT,

        /** The server asks for a captcha before it sends. */
        CAPTCHA,

        /** The send failed. */
        FAILED,

        /** A result of a send that is no longer awaited. */
        IGNORE
    }

    private var lastRequestId = 0L

    /** The send whose result is awaited. */
    private var pendingRequestId: Long? = null

    /** The send that waits for a captcha answer. */
    private var captchaRequestId: Long? = null

    /** The id of a first send; null while a send or a captcha is still open. */
    fun nextRequestId(): Long? {
        if (pendingRequestId != null || captchaRequestId != null) return null
        return issue()
    }

    fun decide(requestId: Long, needsCaptcha: Boolean, succeeded: Boolean): Decision {
        if (requestId != pendingRequestId) return Decision.IGNORE
        pendingRequestId = null
        return when {
            succeeded -> Decision.SENT
            needsCaptcha -> {
                captchaRequestId = requestId
                Decision.CAPTCHA
            }
            else -> Decision.FAILED
        }
    }

    /** The id of the send that carries the captcha answer; null for another send or a bad proof. */
    fun verify(requestId: Long, proof: CaptchaProof): Long? {
        if (requestId != captchaRequestId || !proof.isValid()) return null
        captchaRequestId = null
        return issue()
    }

    fun reset() {
        pendingRequestId = null
        captchaRequestId = null
    }

    private fun issue(): Long {
        val id = ++lastRequestId
        pendingRequestId = id
        return id
    }
}
