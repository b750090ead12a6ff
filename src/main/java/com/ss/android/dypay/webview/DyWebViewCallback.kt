package com.ss.android.dypay.webview

/**
 * 收银台 H5 容器提供给 JS 桥的能力。
 */
interface DyWebViewCallback {
    fun sendMessageToJs(script: String?)

    fun setJsBackEnabled(enabled: Boolean)

    fun setTitleBarVisible(visible: Boolean)

    fun onPageReady()
}
