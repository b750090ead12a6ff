/*
 * Holds a singleton whose init method starts nothing and whose MiroRenListener callbacks have
 * empty bodies, so root visits and added cache records are ignored.
 */
package app.cache2

import android.app.Application
import cn.lannenia.miroren.WeliCacheTracer

object CacheTracker {
    @JvmStatic
    fun init(application: Application) {
        // Cache tracing is not started.
    }

    private const val TAG = "example_cache_tracker_tag"

    class MiroRenListener : cn.lannenia.miroren.MiroRenListener {
        override fun onRootVisited(root: String, totalSize: Long, totalFiles: Long) {

        }

        override fun onRecordAdded(record: WeliCacheTracer.CacheRecord) {

        }
    }

}
