/*
 * Exposes three JavaScript-callable methods to a WebView captcha page and forwards each one to its
 * matching Kotlin callback.
 */
package cn.lannenia.peanut.module.login.dialog

import android.webkit.JavascriptInterface
import androidx.annotation.Keep

@Keep
class LoginCaptchaJsBridge(
    private val onResult: (String?) -> Unit,
    private val onReady: () -> Unit,
    private val onError: () -> Unit
) {
    @JavascriptInterface
    fun getData(value: String?) {
        // Values longer than 16,384 characters are passed on as null.
        if (value != null && value.length > 16_384) {
            onResult(null)
            return
        }
        onResult(value)
    }

    @JavascriptInterface
    fun loadError() {
        onError()
    }

    @JavascriptInterface
    fun ready() {
        onReady()
    }
}
