/*
 * Holds one optional, read-only name, null when not given.
 */
package app.util5

class NamedValue(val name: String? = null)
