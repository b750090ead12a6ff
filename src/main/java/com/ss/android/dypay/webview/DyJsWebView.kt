/*
 * Wraps one WebView in a frame layout, adds it at construction, and forwards page loads, settings
 * and clients to it. Page loads carry the stored header map once one is set. Each attach to a
 * window applies a fixed set of settings: JavaScript and DOM storage on, file and content access
 * off, and mixed content never allowed.
 */
package com.ss.android.dypay.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

class DyJsWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val webView: WebView = CustomWebView(context)

    val innerWebView: WebView
        get() = webView
    
    private var headerParams: Map<String, String>? = null


    init {
        addWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun addWebView() {
        addView(webView)
    }

    fun loadPage(url: String?) {
        // Null or empty URLs are ignored. Otherwise the stored headers, if any, are sent with the
        // request.
        if (url.isNullOrEmpty()) return
        
        headerParams?.let {
            webView.loadUrl(url, it)
        } ?: webView.loadUrl(url)
    }

    fun getProgress(): Int = webView.progress

    fun getSettings(): WebSettings = webView.settings

    /**
     * Returns an empty string when the WebView reports no URL.
     */
    fun getUrl(): String = webView.url ?: ""

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This runs on every attach, so these keys overwrite any values set earlier through
        // getSettings().
        getSettings().apply {
            javaScriptEnabled = true
            defaultTextEncodingName = "UTF-8"
            allowFileAccess = false
            allowContentAccess = false
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            mediaPlaybackRequiresUserGesture = false
            savePassword = false
            allowFileAccess = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        webView.isVerticalScrollBarEnabled = true
    }
    
    fun setHeaderParams(params: Map<String, String>?) {
        // A null map keeps the earlier headers; nothing here clears them.
        if (params != null) {
            headerParams = params
        }
    }

    fun setWebChromeClient(client: WebChromeClient) {
        webView.webChromeClient = client
    }

    fun setWebViewClient(client: WebViewClient) {
        webView.webViewClient = client
    }
}
