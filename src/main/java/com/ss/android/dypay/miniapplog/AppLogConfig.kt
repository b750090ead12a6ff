/*
 * appId stays 0 until set; AppLog puts it into its preferences file name.
 */
package com.ss.android.dypay.miniapplog

/**
 * 埋点初始化配置：appKey、渠道与数值形式的 appId。
 */
class AppLogConfig(val appKey: String, val channel: String) {
    var appId: Int = 0
}
