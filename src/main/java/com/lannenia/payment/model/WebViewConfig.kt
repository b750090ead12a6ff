/*
 * Bundles WebView settings as a Parcelable, defaulting to JavaScript and DOM storage on, no
 * caching and mixed-content compatibility mode. customJavascriptInterfaces is assigned after
 * construction and is not written to the parcel, so a copy restored from a parcel has it null.
 */
package com.lannenia.payment.model

import android.os.Parcelable

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * 简化的 WebView 配置类
 * 专注于核心功能配置
 */
@Parcelize
data class WebViewConfig(
    // 基础设置
    val userAgent: String? = null,
    val javaScriptEnabled: Boolean = true,
    val domStorageEnabled: Boolean = true,
    
    // 缓存设置
    val cacheMode: Int = android.webkit.WebSettings.LOAD_NO_CACHE,
    val mixedContentMode: Int = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE,
    
    // 自定义扩展
    val customHeaders: Map<String, String>? = null,
    
    val authToken: String? = null,

    val domainWhitelist: List<String>? = null,  // 域名白名单
    val showTitleBar: Boolean = false,          // 是否显示标题栏
    val titleText: String? = null               // 标题栏文字
) : Parcelable {

    // 不参与序列化，也不参与 equals/hashCode/toString
    @IgnoredOnParcel
    var customJavascriptInterfaces: Map<String, Any>? = null
    
    /**
     * createDefault gives an instance with every constructor default.
     */
    companion object {
        /**
         * 创建默认配置
         */
        fun createDefault() = WebViewConfig()
    }
}
