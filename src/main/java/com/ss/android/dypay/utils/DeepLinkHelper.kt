/*
 * Fetches a launch link from a remote endpoint on a background thread and opens it. If the link
 * cannot be handled, it falls back to a download page shown through a chooser. fetchDeepLink runs
 * only when a device check passes, and that check caches its result in RomVersionReader. It also
 * skips while a fetch is flagged as in progress. A successful response stores the link in
 * deepLinkUrl for later reads and, for a prefetch, opens it at once.
 */
package com.ss.android.dypay.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.ss.android.dypay.R
import com.ss.android.dypay.base.log.PayLogger
import com.ss.android.dypay.base.network.HttpPostTask
import com.ss.android.dypay.base.network.RequestCallback2
import org.json.JSONObject

/**
 * 通过服务端接口获取 deep_link，并用于唤端
 */
object DeepLinkHelper {

    // 请求接口所需的 token，由四段拼接而成
    private val token: String
        get() =
            String(
                ("YOUR_TOKEN_PART_1").toByteArray()
                    .plus(("YOUR_TOKEN_PART_2").toByteArray())
                    .plus(("YOUR_TOKEN_PART_3").toByteArray())
                    .plus(("YOUR_TOKEN_PART_4").toByteArray()))

    /**
     * Keeps the last non-empty link; a later response without a link leaves it unchanged. It is
     * written from the request thread, hence volatile.
     */
    @Volatile
    var deepLinkUrl: String = ""
        private set

    /**
     * Set true only by prefetch requests, so other calls never block later ones; both callbacks
     * clear it.
     */
    @Volatile
    private var isFetching = false

    /** 判断是否是MIUI机型 */
    private fun isMIUI(): Boolean {
        // The class lookup is tried once: romChecked is set even when the lookup throws, so a
        // failed lookup is not retried.
        if (!RomVersionReader.romChecked) {
            try
            {
                val clazz = Class.forName("miui.os.Build")
                // A loaded class always has a non-empty name, so reaching this line sets the flag
                // true.
                RomVersionReader.romFlag = clazz.name.isNotEmpty()
            }
            catch (e: Exception)
            {

            }

            RomVersionReader.romChecked = true
        }

        return RomVersionReader.romFlag
    }

    /** 获取深链接 */
    fun fetchDeepLink(context: Activity, isPrefetch: Boolean) {
        if (!isMIUI()) {
            return
        }
        if (isFetching) {
            return
        }
        isFetching = isPrefetch

        // The body carries fixed identifiers, the token and the calling app's package name.
        val postData = JSONObject().apply {
            put("app_id", "YOUR_APP_ID")
            put("source", "caijing")
            put("package_name", "com.ss.android.ugc.aweme")
            put("token", token)
            put("source_package_name", context.packageName)
        }

        // Each call starts a new thread, so the caller returns before any result arrives.
        Thread(HttpPostTask("https://api.example/zebra/praise/url", headers = null, postData.toString(), object :
            RequestCallback2 {
            override fun onFailure(msg: String) {
                isFetching = false
                PayLogger.logEvent("out_wallet_cashier_fetch_deeplink_result", JSONObject().apply {
                    put("result", "0")
                    // is_prefetch is logged as "0" for prefetch requests and "1" otherwise.
                    put("is_prefetch", if (isPrefetch) "0" else "1")
                })
            }

            override fun onSuccess(response: String) {
                isFetching = false
                try {
                    JSONObject(response).apply {
                        // Only code 0 counts; an empty or missing deep_link keeps the previous
                        // deepLinkUrl.
                        if (optInt("code") == 0) {
                            optJSONObject("data")?.optString("deep_link")?.let {
                                if (it.isNotEmpty()) {
                                    it
                                } else {
                                    null
                                }
                            }?.let {
                                deepLinkUrl = it
                            }

                            when {
                                // Only a prefetch opens the link here, and it uses the stored
                                // value, which may come from an earlier response.
                                isPrefetch && deepLinkUrl.isNotEmpty() -> {
                                    openDeepLink(context, deepLinkUrl)
                                }
                                else -> {
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }

                // Also reached after a parse failure, because the catch above swallows the
                // exception, so result "1" is logged whether or not a link was read.
                PayLogger.logEvent("out_wallet_cashier_fetch_deeplink_result", JSONObject().apply {
                    put("result", "1")
                    put("is_prefetch", if (isPrefetch) "0" else "1")
                    put("market_dy_scheme", deepLinkUrl)
                })
            }
        })).start()
    }

    /** 唤起深链 */
    fun openDeepLink(activity: Activity, deepLink: String): Boolean {
        val deepLinkIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(deepLink)
            // NEW_TASK lets the target open in its own task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // startActivity is called only after a handler is found, so an unhandled link goes to the
        // download page instead of throwing.
        return if (deepLinkIntent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(deepLinkIntent)
            true
        } else {

            // 唤起失败，打开下载页
            val downloadIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://pay.example/cashdesk/download"))

            if (downloadIntent.resolveActivity(activity.packageManager) != null) {
                // 通过选择器打开下载页
                val dlIntent = Intent.createChooser(downloadIntent, activity.getString(R.string.dypay_download_with_browser))
                activity.startActivity(dlIntent)

                true
            } else {
                // false means neither the link nor the download page has a handler.
                false
            }
        }

    }
}
