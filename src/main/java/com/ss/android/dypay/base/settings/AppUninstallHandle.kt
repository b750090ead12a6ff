/*
 * Holds the parsed app_uninstalled_handle settings: a handle flag and fallback URL.
 */
package com.ss.android.dypay.base.settings

data class AppUninstallHandle(
    val needHandle: Int,
    val h5FallbackUrl: String
){
    companion object {
    }
}
