package media.glide

import android.app.Activity
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.fragment.app.Fragment
import app.cache.CacheLifecycle
import app.cache.MediaMemoryManager
import media.glide.service.GlideMediaLoaderService
import media.service.PagRequestBuilder
import media.service.ServiceRegistry
import media.service.ServiceRequestBuilder
import media.utils.MediaLoggerHelper
import media.utils.MediaServiceContextProvider

/**
 * WeMediaLoader - main facade for media loading functionality
 * Provides easy access to media service request builders
 */
object WeMediaLoader : ComponentCallbacks2 {

    /**
     * Tag used by fallbackLoader; the facade methods log under the literal "WeMediaLoader"
     * instead.
     */
    const val TAG = "WeMediaLoader_tag"

    /**
     * Preload URL using default service
     * @param context context
     * @param url resource URL
     */
    @JvmStatic
    fun preloadUrl(context: Context, url: String) {
        // With no default service registered, as before init, this and the other delegating calls
        // do nothing and report nothing.
        ServiceRegistry.getDefaultService()?.preloadUrl(context, url)
    }

    /**
     * Preload URL using specific service
     * @param context context
     * @param url resource URL
     * @param serviceName service name
     */
    @JvmStatic
    fun preloadUrlForService(context: Context, url: String, serviceName: String) {
        ServiceRegistry.getService(serviceName)?.preloadUrl(context, url)
    }

    /**
     * Preload URL for fragment using default service
     * @param fragment Fragment instance
     * @param url resource URL
     */
    @JvmStatic
    fun preloadUrlForFragment(fragment: Fragment, url: String) {
        ServiceRegistry.getDefaultService()?.preloadForFragment(fragment, url)
    }

    /**
     * Clear cache using default service
     * @param context context
     */
    @JvmStatic
    fun clearDiskCache(context: Context) {
        ServiceRegistry.getDefaultService()?.resumeRequests2(context)
    }

    /**
     * Clear cache using specific service
     * @param context context
     * @param serviceName service name
     */
    @JvmStatic
    fun clearDiskCacheForService(context: Context, serviceName: String) {
        ServiceRegistry.getService(serviceName)?.resumeRequests2(context)
    }

    /**
     * Clear fragment-related cache using default service
     * @param fragment Fragment instance
     */
    @JvmStatic
    fun clearFragmentCache(fragment: Fragment) {
        ServiceRegistry.getDefaultService()?.resumeFragmentRequests(fragment)
    }

    /**
     * Clear fragment-related cache using specific service
     * @param fragment Fragment instance
     * @param serviceName service name
     */
    @JvmStatic
    fun clearFragmentCacheForService(fragment: Fragment, serviceName: String) {
        ServiceRegistry.getService(serviceName)?.resumeFragmentRequests(fragment)
    }

    /**
     * Initialize WeMediaLoader
     * Sets up default service and global configurations
     * @param context context for initialization
     * @param enableDebugLogging whether to enable debug logging
     */
    @JvmStatic
    fun init(context: Context, enableDebugLogging: Boolean = false) {
        val appContext = context.applicationContext

        // Must come before the next line, which reads the level from the policy this registration
        // sets up.
        CacheLifecycle.register(appContext)
        MediaMemoryManager.initialize(appContext, CacheLifecycle.getPolicy())
        
        // Initialize MediaServiceContextProvider with application context
        MediaServiceContextProvider.init(appContext)

        // This flag also decides whether a missing service throws or falls back in the with*
        // methods below.
        MediaLoggerHelper.setEnabled(enableDebugLogging)

        // Auto-register default Glide service
        ServiceRegistry.register(GlideMediaLoaderService())
    }

    /**
     * Get media loader request builder for Activity
     * @param activity Activity instance
     * @return ServiceRequestBuilder with default service binding
     */
    @JvmStatic
    fun with2(activity: Activity): ServiceRequestBuilder {
        // Missing default service: with debug logging on this throws, so a skipped init fails at
        // once; with it off, the call logs and falls back to a Glide-backed or PAG builder.
        val service = ServiceRegistry.getDefaultService()
        MediaLoggerHelper.logWithTag("WeMediaLoader") { "with(activity): defaultService = $service" }
        if (service == null) {
            if (MediaLoggerHelper.isEnabled()) {
                throw IllegalStateException("No default service registered. Call ServiceRegistry.register() first.")
            } else {
                val errorMsg = "No default service registered. Call ServiceRegistry.register() first."
                MediaLoggerHelper.logWithTag("WeMediaLoader") { "WARNING: $errorMsg" }
                // Fallback: Use GlideMediaLoaderService for Activity
                return fallbackLoader(activity)
            }
        }
        val result = service.createActivityLoader(activity)
        MediaLoggerHelper.logWithTag("WeMediaLoader") { "with(activity): result = ${result.javaClass.simpleName}" }
        return result
    }

    /**
     * Get media loader request builder for Activity with specific service
     * @param activity Activity instance
     * @param serviceName service name
     * @return ServiceRequestBuilder
     */
    @JvmStatic
    fun withService(activity: Activity, serviceName: String): ServiceRequestBuilder {
        // Unknown service name: throws when logging is on. Otherwise it defers to the
        // default-service path, which cannot throw here because logging is off.
        val service = ServiceRegistry.getService(serviceName)
            ?: run {
                val errorMsg =
                    "Service '$serviceName' not found. Available services: ${ServiceRegistry.getAllServices().keys}"
                if (MediaLoggerHelper.isEnabled()) {
                    throw IllegalStateException(errorMsg)
                } else {
                    MediaLoggerHelper.logWithTag("WeMediaLoader") { "WARNING: $errorMsg" }
                    return with2(activity)
                }
            }
        return service.createActivityLoader(activity)
    }

    /**
     * Get media loader request builder for Context
     * @param context context
     * @return ServiceRequestBuilder with default service binding
     */
    @JvmStatic
    fun withContext(context: Context): ServiceRequestBuilder {
        // Same throw-or-fallback rule as with2, using the given context directly.
        val service = ServiceRegistry.getDefaultService()
        if (service == null) {
            if (MediaLoggerHelper.isEnabled()) {
                throw IllegalStateException("No default service registered. Call ServiceRegistry.register() first.")
            } else {
                val errorMsg = "No default service registered. Call ServiceRegistry.register() first."
                MediaLoggerHelper.logWithTag("WeMediaLoader") { "WARNING: $errorMsg" }
                // Fallback: Use GlideMediaLoaderService
                return fallbackLoader(context)
            }
        }
        return service.createContextLoader(context)
    }

    /**
     * Get media loader request builder for Context with specific service
     * @param context context
     * @param serviceName service name
     * @return ServiceRequestBuilder
     */
    @JvmStatic
    fun withContextService(context: Context, serviceName: String): ServiceRequestBuilder {
        // Falls back to withContext on an unknown name, under the same logging rule as
        // withService.
        val service = ServiceRegistry.getService(serviceName)
            ?: run {
                val errorMsg =
                    "Service '$serviceName' not found. Available services: ${ServiceRegistry.getAllServices().keys}"
                if (MediaLoggerHelper.isEnabled()) {
                    throw IllegalStateException(errorMsg)
                } else {
                    MediaLoggerHelper.logWithTag("WeMediaLoader") { "WARNING: $errorMsg" }
                    return withContext(context)
                }
            }
        return service.createContextLoader(context)
    }

    /**
     * Get media loader request builder for View
     * @param view View instance
     * @return ServiceRequestBuilder with default service binding
     */
    @JvmStatic
    fun withView(view: View): ServiceRequestBuilder {
        // The fallback uses the view's context, so the returned builder is not tied to the view
        // itself.
        val service = ServiceRegistry.getDefaultService()
        if (service == null) {
            if (MediaLoggerHelper.isEnabled()) {
                throw IllegalStateException("No default service registered. Call ServiceRegistry.register() first.")
            } else {
                val errorMsg = "No default service registered. Call ServiceRegistry.register() first."
                MediaLoggerHelper.logWithTag("WeMediaLoader") { "WARNING: $errorMsg" }
                // Fallback: Use GlideMediaLoaderService with View's context
                return fallbackLoader(view.context)
            }
        }
        return service.createViewLoader(view)
    }

    /**
     * Get media loader request builder for View with specific service
     * @param view View instance
     * @param serviceName service name
     * @return ServiceRequestBuilder
     */
    @JvmStatic
    fun withViewService(view: View, serviceName: String): ServiceRequestBuilder {
        // Falls back to withView on an unknown name, under the same logging rule as withService.
        val service = ServiceRegistry.getService(serviceName)
            ?: run {
                val errorMsg =
                    "Service '$serviceName' not found. Available services: ${ServiceRegistry.getAllServices().keys}"
                if (MediaLoggerHelper.isEnabled()) {
                    throw IllegalStateException(errorMsg)
                } else {
                    MediaLoggerHelper.logWithTag("WeMediaLoader") { "WARNING: $errorMsg" }
                    return withView(view)
                }
            }
        return service.createViewLoader(view)
    }

    /**
     * Get media loader request builder for Fragment
     * @param fragment Fragment instance
     * @return ServiceRequestBuilder with default service binding
     */
    @JvmStatic
    fun withFragment(fragment: Fragment): ServiceRequestBuilder {
        // The fallback calls requireContext, which throws if the fragment is not attached to a
        // context.
        val service = ServiceRegistry.getDefaultService()
        if (service == null) {
            if (MediaLoggerHelper.isEnabled()) {
                throw IllegalStateException("No default service registered. Call ServiceRegistry.register() first.")
            } else {
                val errorMsg = "No default service registered. Call ServiceRegistry.register() first."
                MediaLoggerHelper.logWithTag("WeMediaLoader") { "WARNING: $errorMsg" }
                // Fallback: Use Fragment's context
                return fallbackLoader(fragment.requireContext())
            }
        }
        return service.createFragmentLoader(fragment)
    }

    /**
     * Get media loader request builder for Fragment with specific service
     * @param fragment Fragment instance
     * @param serviceName service name
     * @return ServiceRequestBuilder
     */
    @JvmStatic
    fun withFragmentService(fragment: Fragment, serviceName: String): ServiceRequestBuilder {
        // Falls back to withFragment on an unknown name, under the same logging rule as
        // withService.
        val service = ServiceRegistry.getService(serviceName)
            ?: run {
                val errorMsg =
                    "Service '$serviceName' not found. Available services: ${ServiceRegistry.getAllServices().keys}"
                if (MediaLoggerHelper.isEnabled()) {
                    throw IllegalStateException(errorMsg)
                } else {
                    MediaLoggerHelper.logWithTag("WeMediaLoader") { "WARNING: $errorMsg" }
                    return withFragment(fragment)
                }
            }
        return service.createFragmentLoader(fragment)
    }

    /**
     * Preload and load a URL (delegates to default service)
     */
    @JvmStatic
    fun preloadAndLoadUrl(url: String) {
        val service = ServiceRegistry.getDefaultService()
        service?.clearMemoCacheByUrl(url)
        service?.clearDiskCache(url)
    }

    /**
     * Clear application-level memory cache
     */
    @JvmStatic
    fun clearMemoryCache(context: Context) {
        ServiceRegistry.getDefaultService()?.clearApplicationCache(context)
    }

    /**
     * Clear application-level memory cache using specified service
     */
    @JvmStatic
    fun clearMemoryCacheForService(context: Context, serviceName: String) {
        ServiceRegistry.getService(serviceName)?.clearApplicationCache(context)
    }

    /**
     * Load URL (delegates to default service)
     */
    @JvmStatic
    fun loadUrl(url: String) {
        ServiceRegistry.getDefaultService()?.clearDiskCache(url)
    }

    /**
     * Prefetch URL to cache
     */
    @JvmStatic
    fun prefetchUrl(url: String) {
        ServiceRegistry.getDefaultService()?.clearMemoCacheByUrl(url)
    }

    /**
     * Pause all pending requests using default service
     * @param context context
     */
    @JvmStatic
    fun pauseRequests(context: Context) {
        ServiceRegistry.getDefaultService()?.pauseRequests2(context)
    }

    /**
     * Pause all pending requests using specific service
     * @param context context
     * @param serviceName service name
     */
    @JvmStatic
    fun pauseRequestsForService(context: Context, serviceName: String) {
        ServiceRegistry.getService(serviceName)?.pauseRequests2(context)
    }

    /**
     * Pause all pending requests for fragment using default service
     * @param fragment Fragment instance
     */
    @JvmStatic
    fun pauseFragmentRequests(fragment: Fragment) {
        ServiceRegistry.getDefaultService()?.pauseFragmentRequests(fragment)
    }

    /**
     * Pause all pending requests for fragment using specific service
     * @param fragment Fragment instance
     * @param serviceName service name
     */
    @JvmStatic
    fun pauseFragmentRequestsForService(fragment: Fragment, serviceName: String) {
        ServiceRegistry.getService(serviceName)?.pauseFragmentRequests(fragment)
    }

    /**
     * Required by ComponentCallbacks2; configuration changes are not passed on to services.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // no-op
    }

    /**
     * Still overridden because the platform can call it; every registered service gets it, not
     * only the default.
     */
    @Deprecated(message = "Deprecated in Java")
    override fun onLowMemory() {
        // dispatch to services
        ServiceRegistry.getAllServices().values.forEach { it.onLowMemory() }
    }

    override fun onTrimMemory(level: Int) {
        // Forwards the trim level unchanged to every registered service, so each decides how much
        // to release.
        ServiceRegistry.getAllServices().values.forEach { it.onTrimMemory(level) }
    }
    
    /**
     * Fallback loader: auto-register and use GlideMediaLoaderService if no default service is registered
     */
    fun fallbackLoader(context: Context): ServiceRequestBuilder {
        // A new GlideMediaLoaderService is built and registered on every call, not reused between
        // calls.
        try {
            val glideService = GlideMediaLoaderService()
            ServiceRegistry.register(glideService)
            
            // The builder comes from the name lookup, not from the local instance, so this only
            // succeeds if the service registers under this exact name.
            val registeredService = ServiceRegistry.getService("glide_media_loader_service")
            if (registeredService != null) {
                MediaLoggerHelper.logWithTag(TAG) { "Auto-registered glideService service successfully" }
                return registeredService.createContextLoader(context)
            }
        } catch (e: Exception) {
            // Registration or lookup errors are logged only, never rethrown, so callers always
            // receive a builder.
            MediaLoggerHelper.logWithTag(TAG) { "Failed to auto-register default service: ${e.message}" }
        }
        
        // Absolute fallback: directly use PagRequestBuilder
        return PagRequestBuilder(context)
    }
}
