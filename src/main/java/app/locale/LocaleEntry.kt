/*
 * Holds a locale key, its display name and the Locale it stands for.
 */
package app.locale

import java.util.Locale

class LocaleEntry(
    val type: String,
    val name: String,
    val locale: Locale
) {

}
