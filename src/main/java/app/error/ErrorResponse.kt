@file:JvmName("ErrorResponse")

package app.error

import app.net.ApiDataException
import net.gardanex.ApiException

/**
 * The data that a failed request's response carried (a server error keeps it), for the views that
 * show a result on either path; null when the error carried none.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Throwable.errorResponse(): T? = when (this) {
    is ApiException -> data as T?
    is ApiDataException -> data as T?
    else -> null
}
