/*
 * Keeps a FIFO queue of preloaded sessions keyed by path and hands one out as the current session.
 * acquire makes the previous lease's token stale, finishes queued entries ahead of the requested
 * path, and restarts the chosen session under a new Lease. store queues sessions until the cache
 * closes.
 */
package video.session

import java.util.ArrayDeque

class PreloadCache {

    private val pending = ArrayDeque<Pair<String, BufferSession>>()

    private var currentPath: String? = null
    private var session: BufferSession? = null

    @Volatile
    private var lease: Lease? = null
    private var closed = false
    fun getLease(): Lease? = lease


    @Synchronized
    fun acquire(path: String, playerType: String): Lease? {
        lease?.let { it.session.invalidate(it.token) }
        if (closed) return null

        // Drop every session queued ahead of the requested path.
        if (pending.isNotEmpty() && pending.any { it.first == path }) {
            // Example: with queue [a, b, c], acquire(b) finishes a, makes b current and leaves
            // [c].
            while (pending.peekFirst()?.first != path) {
                pending.removeFirst().second.finish()
            }
        }
        if (pending.peekFirst()?.first == path) {
            val (_, s) = pending.removeFirst()
            currentPath = path
            session = s
        } else if (currentPath != path) {
            currentPath = null
            session = null
        }

        val s = session
        lease = if (s != null) Lease(s, s.start(playerType)) else null
        return lease
    }

    @Synchronized
    fun store(path: String, session: BufferSession) {
        // Once closed or full, everything is released and further sessions are rejected.
        if (closed || pending.size >= MAX_PENDING) {
            closed = true
            this.session?.finish()
            lease = null
            pending.forEach { it.second.finish() }
            pending.clear()
            session.finish()
            return
        }
        pending.addLast(path to session)
    }

    @Synchronized
    fun clearAll() {
        session?.finish()
        pending.forEach { it.second.finish() }
        pending.clear()
        lease = null
        session = null
        currentPath = null
    }

    fun releaseCurrent() {
        // This is not synchronized: it reads the volatile lease and makes its token stale without
        // clearing the lease.
        lease?.let { it.session.invalidate(it.token) }
    }

    class Lease(val session: BufferSession, val token: Long)

    private companion object {
        const val MAX_PENDING = 32
    }
}
