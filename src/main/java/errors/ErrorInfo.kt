package errors

import network.error.ServerError

/**
 * What a view shows of a failed request: the server's code when the server answered, and the
 * message.
 */
data class ErrorInfo(val code: String?, val message: String?)

fun toErrorInfo(error: Throwable): ErrorInfo =
    ErrorInfo((error as? ServerError)?.code, (error as? ServerError)?.detail ?: error.message)
