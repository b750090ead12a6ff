package errors

/**
 * Why a voice recording failed: the recorder could not be prepared or started, or stopped with
 * an error.
 */
class RecordError(message: String?, cause: Throwable? = null) : Exception(message, cause)
