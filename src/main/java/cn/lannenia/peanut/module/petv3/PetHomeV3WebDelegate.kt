package cn.lannenia.peanut.module.petv3

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import app.pet2.ActivityNavigator
import app.pet2.FragmentNavigator
import app.pet2.PetCallback
import app.pet2.PetHomeV3JSBridge
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.MimeTypeUtils
import matisse.picker.MatisseBuilder
import matisse.picker.MimeType
import cn.lannenia.common.utils.UriUtils
import cn.lannenia.common.view.LoadingView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.net.upload.huawei.HuaweiCloudUploader
import cn.lannenia.peanut.net.upload.ucloud.UploadResult
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.album.PhotoAlbumDialog
import app.util.Logger2
import app.util.PermissionUtils
import app.util.ResultCallback
import callback.ImageLoadCallback
import app.json.JsonUtils
import lifecycle.LifecycleProvider
import player.listener.LogUtil
import app.callback.PermissionCallback
import listener.FileChangeListener
import app.log.LogReporter
import app.route.RouteScheme
import app.route.RouteUtil
import briratro.GameLocalStorage
import briratro.PageCallback
import briratro.ThirdH5Config
import briratro.ThirdH5DiamondChangedNotifier
import briratro.ThirdH5Instance
import briratro.WebViewConfig2
import toast.ToastUtils
import app.upload.UploadListener
import app.webview.RenderGoneWebViewClient
import java.io.File
import java.io.FileFilter
import java.io.FileOutputStream
import java.util.Locale

/**
 * Needs host for the activity, optional fragment and page closing. titleView and retryView are
 * optional and only touched through safe calls. webViewContainer receives both the WebView and the
 * loading overlay, and createWebView empties it on every call.
 */
class PetHomeV3WebDelegate(
    private val host: Host,
    private val titleView: TextView?,
    private val retryView: LinearLayout?,
    private val webViewContainer: ViewGroup,
) {

    // ==================== 常量 ====================

    companion object {
        /**
         * Passed as the first argument of the GameLocalStorage held in jsBridge.
         */
        const val PET_CACHE_NAME = "pet_v3"
        /**
         * Used in ThirdH5Config, in buildPageInfoJson and in every load-error report.
         */
        const val PAGE_ID = "pet_v3_home"
        const val LOG_TAG = "pet_home_v3_tag"
        /**
         * onActivityResult uses this code for image-picker results, as opposed to
         * REQUEST_CODE_FILE_CHOOSER for the system chooser.
         */
        const val REQUEST_CODE_PHOTO_ALBUM = 100
        const val REQUEST_CODE_FILE_CHOOSER = 101
        const val TYPE_AUDIO = 1
        const val TYPE_VIDEO = 2
        const val TYPE_TEXT = 3
        const val TYPE_DOCUMENT = 4  // 文档类型 (pdf, word, excel)
        /**
         * Compared against uri.authority in getPathFromDocumentsUri.
         */
        const val MEDIA_DOCUMENTS_AUTHORITY = "com.android.providers.media.documents"
        const val DOWNLOADS_DOCUMENTS_AUTHORITY = "com.android.providers.downloads.documents"

        /** 判断是否为以 temp 开头的临时文件（清理缓存目录时使用） */
        @JvmStatic
        fun isTempFile(f: File): Boolean {
            // Matches the copies that copyUriToFile makes with File.createTempFile("temp", ...),
            // so clearCache deletes them. Any other cache file whose name starts with "temp" is
            // deleted as well.
            return f.name.startsWith("temp")
        }
    }

    // ==================== 状态 ====================

    private var fileType: Int = 0
    /**
     * Null before createWebView and after destroyWebView. The public methods return false or do
     * nothing while it is null.
     */
    private var webSession: ThirdH5Instance? = null
    private var backgroundLayout: FrameLayout? = null
    private var backgroundImageView: ImageView? = null
    /**
     * Holds only the LoadingView added last, so showLoading can hide it before adding a
     * replacement.
     */
    private var loadingView: LoadingView? = null
    // 每次展示或清除 loading 时递增，用于忽略过期的回调
    private var pageSeq = 0
    /**
     * Becomes true only when the page sends a "view" or "page_view_start" event. Page start,
     * errors, reload, recreation and destroy all reset it. tryJsBack calls into JS only while it
     * is true.
     */
    private var pageReady = false
    private var pageTitle: String = ""
    private var pageUrl: String = ""
    /**
     * One instance serves every session: it is attached to and detached from whichever WebView is
     * current. The key set is passed as the third constructor argument.
     */
    private val jsBridge = GameLocalStorage(PET_CACHE_NAME, true, setOf("sound", "music", "volume"))

    // ==================== 文件类型扩展名集合 ====================

    private val documentExtensions = listOf("pdf", "doc", "docx", "xls", "xlsx")
    private val textExtensions = listOf("txt")
    private val audioExtensions = listOf("mp3", "wav", "ogg", "aac")
    private val videoExtensions = listOf("mp4", "mov", "avi", "mkv", "flv")
    private val allowedExtensions = listOf(
        "pdf", "doc", "docx", "txt",
        "jpg", "jpeg", "png",
        "mp3", "wav", "ogg", "aac",
        "mp4", "mov", "avi", "mkv", "flv"
    )

    /**
     * Passed as the last argument of ThirdH5Instance.create, so the session can ask for the bridge
     * to be reset and re-attached to its WebView. It does nothing while there is no session.
     */
    private fun resetBridge() {
        webSession?.webView?.let { jsBridge.reset(it); jsBridge.attach(it) }
    }

    // ==================== 页面信息 ====================

    private fun buildPageInfoJson(): String {
        // Built by string interpolation and supplied as the extra-info provider of the
        // create-failure report.
        return """{"pageId":"$PAGE_ID","pageUrl":"$pageUrl"}"""
    }

    // ==================== 公开方法 ====================

    @SuppressLint("SetJavaScriptEnabled")
    fun loadPage(pageTitle: String, pageUrl: String) {
        // Both values are stored before the blank check. A blank URL closes the page without
        // building any WebView.
        this.pageTitle = pageTitle
        this.pageUrl = pageUrl

        if (this.pageUrl.isBlank()) {
            host.closePage()
            return
        }
        titleView?.text = this.pageTitle
        // Retry reloads the URL in the existing session instead of creating a new one.
        retryView?.setOnClickListener { v -> reloadPage(v) }
        createWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun createWebView() {
        // If any step of the creation sequence throws, the error is reported, the retry view and a
        // toast are shown, and the page is closed.
        try {
            // Tearing down first detaches the old WebView from jsBridge, destroys the old session
            // and clears the old overlay before the container is emptied.
            destroyWebView()
            webViewContainer.removeAllViews()
            pageReady = false

            val config = ThirdH5Config(PAGE_ID, pageUrl, "")
            // Both onPageReady and onPageError end in the outer onPageReady, which bumps pageSeq
            // and removes the overlay. onPageError also resets pageReady and shows retry, while
            // onEvent is the only place that sets pageReady to true.
            val callback: PageCallback = object : PageCallback() {
                override fun onData(dataJson: String) { jsBridge.handleData(dataJson) }
                override fun onEvent(event: String, data: String) {
                    if (event.equals("view") || event.equals("page_view_start")) pageReady = true
                }
                override fun onPageReady(pageId: String, map: Map<String, Any?>?) {
                    Logger2.logVerbose(LOG_TAG, "Pet H5 onPageReady: pageId=$pageId")
                    this@PetHomeV3WebDelegate.onPageReady()
                }
                override fun onPageError(error: String) {
                    pageReady = false
                    this@PetHomeV3WebDelegate.onPageReady()
                    retryView?.setVisibility(View.VISIBLE)
                }
            }

            // createNavigator picks a fragment-based or activity-based navigator, depending on
            // whether the host has a fragment.
            val session = ThirdH5Instance.create(
                host.hostActivity(),
                config,
                WebViewConfig2.DEFAULT,
                PetHomeV3JSBridge(
                    host.getLifecycleProvider(),
                    createNavigator()
                ),
                callback,
                { resetBridge() }
            )
            this.webSession = session

            // The WebView is added first and the overlay from showLoadingBackground afterwards, so
            // the overlay is drawn above the WebView.
            webViewContainer.addView(session.webView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            ))
            ThirdH5DiamondChangedNotifier.register(session.webView, true)
            // The overlay is in place before loadUrl starts the load.
            showLoadingBackground()
            session.loadUrl()
            // The clients are wrapped after loadUrl, and each wrapper captures the client the
            // session installed as its delegate.
            wrapWebViewClient(session)
            wrapWebChromeClient(session)
            applyBgColor(session.webView, pageUrl)
            session.webView.visibility = View.VISIBLE
        } catch (t: Throwable) {
            Logger2.logVerboseWithError(LOG_TAG, "WebView 创建或加载失败", t)
            LogReporter.reportError("briraTro", "webview/create_fail", t) { buildPageInfoJson() }
            retryView?.visibility = View.VISIBLE
            ToastUtils.showAppResToast(R.string.webview_unavailable_tip)
            host.closePage()
        }
    }

    /**
     * Used only by the delayed rebind in onHostResume, which undoes the detach done in
     * onHostPause.
     */
    private fun bindBridge(session: ThirdH5Instance) {
        jsBridge.attach(session.webView)
    }

    /**
     * A callback is current only when its captured sequence equals the field and the overlay still
     * exists. For example, an image callback captured with 3 is ignored once onPageReady has
     * raised pageSeq to 4.
     */
    private fun isCurrentLoad(pageSeq: Int): Boolean {
        return pageSeq == this.pageSeq && backgroundLayout != null
    }

    /**
     * Raising pageSeq before clearing invalidates any pending image or loading callbacks for the
     * overlay being removed.
     */
    private fun onPageReady() {
        pageSeq += 1
        clearLoadingState()
    }

    /**
     * Wrapped in runCatching so teardown never throws to its callers. It runs at the start of
     * every createWebView and can also be called by the host.
     */
    fun destroyWebView() {
        runCatching {
            pageReady = false
            clearLoadingState()
            webSession?.let { session ->
                val webView = session.webView
                jsBridge.detach(webView)
                session.destroy()
            }
            webSession = null
        }
    }

    // ==================== Activity 生命周期转发 ====================

    fun onHostResume() {
        // After resuming, the bridge is re-attached 300 ms later, and only when the session
        // reports it is ready.
        webSession?.resume()
        ThirdH5DiamondChangedNotifier.show(webSession?.webView)
        webSession?.let { session ->
            if (session.isReady()) session.webView.postDelayed({ bindBridge(session) }, 300L)
        }
    }

    fun onHostPause() {
        // The bridge is detached before the session is paused, the reverse of the order used in
        // onHostResume.
        webSession?.webView?.let { jsBridge.detach(it) }
        ThirdH5DiamondChangedNotifier.hide(webSession?.webView)
        webSession?.pause()
    }

    /**
     * With a session it always returns true, either stepping back in WebView history or closing
     * the page. It returns false only when there is no session, so the host handles back itself.
     */
    fun handleBackPressed(): Boolean {
        val session = webSession ?: return false
        val webView = session.webView
        val canGoBack = webView.canGoBack()
        Logger2.logVerbose("pet_h5_tag", "PetHomeV3WebDelegate handleBackPressed canGoBack=$canGoBack")
        if (canGoBack) webView.goBack() else host.closePage()
        return true
    }

    /**
     * Asks the page to handle back through app_tryHandleBack only after the page has reported it
     * is ready. Returning false tells the caller to fall back, for example to handleBackPressed.
     */
    fun tryJsBack(): Boolean {
        val session = webSession ?: return false
        if (pageReady && session.isReady()) {
            Logger2.logVerbose("pet_h5_tag", "PetHomeV3WebDelegate notifyJsTryHandleBack")
            session.callJs("app_tryHandleBack", "")
            return true
        }
        Logger2.logVerbose("pet_h5_tag", "PetHomeV3WebDelegate skip js back, pageReady=$pageReady")
        return false
    }

    // ==================== Loading 控制 ====================

    private fun showLoadingBackground() {
        // clearLoadingState leaves pageSeq untouched, so this increment is what makes callbacks
        // from the previous overlay stale. showSeq captures the new value for this overlay's
        // callbacks.
        pageSeq += 1
        clearLoadingState()
        val showSeq = pageSeq

        val backgroundContainer = FrameLayout(host.hostActivity())
        backgroundContainer.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // A white, clickable and focusable container takes the touches, so the WebView beneath
        // cannot be used while loading.
        backgroundContainer.setBackgroundColor(Color.WHITE)
        backgroundContainer.isClickable = true
        backgroundContainer.isFocusable = true
        backgroundLayout = backgroundContainer
        webViewContainer.addView(backgroundContainer)

        // The loading background URL comes from the owner type's H5 config. With a URL, an image
        // view plus a loading view without background is shown; without one, a loading view with a
        // white background is shown.
        val loadBgUrl = PetOwnerTypes.getH5Config(host.ownerType())?.loadBgUrl
        if (!loadBgUrl.isNullOrBlank()) {
            val imageView = ImageView(host.hostActivity())
            imageView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.setBackgroundColor(Color.WHITE)
            backgroundContainer.addView(imageView)
            backgroundImageView = imageView
            // The loading view is added after the image view, so it sits on top of the placeholder
            // image.
            showLoading(showSeq, false)
            ImageLoader.getInstance().loadWithCallback(host.hostActivity(), loadBgUrl, UiUtils.imageLoadOptions(), object : ImageLoadCallback() {
                override fun onLoadReady(drawable: Drawable?) {
                    // Stale callbacks are ignored. A null drawable leaves the white background
                    // with the loading view in place.
                    if (!isCurrentLoad(showSeq)) return
                    if (drawable == null) {
                        Logger2.logVerbose(LOG_TAG, "loadBgUrl 图片为空，保留白底 loading")
                        return
                    }
                    imageView.setImageDrawable(drawable)
                    // The overlay stays until onPageReady or an error clears it.
                    LogUtil.logWithValue("loadBgUrl 占位图加载成功，loading 继续展示: ", loadBgUrl, LOG_TAG)
                }

                override fun onLoadFailed() {
                    if (!isCurrentLoad(showSeq)) return
                    LogUtil.logWithValue("loadBgUrl 占位图加载失败，保留白底 loading: ", loadBgUrl, LOG_TAG)
                }
            })
        } else {
            showLoading(showSeq, true)
            Logger2.logVerbose(LOG_TAG, "未配置 loadBgUrl，展示白底 loading")
        }
    }

    /**
     * The pageSeq parameter shadows the field and is checked against it through isCurrentLoad. The
     * view replaces any previous loadingView after hiding it.
     */
    private fun showLoading(pageSeq: Int, show: Boolean) {
        if (!isCurrentLoad(pageSeq)) return
        val backgroundContainer = this.backgroundLayout ?: return
        loadingView?.hide()
        val view = LoadingView(host.hostActivity())
        view.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        this.loadingView = view
        backgroundContainer.addView(view)
        if (show) loadingView?.showWithBackground(R.color.white) else loadingView?.show()
    }

    /**
     * Removes every part of the overlay and nulls the fields, so a repeated call does nothing
     * more. It does not change pageSeq; callers that must make pending callbacks stale increment
     * pageSeq first.
     */
    private fun clearLoadingState() {
        loadingView?.hide()
        loadingView = null
        backgroundImageView?.let { imageView ->
            runCatching { ImageLoader.getInstance().clear(host.hostActivity(), imageView) }
        }
        backgroundImageView = null
        backgroundLayout?.let { container ->
            (container.parent as? ViewGroup)?.removeView(container)
        }
        backgroundLayout = null
    }

    /**
     * Hides retry, resets pageReady and shows a fresh overlay, then reloads the stored URL in the
     * current WebView.
     */
    private fun reloadPage(view: View) {
        retryView?.visibility = View.GONE
        pageReady = false
        showLoadingBackground()
        webSession?.webView?.loadUrl(this.pageUrl)
    }

    /**
     * Always closes the page and reports back as handled.
     */
    fun onBackPressedFallback(): Boolean {
        host.closePage()
        return true
    }

    // ==================== WebView 配置 ====================

    private fun wrapWebViewClient(session: ThirdH5Instance) {
        // The delegate may be null. WrappedWebViewClient null-checks it before forwarding.
        val delegate = session.webView.webViewClient
        session.webView.webViewClient = WrappedWebViewClient(delegate, session, this)
    }

    private fun wrapWebChromeClient(session: ThirdH5Instance) {
        val delegate = session.webView.webChromeClient
        // Only these three callbacks are forwarded to the session's original chrome client. The
        // rest use the default WebChromeClient behaviour.
        session.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                // The title the page reports replaces the one passed to loadPage.
                pageTitle = title ?: ""
                titleView?.text = pageTitle
                delegate?.onReceivedTitle(view, title)
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                delegate?.onProgressChanged(view, newProgress)
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                return delegate?.onConsoleMessage(consoleMessage) ?: false
            }
        }
    }

    private fun applyBgColor(webView: WebView, url: String?) {
        if (url.isNullOrEmpty()) return webView.setBackgroundColor(Color.WHITE)
        val uri = Uri.parse(url)
        var bgColor: String? = ""
        val fragment = uri.fragment
        if (!fragment.isNullOrEmpty()) bgColor = Uri.parse(fragment).getQueryParameter("bg_color")
        if (bgColor.isNullOrEmpty()) bgColor = uri.getQueryParameter("bg_color")
        var color = Color.WHITE
        if (!bgColor.isNullOrEmpty()) {
            try { color = UiUtils.parseColor(bgColor) } catch (_: Exception) { }
        }
        webView.setBackgroundColor(color)
        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
    }

    // ==================== URL Scheme 处理 ====================

    private fun handlePetUrlScheme(url: String?, webView: WebView): Boolean {
        LogUtil.logWithValue("PetHomeV3WebDelegate handlePetUrl===>", url, "pet_h5_tag")
        if (url.isNullOrEmpty()) return false
        return when {
            TextUtils.equals(url, "wlpeanut://webview/pop") -> { host.closePage(); true }
            TextUtils.equals(url, "wlpeanut://webview/back") -> {
                if (webView.canGoBack()) { webView.goBack(); true } else { host.closePage(); true }
            }
            url.startsWith("wlpeanut://common/choice_images") -> {
                val crop = Uri.parse(url).getQueryParameter("crop")
                // A missing crop or crop=1 opens PhotoAlbumDialog. Any other value, for example
                // crop=0, opens the image picker with one selectable image.
                if (TextUtils.isEmpty(crop)) { openPhotoAlbum(webView) }
                else { if (TextUtils.equals("1", crop)) openPhotoAlbum(webView) else showPhotoAlbum() }
                true
            }
            url.startsWith("wlpeanut://url/open") -> { openUrl(url); true }
            url.startsWith("wlpeanut://common/choice_file") -> {
                val type = Uri.parse(url).getQueryParameter("type")
                if (!type.isNullOrEmpty()) {
                    fileType = type.toIntOrNull() ?: 0
                    when (fileType) {
                        TYPE_AUDIO -> chooseFile("audio/*", host.hostActivity().getString(R.string.toast_please_select_an_audio_file))
                        TYPE_VIDEO -> chooseFile("video/*", host.hostActivity().getString(R.string.toast_please_select_a_video_file))
                        TYPE_TEXT -> chooseFile("text/*", host.hostActivity().getString(R.string.toast_please_select_a_text_file))
                        // The types are joined with "|" so that startFileChooser splits them into
                        // EXTRA_MIME_TYPES.
                        TYPE_DOCUMENT -> chooseFile(
                            "application/pdf|application/msword|" +
                            "application/vnd.openxmlformats-officedocument.wordprocessingml.document|" +
                            "application/vnd.ms-excel",
                            host.hostActivity().getString(R.string.toast_please_select_a_document_file))
                        else -> chooseFile("*/*", host.hostActivity().getString(R.string.toast_please_select_any_file))
                    }
                }
                true
            }
            else -> false
        }
    }

    private fun handleCommonSchemeJump(nav: String?) {
        val normalizedNav = nav?.let { UriUtils.setKeyIfAbsentOrEmpty(it, "pet_h5_owner", host.ownerType().name) }
        Logger2.logVerbose("pet_h5_tag", "handleCommonSchemeJump====>$normalizedNav")
        val bundle = UriUtils.uriToBundle(normalizedNav)
        when {
            normalizedNav?.startsWith("wlpeanut://third/userProfile") == true -> {
                try {
                    // The profile route also gets gameId=petdok when gameId is absent or empty.
                    val petUri = UriUtils.setKeyIfAbsentOrEmpty(normalizedNav, "gameId", "petdok")
                    RouteScheme.navigate(petUri, bundle)
                    val dialog = host.hostFragment()
                    if (dialog is PetHalfDialog) { dialog.dismissAllowingStateLoss(); return }
                } catch (_: Throwable) {}
            }
            normalizedNav?.startsWith("wlpeanut://third/pet_home_half") == true -> {
                // The incoming URI only selects the branch. The navigation target is the owner's
                // configured popup URL, and nothing is navigated when it is empty.
                val url = PetOwnerTypes.getH5Config(host.ownerType())?.petHomePopupUrl
                if (!url.isNullOrEmpty()) RouteScheme.navigate(url, bundle)
                try {
                    val dialog = host.hostFragment()
                    if (dialog is PetHalfDialog) { dialog.dismissAllowingStateLoss(); return }
                } catch (_: Throwable) {}
            }
            normalizedNav?.startsWith("wlpeanut://third/pet_home") == true -> {
                val url = PetOwnerTypes.getH5Config(host.ownerType())?.petHomeUrl
                if (!url.isNullOrEmpty()) RouteScheme.navigate(url, bundle)
                try {
                    val dialog = host.hostFragment()
                    if (dialog is PetHalfDialog) dialog.dismissAllowingStateLoss()
                } catch (_: Throwable) {}
            }
            else -> RouteScheme.navigate(normalizedNav, null)
        }
    }

    // ==================== 文件选择 ====================

    private fun chooseFile(type: String, title: String) {
        // The chooser opens only after storage permission is granted.
        requestStoragePermission { startFileChooser(title, type) }
    }

    private fun startFileChooser(title: String, type: String) {
        try {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            val mimeTypes = type.split("|")
            intent.type = if (mimeTypes.size > 1) "*/*" else type
            if (mimeTypes.size > 1) intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            val chooser = Intent.createChooser(intent, title)
            startActivityForResultCompat(chooser, REQUEST_CODE_FILE_CHOOSER)
        } catch (_: Exception) { }
    }

    /**
     * When the host has a fragment, the result is delivered to that fragment, so whichever
     * component receives it must pass it to onActivityResult here.
     */
    private fun startActivityForResultCompat(intent: Intent, requestCode: Int) {
        val dialog = host.hostFragment()
        if (dialog != null) dialog.startActivityForResult(intent, requestCode)
        else host.hostActivity().startActivityForResult(intent, requestCode)
    }

    /**
     * The result returns to onActivityResult under REQUEST_CODE_PHOTO_ALBUM.
     */
    private fun showPhotoAlbum() {
        val fragmentHost = host.hostFragment()
        val picker = if (fragmentHost != null) MatisseBuilder.fromFragment(fragmentHost) else MatisseBuilder.from(host.hostActivity())
        picker.chooseMimeTypes(MimeType.ofImage()).setMaxSelectable(1).forResult(REQUEST_CODE_PHOTO_ALBUM)
    }

    /**
     * This dialog reports through PhotoAlbumCallback, which writes straight to the page instead of
     * going through onActivityResult.
     */
    private fun openPhotoAlbum(webView: WebView) {
        val dialog = PhotoAlbumDialog()
        dialog.callback = PhotoAlbumCallback(webView)
        dialog.show(host.hostFragmentManager(), PhotoAlbumDialog::class.java.name)
    }

    // ==================== 文件选择结果处理 ====================

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Returns true when the result belongs here. It returns false for a non-OK result, missing
        // data, no session or an unknown request code.
        if (resultCode != Activity.RESULT_OK || data == null) return false
        val webView = webSession?.webView ?: return false
        when (requestCode) {
            REQUEST_CODE_PHOTO_ALBUM -> {
                // Picker paths are resolved by MimeTypeUtils.handleSelection into a File, which is
                // uploaded directly without checkFileAndUpload's size and extension checks.
                val images = data.getStringArrayListExtra("extra_result_selection_path")
                MimeTypeUtils.handleSelection(host.hostActivity(), images, object : ResultCallback<File> {
                    override fun onSuccess(result: File) { uploadFile(webView, result.path) }
                    override fun onFail() { }
                })
                return true
            }
            REQUEST_CODE_FILE_CHOOSER -> {
                // A missing URI still counts as handled.
                val uri = data.data ?: return true
                // A real path is tried first. Otherwise the content is copied into the cache
                // directory as a temp file; if copying fails, an invalid-file toast is shown.
                val path = getRealPathFromUri(uri)
                if (!path.isNullOrEmpty()) {
                    checkFileAndUpload(webView, path)
                } else {
                    val tempFile = copyUriToFile(host.hostActivity(), uri)
                    if (tempFile != null) {
                        checkFileAndUpload(webView, tempFile.absolutePath)
                    } else {
                        UiUtils.showToast(host.hostActivity(), host.hostActivity().getString(R.string.file_invalid))
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * Rules, applied in order: the file must exist and be non-empty, must not exceed 30 MiB, and
     * must have an extension allowed for fileType. Each rejection shows a toast and clears temp
     * files. For example, "/x/a.MP3" with fileType 1 yields "mp3", which is in audioExtensions, so
     * it is uploaded. A name without a dot yields "" and is rejected.
     */
    private fun checkFileAndUpload(webView: WebView, filePath: String) {
        val file = File(filePath)
        if (!file.exists() || file.length() == 0L) {
            UiUtils.showToast(host.hostActivity(), host.hostActivity().getString(R.string.file_invalid))
            clearCache()
            return
        }
        // 30 * 1024 * 1024 = 31,457,280 bytes, and only larger files are rejected.
        if (file.length() > 30 * 1024 * 1024) {
            UiUtils.showToast(host.hostActivity(), host.hostActivity().getString(R.string.file_size_exceed_limit))
            clearCache()
            return
        }
        val extension = filePath.substringAfterLast('.', "").lowercase(Locale.ROOT)
        val isSupported = when (fileType) {
            TYPE_AUDIO -> extension in audioExtensions
            TYPE_VIDEO -> extension in videoExtensions
            TYPE_TEXT -> extension in textExtensions
            TYPE_DOCUMENT -> extension in documentExtensions
            else -> extension in allowedExtensions
        }
        if (!isSupported) {
            UiUtils.showToast(host.hostActivity(), host.hostActivity().getString(R.string.file_nonsupport))
            clearCache()
            return
        }
        uploadFile(webView, filePath)
    }

    /**
     * On success the page's fileChange receives a JSON array with the single client URL. Temp
     * files are cleared after both success and error.
     */
    private fun uploadFile(webView: WebView, filePath: String) {
        HuaweiCloudUploader.uploadByPath(host.hostActivity(), filePath, object : UploadListener {
            override fun onSuccess(result: UploadResult) {
                val urls = arrayListOf(result.clientUrl)
                webView.evaluateJavascript(
                    "javascript:fileChange(${JsonUtils.toJson(urls)})"
                ) { }
                UiUtils.showToast(host.hostActivity(), host.hostActivity().getString(R.string.upload_succeed))
                clearCache()
            }

            override fun onError(e: Exception) {
                UiUtils.showToast(host.hostActivity(), host.hostActivity().getString(R.string.upload_error_message, e.message))
                clearCache()
            }
        })
    }

    // ==================== URI 解析 ====================

    private fun getRealPathFromUri(uri: Uri): String? {
        // Document URIs are tested before the plain content branch because they also use the
        // content scheme. Any exception yields null, which sends the caller to copyUriToFile.
        return try {
            when {
                uri.scheme == "file" -> uri.path
                DocumentsContract.isDocumentUri(host.hostActivity(), uri) -> getPathFromDocumentsUri(uri)
                uri.scheme == "content" -> getPathFromContentUri(uri)
                else -> null
            }
        } catch (e: Exception) {
            Log.e(LOG_TAG, "getRealPathFromUri: ${e.message}", e)
            null
        }
    }

    /**
     * A media document id such as "image:42" gives "42", which is appended to the external Files
     * URI. A downloads id "raw:/path" yields "/path" directly. A numeric id is looked up under
     * public_downloads. Anything else yields null.
     */
    private fun getPathFromDocumentsUri(uri: Uri): String? {
        val docId = DocumentsContract.getDocumentId(uri)
        return try {
            when (uri.authority) {
                MEDIA_DOCUMENTS_AUTHORITY -> {
                    val split = docId.split(":")
                    if (split.size < 2) return null
                    getPathFromContentUri(
                        MediaStore.Files.getContentUri("external").buildUpon()
                            .appendPath(split[1]).build()
                    )
                }
                DOWNLOADS_DOCUMENTS_AUTHORITY -> {
                    if (docId.startsWith("raw:")) docId.substringAfter("raw:")
                    else {
                        val contentUri = Uri.parse("content://downloads/public_downloads")
                        val id = docId.toLongOrNull()
                        if (id != null) getPathFromContentUri(
                            ContentUris.withAppendedId(contentUri, id)
                        ) else null
                    }
                }
                else -> null
            }
        } catch (e: Exception) {
            Log.e(LOG_TAG, "getPathFromDocumentsUri: ${e.message}", e)
            null
        }
    }

    /**
     * Reads the DATA column of the first row. A null cursor, no rows or an exception gives null.
     */
    private fun getPathFromContentUri(uri: Uri): String? {
        val column = MediaStore.Files.FileColumns.DATA
        return try {
            host.hostActivity().contentResolver.query(uri, arrayOf(column), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow(column))
                else null
            }
        } catch (e: Exception) {
            Log.e(LOG_TAG, "getPathFromContentUri: ${e.message}", e)
            null
        }
    }

    /**
     * The suffix comes from the display name, for example "report.PDF" gives ".pdf", and the copy
     * lands as "temp<random>.pdf" in cacheDir. If openInputStream returns null, the empty temp
     * file is still returned, and checkFileAndUpload then rejects it for zero length.
     */
    private fun copyUriToFile(context: Context, uri: Uri): File? {
        return try {
            val displayName = getFileNameFromUri(context, uri) ?: "temp"
            val extension = displayName.substringAfterLast('.', "").lowercase(Locale.ROOT)
            val tempFile = File.createTempFile("temp", ".$extension", context.cacheDir)
            context.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(tempFile).use { output ->
                    input.copyTo(output)
                }
            }
            tempFile
        } catch (e: Exception) {
            Log.e(LOG_TAG, "copyUriToFile: ${e.message}", e)
            null
        }
    }

    /**
     * Reads the display-name column of the first row. It returns null when there is no cursor, no
     * row or an exception, and copyUriToFile then falls back to "temp".
     */
    private fun getFileNameFromUri(context: Context, uri: Uri): String? {
        return try {
            context.contentResolver.query(
                uri, arrayOf(MediaStore.Images.Media.DISPLAY_NAME), null, null, null
            )?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
                ) else null
            }
        } catch (e: Exception) {
            Log.e(LOG_TAG, "getFileNameFromUri: ${e.message}", e)
            null
        }
    }

    @SuppressLint("UnsafeImplicitIntentLaunch")
    private fun openUrl(url: String) {
        val uri = Uri.parse(url)
        val targetUrl = uri.getQueryParameter("url")
        if (targetUrl != null) {
            try {
                host.hostActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl)))
            } catch (_: Exception) { }
        }
    }

    private fun clearCache() {
        // listFiles returns null when the directory cannot be read, and then nothing is deleted.
        host.hostActivity().cacheDir.listFiles(FileFilter { file -> isTempFile(file) })?.forEach { it.delete() }
    }

    private fun requestStoragePermission(onGranted: () -> Unit) {
        // On denial it shows a toast and opens the app's details screen; on grant it runs
        // onGranted. The request goes through the host fragment when there is one, so the callback
        // is tied to that fragment.
        val callback = object : PermissionCallback() {
            override fun onResult(granted: Boolean) {
                if (!granted) {
                    UiUtils.showToastRes(host.hostActivity(), R.string.txt_need_storage_permission)
                    PermissionUtils.openAppDetails(host.hostActivity())
                } else onGranted()
            }
        }
        val fragmentHost = host.hostFragment()
        if (fragmentHost != null) {
            PermissionUtils.requestPermissionsInternal(null, fragmentHost, callback,
                *PermissionUtils.getStoragePermissions())
        } else {
            PermissionUtils.requestPermissionsInternal(host.hostActivity(), null, callback,
                *PermissionUtils.getStoragePermissions())
        }
    }

    /**
     * Uses the same fragment-or-activity choice as startActivityForResultCompat and
     * requestStoragePermission.
     */
    private fun createNavigator(): PetCallback {
        host.hostFragment()?.let { return FragmentNavigator(it) }
        return ActivityNavigator(host.hostActivity())
    }

    // ==================== 内部类 ====================

    interface Host {
        fun ownerType(): PetOwnerTypes.PetAssistantOwner
        fun hostActivity(): FragmentActivity
        fun hostFragment(): Fragment?
        fun closePage()
        fun hostFragmentManager(): FragmentManager
        fun getLifecycleProvider(): LifecycleProvider<*>
    }

    /**
     * Ignores events. Each message becomes a single-element list, so "u" becomes fileChange(["u"])
     * and null becomes fileChange([]).
     */
    private class PhotoAlbumCallback(private val webView: WebView) : FileChangeListener {
        override fun onEvent(event: String?, data: String?) { }
        override fun onMessage(msg: String?) {
            val urls = listOfNotNull(msg)
            webView.evaluateJavascript("javascript:fileChange(${JsonUtils.toJson(urls)})") { }
        }
    }

    /**
     * Navigation checks run in order: pet schemes, then routes accepted by RouteUtil, then URLs
     * that Patterns.WEB_URL rejects, which go to an external ACTION_VIEW intent. Matching web URLs
     * are left to the delegate, and with no delegate the result is false, so the WebView loads
     * them.
     */
    private class WrappedWebViewClient(
        private val delegate: WebViewClient?,
        private val instance: ThirdH5Instance,
        private val outer: PetHomeV3WebDelegate
    ) : WebViewClient() {

        @Deprecated("Deprecated in Java")
        @SuppressLint("UnsafeImplicitIntentLaunch")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (outer.handlePetUrlScheme(url, instance.webView)) return true
            if (RouteUtil.navigateIfSupported(url) { outer.handleCommonSchemeJump(it) }) return true
            // Null or empty URLs are left to the delegate.
            if (url.isNullOrEmpty()) return delegate?.shouldOverrideUrlLoading(view, url) == true
            if (!Patterns.WEB_URL.matcher(url).matches()) {
                return try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    outer.host.hostActivity().startActivity(intent)
                    true
                } catch (_: Exception) { true }
            } else return delegate?.shouldOverrideUrlLoading(view, url) == true
        }

        @SuppressLint("UnsafeImplicitIntentLaunch")
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString()
            if (outer.handlePetUrlScheme(url, instance.webView)) return true
            if (RouteUtil.navigateIfSupported(url) { outer.handleCommonSchemeJump(it) }) return true
            if (url.isNullOrEmpty()) return delegate?.shouldOverrideUrlLoading(view, request) == true
            if (!Patterns.WEB_URL.matcher(url).matches()) {
                return try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    outer.host.hostActivity().startActivity(intent)
                    true
                } catch (_: Exception) { true }
            } else return delegate?.shouldOverrideUrlLoading(view, request) == true
        }

        @Deprecated("Deprecated in Java")
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // From API 23 the overload that receives a WebResourceRequest also runs, so this one
            // returns early to avoid handling the same error twice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return
            outer.pageReady = false
            LogReporter.reportWithLevel("briraTro", "webview/load_error", pairs = mapOf(
                "pageId" to PAGE_ID,
                "errorCode" to errorCode,
                "description" to (description ?: ""),
                "failingUrl" to (failingUrl ?: ""),
                "source" to "PetHomeV3WebDelegate"
            ))
            outer.onPageReady()
            outer.retryView?.visibility = View.VISIBLE
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // Errors from subresources are ignored. Only main-frame errors, or a null request,
            // mark the page as failed, remove the overlay and show retry.
            if (request != null && !request.isForMainFrame) return
            outer.pageReady = false
            LogReporter.reportWithLevel("briraTro", "webview/load_error", pairs = mapOf(
                "pageId" to PAGE_ID,
                "errorCode" to (error?.errorCode ?: -1),
                "description" to (error?.description?.toString() ?: ""),
                "failingUrl" to (request?.url?.toString() ?: ""),
                "isMainFrame" to true,
                "source" to "PetHomeV3WebDelegate"
            ))
            outer.onPageReady()
            outer.retryView?.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // Finishing a load does not remove the overlay; that waits for the page's onPageReady
            // callback or an error.
            delegate?.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Every new navigation resets pageReady, so tryJsBack stays off until the page reports
            // again.
            outer.pageReady = false
            delegate?.onPageStarted(view, url, favicon)
        }

        @SuppressLint("WebViewClientOnReceivedSslError")
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // The SSL decision is left entirely to the session's original client.
            delegate?.onReceivedSslError(view, handler, error)
        }

        @RequiresApi(Build.VERSION_CODES.O)
        override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
            // With a delegate, its answer is returned. Otherwise a RenderGoneWebViewClient handles
            // it and true is returned, which tells the WebView the app has dealt with the lost
            // renderer instead of letting the process be killed.
            delegate?.let { return it.onRenderProcessGone(view, detail) }
            RenderGoneWebViewClient("pet_v3_fallback").onRenderProcessGone(view ?: instance.webView, detail)
            return true
        }
    }
}
