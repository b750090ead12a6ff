/*
 * Map-entry collection whose final contains and remove delegate to matchesEntry and removeEntry,
 * the hooks that subclasses supply.
 */
package app.entryset

import app.collections.BaseCollection

abstract class MapEntryCollection<E : Map.Entry<K, V>, K, V> : BaseCollection<E>() {
    abstract fun matchesEntry(entry: Map.Entry<K, V>): Boolean

    final override fun contains(element: E): Boolean {
        return containsEntry(element)
    }

    /**
     * By default this hands off to BaseCollection's removal; subclasses override this hook,
     * because remove is final.
     */
    open fun removeEntry(entry: Map.Entry<*, *>): Boolean {
        @Suppress("UNCHECKED_CAST")
        return super.remove(entry as E)
    }

    final override fun remove(element: E): Boolean {
        return removeEntry(element)
    }

    fun containsEntry(element: E): Boolean {
        return matchesEntry(element)
    }
}
