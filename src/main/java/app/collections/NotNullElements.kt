@file:JvmName("NotNullElements")

package app.collections

/**
 * The elements that are not null, in order: lists read from JSON may hold nulls whatever their
 * declared element type.
 */
fun <T : Any> Iterable<T?>.v2(): List<T> = filterNotNull()
