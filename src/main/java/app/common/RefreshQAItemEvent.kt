/*
 * Pairs a list position with an item id, and data class equality compares both.
 */
package app.common

data class RefreshQAItemEvent(val position: Int, val id: String)
