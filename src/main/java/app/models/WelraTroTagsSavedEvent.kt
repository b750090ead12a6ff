/*
 * Event holding one success flag, which defaults to true when omitted.
 */
package app.models

data class WelraTroTagsSavedEvent(val success: Boolean = true)
