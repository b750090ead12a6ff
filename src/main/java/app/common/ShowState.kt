/*
 * Carries a single show flag which, unlike the hide and mute flags, defaults to on.
 */
package app.common

class ShowState(val enabled: Boolean = true)
