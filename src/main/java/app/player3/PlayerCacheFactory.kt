/*
 * Supplies one media DataSource.Factory that reads through a disk cache in the app cache directory
 * and fetches misses over OkHttp. It also acts as the cache's event listener and logs the events
 * it receives. The first createDataSourceFactory call builds the OkHttp upstream factory, the
 * SimpleCache and the CacheDataSource factory. Later calls on the same instance return that stored
 * factory.
 */
package app.player3

import android.content.Context
import android.util.Log
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.TransferListener
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.datasource.okhttp.OkHttpDataSource
import media.DataSourceProvider
import okhttp3.OkHttpClient
import java.io.File

@OptIn(UnstableApi::class)
class PlayerCacheFactory(private val context: Context) : DataSourceProvider, CacheDataSource.EventListener{
    private var cachedFactory: CacheDataSource.Factory? = null

    override   fun createDataSourceFactory(
        userAgent: String,
        transferListener: TransferListener?
    ): DataSource.Factory {
        // Later calls return the first factory unchanged, so a different userAgent or
        // transferListener passed then has no effect.
        if (cachedFactory != null) return cachedFactory!!
        val factory = OkHttpDataSource.Factory( OkHttpClient()).apply {
            setUserAgent(userAgent)
            setTransferListener(transferListener)
        }
        // FLAG_BLOCK_ON_CACHE makes a read wait while another reader holds the cached span.
        // FLAG_IGNORE_CACHE_ON_ERROR switches the read to the upstream source if reading the cache
        // fails.
        val cacheFactory = CacheDataSource.Factory()
            .setCache(createCache(context.cacheDir))
            .setUpstreamDataSourceFactory(factory)
            .setFlags(
                CacheDataSource.FLAG_BLOCK_ON_CACHE or
                        CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR
            )
 .setEventListener(this)
        cachedFactory = cacheFactory
        return cacheFactory
    }

    fun createCache(cacheDir: File): Cache {
        val cacheFile = File(cacheDir, "ExoMediaCache")
        // 100 * 1024 * 1024 = 104,857,600 bytes; once the cache grows past this, the least
        // recently used spans are evicted first.
        val evictor = LeastRecentlyUsedCacheEvictor(100 * 1024 * 1024L) // max size
      return SimpleCache(cacheFile, evictor, null, null, false, false)
    }

    override fun onCacheIgnored(reason: Int) {
      Log.e("OkHttpDataSourceFactory", "onCacheIgnored: "+reason )
    }

    override fun onCachedBytesRead(cacheSizeBytes: Long, cachedBytesRead: Long) {
      Log.e("OkHttpDataSourceFactory", "onCachedBytesRead: " )
    }
}
