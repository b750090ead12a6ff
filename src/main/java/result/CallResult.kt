package result

/**
 * A call's outcome handed to a view as one value: the data itself on success, a [Failure] holding
 * the error otherwise.
 */
object CallResult {

    class Failure(@JvmField val exception: Throwable)

    /** The error of a [Failure], null for data. */
    @JvmStatic
    fun errorOf(data: Any?): Throwable? = (data as? Failure)?.exception

    /** A view's value (data, or a [Failure]) as a Result again. */
    @Suppress("UNCHECKED_CAST")
    fun <T> toResult(data: Any?): Result<T> =
        errorOf(data)?.let { Result.failure<T>(it) } ?: Result.success(data as T)

    /** The value that a view receives for this result. */
    @JvmStatic
    fun <T> of(result: Result<T>): Any? = result.fold({ it }, { Failure(it) })
}
