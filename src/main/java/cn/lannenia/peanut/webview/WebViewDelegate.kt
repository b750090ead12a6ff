package cn.lannenia.peanut.webview

import app.chat.safe.AccountManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.announcement2.AnnouncementInviteResponse
import cn.lannenia.common.CommonUtils
import cn.lannenia.common.MimeTypeUtils
import cn.lannenia.common.view.LoadingView
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ApplyLotteryArgsBody
import cn.lannenia.peanut.bean.ApplyLotteryArgsInfoBean
import cn.lannenia.peanut.bean.LotterySendGiftBean
import cn.lannenia.peanut.bean.WXUserInfoBean
import cn.lannenia.peanut.dialog.BaseDialog
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import app.dialog.support.DialogCallback
import cn.lannenia.peanut.module.club.event.H5NeedInterceptEvent
import cn.lannenia.peanut.module.club.event.VipClubRechargeEvent
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.net.upload.huawei.HuaweiCloudUploader
import app.upload.UploadListener
import cn.lannenia.peanut.net.upload.ucloud.UploadResult
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.HostWhitelist
import cn.lannenia.peanut.view.album.PhotoAlbumDialog
import cn.lannenia.peanut.view.webview.DorlalinWebView
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.lannenia.base.mvp.model.BaseModel
import com.lannenia.work.bean.GiftBean
import app.util.DensityUtils
import app.util.Logger2
import app.util.PermissionUtils
import app.util.ResultCallback
import app.util.WebViewFlags
import net.gardanex.ApiException
import app.gift2.GiftManager
import giftevent.SendGiftEvent
import app.chat2.GiftSender
import filter.ContributionFilter as GiftBeanType
import h5.ToggleRefreshH5Event
import app.json.JsonUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import event.RefreshRoomMedalEvent
import apm.WebViewMonitor
import network.api.GenericType
import network.api.HttpClient
import nim.NimUserHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import app.net.SignParams as RequestParams
import app.callback.PermissionCallback
import route.RouteInterceptor
import app.route.RouteUtil
import bus.RxEventBus
import app.observer.NetErrorSubscriber
import app.models.RechargeEvent
import app.models.WxAuthEvent
import app.webview.CustomWebChromeClient
import app.webview.CustomWebClient
import app.webview.WebFileChooser
import web.WebViewInterfaceListener
import matisse.engine.ImageEngine
import matisse.picker.MatisseBuilder
import matisse.picker.MimeType
import listener.FileChangeListener
import app.webview.WebViewUtils
import app.share.thirdparty.WxShareHelper
import app.share.thirdparty.WxUserInfoModel
import java.io.File
import java.io.FileOutputStream
import java.util.EnumSet
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

class WebViewDelegate @JvmOverloads constructor(
    private val activity: FragmentActivity,
    private val lifecycleProvider: lifecycle.LifecycleProvider<*>,
    private val webView: DorlalinWebView,
    private val callback: Callback2,
    private var url: String? = null
) {
    companion object {
        /**
         * Request codes recorded in PendingNativeActivityResult when resultLauncher is launched;
         * handleActivityResult switches on them, with IMAGE used for the gallery picker and
         * GENERAL for the choice_file chooser.
         */
        const val REQUEST_CODE_IMAGE = 0x64
        const val REQUEST_CODE_GENERAL = 0x65
        const val POST_DELAY_MS = 1000L
        const val DEBUG_FILE_CHOOSER_URL = "/android_asset/debug_web_file_chooser.html"

        /** The mystery-gift confirm step of a lottery send, for a runnable that holds the delegate. */
        @JvmStatic
        fun showMysteryGiftDialogBridge(delegate: WebViewDelegate, runnable: Runnable) {
            delegate.showMysteryGiftDialog(runnable)
        }

        const val UPLOAD_AFTER_SELECT_ACTION = "upload_after_select"
        const val WEB_INPUT_UPLOAD_ACTION = "web_input_upload"
        /**
         * Source tag for choice_file uploads. showLoadingAsync acts only for this tag, and
         * hideLoadingAsync acts for it or for a null source, so uploads with any other source
         * never show or hide the overlay.
         */
        const val CHOICE_FILE_ACTION = "choice_file"

        /**
         * 30 * 1024 * 1024 = 31,457,280 bytes. copyUriToTempFile stops one byte past this, so
         * validateAndUploadFile sees 31,457,281 for any larger source and rejects it, while a file
         * of exactly this size passes.
         */
        const val MAX_FILE_BYTES = 30L * 1024L * 1024L
        const val TYPE_AUDIO = 1
        const val TYPE_VIDEO = 2
        const val TYPE_TEXT = 3
        const val TYPE_DOCUMENT = 4

        /**
         * 携带此参数 点击返回按键时由h5监听拦截
         */
        const val NEED_INTERCEPT_BACK_PARAM = "need_intercept_back=1"

        /**
         * Lives in the companion, so every delegate shares one main-looper handler; it defers
         * launcher unregistering and the delayed gift send.
         */
        @JvmField
        val mainHandler = Handler(Looper.getMainLooper())
    }

    /**
     * Records what the shared resultLauncher's next result belongs to. choiceFileType stays null
     * for image picks and carries the TYPE_ value for choice_file, which handleActivityResult
     * needs in order to validate the file.
     */
    data class PendingNativeActivityResult(
        val requestCode: Int,
        val choiceFileType: Int?
    )

    /**
     * Set only after a reflective onPause succeeded, and cleared after onResume. While true,
     * recharge and VIP results are parked in the pending fields instead of being sent to the page.
     */
    private var paused = false
    private var destroyed = false
    private var rendererGone = false
    /**
     * Number of showLoading calls not yet matched by a sourced hide. The overlay is removed only
     * when this reaches 0; a hide with a null source zeroes it at once.
     */
    private var loadingDepth = 0
    private var loadingView: LoadingView? = null
    /**
     * Non-null from createNativeLauncher until the result callback or clearPendingRequest clears
     * it. While set, new native launches are refused and the launcher is not unregistered.
     */
    private var pendingRequest: PendingNativeActivityResult? = null
    /**
     * Token from WebFileChooser.acquireActivityToken for the image picker; it is handed back
     * through releaseActivityToken whenever pendingRequest is cleared.
     */
    private var pendingPicker: Any? = null
    /**
     * releaseStarted blocks new native launches once releaseNow has run; launcherUnregistered
     * makes unregisterLauncher act only once.
     */
    private var releaseStarted = false
    private var launcherUnregistered = false
    /**
     * Makes releaseNow run its body only on the first of destroy and renderer loss.
     */
    private var releaseRequested = false
    /**
     * Results that arrived while paused; resumeWebView sends and clears them. A later event that
     * arrives while still paused overwrites the earlier value.
     */
    private var pendingRechargeCode: Int? = null
    private var pendingVipCode: Int? = null
    private var pendingGoodId: Long? = null

    /**
     * 手机app中拦截h5的返回按键
     */
    private var needInterceptBack: Boolean = false

    /**
     * Set when applyLottery starts a send, and cleared by either server reply or by the mystery
     * dialog's cancel; while set, further applyLottery calls are dropped.
     */
    private var lotteryInFlight = false
    /**
     * Maps a target uid to whether NIM user info marked it mystery. Only a successful fetch writes
     * an entry, so a failed fetch is tried again on the next lottery to the same uid.
     */
    private val mysteryCache: HashMap<Long, Boolean> = hashMapOf()

    private var errorMessage: String = ""

    /**
     * Runs once from init. The branch is chosen by isQiyuUrl(url) at construction time and is not
     * revisited when url changes later.
     */
    @SuppressLint("UnsafeImplicitIntentLaunch")
    private fun setupWebView() {
        // destroy clears both listeners again, so neither callback reaches a destroyed delegate.
        webView.setActivity(activity)
        webView.setNavigationBlockedListener { blocked -> handleNavigationBlocked(blocked) }
        webView.setRenderProcessGoneListener { didCrash ->
            handleWebViewRendererGone(didCrash)
        }
        if (WebViewUtils.isQiyuUrl(url)) {
            // Pages where isQiyuUrl is true get plain clients: no custom scheme routing and no
            // JS interface listener. Every navigation is loaded in place.
            webView.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    callback.onPageStarted2()
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    callback.onPageFinished(url)
                }

                @SuppressLint("UnsafeImplicitIntentLaunch")
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    // Every URL, whatever its scheme, is loaded in this same WebView, and true
                    // stops the WebView from also handling it. A null url is swallowed with no
                    // navigation.
                    if (url != null) {
                        view?.loadUrl(url)
                    }
                    return true
                }

                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    errorMessage = failingUrl ?: ""
                    callback.onLoadFailed()
                }
            }
            webView.webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String?) {
                    super.onConsoleMessage(message, lineNumber, sourceID)
                    if (message != null) {
                        Logger2.logVerbose("qy_webview_tag", message)
                    }
                }

                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    if (consoleMessage != null) {
                        Logger2.logVerbose("qy_webview_tag", consoleMessage.message()!!)
                    }
                    // Returning true marks the message as handled, so the WebView adds no console
                    // output of its own.
                    return true
                }

                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    // While isBlankOrWarning reports true, progress reaches neither WebViewMonitor
                    // nor the host callback.
                    if (webView.isBlankOrWarning()) {
                        return
                    }
                    super.onProgressChanged(view, newProgress)
                    WebViewMonitor.reportProgress(view, newProgress)
                    callback.onProgressChanged(newProgress)
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    if (webView.isBlankOrWarning()) {
                        return
                    }
                    super.onReceivedTitle(view, title)
                    callback.onTitleReceived(title)
                }

                override fun onGeolocationPermissionsShowPrompt(
                    origin: String?,
                    callback: GeolocationPermissions.Callback?
                ) {
                    // Geolocation is always refused. With retain=false the refusal is not
                    // remembered, so each request comes back to this method and is refused again.
                    callback?.invoke(origin, false, false)
                }

                override fun onPermissionRequest(request: PermissionRequest?) {
                    filePickerHelper.onPermissionRequest(request)
                }

                override fun onShowFileChooser(
                    view: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    return handleFileChooser(filePathCallback, fileChooserParams)
                }

                fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
                    openFileChooser(uploadMsg, "image/*")
                }

                fun openFileChooser(
                    uploadMsg: ValueCallback<Uri>,
                    acceptType: String
                ) {
                    openLegacyChooser(uploadMsg, acceptType)
                }

                override fun openFileChooser(
                    uploadMsg: ValueCallback<Uri>,
                    acceptType: String,
                    capture: String?
                ) {
                    openFileChooser(uploadMsg, acceptType)
                }
            }
            // Every download is handed to openDownloadUrl, which opens its URL in an outside app
            // instead of downloading it inside the WebView.
            webView.setDownloadListener { downloadUrl, userAgent, contentDisposition, mimeType, contentLength ->
                openDownloadUrl(downloadUrl, userAgent, contentDisposition, mimeType, contentLength)
            }
            // Returning false for an unknown hit lets the default long-press run. Image hits show
            // filePickerHelper's image dialog, and every other hit type is consumed with true and
            // does nothing.
            webView.setOnLongClickListener { view ->
                val hitTestResult = (view as WebView).hitTestResult ?: return@setOnLongClickListener false
                val type = hitTestResult.type
                if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
                    return@setOnLongClickListener false
                }
                if (type == WebView.HitTestResult.IMAGE_TYPE) {
                    filePickerHelper.showImageUrlDialog(hitTestResult.extra)
                }
                true
            }
            // Only this branch writes WebViewFlags.enabled; the other branch leaves its value as
            // it is.
            WebViewFlags.enabled = false
        } else {
            webView.webViewClient = object : CustomWebClient() {
                // Routing order: wlpeanut actions via handleCustomScheme, then schemes
                // RouteInterceptor accepts, then empty links to super, then links Patterns.WEB_URL
                // matches, and last everything else as an outside intent. Both custom checks run
                // before the web check, so a link either of them takes never reaches
                // callback.shouldOverrideUrl.
                @SuppressLint("UnsafeImplicitIntentLaunch")
                override fun shouldOverrideUrlLoading(view: WebView?, uri: String?): Boolean {
                    if (handleCustomScheme(uri)) {
                        return true
                    }
                    if (RouteInterceptor.isSchemeSupported(uri)) {
                        return true
                    }
                    if (uri.isNullOrEmpty()) {
                        return super.shouldOverrideUrlLoading(view, uri)
                    }
                    if (Patterns.WEB_URL.matcher(uri).matches()) {
                        // A true answer from the host makes this return false, so the WebView
                        // loads the link itself and super's handling is skipped.
                        if (callback.shouldOverrideUrl(uri)) {
                            return false
                        }
                        return super.shouldOverrideUrlLoading(view, uri)
                    }
                    return try {
                        Intent(Intent.ACTION_VIEW, uri.toUri()).apply {
                            addCategory(Intent.CATEGORY_BROWSABLE)
                            // With CATEGORY_BROWSABLE added and component and selector cleared,
                            // the intent names no explicit target, and only activities that accept
                            // browsable VIEW links can take it.
                            component = null
                            selector = null
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            activity.startActivity(this)
                        }
                        true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Returns true even on failure, so a link that no app could open is
                        // dropped rather than loaded by the WebView.
                        true
                    }
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    callback.onPageFinished(url)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    callback.onPageStarted2()
                }

                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int, description: String?, failingUrl: String?
                ) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    errorMessage = failingUrl ?: ""
                    callback.onLoadFailed()
                    Logger2.logVerbose("web_tag", "onReceivedError, errorCode:$errorCode, desc:$description")
                }
            }

            webView.webChromeClient = object : CustomWebChromeClient() {

                @Deprecated("Deprecated in Java")
                override fun onConsoleMessage(
                    message: String?,
                    lineNumber: Int,
                    sourceID: String?
                ) {
                    super.onConsoleMessage(message, lineNumber, sourceID)
                    logConsole(message)
                }

                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    logConsole(consoleMessage?.message())
                    return super.onConsoleMessage(consoleMessage)
                }

                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    if (webView.isBlankOrWarning()) {
                        return
                    }
                    super.onProgressChanged(view, newProgress)
                    WebViewMonitor.reportProgress(view, newProgress)
                    callback.onProgressChanged(newProgress)
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    if (webView.isBlankOrWarning()) {
                        return
                    }
                    super.onReceivedTitle(view, title)
                    callback.onTitleReceived(title)
                }

                override fun onGeolocationPermissionsShowPrompt(
                    origin: String?,
                    callback: GeolocationPermissions.Callback?
                ) {
                    callback?.invoke(origin, false, false)
                }

                override fun onShowCustomView(
                    view: View?,
                    customViewCallback: WebChromeClient.CustomViewCallback?
                ) {
                    // The host gets the fullscreen view first, and a throw from the host counts as
                    // not handled. Anything unhandled, including a null view or callback, goes to
                    // rejectCustomView, so the WebView is told the view is already gone.
                    val handledByArc = view != null && customViewCallback != null &&
                        try {
                            this@WebViewDelegate.callback.onCustomViewShown(view, customViewCallback)
                        } catch (throwable: Throwable) {
                            Logger2.logVerbose("web_tag", "show custom view callback failed: ${throwable.message}")
                            false
                        }
                    if (handledByArc) return
                    rejectCustomView(customViewCallback)
                }

                override fun onHideCustomView() {
                    // The host may veto leaving fullscreen; when shouldBlockCustomViewHide is
                    // true, super is skipped.
                    if (!this@WebViewDelegate.callback.shouldBlockCustomViewHide()) {
                        super.onHideCustomView()
                    }
                }

                override fun onShowFileChooser(
                    view: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    return handleFileChooser(filePathCallback, fileChooserParams)
                }

                fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
                    openFileChooser(uploadMsg, "image/*")
                }

                fun openFileChooser(
                    uploadMsg: ValueCallback<Uri>,
                    acceptType: String
                ) {
                    openLegacyChooser(uploadMsg, acceptType)
                }

                override fun openFileChooser(
                    uploadMsg: ValueCallback<Uri>,
                    acceptType: String,
                    capture: String?
                ) {
                    openFileChooser(uploadMsg, acceptType)
                }
            }

            // Bridge calls from the page. Only this branch installs them, so a page for which
            // isQiyuUrl was true at construction cannot reach any of them.
            webView.setWebViewInterfaceListener(object : WebViewInterfaceListener() {
                override fun onAnnouncementInvite(giftId: Long) {
                    postGiftSend(giftId)
                }

                override fun onSendChatMessage(chatMessage: String?) {
                    // Chat messages go through only when the host activity is a LantaRenActivity
                    // and the text is non-empty; otherwise they are dropped silently.
                    if (activity is LantaRenActivity && !chatMessage.isNullOrEmpty()) {
                        (activity as LantaRenActivity).sendChatMessage(0L, chatMessage, true)
                    }
                }

                override fun onClientCallback() {
                    webView.getInterfaceClient().sendMicInfo()
                }

                override fun onRequestWxAuth() {
                    // The state string must equal the one onEventAuthSuccess checks, because the
                    // auth reply comes back through that event, not through this call.
                    WxShareHelper.getInstance().sendAuthRequest("WX_STATE_GET_AUTH_AND_USERINFO")
                }

                override fun onRequestAuthToken() {
                    // postAuthToken reads the WebView's url and calls loadUrl, which must happen
                    // on the WebView's UI thread; post queues the work there.
                    webView.post {
                        postAuthToken()
                    }
                }

                override fun onApplyLottery(args: String) {
                    applyLottery(args)
                }

                override fun onDecryptServerData(data: String?, dataKey: String?) {
                    // Both values are required. If either is null or empty, the request is dropped
                    // and the page gets no reply.
                    if (data.isNullOrEmpty() || dataKey.isNullOrEmpty()) {
                        return
                    }
                    try {
                        webView.post {
                            callJsFunctionStatic2(data, dataKey)
                        }
                    } catch (_: Exception) {
                    }
                }
            })
        }
    }

    /**
     * Forwarded only while neither destroy nor renderer loss has happened.
     */
    private fun handleNavigationBlocked(blocked: Boolean?) {
        if (!destroyed && !rendererGone) {
            callback.onNavigationBlocked(blocked!!)
        }
    }

    /**
     * rendererGone is set first so every guarded entry point stops at once. The WebView is then
     * fully torn down here, since its renderer is gone; destroy() later skips its own teardown
     * because of the same flag. The host hears about it last, after the view has been detached.
     */
    private fun handleWebViewRendererGone(didCrash: Boolean) {
        rendererGone = true
        paused = false
        // Parked recharge results are dropped, since no page is left to receive them.
        pendingRechargeCode = null
        pendingVipCode = null
        pendingGoodId = null
        hideLoadingAsync()
        releaseNow()
        // Any throw from unregistering on either bus is ignored, so the teardown goes on.
        runCatching { EventBus.getDefault().unregister(this) }
        runCatching { RxEventBus.INSTANCE.unregister(this) }
        val releaseResult = runCatching {
            webView.getInterfaceClient()?.release()
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
        // Teardown failures are only logged; onRenderProcessGone is still called.
        if (releaseResult.exceptionOrNull() != null) {
            Logger2.logVerbose("web_view_trace", "release WebView after renderer gone failed")
        }
        callback.onRenderProcessGone(didCrash)
    }

    /**
     * Call once when the host is destroyed. The flag and releaseNow come first, so a file result
     * or upload that finishes during teardown sees a dead delegate. The WebView teardown runs only
     * if the renderer-gone path has not already destroyed it.
     */
    fun destroy() {
        destroyed = true
        hideLoadingAsync()
        releaseNow()
        webView.setRenderProcessGoneListener(null)
        webView.setNavigationBlockedListener(null)
        runCatching { EventBus.getDefault().unregister(this) }
        runCatching { RxEventBus.INSTANCE.unregister(this) }
        if (!rendererGone) {
            try {
                webView.getInterfaceClient()?.release()
                clearPageHistory()
                (webView.parent as? ViewGroup)?.removeView(webView)
                webView.stopLoading()
                webView.webViewClient = null
                webView.webChromeClient = null
                webView.destroy()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * onPause and onResume are called reflectively. paused becomes true only if onPause succeeded,
     * so resume calls onResume only after a real pause. Pages where isQiyuUrl is true are never
     * paused.
     */
    fun pauseWebView() {
        if (rendererGone) return
        notifyWebViewPermission(1)
        if (!WebViewUtils.isQiyuUrl(url)) {
            try {
                webView::class.java.getMethod("onPause").invoke(webView)
                paused = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun resumeWebView() {
        if (rendererGone) return
        notifyWebViewPermission(0)
        if (!WebViewUtils.isQiyuUrl(url)) {
            try {
                if (paused) {
                    webView::class.java.getMethod("onResume").invoke(webView)
                    paused = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Parked results are delivered on every resume, including when paused was false. The
            // VIP code goes out with the good id parked beside it, which may be null.
            pendingRechargeCode?.let {
                pendingRechargeCode = null
                webView.getInterfaceClient().sendStatus(it)
            }
            pendingVipCode?.let {
                pendingVipCode = null
                val id = pendingGoodId
                pendingGoodId = null
                webView.getInterfaceClient().sendRecharge(it, id)
            }
        }
    }

    /**
     * After renderer loss there is no WebView left to load into, so the host is asked to close
     * instead.
     */
    fun loadUrl(requestedUrl: String) {
        if (rendererGone) {
            Logger2.logVerbose("web_view_trace", "skip loadUrl after renderer gone")
            callback.onCloseRequested()
            return
        }
        webView.loadUrl(requestedUrl)
    }

    /**
     * Passes a null type, so a REQUEST_CODE_GENERAL result that comes through this overload is
     * ignored; only image results are handled.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        handleActivityResult(requestCode, resultCode, data, null)
    }

    /**
     * Results that are not RESULT_OK, or that come with null data, are ignored. isQyPage is only
     * logged and does not change the flow.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, choiceFileType: Int?) {
        if (rendererGone) return
        val isQyPage = isQyPage()
        Logger2.logVerbose(
            "web_view_trace",
            "delegate onActivityResult, requestCode=$requestCode, resultCode=$resultCode, dataNull=${data == null}, isQy=$isQyPage"
        )

        Logger2.logVerbose("web_view_trace", "delegate onActivityResult -> legacy flow")
        if (resultCode != Activity.RESULT_OK) {
            Logger2.logVerbose("web_view_trace", "delegate legacy flow ignored, result not ok")
            return
        }
        if (data != null) {
            when (requestCode) {
                REQUEST_CODE_IMAGE -> {
                    Logger2.logVerbose("web_view_trace", "delegate legacy flow -> REQUEST_CODE_CHOOSE")
                    // Image picks are uploaded straight from the paths handleSelection yields,
                    // without validateAndUploadFile and without the loading overlay, since
                    // uploadFile gets the default source. deleteTempFile afterwards removes only
                    // cache-dir temp files, so the user's own images are kept.
                    val images = data.getStringArrayListExtra("extra_result_selection_path")
                    MimeTypeUtils.handleSelection(activity, images, object : ResultCallback<File> {
                        override fun onSuccess(file: File) {
                            uploadFile(file.path)
                        }

                        override fun onFail() {

                        }

                    })
                }
                REQUEST_CODE_GENERAL -> {
                    Logger2.logVerbose("web_view_trace", "delegate legacy flow -> REQUEST_CODE_GENERAL_CHOOSE")
                    // choice_file results need the type recorded with the request; without it the
                    // result is dropped.
                    val successType = choiceFileType ?: run {
                        Logger2.logVerbose("web_view_trace", "choice_file result ignored, missing request type")
                        return
                    }
                    data.data?.let { uri ->
                        prepareChoiceFileUpload(uri, successType)
                    }
                }
            }
        }
    }

    fun isQyPage(): Boolean = WebViewUtils.isQiyuUrl(url)

    /**
     * Always returns true, so the host never falls back to its own back handling. The order is:
     * history first, then closing on a blank or warning page or a pending external link, and last
     * handleExit. Example: a first page with no history and the intercept flag set gets
     * sendIntercept, and the page's later H5NeedInterceptEvent decides whether to close.
     */
    fun handleBackPressed(): Boolean {
        if (rendererGone) {
            callback.onCloseRequested()
            return true
        }
        if (webView.canGoBack()) {
            webView.goBack()
            return true
        }
        if (webView.isBlankOrWarning() || webView.hasPendingExternalLink()) {
            webView.stopLoading()
            callback.onCloseRequested()
            return true
        }
        handleExit()
        return true
    }

    /**
     * 返回事件
     */
    private fun handleExit() {
        // With the flag set, closing waits for the page's answer in onH5NeedInterceptEvent; the
        // host is not closed here.
        if (needInterceptBack) {
            webView.getInterfaceClient().sendIntercept()
        } else {
            callback.onCloseRequested()
        }
    }

    /**
     * Forwards to filePickerHelper only when it has an outstanding permission request and the
     * result's permissions match it; other results are left to the rest of the host.
     */
    fun handlePermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (rendererGone) return
        val isQyPage = isQyPage()
        val requestedPermissions = filePickerHelper.requestedPermissions != null
        val permissionMatched = filePickerHelper.hasRequestedPermissions(permissions)
        Logger2.logVerbose(
            "web_view_trace",
            "delegate onRequestPermissionResult, requestCode=$requestCode, permissionCount=${permissions.size}, " +
                "grantCount=${grantResults.size}, isQy=$isQyPage, helperHandles=$requestedPermissions, " +
                "permissionMatched=$permissionMatched"
        )
        if (requestedPermissions && permissionMatched) {
            Logger2.logVerbose("web_view_trace", "delegate onRequestPermissionResult -> helper")
            filePickerHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } else {
            Logger2.logVerbose("web_view_trace", "delegate onRequestPermissionResult -> skip helper")
        }
    }

    /**
     * Passes 1 from pauseWebView and 0 from resumeWebView to the WebView's onProgressChanged; any
     * throw is ignored.
     */
    private fun notifyWebViewPermission(state: Int) {
        runCatching { webView.onProgressChanged(state) }
    }

    /**
     * Opens the target given in the link's url query parameter, not the link itself. Any failure,
     * including a missing parameter, is swallowed and nothing opens.
     */
    @SuppressLint("UnsafeImplicitIntentLaunch")
    fun openExternalUrl(url: String) {
        val pageToLink = Uri.parse(url).getQueryParameter("url")
        try {
            val uri = Uri.parse(pageToLink)
            Intent(Intent.ACTION_VIEW, uri).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                component = null
                selector = null
                activity.startActivity(this)
            }
        } catch (e: Exception) {

        }
    }

    fun launchFileChooser(mimeType: String, title: String, type: Int) {
        Logger2.logVerbose(
            "web_view_trace",
            "native file chooser config, method=common/choice_file, type=$type, mimeType=$mimeType"
        )
        try {
            val mimeTypes = mimeType.split('|').filter { it.isNotBlank() }
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                setType(if (mimeTypes.size == 1) mimeTypes.first() else "*/*")
                if (mimeTypes.size > 1) {
                    putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
                }
                addCategory(Intent.CATEGORY_OPENABLE)
            }
            val chooser = Intent.createChooser(intent, title)
            launchNativeActivity(chooser, REQUEST_CODE_GENERAL, type)
        } catch (e: Exception) {
            Logger2.logVerbose("web_view_trace", "native file chooser launch failed, message=${e.message}")
        }
    }

    /**
     * Reserves the single request slot before launching. If launch throws, the slot is released
     * and the throw passes on to the caller's catch.
     */
    private fun launchNativeActivity(intent: Intent, requestCode: Int, choiceFileType: Int?): Boolean {
        val launcher = createNativeLauncher(requestCode, choiceFileType) ?: return false
        return try {
            launcher.launch(intent)
            true
        } catch (throwable: Throwable) {
            clearPendingRequest(requestCode)
            throw throwable
        }
    }

    /**
     * Returns the shared launcher only when the delegate is alive, release has not begun and no
     * other native request is pending, and reserves the slot before returning. A caller that then
     * fails to launch must call clearPendingRequest with the same code.
     */
    private fun createNativeLauncher(requestCode: Int, choiceFileType: Int?): ActivityResultLauncher<Intent>? {
        if (destroyed || rendererGone || releaseStarted || launcherUnregistered) {
            Logger2.logVerbose("web_view_trace", "native file chooser rejected, delegate unavailable")
            return null
        }
        val acceptedRequest = pendingRequest
        if (acceptedRequest != null) {
            Logger2.logVerbose(
                "web_view_trace",
                "native file chooser rejected, pendingRequest=$acceptedRequest, newRequestCode=$requestCode, newType=$choiceFileType"
            )
            return null
        }
        pendingRequest = PendingNativeActivityResult(requestCode, choiceFileType)
        return resultLauncher
    }

    /**
     * Shows the overlay and copies the URI to a cache temp file on the IO dispatcher, then hands
     * it to validateAndUploadFile back on lifecycleScope's main dispatcher. handedOff turns true
     * only after that handoff, because from then on validateAndUploadFile and the upload callbacks
     * delete the file.
     */
    private fun prepareChoiceFileUpload(uri: Uri, type: Int) {
        showLoadingAsync(CHOICE_FILE_ACTION)
        Logger2.logVerbose("web_view_trace", "choice_file prepare start, uri=$uri, type=$type")
        activity.lifecycleScope.launch {
            var preparedFile: File? = null
            var handedOff = false
            try {
                withContext(Dispatchers.IO) {
                    preparedFile = copyUriToTempFile(activity, uri)
                }
                // Checked after the copy returns, because the delegate or activity may have gone
                // in the meantime; the finally block still deletes the copy.
                if (destroyed || rendererGone || activity.isFinishing || activity.isDestroyed) {
                    return@launch
                }
                val file = preparedFile
                if (file == null) {
                    hideLoadingAsync(CHOICE_FILE_ACTION)
                    UiUtils.showToast(activity.getString(R.string.file_invalid))
                    return@launch
                }
                Logger2.logVerbose(
                    "web_view_trace",
                    "choice_file prepare complete, uri=$uri, localPath=${file.absolutePath}, size=${file.length()}"
                )
                validateAndUploadFile(file.absolutePath, CHOICE_FILE_ACTION, type)
                handedOff = true
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger2.logVerbose("web_view_trace", "choice_file prepare failed, uri=$uri, message=${e.message}")
                hideLoadingAsync(CHOICE_FILE_ACTION)
                if (!destroyed && !rendererGone && !activity.isFinishing && !activity.isDestroyed) {
                    UiUtils.showToast(activity.getString(R.string.file_invalid))
                }
            } finally {
                // the temp copy is only kept once it was handed to the upload
                if (!handedOff) {
                    preparedFile?.let { deleteTempFile(it.absolutePath) }
                }
            }
        }
    }

    /**
     * Returning true tells the WebView that filePathCallback will be answered, and
     * filePickerHelper owns it from here. With a null callback, false leaves the WebView to its
     * default.
     */
    private fun handleFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        val isQyPage = isQyPage()
        val acceptTypes = fileChooserParams?.acceptTypes?.joinToString(prefix = "[", postfix = "]") ?: "[]"
        Logger2.logVerbose(
            "web_view_trace",
            "show file chooser, host=${activity::class.java.simpleName}, " +
                "isQy=$isQyPage, acceptTypes=$acceptTypes, mode=${fileChooserParams?.mode}, " +
                "url=$url"
        )
        if (filePathCallback == null) {
            return false
        }
        filePickerHelper.showFileChooser(
            filePathCallback,
            fileChooserParams,
            isQyPage
        )
        return true
    }

    private fun openLegacyChooser(
        valueCallback: ValueCallback<Uri>,
        acceptType: String
    ) {
        Logger2.logVerbose(
            "web_view_trace",
            "legacy file chooser, host=${activity::class.java.simpleName}, " +
                "isQy=${WebViewUtils.isQiyuUrl(url)}, acceptType=$acceptType, url=$url"
        )
        filePickerHelper.openLegacyChooser(valueCallback, acceptType)
    }

    /**
     * Registered on the activity's registry by key, without a lifecycle owner, so it stays
     * registered until unregisterLauncher runs; the random key keeps several delegates in one
     * activity apart. All native pick results arrive here.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        activity.activityResultRegistry.register(
            "web_view_native_file:${UUID.randomUUID()}",
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val request = pendingRequest
            // The slot and the picker token are freed before dispatch, so code run by
            // handleActivityResult may start a new request.
            pendingRequest = null
            WebFileChooser.releaseActivityToken(pendingPicker)
            pendingPicker = null
            try {
                if (request != null && !destroyed && !rendererGone) {
                    handleActivityResult(request.requestCode, result.resultCode, result.data, request.choiceFileType)
                } else {
                    Logger2.logVerbose(
                        "web_view_trace",
                        "native activity result ignored, request=$request, destroyed=$destroyed, rendererGone=$rendererGone"
                    )
                }
            } finally {
                // If release began while this request was pending, the deferred unregister happens
                // now.
                scheduleUnregister()
            }
        }

    /**
     * Unregisters only after release has begun and no request is pending. The call is posted
     * rather than made inline, since this can run inside the launcher's own result callback.
     */
    private fun scheduleUnregister() {
        if (releaseStarted && !launcherUnregistered && pendingRequest == null) {
            mainHandler.post { unregisterLauncher() }
        }
    }

    /**
     * Re-checks on the main thread because, since the post, a request may have started or a second
     * posted call may already have unregistered.
     */
    private fun unregisterLauncher() {
        if (!releaseStarted || launcherUnregistered || pendingRequest != null) return
        launcherUnregistered = true
        resultLauncher.unregister()
    }

    /**
     * Runs once. Marking release as started blocks new launches at once, while the unregister
     * itself waits for any pending result, which then triggers it through scheduleUnregister.
     */
    private fun releaseNow() {
        if (releaseRequested) return
        releaseRequested = true
        releaseStarted = true
        scheduleUnregister()
        filePickerHelper.onDestroy()
    }

    /**
     * Receives the WebView's file-chooser calls, the isQiyuUrl branch's permission requests and
     * image long-presses, and the permission results that handlePermissionResult forwards;
     * releaseNow calls its onDestroy.
     */
    private val filePickerHelper: WebFileChooser = WebFileChooser(activity) { uris ->
        onFilesSelected(uris)
    }

    /**
     * onCustomViewHidden tells the WebView the fullscreen view was dismissed at once; a throw is
     * only logged.
     */
    fun rejectCustomView(customViewCallback: WebChromeClient.CustomViewCallback?) {
        if (customViewCallback == null) return
        try {
            customViewCallback.onCustomViewHidden()
        } catch (throwable: Throwable) {
            Logger2.logVerbose("web_tag", "reject custom view failed: ${throwable.message}")
        }
    }

    /**
     * The positive button runs the send, which clears lotteryInFlight when the server answers;
     * cancel clears it directly. Since the dialog is not cancelable, the two buttons are the way
     * to close it. Only the first occurrence of the mystery title text inside the hint is colored.
     */
    fun showMysteryGiftDialog(runnable: Runnable) {
        val commonDialog: BaseDialog = CommonDialog(activity, object : DialogCallback {
            override fun onConfirmWithData(data: Any?): Boolean {
                runnable.run()
                return true
            }

            override fun onCancelClick() {
                lotteryInFlight = false
            }
        })
        val hint1 = UiUtils.getString(R.string.send_gift_mystery)
        val hint = SpannableString(hint1)
        val colorText = UiUtils.getString(R.string.mystery_men_title_text)
        val indexOf = hint1.indexOf(colorText)
        hint.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_ffb400)),
            indexOf,
            indexOf + colorText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        commonDialog.titleStyle.text = UiUtils.getString(R.string.hint)
        commonDialog.messageStyle.text = hint
        commonDialog.positiveText = UiUtils.getString(R.string.send_gift_mystery_confirm)
        commonDialog.negativeText = UiUtils.getString(R.string.send_gift_mystery_cancel)
        commonDialog.cancelable = false
        commonDialog.show()
    }

    /**
     * Both server replies clear lotteryInFlight. A missing target uid is reported to the host as
     * 0. Error code 6600 opens the recharge dialog; other errors show the server message, or a
     * generic text when it is null.
     */
    private fun requestLotteryGift(json: String, params: Map<String, Any>, bean: ApplyLotteryArgsInfoBean) {
        BaseModel(activity, lifecycleProvider).subscribe(
            HttpClient.getInstance().post(
                "api/auth/lottery/gift",
                json,
                params,
                GenericType(LotterySendGiftBean::class.java)
            ),
            object : NetErrorSubscriber<LotterySendGiftBean?>() {
                override fun onNext(result: LotterySendGiftBean?) {
                    lotteryInFlight = false
                    if (result != null) {
                        callback.onLotteryGiftSent(result, bean.args?.target_uid ?: 0L)
                    }
                }

                override fun onError(aE: ApiException) {
                    super.onError(aE)
                    lotteryInFlight = false
                    if (aE.code == 6600) {
                        showRechargeDialog()
                    } else {
                        UiUtils.showToast(aE.message ?: activity.getString(R.string.server_error))
                    }
                }
            }
        )
    }

    fun onFilesSelected(filePathCallbacks: Array<Uri>) {

    }

    fun isNativeUploadEnabled(): Boolean = true

    fun isDebugFileChooserPage(): Boolean = false

    /**
     * Records the URL and styles the view but loads nothing; loadUrl does the loading. A URL
     * containing need_intercept_back=1 turns back interception on, and nothing here turns it off
     * again.
     */
    fun loadPageUrl(requestedUrl: String?, shouldApplyBackground: Boolean) {
        this.url = requestedUrl

        if (requestedUrl?.isNotEmpty() == true && requestedUrl.contains(NEED_INTERCEPT_BACK_PARAM)) {
            // 需要拦截返回按键
            needInterceptBack = true
        }

        val uri = Uri.parse(requestedUrl)

        // bg_color is looked up in the fragment's own query first, then in the main query.
        // Example: a fragment of /page?bg_color=X uses X even when the main query has another
        // bg_color; with neither, the background is white.
        val fragmentBackgroundColorRaw = if (uri.fragment?.isNotEmpty() == true) {
            Uri.parse(uri.fragment).getQueryParameter("bg_color")
        } else {
            ""
        }
        val backgroundColorRaw = fragmentBackgroundColorRaw?.takeIf { it.isNotEmpty() }
            ?: uri.getQueryParameter("bg_color")

        val windowBackgroundColor =
            if (backgroundColorRaw?.isNotEmpty() == true) UiUtils.parseColor(backgroundColorRaw) else Color.WHITE

        val cornerRadius = resolveCornerRadius(uri)

        // With shouldApplyBackground, the color goes on a rounded background using the resolved
        // radius; otherwise it is set as a plain color and the radius is not applied.
        if (shouldApplyBackground) {
            CommonUtils.setRoundedBackground(webView, cornerRadius, windowBackgroundColor)
        } else {
            webView.setBackgroundColor(windowBackgroundColor)
        }
    }

    /**
     * corner_radius is read in dp from the query or from the fragment's query. Example:
     * corner_radius=12 becomes dp2px(12); a negative, missing or non-numeric value gives the 10dp
     * default; 0 is accepted and gives square corners.
     */
    private fun resolveCornerRadius(uri: Uri): Float {
        val defaultRadius = UiUtils.dpToPx(10).toFloat()
        try {
            val dpValue = getUriParam(uri, "corner_radius")?.toFloatOrNull()
            if (dpValue != null && !(dpValue < 0f)) {
                return DensityUtils.dp2px(activity, dpValue).toFloat()
            }
        } catch (e: Exception) {

        }
        return defaultRadius
    }

    /**
     * The main query wins; the fragment is parsed as a URI only when the query lacks the
     * parameter.
     */
    private fun getUriParam(uri: Uri, paramName: String): String? {
        uri.getQueryParameter(paramName)?.let { return it }

        return uri.fragment?.let { fragment ->
            fragment.toUri().getQueryParameter(paramName)
        }
    }

    /**
     * destroy calls this before the view is detached; it does nothing after renderer loss.
     */
    fun clearPageHistory() {
        if (rendererGone) return
        webView.loadUrl("about:blank")
        webView.clearHistory()
    }

    /**
     * Asks the server for an announcement invite. On success a non-blank scheme URL is opened and
     * the host closed, and, separately, a positive gift id schedules a one-gift send to the
     * receiver; both can happen for one reply. The JSONException from put is declared.
     */
    @Throws(JSONException::class)
    fun postGiftSend(id: Long) {
        val jo = JSONObject().apply {
            put("gift_id", id)
        }
        val model = BaseModel(activity, lifecycleProvider)
        model.subscribe(
            HttpClient.getInstance().post(
                "api/auth/contract/announcement/invite",
                jo.toString(),
                RequestParams.Builder().build(activity),
                GenericType(AnnouncementInviteResponse::class.java)
            ),
            object : NetErrorSubscriber<AnnouncementInviteResponse?>() {
                override fun onError(aE: ApiException) {
                    super.onError(aE)
                    // 6600 opens recharge with source android_other; any other error shows its
                    // message.
                    if (aE.code == 6600) {
                        showRechargeDialog("android_other")
                    } else {
                        val message = aE.message ?: activity.getString(R.string.server_error)
                        UiUtils.showToast(message)
                    }
                }

                override fun onNext(bean: AnnouncementInviteResponse?) {
                    if (bean == null) {
                        return
                    }
                    // The gift schedule below still runs after the host closes, since it goes
                    // through the shared mainHandler.
                    bean.getSchemeUrl()?.takeIf { !it.isBlank() }?.let {
                        RouteUtil.navigate(it, null)
                        callback.onCloseRequested()
                    }

                    if (bean.getGiftId() > 0L) {
                        scheduleGiftSend(bean.getReceiverUid(), bean.getGiftId())
                    }
                }
            }
        )
    }

    /**
     * Does nothing if GiftManager or deepCopy returns null. The send waits POST_DELAY_MS (1000
     * ms). Subscribers to SendGiftEvent get it first; needsFallbackSend is read after post
     * returns, and only then is the gift sent directly through GiftSender, with targetUid passed
     * both as a number and as a string.
     */
    private fun scheduleGiftSend(targetUid: Long, giftId: Long) {
        val gift = GiftManager.getGiftById(giftId) ?: return
        val copy = CommonUtils.deepCopy(gift, GiftBeanType()) as GiftBean? ?: return
        copy.giftNum = 1
        mainHandler.postDelayed({
            val event = SendGiftEvent(targetUid, copy)
            EventBus.getDefault().post(event)
            if (event.needsFallbackSend()) {
                GiftSender(
                    targetUid,
                    targetUid.toString(),
                    0,
                    false,
                    false
                ).onGiftSend(copy)
            }
        }, POST_DELAY_MS)
    }

    /**
     * Returns true when the link was taken as a native action, which also stops WebView
     * navigation. pop and back must match exactly; the others match by prefix, so query parameters
     * may follow.
     */
    @SuppressLint("UseKtx")
    fun handleCustomScheme(action: String?): Boolean {
        if (action.isNullOrEmpty()) {
            return false
        }
        if (TextUtils.equals(action, "wlpeanut://webview/pop")) {
            callback.onCloseRequested()
            return true
        } else if (TextUtils.equals(action, "wlpeanut://webview/back")) {
            handleBackPressed()
            return true
        }
        when {
            // crop=1, or no crop parameter, opens PhotoAlbumDialog; any other non-empty value
            // opens the native image picker. Example: ...choice_images?crop=0 goes to
            // launchImageChooser.
            action.startsWith("wlpeanut://common/choice_images") -> {
                val crop = Uri.parse(action).getQueryParameter("crop")
                if (!TextUtils.isEmpty(crop)) {
                    if (TextUtils.equals("1", crop)) {
                        openPhotoAlbum()
                    } else {
                        launchImageChooser()
                    }
                } else {
                    openPhotoAlbum()
                }
                return true
            }

            action.startsWith("wlpeanut://url/open") -> {
                openExternalUrl(action)
                return true
            }

            action.startsWith("wlpeanut://common/choice_file") -> {
                val typeRaw = Uri.parse(action).getQueryParameter("type")
                val type = typeRaw?.toIntOrNull()
                Logger2.logVerbose(
                    "web_view_trace",
                    "web file chooser trigger, method=common/choice_file, url=$action, type=$typeRaw, parsedType=$type"
                )
                when (type) {
                    null -> {}
                    TYPE_AUDIO -> {
                        launchFileChooser("audio/*", activity.getString(R.string.toast_please_select_an_audio_file), type)
                    }
                    TYPE_VIDEO -> {
                        launchFileChooser("video/*", activity.getString(R.string.toast_please_select_a_video_file), type)
                    }
                    TYPE_TEXT -> {
                        launchFileChooser("text/*", activity.getString(R.string.toast_please_select_a_text_file), type)
                    }
                    TYPE_DOCUMENT -> {
                        launchFileChooser("application/pdf|application/msword|application/vnd.openxmlformats-officedocument.wordprocessingml.document|application/vnd.ms-excel", activity.getString(R.string.toast_please_select_a_document_file), type)
                    }
                    else -> {
                        launchFileChooser("*/*", activity.getString(R.string.toast_please_select_any_file), type)
                    }
                }
                return true
            }

            else -> return false
        }
    }

    private fun notifyWebInputUploadFailed(message: String?) {
        val payload = JsonUtils.toJson(message)
        Logger2.logVerbose(
            "web_view_trace",
            "debug web input upload failed -> web callback, message=$message, payload=$payload"
        )
        webView.evaluateJavascript(
            "javascript:window.webInputUploadFailed && window.webInputUploadFailed($payload)",
            null
        )
    }

    /**
     * Asks for storage permission first; denial shows a toast and the app settings page. On grant
     * it reserves the request slot, then borrows the Web picker token; if another Web picker holds
     * the token, the slot is released and nothing opens.
     */
    private fun launchImageChooser() {
        val permissionCallback = object : PermissionCallback() {
            override fun onPermissionResult(granted: Boolean) {
                if (granted) {
                    val launcher = createNativeLauncher(REQUEST_CODE_IMAGE, null) ?: return
                    try {
                        val borrowedPicker = WebFileChooser.acquireActivityToken(activity)
                        pendingPicker = borrowedPicker
                        if (borrowedPicker == null) {
                            clearPendingRequest(REQUEST_CODE_IMAGE)
                            Logger2.logVerbose(
                                "web_view_trace",
                                "native image chooser rejected, another Web picker is active"
                            )
                            return
                        }
                        // The picker is set to JPEG, PNG, BMP or WEBP, one item and no preview.
                        // forResult launches through resultLauncher, so the result comes back as
                        // REQUEST_CODE_IMAGE.
                        MatisseBuilder.from(activity).chooseMimeTypes(
                            EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP)
                        ).apply {
                            selectionSpec.countable = true
                            setMaxSelectable(1)
                            selectionSpec.showSingleMediaType = true
                            selectionSpec.orientation = 1
                            setThumbnailScale(0.85f)
                            selectionSpec.imageEngine = ImageEngine()
                            selectionSpec.previewEnabled = false
                        }.forResult(launcher)
                    } catch (throwable: Throwable) {
                        // Any launch failure frees the slot and the token, so later pickers are
                        // not blocked.
                        clearPendingRequest(REQUEST_CODE_IMAGE)
                        Logger2.logVerbose("web_view_trace", "native image chooser launch failed, message=${throwable.message}")
                    }
                } else {
                    UiUtils.showToast(activity, R.string.txt_need_storage_permission)
                    PermissionUtils.openAppDetails(activity)
                }
            }
        }
        PermissionUtils.requestPermissionsInternal(
            activity,
            null,
            permissionCallback,
            *PermissionUtils.getStoragePermissions()
        )
    }

    /**
     * Acts only when the pending request has this code, so one flow's failure cannot free another
     * flow's slot. It also returns the picker token and lets a waiting unregister go ahead.
     */
    private fun clearPendingRequest(requestCode: Int) {
        if (pendingRequest?.requestCode != requestCode) return
        pendingRequest = null
        WebFileChooser.releaseActivityToken(pendingPicker)
        pendingPicker = null
        scheduleUnregister()
    }

    /**
     * After permission is granted, a picked album image's URL goes straight to the page's
     * fileChange with source album_selected; nothing is uploaded here.
     */
    private fun openPhotoAlbum() {
        val permissionCallback = object : PermissionCallback() {
            override fun onPermissionResult(granted: Boolean) {
                if (granted) {
                    PhotoAlbumDialog().apply {
                        callback = object : FileChangeListener {
                            override fun onEvent(event: String?, data: String?) {
                            }

                            override fun onMessage(imageUrl: String?) {
                                if (!imageUrl.isNullOrEmpty()) {
                                    notifyFileChange(listOf(imageUrl), "album_selected")
                                }
                            }
                        }
                    }.show(activity.supportFragmentManager, PhotoAlbumDialog::class.java.name)
                } else {
                    UiUtils.showToast(activity, R.string.txt_need_storage_permission)
                    PermissionUtils.openAppDetails(activity)
                }
            }
        }
        PermissionUtils.requestPermissionsInternal(
            activity,
            null,
            permissionCallback,
            *PermissionUtils.getStoragePermissions()
        )
    }

    /**
     * Opens the download URL as a browsable VIEW intent. A null url, or having no app to handle
     * it, throws inside the try and is ignored.
     */
    @SuppressLint("UnsafeImplicitIntentLaunch")
    private fun openDownloadUrl(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long
    ) {
        try {
            Intent(Intent.ACTION_VIEW, url!!.toUri()).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                component = null
                selector = null
                activity.startActivity(this)
            }
        } catch (t: Throwable) {
        }
    }

    /**
     * The list is serialized by JsonUtils and passed as the single argument to the page's global
     * fileChange. If the page defines no such function, the script fails inside the page, not
     * here.
     */
    fun notifyFileChange(materialUrls: List<String>, source: String) {
        val payload = JsonUtils.toJson(materialUrls)
        Logger2.logVerboseLazy("web_view_trace") {
            "native material callback -> fileChange, source=$source, materialUrls=$materialUrls, payload=$payload"
        }
        webView.evaluateJavascript("javascript:fileChange($payload)", null)
    }

    private fun notifyUploadFailed(source: String?, message: String) {
        if (source == WEB_INPUT_UPLOAD_ACTION) {
        }
    }

    /**
     * Only choice_file uploads show the overlay. It is posted to the UI thread because the callers
     * may be on other threads.
     */
    private fun showLoadingAsync(source: String) {
        if (source != CHOICE_FILE_ACTION) {
            return
        }
        activity.runOnUiThread { showLoading() }
    }

    /**
     * loadingDepth is raised before the existing-view check, so nested calls share one overlay and
     * each needs its own hide. The overlay goes into the nearest FrameLayout ancestor; if creating
     * it fails, the half-added view and the count are undone.
     */
    private fun showLoading() {
        if (destroyed || rendererGone || activity.isFinishing || activity.isDestroyed) {
            return
        }
        loadingDepth++
        if (loadingView != null) {
            return
        }
        var view: LoadingView? = null
        val result = runCatching {
            val host = findLoadingHost() ?: throw IllegalStateException("WebView loading host unavailable")
            val created = LoadingView(activity)
            // Clickable and focusable, so touches land on the overlay rather than the page during
            // the upload.
            created.isClickable = true
            created.isFocusable = true
            view = created
            host.addView(created, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            created.bringToFront()
            created.show()
            loadingView = created
            Logger2.logVerbose("web_view_trace", "choice_file upload loading shown")
        }
        // On success this returns here; the rest only runs to undo a failed show.
        val throwable = result.exceptionOrNull() ?: return
        view?.let { created ->
            runCatching {
                created.hide()
                (created.parent as? ViewGroup)?.removeView(created)
            }
        }
        loadingView = null
        loadingDepth--
        Logger2.logVerbose("web_view_trace", "choice_file upload loading show failed: ${throwable.message}")
    }

    /**
     * Walks up from the WebView and returns the first FrameLayout ancestor. If there is none, it
     * returns the topmost ViewGroup reached, and null when the WebView has no ViewGroup parent.
     */
    private fun findLoadingHost(): ViewGroup? {
        var parent = webView.parent
        var group: ViewGroup? = null
        while (parent is ViewGroup) {
            group = parent
            if (parent is FrameLayout) {
                return group
            }
            parent = group.parent
        }
        return group
    }

    /**
     * A null source forces removal whatever the count, which is what destroy and renderer loss
     * use; CHOICE_FILE_ACTION lowers the count by one; any other source is ignored. Example: two
     * shows give depth 2, one choice_file hide leaves the overlay up at 1, and a null hide removes
     * it.
     */
    private fun hideLoadingAsync(source: String? = null) {
        if (source != null && source != CHOICE_FILE_ACTION) {
            return
        }
        activity.runOnUiThread { hideLoading(source) }
    }

    private fun hideLoading(source: String?) {
        // A sourced hide never pushes the count below 0.
        loadingDepth = if (source != null) (loadingDepth - 1).coerceAtLeast(0) else 0
        if (loadingDepth > 0) {
            return
        }
        val view = loadingView ?: return
        loadingView = null
        try {
            // The inner finally removes the view even if hide throws; that throw is then only
            // logged.
            try {
                view.hide()
            } finally {
                (view.parent as? ViewGroup)?.removeView(view)
            }
            Logger2.logVerbose("web_view_trace", "choice_file upload loading hidden")
        } catch (e: Exception) {
            Logger2.logVerbose("web_view_trace", "choice_file upload loading hide failed: ${e.message}")
        }
    }

    /**
     * Extension lists for validateAndUploadFile. allowedExtensions joins all of them with jpg,
     * jpeg and png into 18 entries, and is used only for types outside 1 to 4, so images pass only
     * there.
     */
    private val documentExtensions = listOf("pdf", "doc", "docx", "xls", "xlsx")
    private val textExtensions = listOf("txt")
    private val audioExtensions = listOf("mp3", "wav", "ogg", "aac")
    private val videoExtensions = listOf("mp4", "mov", "avi", "mkv", "flv")
    private val allowedExtensions = documentExtensions + textExtensions + listOf("jpg", "jpeg", "png") + audioExtensions + videoExtensions

    /**
     * Property initializers and init blocks run in declaration order. Placed here, after
     * resultLauncher, filePickerHelper and the extension lists, this block finds them all set
     * before setupWebView installs clients that use them.
     */
    init {
        setupWebView()
    }

    /**
     * Deletes only files directly in the cache dir whose names start with temp, the shape that
     * copyUriToTempFile makes. Example: cacheDir/temp123.pdf is deleted, while
     * cacheDir/sub/temp1.pdf or a gallery image path is left alone, so callers can pass any path.
     */
    private fun deleteTempFile(filePath: String) {
        val file = File(filePath).absoluteFile
        val cacheDir = activity.cacheDir.absoluteFile
        if (file.parentFile == cacheDir && file.name.startsWith("temp")) {
            file.delete()
        }
    }

    /**
     * The extension comes from the provider's display name, lowercased. Example: Report.PDF gives
     * temp<digits>.pdf; a null name, or one without a dot, gives the suffix '.', an empty
     * extension that validateAndUploadFile later rejects. A provider that returns no stream leaves
     * an empty file, which fails the zero-length check.
     */
    private fun copyUriToTempFile(context: Context, uri: Uri): File? {
        var file: File? = null
        return try {
            val extension = (queryDisplayName(context, uri) ?: "temp")
                .substringAfterLast('.', "")
                .lowercase(Locale.ROOT)
            val tempFile = File.createTempFile("temp", ".$extension", context.cacheDir)
            file = tempFile
            val input = context.contentResolver.openInputStream(uri) ?: return tempFile
            input.use { stream ->
                FileOutputStream(tempFile).use { output ->
                    val buffer = ByteArray(8192)
                    var copied = 0L
                    // copy one byte past the limit so oversized files fail the size check
                    while (copied < MAX_FILE_BYTES + 1) {
                        // Each read asks for at most the bytes left up to the limit plus one.
                        // Example: with 31,457,280 bytes already copied, only 1 more byte is
                        // requested; if the source has it, the file ends at 31,457,281 bytes.
                        val read = stream.read(buffer, 0, minOf(8192L, MAX_FILE_BYTES + 1 - copied).toInt())
                        if (read < 0) {
                            break
                        }
                        output.write(buffer, 0, read)
                        copied += read
                    }
                }
            }
            tempFile
        } catch (e: Exception) {
            // On any failure the partial copy is deleted and null is returned, which the caller
            // shows as an invalid file.
            file?.delete()
            Log.e("FileUtils", "Failed to copy URI to file: ${e.message}", e)
            null
        }
    }

    /**
     * Checks in order: the file exists and is non-empty, it is at most MAX_FILE_BYTES, and its
     * extension is allowed for type. Each failure hides the overlay, shows a toast and deletes the
     * file through deleteTempFile. The default type 0 uses allowedExtensions.
     */
    private fun validateAndUploadFile(filePath: String, source: String = "file_upload", type: Int = 0) {
        val file = File(filePath)
        if (!file.exists() || file.length() == 0L) {
            hideLoadingAsync(source)
            val message = activity.getString(R.string.file_invalid)
            UiUtils.showToast(message)
            notifyUploadFailed(source, message)
            deleteTempFile(filePath)
            return
        }
        if (file.length() > MAX_FILE_BYTES) {
            hideLoadingAsync(source)
            val message = activity.getString(R.string.file_size_exceed_limit)
            UiUtils.showToast(message)
            notifyUploadFailed(source, message)
            deleteTempFile(filePath)
            return
        }
        // The extension is read from the path, so it reflects the name chosen when the file was
        // copied, not the file's content.
        val extension = filePath.substringAfterLast('.', "").lowercase(Locale.ROOT)
        val supported = when (type) {
            TYPE_AUDIO -> audioExtensions.contains(extension)
            TYPE_VIDEO -> videoExtensions.contains(extension)
            TYPE_TEXT -> textExtensions.contains(extension)
            TYPE_DOCUMENT -> documentExtensions.contains(extension)
            else -> allowedExtensions.contains(extension)
        }
        if (!supported) {
            hideLoadingAsync(source)
            val message = activity.getString(R.string.file_nonsupport)
            UiUtils.showToast(message)
            notifyUploadFailed(source, message)
            deleteTempFile(filePath)
            return
        }
        uploadFile(filePath, source)
    }

    /**
     * Uploads on the IO dispatcher. Once HuaweiCloudUploader.uploadByPath has returned, the listener
     * callbacks own the temp file and delete it. If the coroutine is cancelled before that point,
     * the completion handler deletes it instead.
     */
    fun uploadFile(filePath: String, source: String = "file_upload") {
        val handedOff = AtomicBoolean(false)
        // lifecycleScope ties the upload to the activity; if the activity goes, the coroutine is
        // cancelled and the completion handler below runs.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            try {
                HuaweiCloudUploader.uploadByPath(activity, filePath, object : UploadListener {
                    override fun onSuccess(result: UploadResult) {
                        onUploadSucceeded(filePath, source, result)
                    }

                    override fun onError(e: Exception) {
                        onUploadFailed(filePath, source, e)
                    }
                })
                // Set only if uploadByPath returned normally; from here on the listener callbacks
                // own the file.
                handedOff.set(true)
            } catch (e: Exception) {
                onUploadFailed(filePath, source, e)
            }
        }.invokeOnCompletion { throwable ->
            if (throwable is CancellationException && !handedOff.get()) {
                deleteTempFile(filePath)
            }
        }
    }

    /**
     * Runs on the UI thread. The overlay count and temp file are cleaned up even when the delegate
     * is gone; the toast appears only while the delegate and activity are alive.
     */
    private fun onUploadFailed(filePath: String, source: String, e: Exception) {
        activity.runOnUiThread {
            hideLoadingAsync(source)
            deleteTempFile(filePath)
            if (!destroyed && !rendererGone && !activity.isFinishing && !activity.isDestroyed) {
                val message = activity.getString(R.string.upload_error_message, e.message)
                UiUtils.showToast(message)
                notifyUploadFailed(source, message)
            }
        }
    }

    /**
     * The page receives the uploaded file's clientUrl through fileChange, tagged with the upload
     * source.
     */
    private fun onUploadSucceeded(filePath: String, source: String, result: UploadResult) {
        activity.runOnUiThread {
            hideLoadingAsync(source)
            deleteTempFile(filePath)
            if (!destroyed && !rendererGone && !activity.isFinishing && !activity.isDestroyed) {
                notifyFileChange(listOf(result.clientUrl), source)
                UiUtils.showToast(activity.getString(R.string.upload_succeed))
            }
        }
    }

    /**
     * Drops empty args, JSON that cannot be parsed and calls made while a send is running.
     * Example: the first send to uid 5 fetches NIM info; if mystery is 1 the user confirms in a
     * dialog, otherwise the request goes straight out; a later send to uid 5 reuses the cached
     * answer without fetching.
     */
    private fun applyLottery(args: String) {
        if (TextUtils.isEmpty(args) || lotteryInFlight) {
            return
        }
        // A null parse result returns before lotteryInFlight is set, so it does not block later
        // sends.
        val bean = JsonUtils.fromJson(args, ApplyLotteryArgsInfoBean::class.java) as ApplyLotteryArgsInfoBean?
            ?: return
        lotteryInFlight = true
        val body = ApplyLotteryArgsBody()
        body.target_uid = bean.args?.target_uid
        body.times = bean.args?.times
        body.type = bean.args?.type
        body.live_record_id = LantaRenManager.getInstance().getLiveRecordId()
        val giftBoardVisible = LantaRenManager.getInstance().giftBoardVisible
        // gift_board_hide is 0 while the gift board is visible and 1 while it is hidden.
        body.gift_board_hide = if (giftBoardVisible) 0L else 1L
        val json = JsonUtils.toJson(body)
        val params: Map<String, Any> = RequestParams.Builder().build(MainApplication.getAppContext())
        val sendRequest = Runnable { requestLotteryGift(json, params, bean) }
        val confirmMystery = Runnable { showMysteryGiftDialog(sendRequest) }
        val targetUid = bean.args?.target_uid ?: 0L
        if (mysteryCache.containsKey(targetUid)) {
            if (mysteryCache[targetUid]!!) {
                confirmMystery.run()
                return
            }
            sendRequest.run()
            return
        }
        // A failed fetch sends without caching, so the next send to this uid fetches again.
        NimUserHelper.fetchUserInfo(targetUid.toString(), object : ResultCallback<NimUserInfo> {
            override fun onSuccess(info: NimUserInfo?) {
                val extensionMap = info?.extensionMap
                // Only an Int value of 1 under mystery counts; any other value or type, including
                // the string "1", is treated as not mystery.
                if (extensionMap != null && extensionMap.containsKey("mystery") && extensionMap["mystery"] == 1) {
                    mysteryCache[targetUid] = true
                    confirmMystery.run()
                    return
                }
                mysteryCache[targetUid] = false
                sendRequest.run()
            }

            override fun onFail() {
                sendRequest.run()
            }
        })
    }

    /**
     * JSONObject.quote yields a double-quoted literal with quotes and backslashes escaped.
     * Example: data a"b becomes "a\"b", so the value cannot end the string early inside the
     * script.
     */
    private fun callJsFunctionStatic2(data: String, dataKey: String) {
        // 转义 JSON 字符串为 JS 安全格式
        val qData = JSONObject.quote(data)
        val qKey = JSONObject.quote(dataKey)
        val js = "window.onDecryptServerData($qData,$qKey)"
        webView.evaluateJavascript(js, null)
    }

    /**
     * Any throw while logging is caught and logged, so a page's console output never breaks the
     * chrome client.
     */
    private fun logConsole(message: String?) {
        try {
            if (!message.isNullOrEmpty()) {
                Logger2.logVerbose("web_view_trace", "console, url=$url, message=$message")
            }
        } catch (throwable: Throwable) {
            Logger2.logVerbose("web_view_trace", "console log failed: ${throwable.message}")
        }
    }

    /**
     * Registers on both EventBus and RxBus. The host must call it only once, since EventBus
     * rejects a second registration of the same subscriber; destroy and renderer loss undo both.
     */
    fun registerEvents() {
        EventBus.getDefault().register(this)
        RxEventBus.INSTANCE.register(this)
    }

    /**
     * Replies only when the page's current host passes HostWhitelist.isTrusted; other pages get no
     * call back. The token is placed inside a double-quoted JS string in a javascript: URL for
     * window.authToken.
     */
    private fun postAuthToken() {
        val h5PageUrl = this.webView.url
        if (!TextUtils.isEmpty(h5PageUrl) && HostWhitelist.isTrusted(Uri.parse(h5PageUrl).host)) {
            val token = AccountManager.getToken()
            this.webView.loadUrl("javascript:window.authToken(\"$token\")")
        }
    }

    /**
     * Shows the not-enough toast, then opens RechargeDialog with the source tag, which differs
     * between lottery sends and announcement invites.
     */
    private fun showRechargeDialog(rechargeSource: String = "webview_lottery_gift_charge") {
        UiUtils.showToast(R.string.diamond_not_enough_tip)
        activity.supportFragmentManager?.let {
            RechargeDialog.showDialog(it, bundleOf("source" to rechargeSource))
        }
    }

    /**
     * Reads DISPLAY_NAME from the first row. No row, a missing column or any error gives null.
     */
    private fun queryDisplayName(context: Context, uri: Uri): String? {
        return try {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) {
                    it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            Log.e("FileUtils", "Failed to get file name from URI: ${e.message}", e)
            null
        }
    }

    /**
     * The host passes the overlay views that the interface client's showLottery uses; does nothing
     * after renderer loss.
     */
    fun playLotteryGift(
        lotterySendGiftBean: LotterySendGiftBean,
        targetUid: Long,
        svgaFl: FrameLayout,
        svgaCloseIv: ImageView
    ) {
        if (rendererGone) return
        webView.getInterfaceClient().showLottery(targetUid, lotterySendGiftBean, svgaFl, svgaCloseIv)
    }

    /**
     * Reply to onRequestWxAuth. It needs the matching state string and a non-empty code and token.
     * The user-info answer is checked again for renderer loss, since it can arrive later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventAuthSuccess(event: WxAuthEvent) {
        if (!rendererGone && "WX_STATE_GET_AUTH_AND_USERINFO" == event.state &&
            !TextUtils.isEmpty(event.code) && !TextUtils.isEmpty(event.token)
        ) {
            WxUserInfoModel(lifecycleProvider).getWeChatUserInfo(
                activity,
                event.code,
                event.token,
                object : NetErrorSubscriber<WXUserInfoBean>() {
                    override fun onNext(wxUserInfoBean: WXUserInfoBean) {
                        if (rendererGone) {
                            return
                        }
                        webView.getInterfaceClient().sendWeChatAuth(event.code, wxUserInfoBean)
                    }
                }
            )
        }
    }

    /**
     * While paused, the code is parked for resumeWebView, so the page gets it once it is resumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRecharge(event: RechargeEvent) {
        if (rendererGone) return
        if (paused) {
            pendingRechargeCode = event.code
            return
        }
        webView.getInterfaceClient().sendStatus(event.code)
    }

    /**
     * Answer to sendIntercept. An empty payload, a needIntercept of "false", a missing key or bad
     * JSON all close the host; any other value keeps the page. Example: {"needIntercept":false}
     * also closes, since getString turns the boolean into "false".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onH5NeedInterceptEvent(event: H5NeedInterceptEvent) {
        if (rendererGone) return
        if (event.jsonStr.isEmpty()) {
            callback.onCloseRequested()
            return
        }
        try {
            if (TextUtils.equals("false", JSONObject(event.jsonStr).getString("needIntercept"))) {
                callback.onCloseRequested()
            }
        } catch (e: Exception) {
            callback.onCloseRequested()
        }
    }

    /**
     * Comes through RxBus, not EventBus, which is why registerEvents registers with both.
     */
    @com.hwangjr.rxbus.annotation.Subscribe(thread = com.hwangjr.rxbus.thread.EventThread.MAIN_THREAD)
    fun onRefreshRoomMedalEvent(event: RefreshRoomMedalEvent) {
        if (rendererGone) return
        webView.getInterfaceClient().refreshRoomMedal()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToggleRefreshH5(event: ToggleRefreshH5Event) {
        if (rendererGone) return
        webView.getInterfaceClient().toggleRefresh(event.refresh)
    }

    /**
     * A null or 0 code is ignored. While paused, the code and good_id are parked together and
     * later delivered by resumeWebView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipClubRechargeEvent(event: VipClubRechargeEvent) {
        if (rendererGone) return
        val code = event.code ?: return
        if (code == 0) return
        if (paused) {
            pendingVipCode = code
            pendingGoodId = event.good_id
            return
        }
        webView.getInterfaceClient().sendRecharge(code, event.good_id)
    }

    /**
     * What the host implements; SimpleCallback gives no-op defaults.
     */
    interface Callback2 {
        fun onRenderProcessGone(didCrash: Boolean)

        fun onTitleReceived(title: String?)

        fun onPageStarted2()

        fun onCustomViewShown(view: View, customViewCallback: WebChromeClient.CustomViewCallback): Boolean

        fun onLoadFailed()

        /**
         * A true answer lets the WebView load a web URL itself, as the CustomWebClient routing
         * shows.
         */
        fun shouldOverrideUrl(url: String?): Boolean = false

        fun onCloseRequested()

        fun onLotteryGiftSent(lotterySendGiftBean: LotterySendGiftBean, targetUid: Long)

        fun onNavigationBlocked(blocked: Boolean)

        fun shouldBlockCustomViewHide(): Boolean

        fun onPageFinished(url: String?)

        fun onProgressChanged(progress: Int)
    }

    /**
     * [SimpleCallback] under the name the room's pages and popups extend: losing the renderer comes
     * as onAllowedChanged, and a lottery gift's result as onGiftSent, then onLotterySendGift.
     */
    open class DefaultCallback : SimpleCallback() {
        override fun onRenderProcessGone(didCrash: Boolean) = onAllowedChanged(didCrash)

        override fun onLotteryGiftSent(lotterySendGiftBean: LotterySendGiftBean, targetUid: Long) =
            onGiftSent(lotterySendGiftBean, targetUid)

        open fun onAllowedChanged(didCrash: Boolean) = onLoadFailed()

        open fun onGiftSent(lotterySendGiftBean: LotterySendGiftBean, targetUid: Long) =
            onLotterySendGift(lotterySendGiftBean, targetUid)

        open fun onLotterySendGift(lotterySendGiftBean: LotterySendGiftBean, targetUid: Long) {}
    }

    /**
     * No-op defaults. Renderer loss falls back to onLoadFailed, and onCloseRequested does nothing,
     * so a host that does not override it stays open when back or pop would close it.
     */
    open class SimpleCallback : Callback2 {
        override fun onRenderProcessGone(didCrash: Boolean) {
            onLoadFailed()
        }

        override fun onTitleReceived(title: String?) {}

        override fun onPageStarted2() {}

        override fun onCustomViewShown(view: View, customViewCallback: WebChromeClient.CustomViewCallback): Boolean {
            return false
        }

        override fun onLoadFailed() {}

        override fun shouldOverrideUrl(url: String?): Boolean {
            return false
        }

        override fun onCloseRequested() {}

        override fun onLotteryGiftSent(lotterySendGiftBean: LotterySendGiftBean, targetUid: Long) {}

        override fun onNavigationBlocked(blocked: Boolean) {}

        override fun shouldBlockCustomViewHide(): Boolean {
            return false
        }

        override fun onPageFinished(url: String?) {}

        override fun onProgressChanged(progress: Int) {}
    }
}
