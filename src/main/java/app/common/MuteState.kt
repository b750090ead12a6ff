/*
 * Carries a single mute flag, off unless a caller passes true.
 */
package app.common

class MuteState(val enabled: Boolean = false)
