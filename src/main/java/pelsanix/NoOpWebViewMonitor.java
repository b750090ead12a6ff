/*
 * Implements every WebViewMonitor hook as an empty body, with isEnabled returning false, so a
 * WebView given this monitor causes no monitoring work, events or reports. Neither constructor
 * stores anything.
 */
package pelsanix;

import android.webkit.WebView;

import errors.FetchError;
import errors.JsbError;

import java.util.Set;

public class NoOpWebViewMonitor implements WebViewMonitor {
    public static volatile NoOpWebViewMonitor instance = null;

    public NoOpWebViewMonitor() {
    }

    /**
     * The int argument is ignored; this builds the same stateless object as the no-argument
     * constructor.
     */
    public NoOpWebViewMonitor(int ignored) {
    }

    @Override
    public void onAttach(WebView webview) {

    }

    @Override
    public void onLoadUrl(WebView webView, String url) {
    }

    @Override
    public void onStatus(WebView webView, String url, boolean success) {

    }

    @Override
    public void onCheck(WebView webView, String url, boolean success) {

    }

    @Override
    public void cover(WebView webView, String message, String filePath, String uploadFileId) {

    }

    @Override
    public void onBlockList(WebView webView, Set<String> blackList) {

    }

    @Override
    public void onEvent(WebView webView, String event) {

    }

    @Override
    public void onFinish(WebView webView, String url) {

    }

    @Override
    public void onSchema(WebView webView, String url, String openUrl, String sourcePage, String method) {

    }

    @Override
    public void onResource(WebView webview, String resourceUrl) {

    }

    /**
     * Fetch and JSB errors are discarded without logging, so page failures leave no trace through
     * this monitor.
     */
    @Override
    public void handleFetchError(WebView webView, FetchError error) {

    }

    @Override
    public void handleJSBError(WebView webView, JsbError jsbError) {

    }

    @Override
    public void onSend(WebView webView, String level, String id, String url, String data) {

    }

    @Override
    public void onProgress(WebView webView, int progress) {

    }

    /**
     * Reports monitoring as disabled for every WebView, including null, since the argument is
     * never read.
     */
    @Override
    public boolean isEnabled(WebView webview) {
        return false;
    }

    @Override
    public void onRecord(WebView webview, String bid, String channel, String category, String metric, String extra) {

    }

    @Override
    public void onError(WebView webview, String method_, int errorCode, String message) {

    }

    @Override
    public void onReady(WebView webview) {

    }

    @Override
    public void report(WebView webview) {

    }

    /**
     * Direct reporting does nothing; deviceId and appId are neither checked nor kept.
     */
    @Override
    public void reportDirectly(WebView webView, String deviceId, String appId) {

    }
}
