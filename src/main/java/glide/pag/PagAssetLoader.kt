package glide.pag

import android.content.Context
import app.cache.CacheLifecycle
import app.cache.TemporaryFileStore
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import media.utils.MediaLoggerHelper
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.atomic.AtomicBoolean

/**
 * PAGAssetLoader - Glide自定义资源加载器
 * 用于加载 PAG asset 文件
 * 
 * ModelLoader 负责将 model (URL) 转换为实际的数据获取器
 */
class PagAssetLoader(private val context: Context) : ModelLoader<String, File> {



    /**
     * 构建加载数据
     * 
     * 这是 ModelLoader 接口的核心方法，负责将 model 转换为实际的数据获取器
     * 
     * @param model 模型对象（URL字符串）
     * @param width 宽度
     * @param height 高度
     * @param options 选项
     * @return LoadData 包含 Key 和 DataFetcher
     */
    override fun buildLoadData(
        model: String,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<File>? {
        // Returning null for an unsupported string tells Glide this loader yields no data for it.
        if (!handles(model)) {
            // 不支持处理的URL格式，返回null
            return null
        }

        // 创建 PAGFetcher，直接传入 context
        val fetcher = PagAssetFetcher(context, model)

        // 返回 LoadData，包含：
        // 1. key：使用 ObjectKey
        // 2. fetcher：DataFetcher 负责实际的数据获取
        return ModelLoader.LoadData(
            ObjectKey(model),  // 使用模型URL作为缓存key
            fetcher
        )
    }

    override fun handles(model: String): Boolean {
        // 支持 asset:// 和 raw:// 协议
        return model.startsWith("asset://") || model.startsWith("raw://")
    }

    /**
     * DataFetcher - 实际进行IO读取的类
     */
    private class PagAssetFetcher(
        private val context: Context,
        private val model: String
    ) : DataFetcher<File> {

        /**
         * Written by cancel() and read by loadData, which may run on different threads, so an
         * atomic flag is used.
         */
        private val cancelled = AtomicBoolean(false)
        /**
         * Kept between loadData and cleanup so the copied file can be closed and removed when
         * Glide is done with it.
         */
        private var cacheEntry: TemporaryFileStore.TemporaryHandle? = null

        /**
         * 获取数据
         * @param priority 加载优先级
         * @param callback 数据回调对象，用于回调加载结果
         */
        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in File>) {
            if (cancelled.get()) {
                callback.onLoadFailed(IOException("Load cancelled"))
                return
            }
            
            try {
                val inputStream = when {
                    model.startsWith("asset://") -> {
                        // Asset 文件：使用 Context.assets.open() 获取输入流
                        val assetPath = model.substring("asset://".length)
                        context.assets.open(assetPath)
                    }
                    model.startsWith("raw://") -> {
                        // Raw 文件：使用 resources.openRawResource() 获取输入流
                        val rawName = model.substring("raw://".length).substringBeforeLast(".")
                        val resourceId = context.resources.getIdentifier(rawName, "raw", context.packageName)
                        if (resourceId == 0) {
                            throw IOException("Raw resource not found: $rawName")
                        }
                        context.resources.openRawResource(resourceId)
                    }
                    else -> {
                        throw IOException("Unsupported model format: $model")
                    }
                }
                
                // 检查是否已取消
                if (cancelled.get()) {
                    // The stream is closed here by hand because the use block below has not yet
                    // taken ownership of it.
                    inputStream.close()
                    callback.onLoadFailed(IOException("Load cancelled"))
                    return
                }
                
                // 初始化缓存
                CacheLifecycle.initialize(context)
                
                // 使用 Kotlin 标准库的 use 扩展函数，自动管理资源关闭
                val entry = inputStream.use { stream ->
                    // 获取临时句柄，并直接复制到缓存文件
                    val handle = CacheLifecycle.createTemporaryHandle()
                    // Stored before write() so that if the copy throws, cleanup() in the catch
                    // block can still close this handle.
                    cacheEntry = handle
                    handle.write(stream)
                    handle
                }
                
                val cacheFile = entry.file
                
                // 再次检查是否已取消
                if (cancelled.get()) {
                    // A cancel that arrives during the copy discards the finished file instead of
                    // delivering it.
                    cleanup()
                    callback.onLoadFailed(IOException("Load cancelled"))
                    return
                }
                
                MediaLoggerHelper.log { "PAGAssetLoader load success: $model -> ${cacheFile.absolutePath}" }
                
                // The file stays on disk after this call and is removed only when cleanup() closes
                // the handle.
                callback.onDataReady(cacheFile)
            } catch (e: Exception) {
                // 清理缓存文件
                cleanup()
                MediaLoggerHelper.log { "PAGAssetLoader load failed: $model, error: ${e.message}" }
                callback.onLoadFailed(e)
            }
        }



        /**
         * Nulling the field lets a second call skip close(); a failed close is only logged, and
         * release() runs on every call.
         */
        override fun cleanup() {
            // 对于临时文件，Glide 不会删除，需要在 cleanup 中删除
            try {
                cacheEntry?.close()
            } catch (e: IOException) {
                MediaLoggerHelper.log { "PAG asset temporary deletion deferred" }
            }
            cacheEntry = null
            CacheLifecycle.release()
        }

        override fun cancel() {
            cancelled.set(true)
        }


        override fun getDataClass(): Class<File> {
            return File::class.java
        }

        override fun getDataSource(): DataSource {
            // LOCAL tells Glide the bytes come from the device, not from a remote source.
            return DataSource.LOCAL
        }
    }
}
