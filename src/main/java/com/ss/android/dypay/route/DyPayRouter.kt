/*
 * Builds and launches the intents that hand a payment off to another installed app. createIntent
 * picks a target package from an AppAvailability result and lets the caller fill in the data.
 * openIntent starts that intent for a result and forwards the outcome to a RouteCallback. openUrl
 * opens a web link as is, and rewrites any other link's scheme to a prefix chosen by the available
 * app.
 */
package com.ss.android.dypay.route

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import com.ss.android.dypay.miniapplog.util.CommonUtils2
import com.ss.android.dypay.utils.AppLauncherUtils.AppAvailability

object DyPayRouter {

    /**
     * In openIntent, onDismiss is wired to the launch helper's onFinally hook, separately from
     * onSuccess and onError.
     */
    interface RouteCallback {
        fun onSuccess()
        fun onError(errorMsg : String)
        fun onDismiss()
    }

    fun createIntent(appStatus: AppAvailability, setIntentData: (Intent) -> Unit): Intent {
        // UNAVAILABLE falls through to the first package, so an intent is still built even when no
        // app was found.
        val targetPkg = when(appStatus) {
            AppAvailability.AWEME_AVAILABLE -> "com.ss.android.ugc.aweme"
            AppAvailability.AWEME_LITE_AVAILABLE -> "com.ss.android.ugc.aweme.lite"
            AppAvailability.AWEME_HOTSOON_AVAILABLE -> "com.ss.android.ugc.live"
            else -> "com.ss.android.ugc.aweme"
        }

        val intent = Intent().apply {
            component = ComponentName(targetPkg, "com.ss.android.ugc.aweme.cjpay.DyPayRooterActivity")

        }
        // The caller's lambda runs after the component is set, so it can add extras but can also
        // replace the component.
        setIntentData(intent)
        return intent
    }

    fun openIntent(activity: Activity, routeIntent: Intent, requestCode: Int, callback: RouteCallback?) {
        CommonUtils2.safeStartActivityForResult(activity, routeIntent, requestCode = requestCode, onSuccess = {
            callback?.onSuccess()
        }, onError = {
            failMsg -> callback?.onError(failMsg)
        }, onFinally = {
            callback?.onDismiss()
        })
    }

    fun openUrl(activity: Activity, url: String, appStatus: AppAvailability, callback: RouteCallback?) {
        try {
            val uri = Intent(Intent.ACTION_VIEW)
            val u = Uri.parse(url)
            // startsWith matches both http and https; a null scheme fails this test and takes the
            // rewrite branch.
            if (u.scheme?.startsWith("http") == true) {
                uri.data = u
            } else {
                var schemeUrl = u.scheme?.let { url.substring(it.length) }
                // The prefix depends only on appStatus; AWEME_AVAILABLE and UNAVAILABLE share the
                // last branch.
                schemeUrl = when (appStatus) {
                    AppAvailability.AWEME_HOTSOON_AVAILABLE -> {
                        "snssdk8663$schemeUrl"
                    }
                    AppAvailability.AWEME_LITE_AVAILABLE -> {
                        "snssdk2329$schemeUrl"
                    }
                    else -> {
                        "snssdk1128$schemeUrl"
                    }
                }

                uri.data = Uri.parse(schemeUrl)
            }

            val intent = uri
            // The link is checked for a handling activity before it is started, so an unhandled
            // link is reported through onError and nothing is launched.
            if (intent.resolveActivity(activity.packageManager) == null) {
                callback?.onError("宿主包名解析异常，打开url失败")
                return
            }

            CommonUtils2.safeStartActivity(activity, intent)

            // Success is reported as soon as the start call returns; it does not mean the other
            // app handled anything.
            callback?.onSuccess()
        } catch (e: Throwable) {
            e.message
            callback?.onError("打开url异常")
        }
    }
}
