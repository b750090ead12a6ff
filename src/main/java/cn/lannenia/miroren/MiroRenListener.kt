/*
 * Both callbacks have empty default bodies, so implementers override only those they need.
 */
package cn.lannenia.miroren

interface MiroRenListener {
    fun onRecordAdded(record: WeliCacheTracer.CacheRecord) {}
    fun onRootVisited(root: String, start: Long, end: Long) {}
}
