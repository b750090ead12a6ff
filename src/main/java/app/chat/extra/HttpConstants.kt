/*
 * Holds the UTF-8 charset and the JSON media type string for HTTP bodies.
 */
package app.chat.extra

import java.nio.charset.Charset

internal object HttpConstants {

    @JvmField
    val UTF8_CHARSET: Charset = Charset.forName("UTF-8")

    const val JSON_MEDIA_TYPE = "application/json; charset=utf-8"
}
