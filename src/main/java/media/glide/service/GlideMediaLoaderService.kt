/*
 * Implements MediaService by forwarding each call to Glide. Pausing, resuming and preloading use a
 * Glide request manager for the given fragment or context, and the low-memory callbacks reach
 * Glide only when MediaServiceContextProvider returns a context. The loader factories all return a
 * GlideServiceRequestBuilder bound to the object passed in. Per-URL clearing removes a
 * PagMemoryManager entry and logs; the disk step only logs. Application-wide clearing attaches
 * CacheLifecycle to the application context, posts Glide and PagMemoryManager memory clearing to
 * the main looper, and logs the CacheSnapshot that CacheLifecycle reports back.
 */
package media.glide.service

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.cache.CacheLifecycle
import app.cache.CacheSnapshot
import app.belmerio.PagMemoryManager
import com.bumptech.glide.Glide
import media.service.MediaService
import media.service.ServiceRequestBuilder
import media.utils.MediaLoggerHelper
import media.utils.MediaServiceContextProvider

class GlideMediaLoaderService : MediaService {

    override val name: String = "glide_media_loader_service"

    companion object {
        private const val UNSUPPORTED_DISK_CACHE_MESSAGE =
            "clearDiskCacheByUrl unsupported; use versioned keys or MediaCacheManager"

        /**
         * Puts the snapshot's deferred, evicting and limitBytes values under the labels completed,
         * measured and remaining.
         */
        internal fun buildCacheReportMessage(report: CacheSnapshot): String {
            return "clearCache completed=${report.deferred}, measured=${report.evicting}, remaining=${report.limitBytes}"
        }

        internal fun unsupportedDiskCacheMessage(): String {
            return UNSUPPORTED_DISK_CACHE_MESSAGE
        }

        /**
         * For example, success = false and url "a.png" give "clearMemoCacheByUrl fail, url:a.png".
         */
        internal fun buildMemoCacheMessage(success: Boolean, url: String): String {
            val status = if (success) "success" else "fail"
            return "clearMemoCacheByUrl $status, url:$url"
        }
    }

    override fun pauseFragmentRequests(fragment: Fragment) {
        Glide.with(fragment).pauseRequests()
    }

    override fun resumeFragmentRequests(fragment: Fragment) {
        Glide.with(fragment).resumeRequests()
    }

    override fun createContextLoader(context: Context): ServiceRequestBuilder {
        return GlideServiceRequestBuilder(context)
    }

    override fun pauseRequests2(context: Context) {
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests2(context: Context) {
        Glide.with(context).resumeRequests()
    }

    /**
     * The memory step runs before the disk step. The disk step removes nothing and only logs the
     * unsupported message.
     */
    override fun clearCacheByUrl(url: String) {
        clearMemoCacheByUrl(url)
        clearDiskCache(url)
    }

    override fun preloadUrl(context: Context, url: String) {
        Glide.with(context).load(url).preload()
    }

    override fun onLowMemory() {
        // When the provider has no context, the call is dropped and Glide is not told.
        MediaServiceContextProvider.getContext()?.let { context ->
            Glide.get(context).onLowMemory()
        }
    }

    override fun onTrimMemory(level: Int) {
        MediaServiceContextProvider.getContext()?.let { context ->
            Glide.get(context).onTrimMemory(level)
        }
    }

    override fun clearApplicationCache(context: Context) {
        clearCaches(context)
    }

    override fun createActivityLoader(activity: Activity): ServiceRequestBuilder {
        return GlideServiceRequestBuilder(activity)
    }

    override fun createFragmentLoader(fragment: Fragment): ServiceRequestBuilder {
        return GlideServiceRequestBuilder(fragment)
    }

    override fun createViewLoader(view: View): ServiceRequestBuilder {
        return GlideServiceRequestBuilder(view)
    }

    override fun preloadForFragment(fragment: Fragment, url: String) {
        Glide.with(fragment).load(url).preload()
    }

    override fun clearMemoCacheByUrl(url: String) {
        // The key is computed outside the try, so an exception from md5Key reaches the caller. Any
        // Throwable from remove or from logging is caught and dropped without a log line.
        val key = PagMemoryManager.md5Key(url)
        try {
            val success = PagMemoryManager.remove(key)
            MediaLoggerHelper.log { buildMemoCacheMessage(success, url) }
        } catch (e: Throwable) {
        }
    }

    override fun clearDiskCache(url: String) {
        MediaLoggerHelper.log { unsupportedDiskCacheMessage() }
    }

    private fun clearCaches(context: Context) {
        // The application context is used for both the attach and the posted work, so neither
        // keeps a reference to the caller's Activity.
        val applicationContext = context.applicationContext
        CacheLifecycle.attach(applicationContext)
        // Memory caches are cleared on the main thread
        Handler(Looper.getMainLooper()).post { clearCachesNow(applicationContext) }
        CacheLifecycle.clearCache(false, true) { report -> postCacheReport(report) }
    }

    private fun clearCachesNow(context: Context) {
        // Glide's clearMemory must run on the main thread, which the post in clearCaches ensures.
        // PagMemoryManager is cleared in the same turn.
        Glide.get(context).clearMemory()
        PagMemoryManager.clear()
    }

    private fun postCacheReport(report: CacheSnapshot) {
        MediaLoggerHelper.log { describeCacheReport(report) }
    }

    private fun describeCacheReport(report: CacheSnapshot): String {
        return buildCacheReportMessage(report)
    }
}
