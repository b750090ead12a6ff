/*
 * Keeps one grid layout keyed by span count and item count; each cacheGrid call replaces it and
 * clear empties it.
 */
package app.gridcache

import app.grid.GridLayoutInfo

class SingleGridCache : GridCache {

    private var cache: CacheEntry? = null

    override fun getCachedGrid(spanCount: Int, itemCount: Int): GridLayoutInfo? {
        val entry = cache ?: return null
        // Both keys must match, e.g. a grid stored for (3, 10) is missed for (3, 11).
        val isMatch = entry.spanCount == spanCount && entry.itemCount == itemCount
        return if (isMatch) entry.grid else null
    }

    override fun cacheGrid(spanCount: Int, itemCount: Int, grid: GridLayoutInfo) {
        cache = CacheEntry(spanCount, itemCount, grid)
    }

    override fun clear() {
        cache = null
    }

    data class CacheEntry(
        val spanCount: Int,
        val itemCount: Int,
        val grid: GridLayoutInfo
    )
}
