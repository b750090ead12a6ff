@file:JvmName("ErrorResult")

package app.ext

import result.CallResult

/**
 * The value a view receives for a failed request: the error wrapped in [CallResult.Failure], so
 * that one view method takes both the data and the failure.
 */
fun Throwable.errorResult(): Any = CallResult.Failure(this)

/** [errorResult] in call form, for callers inside another receiver's scope. */
@JvmName("errorResultOf")
fun errorResult(error: Throwable): Any = error.errorResult()
