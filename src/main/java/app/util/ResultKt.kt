package app.util

/**
 * A successful result that carries two values, such as the request's flag beside its data.
 */
fun <A, B> Pair2(first: A, second: B): Result<Pair<A, B>> = Result.success(Pair(first, second))

/**
 * A failed result that carries the request's error.
 */
fun <T> toErrorResult(e: Throwable): Result<T> = Result.failure(e)
