/*
 * Defines one media-loading backend: a name, request builders bound to an activity, context,
 * fragment or view, plus preloading, pausing and resuming requests, cache clearing by URL or for
 * the whole application, and memory-pressure hooks that a caller forwards.
 */
package media.service

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment

/**
 * 媒体加载服务，由具体加载库实现（如 GlideMediaLoaderService），在 ServiceRegistry 中按 name 注册
 */
interface MediaService {

    val name: String

    /**
     * Each create method starts a request builder scoped to the given host.
     */
    fun createActivityLoader(activity: Activity): ServiceRequestBuilder

    fun createContextLoader(context: Context): ServiceRequestBuilder

    fun createFragmentLoader(fragment: Fragment): ServiceRequestBuilder

    fun createViewLoader(view: View): ServiceRequestBuilder

    fun preloadUrl(context: Context, url: String)

    fun preloadForFragment(fragment: Fragment, url: String)

    fun pauseRequests2(context: Context)

    fun resumeRequests2(context: Context)

    fun pauseFragmentRequests(fragment: Fragment)

    fun resumeFragmentRequests(fragment: Fragment)

    fun clearCacheByUrl(url: String)

    fun clearMemoCacheByUrl(url: String)

    fun clearDiskCache(url: String)

    fun clearApplicationCache(context: Context)

    fun onLowMemory()

    fun onTrimMemory(level: Int)
}
