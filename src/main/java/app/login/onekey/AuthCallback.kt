/*
 * Declares the events a login flow reports through; only onResult must be implemented, and every
 * other event defaults to doing nothing.
 */
package app.login.onekey

import android.app.Activity

interface AuthCallback {
    fun onStatusChanged(status: Int, code: Int) {}
    fun onAuthPageShown(activity: Activity) {}
    fun onAuthPageClosed(activity: Activity) {}
    fun onPageResumed(activity: Activity) {}
    fun onPagePaused(activity: Activity) {}
    fun onPageDestroyed(activity: Activity) {}
    fun onTokenReceived(code: Int, token: String, accessToken: String, errorMsg: String) {}
    fun onResult(code: Int, message: String?)
}
