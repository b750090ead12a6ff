package webbridge

import android.webkit.WebView
import app.webview.JsBridge
import com.lannenia.payment.ui.JavaScriptExecutor

/**
 * peanut_client on the web pay page: the app's own page bridge (JsBridge) on the payment WebView,
 * which is the executor that runs the page's script.
 */
class JavaScriptBridge(executor: JavaScriptExecutor) :
    JsBridge((executor as WebView).context, executor as WebView, null)
