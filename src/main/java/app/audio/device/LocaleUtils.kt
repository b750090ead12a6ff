/*
 * Lowercases a string under a Locale that the caller chooses.
 */
package app.audio.device

import java.util.Locale

internal object LocaleUtils {
    fun toLowerCase(locale: Locale, value: String): String = value.lowercase(locale)
}
