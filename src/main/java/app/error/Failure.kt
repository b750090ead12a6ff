@file:JvmName("Failure")

package app.error

/**
 * A failed request as the result that the list views receive in place of their data.
 */
fun <T> Throwable.toFailure(): Result<T> = Result.failure(this)
