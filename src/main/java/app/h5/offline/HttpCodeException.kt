/*
 * An IllegalStateException that carries the HTTP status code of a failed response along with its
 * message.
 */
package app.h5.offline

class HttpCodeException(
    val code: Int,
    message: String,
) : IllegalStateException(message)
