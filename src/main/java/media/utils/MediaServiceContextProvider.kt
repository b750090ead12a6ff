/*
 * Stores the given context's application context for media services; getContext returns null until
 * init has run.
 */
package media.utils

import android.content.Context

/**
 * 媒体服务使用的 Application Context，由 WeMediaLoader.init 设置
 */
object MediaServiceContextProvider {

    @Volatile
    private var context: Context? = null

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun getContext(): Context? = context
}
