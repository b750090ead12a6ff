/*
 * Launches the external payment app for a cashier order and turns whatever comes back into a
 * single result for the host. The launch path starts in startPayActivity. It uses resolveAppStatus
 * to pick the app variant, prepareIntent to fill in the deep link, receivers and session extras,
 * and DyPayRouter to open it, with an explicit-component retry if that fails. Replies arrive in
 * three ways: through the parcelled receivers (onPageCallback, onActivityCallback), through
 * onActivityPayResult, or through tryContinuePay/openH5Cashier, which open the H5 cashier instead.
 * The flags callbackReceived, launchFailed and resumeCount are written by the launch code and read
 * by these callbacks, so each launch resets callbackReceived first.
 */
package com.ss.android.dypay.activity.payflow

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.ResultReceiver
import com.ss.android.dypay.activity.ContinuePayStartFailHandler
import com.ss.android.dypay.activity.DefaultH5StartFailHandler
import com.ss.android.dypay.activity.DyPayH5Activity
import com.ss.android.dypay.activity.guide.DetectionResultHandler
import com.ss.android.dypay.activity.guide.DetectionTimer
import com.ss.android.dypay.activity.guide.GuideHostState
import com.ss.android.dypay.activity.guide.GuideState
import com.ss.android.dypay.activity.guide.PayFlowListener
import com.ss.android.dypay.activity.guide.PayLaunchTracker
import com.ss.android.dypay.activity.guide.UnexpectedPageDetector
import com.ss.android.dypay.activity.heartbeat.HeartBeatTimer
import com.ss.android.dypay.activity.payflow.PayInfoRepository.ConfigSource
import com.ss.android.dypay.activity.payflow.PayInfoRepository.LoginApp
import com.ss.android.dypay.activity.payflow.PayInfoRepository.Scene
import com.ss.android.dypay.activity.receiver.ClearingResultReceiver
import com.ss.android.dypay.activity.receiver.ForwardingResultReceiver
import com.ss.android.dypay.base.DyPayConstants
import com.ss.android.dypay.base.settings.AppUninstallHandle
import com.ss.android.dypay.base.settings.PayRequest
import com.ss.android.dypay.base.settings.SdkSettingsManager
import com.ss.android.dypay.base.log.PayLogger
import com.ss.android.dypay.core.PayConfig
import com.ss.android.dypay.miniapplog.util.CommonUtils2
import com.ss.android.dypay.route.DyPayRouter
import com.ss.android.dypay.utils.ActivityStateHelper
import com.ss.android.dypay.utils.AppLauncherUtils
import com.ss.android.dypay.utils.AppLauncherUtils.AppAvailability
import com.ss.android.dypay.utils.RomVersionReader
import org.json.JSONException
import org.json.JSONObject

class CashierPresenter(
    @JvmField val view: CashierView, @JvmField val model: PayInfoSource
) : CashierCallback {

    companion object {
        /**
         * Holds the same three package strings that the private constants below name one by one.
         */
        @JvmField
        val SUPPORTED_AWEME_PACKAGES: Set<String> =
            setOf("com.ss.android.ugc.aweme", 
                "com.ss.android.ugc.aweme.lite", 
                "com.ss.android.ugc.live")
        /**
         * onError in startPayActivity chooses among these three constants from resolveAppStatus:
         * the lite status picks the lite package, the hotsoon status picks the hotsoon package,
         * and every other status picks this one.
         */
        private const val AWEME_PACKAGE = "com.ss.android.ugc.aweme"
        private const val AWEME_LITE_PACKAGE = "com.ss.android.ugc.aweme.lite"
        private const val AWEME_HOTSOON_PACKAGE = "com.ss.android.ugc.live"
    }

    @JvmField
    var resumeCount: Int = 0
    @JvmField
    var progressListener: PayLaunchTracker? = null
    @JvmField
    var loadingTimer: UnexpectedPageDetector? = null
    @JvmField
    var loadingListener: UnexpectedPageDetector.DetectionResult? = null
    @JvmField
    var routeState: GuideState? = null
    @JvmField
    var hostState: GuideHostState? = null
    @JvmField
    var hostCallback: PayFlowListener? = null
    @JvmField
    var callbackReceived: Boolean = false
    @JvmField
    var finishing: Boolean = false
    @JvmField
    var startTime: Long = 0
    @JvmField
    var launchFailed: Boolean = false
    @JvmField
    var startSuccess: Boolean = false
    @JvmField
    var awaitingResult: Boolean = false

    /**
     * Only code 0 is handled, by hiding host loading on the UI thread. Any other code returns
     * false so the caller knows it was not consumed. A throwable from getActivity or the post is
     * swallowed, and the method still returns true.
     */
    override fun onPageCallback(i: Int, bundle: Bundle?): Boolean {
        if (i != 0) return false
        try {
            view.getActivity().runOnUiThread {
                hostCallback?.hideLoading()
            }
        } catch (th: Throwable) {
            th.message
        }
        return true
    }

    /**
     * Returns true for every code. Code 1000 counts as launch success only while hostState exists,
     * and every code, 1000 included, is then forwarded to the heartbeat reporter.
     */
    override fun onActivityCallback(i: Int, bundle: Bundle?): Boolean {
        try {
            if (hostState != null && i == 1000) {
                callbackReceived = true
                // Stored in the shared session event params, so intents prepared later by
                // prepareIntent also carry the flag.
                DyPayConstants.current?.eventParams?.put("dy_start_success", "1")
                progressListener?.trackStep("dy_start_success", false)
            }
            if (hostState != null) {
                hostState!!.heartBeatReporter?.handleResult(i, bundle)
            }
        } catch (th: Throwable) {
            th.message
        }
        return true
    }

    /**
     * Resolve which app availability to use for launching.
     * Takes the login-opt result and the login status providers of the installed apps into account.
     */
    fun resolveAppStatus(): AppAvailability {
        val appStatus = model.appStatus
        // Without route state there is no activity or pay info to check against, so the model's
        // status is used as it is.
        if (routeState == null) return appStatus

        val current = appStatus
        val loginOpt = GuideState.loginOpt

        // For aweme login opt, check if lite is actually the one logged in
        if (current == AppAvailability.AWEME_AVAILABLE && loginOpt == LoginApp.AWEME_LITE_LOGIN_OPT) {
            val activity = routeState!!.viewRef?.get()?.getActivity()
            if (AppLauncherUtils.isAwemeLiteInstalled(activity)) {
                return AppAvailability.AWEME_LITE_AVAILABLE
            }
        }

        if (current == AppAvailability.AWEME_AVAILABLE && loginOpt == LoginApp.AWEME_HOTSOON_LOGIN_OPT) {
            val activity = routeState!!.viewRef?.get()?.getActivity()
            if (AppLauncherUtils.isHotsoonInstalled(activity)) {
                return AppAvailability.AWEME_HOTSOON_AVAILABLE
            }
        }

        // The third rule applies only when the pay info's loginOpt is 2 and the main app is the
        // current choice. For example, if the lite app is installed, the main provider answers
        // false and the lite provider answers true, the result is AWEME_LITE_AVAILABLE.
        val source = routeState!!.modelRef?.get()
        if (source != null) {
            val payInfo = source.payInfo
            if (payInfo != null && payInfo.loginOpt == 2 && current == AppAvailability.AWEME_AVAILABLE) {
                // Switch to the lite app when the main app reports no login but the lite app does
                val activity = routeState!!.viewRef?.get()?.getActivity()
                if (AppLauncherUtils.isAwemeLiteInstalled(activity)) {
                    val activity2 = routeState!!.viewRef?.get()?.getActivity()
                    val awemeLoggedIn = AppLauncherUtils.queryBooleanProvider(
                        activity2, "com.ss.android.ugc.aweme.cjpay.loginstatus.provider"
                    )
                    // Compared with == false and == true, so a null provider answer keeps the main
                    // app and is never read as logged out.
                    if (awemeLoggedIn == false) {
                        val activity3 = routeState!!.viewRef?.get()?.getActivity()
                        val liteLoggedIn = AppLauncherUtils.queryBooleanProvider(
                            activity3, "com.ss.android.ugc.aweme.lite.cjpay.loginstatus.provider"
                        )
                        if (liteLoggedIn == true) {
                            return AppAvailability.AWEME_LITE_AVAILABLE
                        }
                    }
                }
            }
        }
        return appStatus
    }

    /**
     * Open the H5 cashier when the app is not installed, or finish with a failure result.
     *
     * @param configSource where the config came from
     * @param handle uninstall handling config
     */
    fun openH5OnUninstall(configSource: ConfigSource, handle: AppUninstallHandle?) {
        // A missing handle counts as mode 1, so with no config the H5 cashier opens. Any other
        // mode finishes with result code "2" and logs the uninstalled event.
        val mode = handle?.mode ?: 1
        var sdkExt = ""
        if (mode == 1) {
            // The activity is marked inactive before control passes to the H5 activity.
            ActivityStateHelper.setActive(view.getActivity(), false)
            val fallbackUrl = CommonUtils2.orDefault(
                handle?.h5FallbackUrl,
                "https://cashier.pay.example/cashdesk/h5-ssr/open-v0.html?hide_title_bar=1&disable_bounce=1&trans_status_bar=1"
            )
            val activity = view.getActivity()
            val payInfoStr = model.payInfoStr
            val encodedPayInfo = DyPayH5Activity.extractToken(payInfoStr)
            try {
                // If payInfoStr is not valid JSON, sdkExt stays empty and the H5 page still opens.
                sdkExt = JSONObject(payInfoStr).optString("sdk_ext")
            } catch (e: JSONException) { /* ignore */ }

            if (activity != null) {
                val intent = Intent(activity, DyPayH5Activity::class.java)
                intent.putExtra("url", fallbackUrl)
                intent.putExtra("payInfo", encodedPayInfo)
                intent.putExtra("sdk_ext", sdkExt)
                // Request code 3000 keeps H5 results apart from the app launches, which use 2000.
                CommonUtils2.safeStartActivityForResult(
                    activity, intent, 3000,
                    null, DefaultH5StartFailHandler, null
                )
            }

            val tracking = JSONObject()
            val sourceName = configSource.value
            try { tracking.put("config_source", sourceName) } catch (e: Exception) { /* ignore */ }
            try { tracking.put("from_source", "uninstall") } catch (e: Exception) { /* ignore */ }
            // from_source is "uninstall" here and "cancel" in openH5Cashier, which tells the two
            // H5 entry points apart in tracking.
            trackMiddlePage("open_h5", "", tracking)
            return
        }
        finishWithResult(2.toString(), "\u672a\u5b89\u88c5\u6296\u97f3", "")
        PayLogger.onEvent("out_wallet_cashier_uninstalled", JSONObject())
    }

    /**
     * Prepare the launch intent: deep link with pay info, result receivers,
     * login-opt flag, biz tag and session config if present.
     *
     * @param intent the intent to prepare
     */
    fun prepareIntent(intent: Intent) {
        val scheme = when (resolveAppStatus()) {
            AppAvailability.AWEME_LITE_AVAILABLE -> "ttcjpay://dypay/awemelite"
            AppAvailability.AWEME_HOTSOON_AVAILABLE -> "dypay8663://dypay/cashier"
            else -> {
                when (AppLauncherUtils.payMode) {
                    null -> "dypay://aweme"
                    "sign_and_pay" -> "ttcjpay://dypay/sign"
                    "" -> "ttcjpay://dypay/cashier"
                    else -> "dypay://aweme"
                }
            }
        }

        // Uri.Builder encodes payInfoStr as a query value, so the JSON survives inside the link.
        intent.setData(
            Uri.parse(scheme).buildUpon()
                .appendQueryParameter("payInfo", model.payInfoStr)
                .build()
        )

        // Clearing result receiver, sent through a Parcel so the target app receives a plain ResultReceiver
        val clearingReceiver = ClearingResultReceiver(this@CashierPresenter)
        // Writing the receiver to a Parcel and reading it back through ResultReceiver.CREATOR
        // gives a plain ResultReceiver that holds only a binder to the original. The target app
        // can then unparcel it without the subclass, and sends still reach ClearingResultReceiver.
        // The copy keeps its own binder reference, so recycling the Parcel right away is fine.
        val clearingParcel = Parcel.obtain()
        clearingReceiver.writeToParcel(clearingParcel, 0)
        clearingParcel.setDataPosition(0)
        val clearingFromParcel = ResultReceiver.CREATOR.createFromParcel(clearingParcel)
        clearingParcel.recycle()
        intent.putExtra("hide_loading_callback", clearingFromParcel)

        // Forwarding result receiver
        val forwardingReceiver = ForwardingResultReceiver(this@CashierPresenter)
        // Built the same way as the receiver above, so sends from the target app reach
        // ForwardingResultReceiver.
        val forwardingParcel = Parcel.obtain()
        forwardingReceiver.writeToParcel(forwardingParcel, 0)
        forwardingParcel.setDataPosition(0)
        val forwardingFromParcel = ResultReceiver.CREATOR.createFromParcel(forwardingParcel)
        forwardingParcel.recycle()
        intent.putExtra("open_dy_callback", forwardingFromParcel)

        // Login opt flag
        val loginOptFlag = if (model.payInfo != null && model.payInfo!!.loginOpt == 1) "1" else "0"
        intent.putExtra("support_login_opt", loginOptFlag)

        // Cache key
        val payInfo = model.payInfo
        // With no pay info a null extra is put under cj_biz_tag.
        intent.putExtra("cj_biz_tag", if (payInfo != null) payInfo.getCacheKey() else null)

        // Apply session config if present
        val sessionConfig = DyPayConstants.current
        // Session fields are written only when a session exists, and they become top-level extras
        // merged into the intent.
        if (sessionConfig != null) {
            val bundle = Bundle()
            bundle.putString("clientSessionId", sessionConfig.clientSessionId)
            bundle.putString("cjAppId", sessionConfig.cjAppId)
            bundle.putString("cjSource", sessionConfig.cjSource)
            bundle.putString("merchantId", sessionConfig.merchantId)
            bundle.putLong("baselineTime", sessionConfig.baselineTime)

            val eventParams = sessionConfig.eventParams
            if (eventParams != null) {
                val eventBundle = Bundle()
                // Null values are skipped. A value of any type not listed becomes a string naming
                // its class, so a JSONObject value arrives as "Type not supported:
                // org.json.JSONObject".
                for ((key, value) in eventParams) {
                    if (value == null) continue
                    when (value) {
                        is Boolean -> eventBundle.putBoolean(key, value)
                        is String -> eventBundle.putString(key, value)
                        is Int -> eventBundle.putInt(key, value)
                        is Long -> eventBundle.putLong(key, value)
                        is Double -> eventBundle.putDouble(key, value)
                        is Float -> eventBundle.putFloat(key, value)
                        else -> eventBundle.putString(key, "Type not supported: ${value.javaClass.name}")
                    }
                }
                bundle.putBundle("eventParams", eventBundle)
            }
            intent.putExtras(bundle)
        }
    }

    /**
     * Track a middle-page event.
     *
     * @param event the event name
     * @param scene the scene (defaults to empty)
     * @param extra optional extra JSON params
     * @param additionalParams unused
     */
    fun trackMiddlePage(event: String, scene: String = "", extra: JSONObject? = null, additionalParams: JSONObject? = null) {
        PayLogger.onEvent("middle_page", event, scene, extra, null)
    }

    /**
     * Check if the current scene is a sign-order scene.
     *
     * @return true if scene is credit_sign, Sign or credit_order_confirm
     */
    fun isSignOrderScene(): Boolean {
        // The comparison is exact and case-sensitive: "Sign" matches but "sign" does not.
        val packageValue = model.payInfoBean.packageValue
        return when (packageValue) {
            "credit_sign", "Sign", "credit_order_confirm" -> true
            else -> false
        }
    }

    /**
     * Fetch pay info with the given scene name.
     *
     * @param sceneName scene identifier
     * @param force force fetch
     * @param callback optional callback(success)
     */
    fun fetchPayInfo(sceneName: String = "", force: Boolean = false, callback: ((Boolean) -> Unit)? = null) {
        // The request carries partnerId, appId and prepayId. sceneName is set only when it is
        // non-empty, so "" keeps the request's default.
        val payParams = model.payInfoBean
        val payRequest = PayRequest(payParams.partnerId, payParams.appId, payParams.prepayId)
        if (sceneName.isNotEmpty()) {
            payRequest.sceneName = sceneName
        }
        // The wrapper takes the nullable callback as it is, and the model always gets a wrapper
        // even when no callback was passed.
        val booleanCallbackWrapper = BooleanCallbackWrapper(callback)
        model.checkPay(view.getActivity(), payRequest, force, booleanCallbackWrapper)
    }

    fun tryContinuePay() {
        // The first call shows loading and goes through loadConfigThen. A fresh cached config
        // opens H5 with CACHE and the pay info's uninstall handle; otherwise H5 opens with
        // whatever the fetch yields. Later calls skip the config step and open H5 at once with
        // UNKNOWN. Every path hides loading afterwards.
        resumeCount++
        val currentCount = resumeCount
        if (currentCount <= 1) {
            hostCallback?.showLoading()
            loadConfigThen("try_continue_pay", onFresh = {
                openH5Cashier("try_continue_pay", ConfigSource.CACHE, model.payInfo?.uninstallHandle)
                hostCallback?.hideLoading()
            }) { configSource, h5Handle ->
                openH5Cashier("try_continue_pay", configSource, h5Handle)
                hostCallback?.hideLoading()
            }
            return
        }
        openH5Cashier("try_continue_pay", ConfigSource.UNKNOWN, model.payInfo?.uninstallHandle)
        hostCallback?.hideLoading()
    }

    /**
     * The callback is cleared after use, so a second call reports the callback as missing instead
     * of delivering twice. The finish call sits in runCatching, so a failure to get or finish the
     * activity does not escape.
     */
    fun finishWithResult(resultCode: String, errorMsg: String, extraParams: String = "") {
        val callback = PayConfig.resultCallback
        if (callback != null) {
            val result = mapOf(
                "resultCode" to resultCode,
                "errorMsg" to errorMsg,
                "extraParams" to extraParams
            )
            callback.onResult(result)
        } else {
            PayLogger.reportException("dypay_result_callback_null")
        }
        PayConfig.resultCallback = null
        runCatching {
            view.getActivity().finish()
        }
    }

    fun openH5Cashier(scene: String, configSource: ConfigSource, h5Handle: AppUninstallHandle?) {
        val fallbackUrl = CommonUtils2.orDefault(
            h5Handle?.h5FallbackUrl,
            "https://cashier.pay.example/cashdesk/h5-ssr/open-v0.html?hide_title_bar=1&disable_bounce=1&trans_status_bar=1"
        )

        // The map is built only when a detection result exists. Blank values are left out, but the
        // map itself is still passed on, so fail_reason is added even when both fields were blank.
        val unexpectedPageInfo = loadingListener?.let { listener ->
            val fields = LinkedHashMap<String, Any>()
            val pageInfo = listener.getPageInfo()
            if (!pageInfo.isBlank()) fields["unexpected_page_info"] = pageInfo

            val pageType = listener.pageType
            if (!pageType.isBlank()) fields["unexpected_page_type"] = pageType

            fields
        }

        val activity = view.getActivity()
        val payInfoStr = model.payInfoStr
        // The toast is requested only if no code-1000 callback has arrived since the last launch.
        val showToast = !callbackReceived
        val encodedPayInfo = DyPayH5Activity.extractToken(payInfoStr)
        // Malformed pay info JSON gives an empty sdk_ext.
        val sdkExt = try {
            (JSONObject(payInfoStr)).optString("sdk_ext")
        } catch (e: JSONException) {
            ""
        }

        if (activity != null) {
            val intent = Intent(activity, DyPayH5Activity::class.java)
            intent.putExtra("url", fallbackUrl)
            intent.putExtra("payInfo", encodedPayInfo)
            intent.putExtra("scene", scene)
            intent.putExtra("show_toast", showToast)
            if (unexpectedPageInfo != null) {
                val jsonStr = CommonUtils2.mapToJson(unexpectedPageInfo).toString()
                intent.putExtra("fail_reason", jsonStr)
            }
            intent.putExtra("sdk_ext", sdkExt)
            CommonUtils2.safeStartActivityForResult(
                activity, intent, 3000,
                null, ContinuePayStartFailHandler, null
            )
        }

        val tracking = JSONObject()
        val sourceName = configSource.value
        try { tracking.put("config_source", sourceName) } catch (e: Exception) { /* ignore */ }
        try { tracking.put("from_source", "cancel") } catch (e: Exception) { /* ignore */ }
        trackMiddlePage("open_h5", "", tracking)
    }

    /**
     * Config is fresh when it exists and less than localCacheTimeout seconds have passed since the
     * stored time; the default timeout is 3600 seconds. For example, a 600-second timeout allows
     * 600000 ms, so an update five minutes old is fresh: onFresh runs right away and the fetch
     * still runs with no callback. When config is stale or missing, onError runs after the fetch
     * whether it succeeded or not.
     */
    fun loadConfigThen(
        sceneName: String,
        onFresh: () -> Unit,
        onError: (ConfigSource, AppUninstallHandle?) -> Unit
    ) {
        val payParams = model.payInfoBean
        val payRequest = PayRequest(payParams.partnerId, payParams.appId, payParams.prepayId)
        if (sceneName.isNotEmpty()) {
            payRequest.sceneName = sceneName
        }
        val sdkSettings = SdkSettingsManager.instance
        val prefs = sdkSettings.getPreferences()
        // The timestamp key is the merchant id and app id joined with "last_update_time". With no
        // preferences or no stored value it is 0, which makes any config stale.
        val lastUpdate = prefs?.getLong(
            "${payRequest.merchantId}${payRequest.appId}last_update_time",
            0L
        ) ?: 0L
        val config = sdkSettings.getConfig(payRequest.merchantId, payRequest.appId)
        val cacheDuration = (config?.localCacheTimeout ?: 3600) * 1000L
        val currentTime = System.currentTimeMillis()

        val callback: ((Boolean) -> Unit)? = if (config != null && currentTime - lastUpdate < cacheDuration) {
            onFresh()
            null
        } else {
            { success: Boolean ->
                val source = if (success) ConfigSource.SYNC_NET else ConfigSource.REVEAL
                val fallbackUrl = if (success) {
                    val pi = model.payInfo
                    pi?.uninstallHandle
                } else {
                    AppUninstallHandle(1, "https://cashier.pay.example/cashdesk/h5-ssr/open-v0.html?hide_title_bar=1&disable_bounce=1&trans_status_bar=1")
                }
                onError(source, fallbackUrl)
            }
        }
        fetchPayInfo(sceneName, false, callback)
    }

    fun onActivityPayResult(intent: Intent?) {
        if (intent == null) {
            PayLogger.reportException("onActivityPayResult_intent_null")
            return
        }
        // A missing resultCode is treated as "2".
        val resultCode = intent.getStringExtra("resultCode") ?: 2.toString()
        when (resultCode) {
            "201" -> {
                // Codes 201 and 202 relaunch for a different app variant instead of finishing.
                // They also set GuideState.loginOpt, so resolveAppStatus keeps choosing that
                // variant on later launches that start from the main app status.
                GuideState.loginOpt = LoginApp.AWEME_LITE_LOGIN_OPT
                startPayActivity(Scene.LOGIN_OPT, AppAvailability.AWEME_LITE_AVAILABLE)
                return
            }
            "202" -> {
                GuideState.loginOpt = LoginApp.AWEME_HOTSOON_LOGIN_OPT
                startPayActivity(Scene.LOGIN_OPT, AppAvailability.AWEME_HOTSOON_AVAILABLE)
                return
            }
        }
        val errorMsg = intent.getStringExtra("errorMsg") ?: "unknown"
        val extraParams = intent.getStringExtra("extraParams") ?: ""
        finishWithResult(resultCode, errorMsg, extraParams)
    }

    fun startPayActivity(scene: Scene, appStatus: AppAvailability) {
        // The loading timer restarts only when the host activity exists and its intent does not
        // set showLoading to false; a missing intent counts as true. LOGIN_OPT relaunches start
        // the timer but do not show the loading UI.
        hostCallback?.let { listener ->
            val activity = listener.viewRef?.get()?.getActivity()
            if (activity != null) {
                val intentObj = listener.viewRef?.get()?.getIntent()
                if (intentObj == null || intentObj.getBooleanExtra("showLoading", true)) {
                    listener.loadingTimer?.cancel()
                    // The old timer is cancelled first, so only one DetectionTimer runs, ticking
                    // every 500 ms up to the host's timeout.
                    listener.loadingTimer = DetectionTimer(listener, listener.getLoadingTimeout(), 500L).also { it.start() }
                    if (scene != Scene.LOGIN_OPT) {
                        listener.showLoading()
                    }
                }
            }
        }

        val tracking = JSONObject()
        val sceneName = scene.value
        try { tracking.put("trigger_from", sceneName) } catch (e: Exception) { /* ignore */ }
        PayLogger.onEvent("out_wallet_cashier_out_to_in", tracking)

        // Reset so that only a code-1000 callback from this launch counts as received.
        callbackReceived = false
        val payInfo = model.payInfo

        val intentPreparer: (Intent) -> Unit = { preparedIntent ->
            prepareIntent(preparedIntent)
        }

        val settingsHandle = payInfo?.getSettingsConfig()
        // Default routing holds when there is no pay info, no settings config, or settings marked
        // enabled.
        val useDefaultRouting = payInfo == null || settingsHandle == null || settingsHandle.enabled

        // The opt-call route is the default when settings are missing. Route type 2 or 3 is
        // reached only when settings disable opt-call, and type 3 prepares a bare VIEW intent
        // without asking the router to build one.
        val optCallEnabled = payInfo?.getSettingsConfig()?.isOptCallEnabled() ?: true

        var baseIntent: Intent
        var routeType: Int

        if (optCallEnabled) {
            baseIntent = DyPayRouter.createIntent(appStatus, intentPreparer)
            val configValue = payInfo?.getSettingsConfig()?.enableOptCall ?: "1"
            // With config "1" the device decides: Honor, OPPO or OnePlus switch to the SEND action
            // (tag "2"), the listed brands get a chooser (tag "3"), and any other device keeps the
            // intent (tag "0"). Configs "2" and "3" force those forms. For example, "1" on a
            // Samsung gives "1_3", and an unknown value "5" gives "5_0".
            val resolvedPair = when (configValue) {
                "1" -> {
                    val rom = RomVersionReader
                    if (rom.isHonor() || rom.isBrand("oppo") || rom.isOnePlus()) {
                        val sendIntent = baseIntent
                        // setAction changes baseIntent itself, because sendIntent is the same
                        // object.
                        sendIntent.setAction("android.intent.action.SEND")
                        Pair(sendIntent, "2")
                    } else if (rom.isBrand("xiaomi") || rom.isBrand("redmi")
                        || rom.isManufacturer("huawei") || rom.isBrand("huawei")
                        || rom.isManufacturer("samsung") || rom.isBrand("samsung")
                        || rom.isManufacturer("realme") || rom.isBrand("realme")
                    ) {
                        val chooser = Pair<Intent, String>(Intent.createChooser(baseIntent, ""), "3")
                        chooser
                    } else {
                        Pair<Intent, String>(baseIntent, "0")
                    }
                }
                "2" -> {
                    baseIntent.setAction("android.intent.action.SEND")
                    Pair<Intent, String>(baseIntent, configValue)
                }
                "3" -> {
                    baseIntent = Intent.createChooser(baseIntent, "")
                    Pair<Intent, String>(baseIntent, configValue)
                }
                else -> Pair<Intent, String>(baseIntent, "0")
            }
            baseIntent = resolvedPair.first
            routeType = 1
            val tagName = "${configValue}_${resolvedPair.second}"
            DyPayConstants.current?.eventParams?.put("opt_call_type", tagName)
        } else if (useDefaultRouting) {
            baseIntent = DyPayRouter.createIntent(appStatus, intentPreparer)
            routeType = 2
        } else {
            baseIntent = Intent("android.intent.action.VIEW")
            intentPreparer(baseIntent)
            routeType = 3
        }

        // intent_type is stored as an Int (1, 2 or 3), and onError overwrites it with 4.
        DyPayConstants.current?.eventParams?.put("intent_type", routeType)

        val navListener = object : DyPayRouter.RouteCallback {
            override fun onSuccess() {
                onStartActivitySuccess(scene)
            }

            // If the router fails, the retry targets the rooter activity inside the package
            // matching the resolved variant. StartIntentAction fills that intent, which is then
            // started with the same request code 2000 and handled by PayRouteListener.
            override fun onError(errorMsg: String) {
                launchFailed = true
                val status = resolveAppStatus()
                val targetPkg = when (status) {
                    AppAvailability.AWEME_LITE_AVAILABLE -> AWEME_LITE_PACKAGE
                    AppAvailability.AWEME_HOTSOON_AVAILABLE -> AWEME_HOTSOON_PACKAGE
                    else -> AWEME_PACKAGE
                }
                val helpIntent = StartIntentAction(this@CashierPresenter)
                val fallbackIntent = Intent()
                fallbackIntent.setComponent(ComponentName(targetPkg, "com.ss.android.ugc.aweme.cjpay.DyPayRooterActivity"))
                helpIntent.invoke(fallbackIntent)
                val act = view.getActivity()
                val payHandler = PayRouteListener(this@CashierPresenter, scene)
                CommonUtils2.safeStartActivityForResult(
                    act, fallbackIntent, 2000,
                    DyPayRouter.OnSuccessRef(payHandler),
                    DyPayRouter.OnErrorRef(payHandler),
                    DyPayRouter.OnDismissRef(payHandler)
                )
                DyPayConstants.current?.eventParams?.put("intent_type", 4)
                PayLogger.reportException("start_activity_exception_first_launch: $errorMsg")
            }

            override fun onDismiss() {}
        }
        DyPayRouter.openIntent(view.getActivity(), baseIntent, 2000, navListener)
        // Clears the previous detection result so a stale one cannot reach openH5Cashier for this
        // launch.
        loadingListener = null
        val startNow = System.currentTimeMillis()
        // Runs only if a detector exists. Its running task is cancelled before a new one starts,
        // and PayResultHandler receives the scene and this launch time.
        loadingTimer?.let { detector ->
            val resultHandler = PayResultHandler(this@CashierPresenter, scene, startNow)
            detector.detectionTask?.cancel()
            detector.detectionTask = detector.startDetection(
                5, 200L,
                DetectionResultHandler(detector, resultHandler)
            )
        }
    }

    /**
     * Tracking always happens. The heartbeat restarts only when hostState and its reporter exist:
     * any running timer is cancelled, the node is set to "CALLING", the beat count goes back to 0,
     * and a new timer tagged with the scene value starts, so two timers never run at once.
     */
    fun onStartActivitySuccess(scene: Scene) {
        trackMiddlePage("start_activity_success")
        val state = hostState ?: return
        val tag = scene.value
        val heartBeat = state.heartBeatReporter ?: return
        heartBeat.countDownTimer?.cancel()
        heartBeat.outLinkNode = "CALLING"
        heartBeat.beatCount = 0
        heartBeat.countDownTimer = HeartBeatTimer(heartBeat, tag, heartBeat.timeout, heartBeat.beatInterval).also { it.start() }
    }

}
