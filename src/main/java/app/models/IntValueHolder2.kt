/*
 * Wraps one read-only Int that defaults to zero when omitted.
 */
package app.models

class IntValueHolder2(val value: Int = 0)
