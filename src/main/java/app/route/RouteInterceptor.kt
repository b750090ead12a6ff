package app.route

import android.os.Bundle

/**
 * 路由拦截器：返回 true 表示该链接已被处理，不再继续路由
 */
interface RouteInterceptor {
    fun intercept(scheme: String, bundle: Bundle?): Boolean
}
