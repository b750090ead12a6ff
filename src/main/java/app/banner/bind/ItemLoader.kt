package app.banner.bind

import android.content.Context
import android.view.View
import com.bumptech.glide.Priority

/**
 * getViewType is the adapter's lookup key, and -1 marks the fallback loader. When no typeProvider
 * is set, getSupportedTypes chooses the loader.
 */
interface ItemLoader<T> {

    /**
     * 该 loader 处理的 item viewType
     */
    fun getViewType(): Int

    /**
     * 该 loader 支持哪些媒体类型
     */
    val supportedTypes: Set<MediaType>

    /**
     * 创建内容视图
     */
    fun createView(context: Context): View

    /**
     * 绑定数据到视图
     */
    fun bind(view: View, data: T, priority: Priority? = null)

    /**
     * 可选：视图回收（默认空实现）
     */
    fun onRecycled(view: View) {}

    /**
     * 可选（默认空实现）
     */
    fun onAttached(view: View) {}

    /**
     * 可选（默认空实现）
     */
    fun onDetached(view: View) {}
}
