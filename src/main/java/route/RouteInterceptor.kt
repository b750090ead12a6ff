package route

import app.route.RouteScheme

/**
 * 网页里的站内路由：路由表认识的 scheme 由 RouteScheme 打开，不再交给 WebView 或外部应用
 */
object RouteInterceptor {

    /**
     * Returns true when [uri] is a scheme of the route table, after opening it; false leaves the
     * link to the caller.
     */
    @JvmStatic
    fun isSchemeSupported(uri: String?): Boolean {
        if (!RouteScheme.isKnownScheme(uri)) {
            return false
        }
        RouteScheme.navigate(uri)
        return true
    }
}
