package pag

import android.view.View
import java.util.Collections
import java.util.WeakHashMap

/**
 * PAG 动画加载入口：load(url) 或 with(view) 建一个请求，into(view) 开始加载播放；
 * clear/cancel 结束绑定在某个页面、控件或视图上的请求
 */
object PagLoader {

    private val requests: MutableSet<PagRequest> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun load(url: String?): PagRequest = PagRequest().load(url)

    @JvmStatic
    fun with(view: View): PagRequest = PagRequest().attach(view)

    /**
     * Ends every request bound to the owner (a page, view or context) or playing in it.
     */
    @JvmStatic
    fun clear(owner: Any) {
        val matched = synchronized(requests) { requests.filter { it.isBoundTo(owner) } }
        matched.forEach { it.cancel() }
    }

    @JvmStatic
    fun cancel(owner: Any) = clear(owner)

    internal fun register(request: PagRequest) {
        synchronized(requests) { requests.add(request) }
    }

    internal fun unregister(request: PagRequest) {
        synchronized(requests) { requests.remove(request) }
    }
}
