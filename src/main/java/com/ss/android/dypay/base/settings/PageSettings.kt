package com.ss.android.dypay.base.settings

/**
 * intercept_conf 拦截配置：同一合作方与 appId 两次调起之间至少相隔的秒数（duplicated_order_time），
 * 0 表示用默认的 1 秒。
 */
internal class PageSettings(val seconds: Int)
