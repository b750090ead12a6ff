package lorderio

import cn.lannenia.peanut.bean.room.blind.SeatQueueBean
import java.util.HashMap

/**
 * A global manager for caching seat queue data.
 */
object SeatQueueCache {

    /**
     * Stores seat queue data, keyed by queue key.
     */
    private val seatQueues = HashMap<String, SeatQueueBean>()

    /**
     * Clears all cached seat queue data.
     */
    fun clear() {
        seatQueues.clear()
    }

    /**
     * Returns the live map rather than a copy, so callers' changes alter the cache directly;
     * nothing here synchronizes access.
     */
    fun getSeatQueues(): HashMap<String, SeatQueueBean> {
        return seatQueues
    }

    /**
     * Retrieves a SeatQueue from the cache.
     * @param queueKey The key of the queue.
     * @return The SeatQueueBean if found, otherwise null.
     */
    fun getSeatQueue(queueKey: String): SeatQueueBean? {
        return seatQueues[queueKey]
    }

    /**
     * Puts a SeatQueue into the cache.
     * @param cacheKey The key of the queue.
     * @param cacheSeatQueueBean The SeatQueueBean to be cached.
     */
    fun putSeatQueue(cacheKey: String, cacheSeatQueueBean: SeatQueueBean) {
        // An existing entry under the same key is replaced.
        seatQueues[cacheKey] = cacheSeatQueueBean
    }
}
