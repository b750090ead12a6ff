package cn.lannenia.miroren

// Orders map entries by the sort key of their cache record.
class RecordComparator<T> : Comparator<Map.Entry<*, *>?> {
    /**
     * Throws if an entry is null or its value is not a CacheRecord.
     */
    override fun compare(o1: Map.Entry<*, *>?, o2: Map.Entry<*, *>?): Int {
        var record1 = o1!!.value as WeliCacheTracer.CacheRecord
        var record2 = o2!!.value as WeliCacheTracer.CacheRecord
        return compareValues(record1.sortKey, record2.sortKey)
    }

}
