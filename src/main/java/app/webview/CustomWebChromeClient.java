/*
 * WebView chrome client that keeps the default handling of JavaScript alert, confirm, prompt and
 * before-unload dialogs and adds only debug logging of page load progress and title changes.
 */
package app.webview;

public class CustomWebChromeClient extends android.webkit.WebChromeClient {
    public static final java.lang.String TAG = "CustomWebChromeClient";

    /**
     * Each JavaScript dialog override defers to the base class, which returns false so WebView
     * shows its own default dialog.
     */
    @Override
    public boolean onJsAlert(android.webkit.WebView webView, java.lang.String url, java.lang.String message, android.webkit.JsResult jsResult) {
        return super.onJsAlert(webView, url, message, jsResult);
    }

    @Override
    public boolean onJsBeforeUnload(android.webkit.WebView webView, java.lang.String url, java.lang.String message, android.webkit.JsResult jsResult) {
        return super.onJsBeforeUnload(webView, url, message, jsResult);
    }

    @Override
    public boolean onJsConfirm(android.webkit.WebView webView, java.lang.String url, java.lang.String message, android.webkit.JsResult jsResult) {
        return super.onJsConfirm(webView, url, message, jsResult);
    }

    @Override
    public boolean onJsPrompt(android.webkit.WebView webView, java.lang.String url, java.lang.String message, java.lang.String defaultValue, android.webkit.JsPromptResult jsPromptResult) {
        return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
    }

    @Override
    public void onProgressChanged(android.webkit.WebView webView, int i) {
        super.onProgressChanged(webView, i);
        // Progress is the 0 to 100 percentage WebView reports, so a completed load logs
        // onProgressChanged:100.
        app.util.Logger3.d(TAG, "onProgressChanged:" + i);
    }

    @Override
    public void onReceivedTitle(android.webkit.WebView webView, java.lang.String title) {
        super.onReceivedTitle(webView, title);
        // Only the event is logged, not the title text itself.
        app.util.Logger3.d(TAG, "onReceivedTitle");
    }
}
