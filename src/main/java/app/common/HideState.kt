/*
 * Carries a single hide flag, off by default and fixed once constructed.
 */
package app.common

class HideState(val enabled: Boolean = false)
