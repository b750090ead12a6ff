/*
 * Configures Glide for the app by sizing the memory cache and bitmap pool from a budget derived
 * from the cache policy, placing the disk cache in a tracked directory, defaulting decodes to
 * RGB_565, capping source threads and routing URL loading through an OkHttp call factory. In
 * applyOptions, CacheLifecycle.setup runs before its registry is read, and the policy read from it
 * feeds both MemoryBudget and MediaMemoryManager. The companion holds shared static state: the
 * HTTP client, which registerComponents overwrites, and an optional registrar, which is applied
 * only if set before Glide builds its registry. The storage helpers pick cache directories with
 * fallbacks.
 */
package cn.ralvitor

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import android.util.Log
import cn.ralvitor.image.ImageLoader
import app.cache.CacheLifecycle
import app.cache.MediaMemoryManager
import app.cache.MemoryBudget
import httpclient.CloseClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import glide.okhttp.GlideRegistrar
import glide.okhttp.OkHttpUrlLoader
import okhttp3.Call
import java.io.File
import java.io.IOException
import java.io.InputStream

@GlideModule
class WeGlideModule : AppGlideModule() {

    companion object {
        const val TAG = "we_glide_module_tag"
        const val DEFAULT_LIMIT = 20
        const val DISK_CACHE_DIR_NAME = "glide_disk_cache"

        /**
         * Overwritten in registerComponents once a call factory is created, so a client passed to
         * setHttpClient earlier is replaced when that succeeds.
         */
        private var httpClient: Call.Factory? = null
        private var extraComponents: GlideRegistrar? = null

        @JvmStatic
        fun setExtraComponents(extra: GlideRegistrar?) {
            extraComponents = extra
        }

        @JvmStatic
        fun setHttpClient(client: Call.Factory) {
            httpClient = client
        }

        @JvmStatic
        fun getHttpClient(): Call.Factory? {
            return httpClient
        }

        /**
         * Runs lazily through the DiskCache.Factory below, creating the directory if needed and
         * registering both the directory and the cache with CacheLifecycle.
         */
        private fun buildDiskCache(context: Context, maxSizeBytes: Long): DiskCache {
            val cacheDir = getCacheDirectory(context, true)
            val cacheFile = File(cacheDir, DISK_CACHE_DIR_NAME)
            if (!cacheFile.exists()) {
                cacheFile.mkdirs()
            }
            val diskCache = DiskLruCacheWrapper.create(cacheFile, maxSizeBytes)
            CacheLifecycle.trackDiskCache(
                context,
                cacheFile,
                diskCache
            )
            return diskCache
        }

        @JvmStatic
        fun getCacheDir(context: Context): File {
            return getCacheDirectory(context, true)
        }

        @JvmStatic
        @SuppressLint("ObsoleteSdkInt", "SdCardPath")
        fun getCacheDirectory(context: Context, preferExternal: Boolean): File {
            // If the call throws, state stays empty, which fails the MEDIA_MOUNTED check below and
            // falls back to internal storage.
            var state = ""
            try {
                state = Environment.getExternalStorageState()
            } catch (nimp: NullPointerException) {
            } catch (ine: IncompatibleClassChangeError) {
            }
            // The fallback order is the external cache (only when preferExternal is set and
            // storage is mounted), then context.cacheDir, then a hard-coded path. For example,
            // with preferExternal false the result is context.cacheDir.
            var directory = if (preferExternal && Environment.MEDIA_MOUNTED == state) {
                context.externalCacheDir
            } else {
                null
            }
            if (directory == null) {
                directory = context.cacheDir
            }
            if (directory == null) {
                // Last resort: the conventional internal cache path
                val cacheDirPath = "/data/data/${context.packageName}/cache/"
                directory = File(cacheDirPath)
            }
            return directory
        }

        @JvmStatic
        fun getAppDataCacheDir(context: Context): File? {
            // Builds <external storage>/Android/data/<package>/cache. It returns null only when
            // the directory is missing and cannot be created.
            val root = File(Environment.getExternalStorageDirectory(), "Android")
            val dataDir = File(root, "data")
            val packageDir = File(dataDir, context.packageName)
            val cacheDir = File(packageDir, "cache")
            if (!cacheDir.exists()) {
                if (!cacheDir.mkdirs()) return null
                // The .nomedia file is created only when the directory is first made, and a
                // failure to create it still returns the directory.
                try {
                    File(cacheDir, ".nomedia").createNewFile()
                } catch (ioe: IOException) {
                }
            }
            return cacheDir
        }

        @JvmStatic
        fun hasStoragePermission(context: Context): Boolean {
            return context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") ==
                PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Returning false stops Glide from scanning the manifest for module declarations.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        CacheLifecycle.setup(context)
        val cacheRegistry = CacheLifecycle.registry
        // The budget is resolved once here and captured by the disk cache factory lambda.
        val diskCapacity = cacheRegistry.resolveBudget()
        val cachePolicy = cacheRegistry.state.policy
        val memoryBudget = MemoryBudget.from(context, cachePolicy)
        MediaMemoryManager.initialize(context, cachePolicy)
        if (ImageLoader.debug) builder.setLogLevel(Log.DEBUG)
        builder.setMemoryCache(LruResourceCache(memoryBudget.glideResourceBytes))
        builder.setBitmapPool(LruBitmapPool(memoryBudget.bitmapPoolBytes))
        builder.setDiskCache(DiskCache.Factory { buildDiskCache(context, diskCapacity) })
        // RGB_565 uses 2 bytes per pixel instead of the 4 bytes of ARGB_8888.
        builder.setDefaultRequestOptions(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565))
        val executorBuilder = GlideExecutor.newSourceBuilder()
        // The thread count works out to min(4, max(2, cores)): 1 core gives 2 threads, 3 cores
        // give 3, and 8 cores give 4.
        val cores = Runtime.getRuntime().availableProcessors()
        builder.setSourceExecutor(
            executorBuilder.setThreadCount(
                Math.min(4, if (cores < 2) 2 else cores)
            ).build()
        )
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        // This runs before the replace below, so any GlideUrl-to-InputStream loader registered
        // here is superseded by the OkHttp loader.
        extraComponents?.registerComponents(context, glide, registry)
        // If creating the factory throws, the exception is swallowed, Glide keeps its default URL
        // loader and httpClient keeps its previous value.
        try {
            val client = CloseClickListener.createCallFactory()
            httpClient = client
            val okHttpFactory = OkHttpUrlLoader.Factory(client)
            registry.replace(
                GlideUrl::class.java,
                InputStream::class.java,
                okHttpFactory
            )
        } catch (ex: Exception) {
            ex.message?.let {
            }
        }
    }
}
