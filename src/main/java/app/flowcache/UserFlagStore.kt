/*
 * Keeps a per-user true flag in memory only. Empty ids are ignored, and entries are lost when the
 * process ends.
 */
package app.flowcache

/**
 * 用户级标记存储（内存态）。
 */
object UserFlagStore {
    private val flags = mutableMapOf<String, Boolean>()

    fun clear() {
        flags.clear()
    }

    fun mark(userId: String) {
        if (userId.isNotEmpty()) {
            flags[userId] = true
        }
    }

    fun unmark(userId: String) {
        if (userId.isNotEmpty()) {
            flags.remove(userId)
        }
    }

    fun isNotMarked(userId: String): Boolean {
        if (userId.isEmpty()) return false
        // A user with no entry counts as not marked, so the result is true.
        return !(flags[userId] ?: false)
    }
}
