/*
 * Sends WebView load and SSL failures to LogReporter under the webview module, with the url and
 * description supplied through a lambda.
 */
package report

import app.log.LogReporter

/**
 * H5 页面加载失败的上报：网络错误和 SSL 错误都走日志上报
 */
object ClickUtils {

    private const val MODULE = "webview"

    @JvmField
    val reporter = WebErrorReporter()

    class WebErrorReporter {

        fun reportError(url: String?, errorCode: Int, description: String?) {
            LogReporter.reportError(MODULE, "load error $errorCode") { "url=$url, description=$description" }
        }

        fun reportSslError(url: String?) {
            LogReporter.reportError(MODULE, "ssl error") { "url=$url" }
        }
    }
}
