/*
 * Provides a media service that does no work: initialize, shutdown, the pause, resume, cancel,
 * prefetch and preload calls, and the memory callbacks all have empty bodies. Each with overload
 * returns a new PagRequestBuilder bound to the given Activity, Context, Fragment or View. That
 * builder's load and start methods are empty too, so a chain started here records options but
 * loads nothing.
 */
package media.service

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

/**
 * 默认媒体加载服务，所有操作均为空实现，请求构建器也不执行任何加载
 */
class DefaultMediaLoaderService : MediaService {
    
    /**
     * ServiceRegistry stores this service under this key, so registering another service with the
     * same name replaces this one.
     */
    override val name: String = "default_media_loader_service"
    
    override fun initialize(context: Context) {
    }
    
    override fun shutdown(context: Context) {
    }
    
    override fun with(activity: Activity): ServiceRequestBuilder {
        return PagRequestBuilder(activity)
    }
    
    override fun with(context: Context): ServiceRequestBuilder {
        return PagRequestBuilder(context)
    }
    
    override fun with(fragment: Fragment): ServiceRequestBuilder {
        return PagRequestBuilder(fragment)
    }
    
    override fun with(view: View): ServiceRequestBuilder {
        return PagRequestBuilder(view)
    }
    
    override fun pauseContext(context: Context) {
    }
    
    override fun pauseFragment(fragment: Fragment) {
    }
    
    override fun resumeFragment(fragment: Fragment) {
    }
    
    override fun cancelUrl(url: String) {
    }
    
    override fun cancelRequest(url: String) {
    }
    
    override fun prefetch(fragment: Fragment, url: String) {
    }
    
    override fun preloadWith(context: Context, url: String) {
    }
    
    override fun preloadUrl(url: String) {
    }
    
    override fun onLowMemory() {
    }
    
    override fun onTrimMemory(level: Int) {
    }
}
