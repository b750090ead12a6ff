/*
 * A WebView whose loadUrl override passes the URL straight to the base implementation.
 */
package com.ss.android.dypay.webview

import android.content.Context
import android.webkit.WebView

class CustomWebView(context: Context) : WebView(context) {

    override fun loadUrl(url: String) {
        super.loadUrl(url)
    }
}
