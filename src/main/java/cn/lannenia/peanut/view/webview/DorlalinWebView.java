/*
 * Wraps Android's WebView so that every page callback passes through one internal client. That
 * client can put a local warning page in front of a blocked external link and then forwards
 * surviving events to an optional host client. pendingExternalLink is the shared state. While its
 * continueUrl is null the warning page is showing. Once the user continues, continueUrl holds the
 * URL being loaded, and callbacks for any other URL are dropped until a callback for that URL
 * clears the state. Back navigation skips warning pages and briefly viewed entries. The user agent
 * is reapplied on a timer aligned to five-minute server-clock boundaries, and long-pressed images
 * can be saved to the album.
 */
package cn.lannenia.peanut.view.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.lannenia.common.utils.GlobalLoadingUtils;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.dialog.BaseDialog;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.util.ChannelUtils;
import cn.lannenia.peanut.util.DomainWhitelistManager;

import app.util.HomeTabState;
import app.util.PermissionUtils;
import app.util.SpUtils;

import toast.ToastUtils;


import app.webview.JsBridge;
import app.webview.RenderGoneWebViewClient;
import app.webview.ServerClock;
import app.webview.UaTimeSyncManager;
import app.webview.WebCallback;
import app.webview.WebViewUtils;

import app.dialog.support.DefaultConfirmDialogCallback;
import app.dialog.support.DialogCallback;
import app.dialog.support.DialogViewHolder;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import app.net.DebugFlags;

import app.chat.safe.AccountManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.file.gif.ImageUtils;

import app.route.RouteScheme;

import app.config5.AppGlobalCDNConfigManager;

import apm.WebViewMonitor;

import app.callback.PermissionCallback;

import report.ClickUtils;

/**
 * Implements OnLongClickListener so that setupWebSettings can register the view itself as the
 * handler for long presses on images.
 */
public class DorlalinWebView extends WebView implements View.OnLongClickListener {
    /**
     * Name under which the JsBridge is exposed to page JavaScript. It is added in setupWebSettings
     * and resetInterfaceClient and removed in onDetachedFromWindow.
     */
    public static final String JS_INTERFACE_NAME = "peanut_client";
    /**
     * Local asset used as the warning page. showExternalLinkWarning appends '#' plus URL-encoded
     * JSON, so isExternalWarningUrl accepts both the bare URL and any URL with that '#' suffix.
     */
    public static final String EXTERNAL_LINK_URL = "file:///android_asset/webview_external_link.html";

    /**
     * Prefix of the random per-warning token that the warning page navigates to when the user
     * continues. Navigations starting with it are always routed to shouldBlockNavigation and never
     * loaded.
     */
    public static final String CONTINUE_URL_PREFIX = "peanut-local-warning://continue/";
    /**
     * Added after each five-minute boundary so the scheduled refresh fires just after the boundary
     * rather than just before it.
     */
    public static final long REFRESH_OFFSET_MS = 50L;

    /**
     * Only the API 23 onReceivedError overload and onReceivedHttpError invoke this, and only for
     * main-frame requests that pass the blank, warning and pending-link filters. The legacy error
     * overload never calls it.
     */
    public interface MainFrameLoadErrorListener {
        /**
         * Called only for an error surfaced by Android for the top-level frame.
         */
        void onMainFrameLoadError(@Nullable String errorDescription);
    }

    /**
     * When set, the listener takes over the dead WebView. When absent, the internal client calls
     * RenderGoneWebViewClient.releaseWebView instead.
     */
    public interface RenderProcessGoneListener {
        /**
         * Called synchronously from the WebView client when the render process is gone.
         */
        void onRenderProcessGone(boolean dependencyConfusionSuspected);
    }

    /**
     * One instance is created per warning shown, and only continueUrl changes afterwards.
     * isWarningPending is true while continueUrl is null; hasPendingLink is true once it is set.
     */
    public static final class ExternalLinkState {
        /**
         * Null while the warning page is shown; set to the URL being loaded once the user continues.
         */
        @Nullable
        public String continueUrl;
        /**
         * The external URL the warning is shown for.
         */
        public final String originalUrl;
        /**
         * URL of the local warning page.
         */
        public final String warningUrl;
        /**
         * Action URL that the warning page navigates to when the user continues.
         */
        public final String continueToken;
        /**
         * History index to return to when going back from the warning.
         */
        public final int savedIndex;

        /**
         * continueUrl is not assigned here, so every new state starts in the warning phase.
         */
        public ExternalLinkState(String originalUrl, String warningUrl, String continueToken, int savedIndex) {
            this.originalUrl = originalUrl;
            this.warningUrl = warningUrl;
            this.continueToken = continueToken;
            this.savedIndex = savedIndex;
        }
    }

    /**
     * Installed through super.setOnTouchListener in setupWebSettings, because the overridden
     * setOnTouchListener only stores the caller's listener in touchListener.
     */
    private class InternalTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Read by the string overload of shouldOverrideUrlLoading to mark the first
                // touch-driven navigation; it is reset there after a pass-through.
                userTouched = true;
            }
            if (touchListener != null) {
                return touchListener.onTouch(v, event);
            }
            // Returning false leaves the event to the WebView's own handling.
            return false;
        }
    }

    /**
     * Each callback first drops events caused by the about:blank reset (blankPageLoading), by the
     * warning page, and, while a continued link is loading, by any URL other than its continueUrl.
     * Events that survive go through notifyPageUrl and are then forwarded to hostWebViewClient or
     * to the default implementation.
     */
    private class InternalWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Legacy error path: errors raised while the reset page or the warning page is loading
            // are swallowed entirely, including error reporting.
            if (blankPageLoading || isWarningPending() || isExternalWarningUrl(failingUrl)) {
                return;
            } else if (hasPendingLink() && !sameUrlIgnoringFragment(failingUrl, pendingExternalLink.continueUrl)) {
                return;
            }
            // Clears the pending link only when failingUrl matches its continueUrl; with no
            // continued link it does nothing.
            notifyPageUrl(failingUrl);

            // Unlike the API 23 overload, this forwards to the host whenever one is stored,
            // whether or not hasHostClient is set.
            ClickUtils.reporter.reportError(failingUrl, errorCode, description);
            if (hostWebViewClient != null) {
                hostWebViewClient.onReceivedError(view, errorCode, description, failingUrl);
            } else {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The legacy overload carries no frame or gesture data, so it passes true for both. A
            // continue token matching the active warning is therefore accepted here as a user
            // action.
            if (isWarningPending() || isExternalWarningUrl(url) || url != null && url.startsWith(CONTINUE_URL_PREFIX)) {
                return shouldBlockNavigation(url, true, true);
            } else if (hasPendingLink()) {
                clearPendingLink();
            }
            // hasHostClient is true only after setHostWebViewClient. The host then decides every
            // navigation, and the warning, privacy and whitelist checks below are skipped.
            if (hasHostClient && hostWebViewClient != null) {
                return hostWebViewClient.shouldOverrideUrlLoading(view, url);
            } else if (handleExternalLinkWarning(url, true)) {
                return true;
            } else if (!hasNavigated && userTouched) {
                hasNavigated = true;
            }
            // Before privacy consent, returning false lets the WebView load the URL itself without
            // intent handling or whitelist checks.
            if (!SpUtils.getBoolean("AGREE_PRIVACY")) {
                return false;
            }
            // intent: URLs and non-http schemes are handled by handleIntentUrl only for overseas
            // accounts.
            if (AccountManager.isOverseas() && handleIntentUrl(view, url)) {
                return true;
            } else if (DomainWhitelistManager.INSTANCE.getInstance().isPageUrlBlocked(pageUrl, url)) {
                showExternalLinkWarning(url);
                return true;
            } else {
                // Cleared so that only a new touch can mark the next navigation as user-driven.
                userTouched = false;
                if (hostWebViewClient != null) {
                    return hostWebViewClient.shouldOverrideUrlLoading(view, url);
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @TargetApi(23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
            // API 23 error path. Sub-frame errors skip the pending-link filter below and go
            // straight to the listener check and forwarding.
            if (blankPageLoading || isWarningPending() || req != null && isExternalWarningUrl(req.getUrl().toString())) {
                return;
            } else if (req != null && req.isForMainFrame()) {
                if (hasPendingLink() && !sameUrlIgnoringFragment(req.getUrl().toString(), pendingExternalLink.continueUrl)) {
                    return;
                }
                notifyPageUrl(req.getUrl().toString());
            }
            // This runs after notifyPageUrl, so a matching continued link is already cleared when
            // the listener hears about the failure.
            if (req != null && req.isForMainFrame()) {
                final MainFrameLoadErrorListener listener = mainFrameLoadErrorListener;
                if (listener != null) {
                    // getDescription returns a CharSequence; a null error falls back to a fixed
                    // text.
                    String description = rerr != null ? String.valueOf(rerr.getDescription()) : "WebView load error";
                    listener.onMainFrameLoadError(description);
                }
            }
            // Forwarding here requires hasHostClient, so a client stored through setWebViewClient
            // does not receive these errors.
            if (hasHostClient && hostWebViewClient != null) {
                hostWebViewClient.onReceivedError(view, req, rerr);
            } else {
                super.onReceivedError(view, req, rerr);
            }
        }

        @TargetApi(21)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // A null request becomes an empty URL, which fails every scheme and prefix test below.
            String url = request != null ? request.getUrl().toString() : "";
            if (isWarningPending() || isExternalWarningUrl(url) || url.startsWith(CONTINUE_URL_PREFIX)) {
                // Frame and gesture come from the request, so a continue token is honored only for
                // a user-initiated main-frame navigation.
                return shouldBlockNavigation(url, request != null && request.isForMainFrame(), request != null && request.hasGesture());
            } else if (hasHostClient && hostWebViewClient != null) {
                return hostWebViewClient.shouldOverrideUrlLoading(view, request);
            } else if (request != null && request.isForMainFrame() && handleRedirect(url, request.isRedirect())) {
                return false;
            } else if (request != null && handleExternalLinkWarning(request.getUrl().toString(), request.isForMainFrame())) {
                return true;
            } else if (request != null && !request.isForMainFrame()) {
                if (SpUtils.getBoolean("AGREE_PRIVACY")
                        && DomainWhitelistManager.INSTANCE.getInstance().isPageUrlBlocked(pageUrl, request.getUrl().toString())) {
                    return true;
                }
                return hostWebViewClient != null && hostWebViewClient.shouldOverrideUrlLoading(view, request);
            } else if (AccountManager.isOverseas() && handleIntentUrl(view, url)) {
                return true;
            } else {
                // For main-frame URLs this overload does not call isPageUrlBlocked. Main-frame
                // whitelist checks happen in the string overload and in loadInternal.
                return super.shouldOverrideUrlLoading(view, request);
            }
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            // Uses the same filters as the error callbacks, so no host callback fires for the
            // reset page or the warning page.
            if (blankPageLoading || isWarningPending() || isExternalWarningUrl(url)) {
                return;
            } else if (hasPendingLink() && !sameUrlIgnoringFragment(url, pendingExternalLink.continueUrl)) {
                return;
            } else if (hasPendingLink()) {
                // The page of the continued link has become visible, so pageCommitted is cleared
                // and its onPageFinished is not swallowed.
                pageCommitted = false;
            }
            notifyPageUrl(url);
            if (hostWebViewClient != null) {
                hostWebViewClient.onPageCommitVisible(view, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (blankPageLoading || isWarningPending() || isExternalWarningUrl(url)) {
                return;
            } else if (pageCommitted) {
                return;
            } else if (hasPendingLink() && !sameUrlIgnoringFragment(url, pendingExternalLink.continueUrl)) {
                return;
            } else {
                notifyPageUrl(url);
            }
            // A refresh was deferred because the page was still loading. removeCallbacks before
            // post keeps at most one progress check queued.
            if ((progressCheckPending || refreshPending) && isUsable()) {
                mainHandler.removeCallbacks(progressCheckRunnable);
                mainHandler.post(progressCheckRunnable);
            }
            if (hostWebViewClient != null) {
                hostWebViewClient.onPageFinished(view, url);
            } else {
                super.onPageFinished(view, url);
            }
            try {
                // The script goes through the overridden loadUrl and then loadInternal, which
                // skips javascript: URLs while blank or warning content is showing and does not
                // clear a pending link for them.
                if (!TextUtils.isEmpty(additionalJs)) {
                    // java调用js
                    view.loadUrl("javascript:" + additionalJs);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (blankPageLoading || isWarningPending() || isExternalWarningUrl(url)) {
                return;
            } else if (hasPendingLink() && !sameUrlIgnoringFragment(url, pendingExternalLink.continueUrl)) {
                return;
            } else {
                // Clearing pageCommitted lets this page's onPageFinished be processed. lastWebUrl
                // only follows http(s) URLs.
                pageCommitted = false;
                if (isHttpUrl(url)) {
                    lastWebUrl = url;
                }
            }
            // Durations are measured between consecutive onPageStarted calls and keyed by URL.
            // Example: A starts at t=1000 and B at t=1500, so A records 500 ms, which is under the
            // 600 ms threshold, and back navigation skips A. On the first start currentUrl is
            // empty, so only pageStartTime is set.
            if (pageStartTime == 0) {
                pageStartTime = System.currentTimeMillis();
            }
            if (!TextUtils.isEmpty(currentUrl)) {
                pageDurations.put(currentUrl, System.currentTimeMillis() - pageStartTime);
            }
            pageStartTime = System.currentTimeMillis();
            currentUrl = url;
            if (hostWebViewClient != null) {
                hostWebViewClient.onPageStarted(view, url, favicon);
            } else {
                super.onPageStarted(view, url, favicon);
            }
        }

        @TargetApi(23)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // Mirrors the API 23 onReceivedError filtering, listener call and forwarding for HTTP
            // status errors.
            if (blankPageLoading || isWarningPending() || request != null && isExternalWarningUrl(request.getUrl().toString())) {
                return;
            } else if (request != null && request.isForMainFrame()) {
                if (hasPendingLink() && !sameUrlIgnoringFragment(request.getUrl().toString(), pendingExternalLink.continueUrl)) {
                    return;
                }
                notifyPageUrl(request.getUrl().toString());
            }
            if (request != null && request.isForMainFrame()) {
                final MainFrameLoadErrorListener listener = mainFrameLoadErrorListener;
                if (listener != null) {
                    // Produces text such as "HTTP 404 Not Found" from the status code and reason
                    // phrase.
                    String description = errorResponse != null
                            ? "HTTP " + errorResponse.getStatusCode() + " " + errorResponse.getReasonPhrase()
                            : "HTTP load error";
                    listener.onMainFrameLoadError(description);
                }
            }
            if (hasHostClient && hostWebViewClient != null) {
                hostWebViewClient.onReceivedHttpError(view, request, errorResponse);
            } else {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // notifyPageUrl runs before any filter, so an SSL error on the continued URL always
            // ends the pending link.
            if (error != null) {
                notifyPageUrl(error.getUrl());
            }
            // While the reset page or the warning page is loading, SSL errors are always
            // cancelled, and nothing is reported.
            if (blankPageLoading || isWarningPending()) {
                handler.cancel();
                return;
            } else if (hasHostClient && hostWebViewClient != null) {
                hostWebViewClient.onReceivedSslError(view, handler, error);
                return;
            } else {
                // Without a host client, only the googleMarket channel gets a dialog that lets the
                // user proceed. The handler stays held by the dialog callback until a button is
                // chosen, and other channels cancel at once.
                if (ChannelUtils.getUmengChannel(view.getContext()).equalsIgnoreCase("googleMarket")) {
                    BaseDialog commonDialog = new CommonDialog(view.getContext());
                    String isTrustedMsg = getContext().getString(R.string.untrusted_website);
                    commonDialog.messageStyle.text = isTrustedMsg;
                    commonDialog.positiveText = getContext().getString(R.string.follow_up_visit);
                    commonDialog.negativeText = getContext().getString(R.string.cancel);
                    commonDialog.listener = new DialogCallback() {
                        @Override
                        public void onCancelClick() {
                            handler.cancel();
                        }

                        @Override
                        public boolean onConfirmWithData(@Nullable Object data) {
                            handler.proceed();
                            return true;
                        }

                        @Override
                        public void onDialogInit(@Nullable DialogViewHolder holder) {
                        }
                    };
                    commonDialog.show();
                } else {
                    handler.cancel();
                }
            }
            // Reached only after the local handling branch; the early returns for blank, warning
            // and host cases skip reporting.
            ClickUtils.reporter.reportSslError(error.getUrl());
        }

        @TargetApi(26)
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The page state is gone with the renderer, so any warning or continued link is
            // dropped first. Returning true tells the WebView the crash was handled, and this
            // WebView instance must not be used again.
            clearPendingLink();
            boolean dependencyConfusionSuspected = RenderGoneWebViewClient.Companion.logRenderGone("common", detail);
            try {
                final RenderProcessGoneListener listener = renderProcessGoneListener;
                if (listener != null) {
                    listener.onRenderProcessGone(dependencyConfusionSuspected);
                } else {
                    RenderGoneWebViewClient.releaseWebView(view);
                }
            } catch (Throwable e) {
                Log.e("web_view_trace", "Handle renderer process gone failed");
                RenderGoneWebViewClient.releaseWebView(view);
            }
            return true;
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Returning null lets the WebView load the warning asset normally and keeps the host
            // client from intercepting it.
            if (request != null && isExternalWarningUrl(request.getUrl().toString())) {
                return null;
            }
            return (hostWebViewClient != null)
                    ? hostWebViewClient.shouldInterceptRequest(view, request)
                    : super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Values arrive in the order onScrollChanged receives them: new x, new y, old x, old y.
     */
    public interface ScrollChangedListener {
        void onScrollChanged(int aOrigX, int aOrigY, int aX, int aY);
    }

    /**
     * Replaced each time setupWebSettings or resetInterfaceClient runs. When initWebView defers
     * setup, a bridge is created but not registered until applySettings or enableJsOnce runs.
     */
    @NonNull
    public JsBridge interfaceClient;
    public Context context;
    public FragmentActivity activity;
    public OnTouchListener touchListener;
    public WebChromeClient chromeClient;
    /**
     * Kept so that resetInterfaceClient can hand it to the replacement bridge.
     */
    public WebCallback interfaceListener;
    /**
     * Used by handleIntentUrl: any other scheme is sent outside this view.
     */
    public List<String> allowedSchemes = Arrays.asList("http", "https");
    /**
     * Script body without the javascript: prefix, run after every page that passes the
     * onPageFinished filters.
     */
    public String additionalJs;
    public WebViewClient hostWebViewClient = null;
    /**
     * True only through setHostWebViewClient, where it gives the host full control of navigation
     * and error forwarding.
     */
    public boolean hasHostClient = false;
    /**
     * Receives true when the warning page is shown, and false when the warning is skipped, fails
     * or is reset.
     */
    public Consumer<Boolean> navigationBlockedListener;
    public RenderProcessGoneListener renderProcessGoneListener;
    public MainFrameLoadErrorListener mainFrameLoadErrorListener;
    @Nullable
    public ExternalLinkState pendingExternalLink;
    /**
     * True while the about:blank reset from resetWebViewState loads, so callbacks for it are
     * ignored. loadUrlDirect, goBack and showExternalLinkWarning clear it.
     */
    public boolean blankPageLoading;
    public boolean pageCommitted;

    /**
     * Back navigation skips history entries viewed for 600 ms or less.
     */
    public final int historyThresholdMillis = 600;
    /**
     * Insertion-ordered map from URL to milliseconds, cleared on detach. canGoBack stores 800 for
     * entries it has not seen, which is above the threshold.
     */
    public LinkedHashMap<String, Long> pageDurations = new LinkedHashMap<>();
    public long pageStartTime = 0;
    public String currentUrl = "";
    /**
     * Set only once, by loadInternal, to the first URL with a loadable scheme. It is the source
     * page for every whitelist check.
     */
    public String pageUrl = "";
    /**
     * Most recent http(s) URL that was loaded, started or followed by redirect. The detach
     * listener empties it.
     */
    public volatile String lastWebUrl = "";
    public boolean hasNavigated = false;

    public boolean userTouched = false;
    /**
     * WebView's own user agent captured before the app suffix is appended, so applyUserAgent
     * rebuilds the string from it instead of appending again.
     */
    public String defaultUserAgent = "";

    /**
     * When true, attaching makes the view VISIBLE and detaching makes it GONE.
     */
    public boolean needVisibilityForWindow = true;

    public ScrollChangedListener scrollChangedListener;

    public boolean longClickEnabled = true;

    /**
     * Bound to the main looper, so refresh runnables always run on the UI thread whatever thread
     * schedules them.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only by destroy(). Most entry points check it before touching the WebView.
     */
    public boolean destroyed = false;

    // Set when reloadWhenLoaded ran before the page finished loading.
    public boolean progressCheckPending = false;

    // Set when onProgressChanged ran while a page was still loading.
    public boolean refreshPending = false;

    /**
     * 1 only when onProgressChanged last received exactly 1, otherwise 0. It is passed to
     * WebViewUtils.getUserAgent in applyUserAgent.
     */
    public int themeMode = 0;

    /**
     * Also handed to ServerClock.addListener while attached and removed on detach and destroy.
     */
    public final Runnable progressCheckRunnable = () -> reloadWhenLoaded();

    // Reapplies the user agent and schedules the next refresh.
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshState();
        }
    };

    public OnTouchListener internalTouchListener = new InternalTouchListener();

    /**
     * Installed once in initWebView through super.setWebViewClient. The overridden
     * setWebViewClient never replaces it.
     */
    public WebViewClient internalWebViewClient = new InternalWebViewClient();

    public String extraInfo = "";

    public DorlalinWebView(Context context) {
        super(context);
        initWebView(context);
    }

    public DorlalinWebView(Context context, AttributeSet attrs) {
        // unwrapContext returns its argument unchanged, so all three constructors pass the
        // caller's context through.
        super(unwrapContext(context), attrs);
        initWebView(context);
    }

    public DorlalinWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(unwrapContext(context), attrs, defStyleAttr);
        initWebView(context);
    }

    public static Context unwrapContext(Context context) {
        return context;
    }

    @Nullable
    public static String parseContinueUrl(@Nullable String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("wlpeanut://new/web")) {
            return null;
        }
        try {
            String continueUrl = Uri.parse(url).getQueryParameter("url");
            if (TextUtils.isEmpty(continueUrl)) {
                return null;
            }
            Uri target = Uri.parse(continueUrl);
            return ("http".equalsIgnoreCase(target.getScheme()) || "https".equalsIgnoreCase(target.getScheme()))
                    && !TextUtils.isEmpty(target.getHost())
                    ? continueUrl
                    : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Only activities matching with MATCH_DEFAULT_ONLY are considered.
     */
    public static boolean hasPackageToHandle(Context context, Intent intent, String targetPackage) {
        for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
            if (resolveInfo.activityInfo.packageName.equals(targetPackage)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pins the intent to the store package when forced or when that package can handle it. Any
     * failure falls back to openInBrowser, and errors from the fallback are ignored.
     */
    public static void openInMarket(Context context, String url, boolean forceMarket) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (forceMarket || hasPackageToHandle(context, intent, "com.android.vending")) {
                intent.setPackage("com.android.vending");
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                openInBrowser(context, url, true);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * A null context or empty URL is ignored. Launch failures, such as no activity for the URL,
     * are swallowed.
     */
    public static void openInBrowser(Context context, String url, boolean isNewTask) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (isNewTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Prefers lastWebUrl and falls back to pageUrl when it is empty.
     */
    private String getJsRequestSourcePage() {
        if (!TextUtils.isEmpty(lastWebUrl)) {
            return lastWebUrl;
        }
        return pageUrl;
    }

    /**
     * Runs on a worker thread started by saveImageWithPermission, and every UI step is posted back
     * with runOnUiThread. Any URL containing "base64" anywhere is decoded as inline image data;
     * everything else is fetched over HTTP.
     */
    public final void saveImageToAlbum(String url, Activity activity, boolean showLoading) {
        try {
            Bitmap bitmap;
            if (url.contains("base64")) {
                bitmap = ImageUtils.decodeBase64(url);
            } else {
                URL pictureUrl = new URL(url);
                URLConnection connection = pictureUrl.openConnection();
                HttpURLConnection httpURLConnection = (HttpURLConnection) connection;
                // getContentLength connects implicitly, so the later connect() call has no further
                // effect.
                int length = httpURLConnection.getContentLength();
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                // Content length is unknown (-1) for chunked responses
                BufferedInputStream bufferedInputStream = length > 0
                        ? new BufferedInputStream(inputStream, length)
                        : new BufferedInputStream(inputStream);
                bitmap = BitmapFactory.decodeStream(bufferedInputStream);
                bufferedInputStream.close();
                inputStream.close();
            }
            // If the activity finished while downloading, only the loading indicator is hidden:
            // nothing is saved and no toast is shown.
            if (activity.isFinishing() || activity.isDestroyed()) {
                activity.runOnUiThread(() -> hideLoadingDialog(activity, showLoading));
                return;
            }
            // The file name is "cu_" plus the current milliseconds, stored as JPEG.
            Uri uri = ImageUtils.saveBitmapToAlbum(activity, bitmap, "cu_" + System.currentTimeMillis(), Bitmap.CompressFormat.JPEG);
            String picSaveUri = uri != null ? uri.toString() : null;
            // A null Uri from the save leads to the failure toast in onSaveFinished.
            activity.runOnUiThread(() -> onSaveFinished(activity, showLoading, picSaveUri));
        } catch (Exception e) {
            // Bad URLs, I/O errors and the HttpURLConnection cast failing for non-HTTP schemes all
            // end here as a failure toast.
            activity.runOnUiThread(() -> onSaveFailed(activity, showLoading));
        }
    }

    /**
     * Unlike onSaveFailed, this shows its toast without checking whether the activity is
     * finishing.
     */
    public final void onSaveFinished(Activity activity, boolean showLoading, String picSaveUri) {
        dismissLoadingDialog(activity, showLoading);
        ToastUtils.showResToast(
                activity,
                TextUtils.isEmpty(picSaveUri) ? R.string.save_to_photo_fail : R.string.save_to_photo_success
        );
    }

    public final void onSaveFailed(Activity activity, boolean showLoading) {
        dismissLoadingDialog(activity, showLoading);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            ToastUtils.showResToast(activity, R.string.save_to_photo_fail);
        }
    }

    public final void dismissLoadingDialog(Activity activity, boolean showLoading) {
        hideLoadingDialog(activity, showLoading);
    }

    /**
     * Bypasses the warning and whitelist checks in loadInternal. It clears blankPageLoading so
     * callbacks for this load are not filtered.
     */
    public final void loadUrlDirect(@NonNull String url) {
        blankPageLoading = false;
        if (isHttpUrl(url)) {
            lastWebUrl = url;
        }
        WebViewMonitor.reportLoadUrl(this, url);
        super.loadUrl(url);
    }

    public final void notifyNavigationBlocked(boolean blocked) {
        final Consumer<Boolean> listener = navigationBlockedListener;
        if (listener != null) {
            listener.accept(blocked);
        }
    }

    /**
     * Converts an ARGB color to CSS rgba. Example: 0x80FF0000 becomes "rgba(255,0,0,0.502)", since
     * 128/255 rounds to 0.502. Locale.ROOT keeps '.' as the decimal separator.
     */
    public final void putColorResource(JSONObject styles, String key, int colorRes) throws JSONException {
        int color = getContext().getColor(colorRes);
        styles.put(key, String.format(Locale.ROOT, "rgba(%d,%d,%d,%.3f)",
                Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255f));
    }

    /**
     * Converts a pixel dimension back to dp for CSS. Example: 90 px at density 3.0 becomes
     * "30.0px".
     */
    public final void putDimenResource(JSONObject styles, String key, int dimenRes) throws JSONException {
        float pixels = getResources().getDimension(dimenRes);
        float density = getResources().getDisplayMetrics().density;
        styles.put(key, (pixels / density) + "px");
    }

    /**
     * Clears both deferral flags before rebuilding the user agent and queuing the next five-minute
     * refresh.
     */
    public void refreshState() {
        if (!isUsable()) {
            return;
        }
        progressCheckPending = false;
        refreshPending = false;
        applyUserAgent();
        scheduleRefresh();
    }

    /**
     * themeMode is updated even when the refresh is deferred. The deferred refresh later runs
     * through onPageFinished, progressCheckRunnable and reloadWhenLoaded.
     */
    public void onProgressChanged(int newProgress) {
        themeMode = newProgress == 1 ? 1 : 0;
        // Defer the refresh until the current page has finished loading.
        if (isUsable() && !TextUtils.isEmpty(getUrl()) && getProgress() < 100) {
            refreshPending = true;
            return;
        }
        refreshState();
    }

    public final void reloadWhenLoaded() {
        if (!isUsable()) {
            return;
        }
        // While the page is still loading, the refresh is postponed until onPageFinished posts
        // progressCheckRunnable.
        if (getProgress() < 100) {
            progressCheckPending = true;
            return;
        }
        refreshState();
    }

    /**
     * After the storage permission request, saveFallback true shows a confirm dialog first and
     * false saves directly. A denial shows the dialog that leads to app settings.
     */
    public final void showSaveDialog(String url, boolean saveFallback, boolean showLoading) {
        FragmentActivity activity = this.activity;
        if (activity == null) {
            return;
        }
        PermissionUtils.requestPermissionsInternal(activity, null, new PermissionCallback(0) {
            @Override
            public void onPermissionResult(boolean granted) {
                if (granted) {
                    if (saveFallback) {
                        showSaveImageDialog(url);
                    } else {
                        saveImageWithPermission(url, showLoading);
                    }
                } else {
                    showStoragePermissionDialog();
                }
            }
        }, PermissionUtils.getStoragePermissions());
    }

    /**
     * The old bridge loses its listener and is released before the new one, built with the current
     * interfaceListener, is registered under the same name. Per WebView behavior, an interface
     * added this way is visible to pages only after the next load.
     */
    public JsBridge resetInterfaceClient() {
        interfaceClient.setListener(null);
        interfaceClient.release();
        removeJavascriptInterface(JS_INTERFACE_NAME);
        interfaceClient = new JsBridge(getContext(), this, interfaceListener);
        addJavascriptInterface(interfaceClient, JS_INTERFACE_NAME);
        return interfaceClient;
    }

    public void saveImage(String url) {
        saveImageWithPermission(url, false);
    }

    /**
     * Shows the optional loading indicator, then starts a new cached thread pool on every call to
     * run the blocking download and save.
     */
    public void saveImageWithPermission(String url, boolean showLoading) {
        Activity activity = this.activity;
        if (activity == null) {
            return;
        }
        showLoadingDialog(activity, showLoading);
        Executors.newCachedThreadPool().execute(() -> saveImageToAlbum(url, activity, showLoading));
    }

    public void saveImageOnly(String url) {
        saveImageIfNeeded(url, false);
    }

    /**
     * Empty URLs are ignored. Without image permission the save goes through the permission flow
     * in showSaveDialog.
     */
    public void saveImageIfNeeded(String url, boolean showLoading) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (PermissionUtils.hasImagePermission(context)) {
            saveImageWithPermission(url, showLoading);
        } else {
            showSaveDialog(url, false, showLoading);
        }
    }

    /**
     * Example: now = 1,000,123,456 ms. now/1000/300 = 3333, plus 1 gives 3334, times 300000 gives
     * 1,000,200,000, minus now gives 76,544, plus 50 gives 76,594 ms. The refresh fires 50 ms
     * after the next five-minute UTC boundary. Existing callbacks are cancelled first so only one
     * stays queued, and max(1, …) keeps the delay positive.
     */
    public final void scheduleRefresh() {
        cancelPendingCallbacks();
        if (!isUsable()) {
            return;
        }
        long nowMillis = ServerClock.currentUtcMillis();
        long delay = Math.max(1L,
                (nowMillis / 1000L / 300L + 1L) * 300000L - nowMillis + REFRESH_OFFSET_MS);
        mainHandler.postDelayed(refreshRunnable, delay);
    }

    public void applyUserAgent() {
        // Rebuilt from defaultUserAgent each time so the app suffix never stacks. This variant
        // includes themeMode, unlike the one in setupWebSettings.
        getSettings().setUserAgentString(defaultUserAgent + WebViewUtils.getUserAgent(context, false, themeMode));
    }

    /**
     * Returns true when the URL was handled outside normal loading. Known route schemes return
     * false so other handlers see them.
     */
    public final boolean handleIntentUrl(WebView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                if (RouteScheme.isKnownScheme(url)) {
                    return false;
                }
                if ("intent".equals(uri.getScheme())) {
                    try {
                        Intent intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
                        if (intent != null) {
                            // Adding BROWSABLE and clearing component and selector means only
                            // activities that accept browsable intents can match.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                context.startActivity(intent);
                                return true;
                            } else {
                                String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                                if (!TextUtils.isEmpty(fallbackUrl)) {
                                    if (fallbackUrl.startsWith("market://")) {
                                        openInMarket(context, fallbackUrl, false);
                                    } else {
                                        view.loadUrl(fallbackUrl);
                                    }
                                    return true;
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
                // Reached also by intent: URLs that could not be resolved and had no fallback,
                // since "intent" is not an allowed scheme. Those are handed to openInBrowser.
                if (!allowedSchemes.contains(uri.getScheme())) {
                    if ("wlpeanut".equals(uri.getScheme())) {
                        ToastUtils.showAppResToast(R.string.txt_low_versions_hint);
                        return true;
                    } else {
                        openInBrowser(context, url, true);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns true only when the warning page was loaded or is already showing. When reminders are
     * off, it resets the view and reports not blocked, and callers still do not load the URL.
     */
    public boolean showExternalLinkWarning(@NonNull String url) {
        if (destroyed || !isHttpUrl(url) || TextUtils.isEmpty(Uri.parse(url).getHost())) {
            return false;
        } else if (!DomainWhitelistManager.INSTANCE.getInstance().shouldRemind()) {
            resetWebViewState();
            notifyNavigationBlocked(false);
            return false;
        } else if (isWarningPending()) {
            return true;
        }
        try {
            // A fresh random token per warning means only the action URL of the page currently
            // showing is accepted.
            String token = CONTINUE_URL_PREFIX + UUID.randomUUID();
            // The JSON travels in the fragment, so the asset page can read it without a request.
            // Uri.encode escapes it.
            String warningUrl = EXTERNAL_LINK_URL + "#" + Uri.encode(buildExternalLinkJson(token).toString());
            WebBackForwardList history = copyBackForwardList();
            // Walks back past warning pages and about:blank to find the entry to return to, which
            // may end at -1. Example: history [A, warning, about:blank] with current index 2 gives
            // savedIndex 0.
            int savedIndex = history.getCurrentIndex();
            while (savedIndex >= 0) {
                String previousUrl = history.getItemAtIndex(savedIndex).getUrl();
                if (isExternalWarningUrl(previousUrl) || "about:blank".equals(previousUrl)) {
                    savedIndex--;
                } else {
                    break;
                }
            }
            // Stop the current load before showing the warning page.
            stopLoading();
            // stopLoading runs before the new state exists, so it only ends a previously continued
            // link. The new warning state is unaffected.
            blankPageLoading = false;
            pendingExternalLink = new ExternalLinkState(url, warningUrl, token, savedIndex);
            setVisibility(View.VISIBLE);
            notifyNavigationBlocked(true);
            // The listener called just above may have destroyed the view, so destroyed is checked
            // again before loading.
            if (destroyed) {
                return false;
            }
            // Uses super.loadUrl because the overridden path rejects warning URLs in loadInternal.
            super.loadUrl(warningUrl);
            return true;
        } catch (JSONException | RuntimeException e) {
            Log.e("web_view_trace", "Show external link warning failed: " + e.getClass().getSimpleName());
            resetWebViewState();
            notifyNavigationBlocked(false);
            ToastUtils.showAppResToast(R.string.toast_web_external_link_open_failed);
            return false;
        }
    }

    /**
     * Does nothing unless showLoading is set. The show is posted to the UI thread and skipped if
     * the activity is finishing.
     */
    public final void showLoadingDialog(Activity activity, boolean showLoading) {
        if (!showLoading) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            try {
                GlobalLoadingUtils.INSTANCE.showLoading(activity, "", true);
            } catch (Exception ignored) {
            }
        });
    }

    /**
     * Confirming calls saveImage, which saves without a loading indicator.
     */
    public final void showSaveImageDialog(String url) {
        if (activity == null) {
            return;
        }
        BaseDialog commonDialog = new CommonDialog(activity);
        String isTrustedMsg = activity.getString(R.string.save_to_photo) + "?";
        commonDialog.titleStyle.text = isTrustedMsg;
        commonDialog.titleStyle.textSize = 16;
        commonDialog.listener = new DefaultConfirmDialogCallback(0) {
            @Override
            public void onConfirmClick() {
                saveImage(url);
            }
        };
        commonDialog.show();
    }

    /**
     * Builds the data the warning page reads from its fragment. actionUrl is the token the page
     * must navigate to when the user continues.
     */
    public final JSONObject buildExternalLinkJson(String token) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("title", getContext().getString(R.string.txt_web_external_link_title));
        json.put("description", getContext().getString(R.string.txt_web_external_link_description));
        json.put("continueText", getContext().getString(R.string.follow_up_visit));
        json.put("compactText", getContext().getString(R.string.txt_web_external_link_compact));
        json.put("compactAction", getContext().getString(R.string.txt_web_external_link_continue));
        json.put("actionUrl", token);

        JSONObject styles = new JSONObject();
        putColorResource(styles, "background", R.color.white);
        putColorResource(styles, "foreground", R.color.color_181818);
        putColorResource(styles, "description", R.color.color_181818_75);
        putColorResource(styles, "link", R.color.color_587DFC);
        putDimenResource(styles, "icon", R.dimen.dimen_60_dp);
        putDimenResource(styles, "top", R.dimen.dimen_100_dp);
        putDimenResource(styles, "gap", R.dimen.dimen_24_dp);
        putDimenResource(styles, "horizontal", R.dimen.dimen_30_dp);
        putDimenResource(styles, "title-size", R.dimen.dimen_17_dp);
        putDimenResource(styles, "body-size", R.dimen.dimen_14_dp);
        putDimenResource(styles, "body-line", R.dimen.dimen_19_5_dp);
        putDimenResource(styles, "body-width", R.dimen.dimen_315_dp);
        putDimenResource(styles, "bottom", R.dimen.dimen_36_dp);
        putDimenResource(styles, "touch", R.dimen.dimen_48_dp);
        putDimenResource(styles, "compact-horizontal", R.dimen.dimen_8_dp);
        putDimenResource(styles, "compact-vertical", R.dimen.dimen_4_dp);
        json.put("styles", styles);
        // Width limits are stored as plain dp numbers, not CSS strings.
        json.put("compactLimit", getResources().getDimension(R.dimen.dimen_200_dp) / getResources().getDisplayMetrics().density);
        json.put("shortLimit", getResources().getDimension(R.dimen.dimen_480_dp) / getResources().getDisplayMetrics().density);
        return json;
    }

    public final void showStoragePermissionDialog() {
        if (activity == null) {
            return;
        }
        BaseDialog commonDialog = new CommonDialog(activity);
        // The dialog cannot be dismissed by back or an outside touch; its confirm button opens app
        // settings.
        commonDialog.cancelable = false;
        commonDialog.canceledOnTouchOutside = false;

        String isTrustedMsg = getContext().getString(R.string.txt_need_storage_permission);
        commonDialog.titleStyle.text = isTrustedMsg;
        commonDialog.titleStyle.textSize = 16;
        commonDialog.listener = new DefaultConfirmDialogCallback(0) {
            @Override
            public void onConfirmClick() {
                PermissionUtils.openAppSettings(activity);
            }
        };
        commonDialog.show();
    }

    public void setLongClickEnabled(boolean enabled) {
        longClickEnabled = enabled;
    }

    /**
     * The detach listener nulls context and onAttachedToWindow restores it, so a detached view is
     * never usable.
     */
    public final boolean isUsable() {
        return !destroyed && isAttachedToWindow() && context != null;
    }

    public final void cancelPendingCallbacks() {
        mainHandler.removeCallbacks(refreshRunnable);
        mainHandler.removeCallbacks(progressCheckRunnable);
    }

    @SuppressLint({"SetJavaScriptEnabled", "ObsoleteSdkInt"})
    public final void applySettings(String url) {
        // HomeTabState.tabEnabled is cleared on every call, even after JavaScript is set up.
        HomeTabState.tabEnabled = false;
        if (jsInitialized) {
            return;
        }
        // URLs for which WebViewUtils.isQiyuUrl is false get the standard setup once. For matching
        // URLs the alternative settings below are applied, jsInitialized stays false so they are
        // reapplied on each call, and no JS interface is registered.
        if (!WebViewUtils.isQiyuUrl(url)) {
            setupWebSettings(getContext());
            jsInitialized = true;
            return;
        }
        try {
            WebSettings webSettings = getSettings();
            webSettings.setJavaScriptEnabled(true);
            // 滚动条样式
            setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            // 启用DOM storage
            webSettings.setDomStorageEnabled(true);
            // 设置混合内容模式
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            // 支持viewport
            webSettings.setUseWideViewPort(true);
            // 允许文件访问
            webSettings.setAllowFileAccess(true);
            // 支持缩放
            webSettings.setSupportZoom(true);
            // 缩放至屏幕大小
            webSettings.setLoadWithOverviewMode(true);

            // 缓存模式
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // 缩放工具按钮
            webSettings.setBuiltInZoomControls(true);

            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            // 地理
            webSettings.setGeolocationEnabled(true);
            webSettings.setDatabaseEnabled(true);
            setBackgroundColor(0x00000000);

            // Flash插件支持状态ON表示使页面上的Flash可以加载
            webSettings.setPluginState(WebSettings.PluginState.ON);
        } catch (Throwable throwable) {
        }
    }

    @Override
    public boolean canGoBack() {
        // While a warning is shown or a continued link is loading, going back is possible only
        // when showExternalLinkWarning found an earlier entry.
        final ExternalLinkState pending = pendingExternalLink;
        if (pending != null) {
            return pending.savedIndex >= 0;
        }
        boolean b = super.canGoBack();
        if (b) {
            // Uses the same skip walk as goBack, so this only reports true when goBack would move.
            // Example: [A 5000 ms, B 300 ms, C current] skips B and stops at A, so true; if A were
            // 200 ms the walk ends at -1, so false.
            final WebBackForwardList history = copyBackForwardList();
            int leaveIndex = history.getCurrentIndex() - 1;
            while (leaveIndex >= 0) {
                String url = history.getItemAtIndex(leaveIndex).getUrl();
                if (isExternalWarningUrl(url)) {
                    leaveIndex--;
                    continue;
                }
                long duration;
                if (pageDurations.containsKey(url)) {
                    duration = pageDurations.get(url);
                } else {
                    duration = 800;
                    // Unknown entries are recorded as 800 ms, above the threshold, so they count
                    // as real stops from now on.
                    pageDurations.put(url, duration);
                }
                if (duration > historyThresholdMillis) {
                    break;
                }
                leaveIndex--;
            }
            return leaveIndex >= 0;
        }
        return b;
    }

    public final void resetWebViewState() {
        // Read before clearPendingLink because clearing changes isBlankOrWarning. Only a visible
        // warning or reset page is replaced with about:blank.
        final boolean warningPageVisible = isBlankOrWarning();
        clearPendingLink();
        if (warningPageVisible && !destroyed) {
            stopLoading();
            // These flags make every callback for the about:blank load be ignored.
            blankPageLoading = true;
            pageCommitted = true;
            super.loadUrl("about:blank");
        }
    }

    @Override
    public void destroy() {
        // Listeners are dropped first so teardown cannot call back into the owner. The ServerClock
        // listener and queued runnables are removed so no refresh reaches a destroyed WebView.
        navigationBlockedListener = null;
        mainFrameLoadErrorListener = null;
        clearPendingLink();
        blankPageLoading = false;
        destroyed = true;
        progressCheckPending = false;
        refreshPending = false;
        ServerClock.removeListener(progressCheckRunnable);
        cancelPendingCallbacks();
        super.destroy();
    }

    public final void clearPendingLink() {
        if (pendingExternalLink != null) {
            if (isWarningPending()) {
                // In the warning phase, pageCommitted suppresses the next onPageFinished until
                // onPageStarted clears it.
                pageCommitted = true;
            }
            pendingExternalLink = null;
        }
    }

    @Override
    public void evaluateJavascript(@NonNull String script, @Nullable ValueCallback<String> resultCallback) {
        // Callers always get a reply: "null" is delivered, and no script runs on destroyed, blank
        // or warning content.
        if (destroyed || isBlankOrWarning()) {
            if (resultCallback != null) {
                resultCallback.onReceiveValue("null");
            }
            return;
        }
        super.evaluateJavascript(script, resultCallback);
    }

    public final void continueExternalLink() {
        if (destroyed || !isWarningPending()) {
            return;
        }
        final ExternalLinkState pending = pendingExternalLink;
        final String originalUrl = pending.originalUrl;
        // Setting continueUrl moves the state from the warning phase to the loading phase before
        // the load starts, so the filters accept callbacks for this URL.
        pending.continueUrl = originalUrl;
        pageCommitted = true;
        try {
            // loadUrlDirect skips the whitelist, so the blocked URL loads as the user chose.
            loadUrlDirect(originalUrl);
        } catch (RuntimeException e) {
            Log.e("web_view_trace", "Continue external link failed: " + e.getClass().getSimpleName());
            clearPendingLink();
            if (!destroyed) {
                // On failure the pending link is cleared and a new warning for the same URL is
                // shown.
                showExternalLinkWarning(pending.originalUrl);
                ToastUtils.showAppResToast(R.string.toast_web_external_link_open_failed);
            }
        }
    }

    /**
     * Returns true only for an http(s) redirect of a continued link, updating its target. Any
     * non-redirect or non-http main-frame navigation abandons the link.
     */
    public final boolean handleRedirect(String url, boolean redirected) {
        if (!hasPendingLink()) {
            return false;
        } else if (redirected && isHttpUrl(url)) {
            pendingExternalLink.continueUrl = url;
            lastWebUrl = url;
            return true;
        } else {
            clearPendingLink();
            return false;
        }
    }

    /**
     * Returns the live duration map, which is cleared on detach.
     */
    public Map<String, Long> getHistory() {
        return pageDurations;
    }

    public JsBridge getInterfaceClient() {
        return interfaceClient;
    }

    /**
     * Gives the title of the current history entry, not the previous one.
     */
    public String getTheTitleWhenGoBack() {
        String title = "";
        WebBackForwardList history = copyBackForwardList();
        int currentIndex = history.getCurrentIndex();
        if (history.getSize() > currentIndex) {
            title = history.getItemAtIndex(currentIndex).getTitle();
        }
        return title;
    }

    @Override
    public void goBack() {
        if (pendingExternalLink == null) {
            final WebBackForwardList history = copyBackForwardList();
            // Same skip walk as canGoBack, but unknown entries are treated as 800 ms without being
            // stored.
            int leaveIndex = history.getCurrentIndex() - 1;
            while (leaveIndex >= 0) {
                String url = history.getItemAtIndex(leaveIndex).getUrl();
                if (isExternalWarningUrl(url)) {
                    leaveIndex--;
                    continue;
                }
                long duration;
                if (pageDurations.containsKey(url)) {
                    duration = pageDurations.get(url);
                } else {
                    duration = 800;
                }
                if (duration > historyThresholdMillis) {
                    break;
                }
                leaveIndex--;
            }
            if (leaveIndex < 0) {
                return;
            }
            blankPageLoading = false;
            // Jumps by a relative offset in one step. The target's title is sent to chromeClient
            // at once, before that page has loaded.
            goBackOrForward(leaveIndex - history.getCurrentIndex());
            if (chromeClient != null) {
                chromeClient.onReceivedTitle(this, history.getItemAtIndex(leaveIndex).getTitle());
            }
            return;
        }
        // Warning path: returns to the entry recorded when the warning was shown. stopLoading and
        // clearPendingLink run before navigating so the filters let the target's callbacks
        // through.
        final WebBackForwardList history = copyBackForwardList();
        final int savedIndex = pendingExternalLink.savedIndex;
        stopLoading();
        clearPendingLink();
        blankPageLoading = false;
        if (savedIndex < 0 || savedIndex >= history.getSize()) {
            return;
        }
        int relativeOffset = savedIndex - history.getCurrentIndex();
        // An offset of 0 means the saved entry is still the current one, so its URL is reloaded
        // through loadInternal instead.
        if (relativeOffset != 0) {
            super.goBackOrForward(relativeOffset);
        } else {
            loadInternal(history.getItemAtIndex(savedIndex).getUrl());
        }
    }

    public final void loadInternal(@NonNull String url) {
        // Warning URLs and continue tokens can never be loaded from outside, and javascript: URLs
        // are refused while blank or warning content is showing.
        if (isExternalWarningUrl(url) || url.startsWith(CONTINUE_URL_PREFIX)) {
            return;
        } else if (isBlankOrWarning() && url.regionMatches(true, 0, "javascript:", 0, "javascript:".length())) {
            return;
        }
        applySettings(url);
        if (!url.regionMatches(true, 0, "javascript:", 0, "javascript:".length())) {
            // blankPageLoading is computed before clearPendingLink because clearing changes
            // isBlankOrWarning. javascript: URLs leave both untouched.
            blankPageLoading = isBlankOrWarning();
            clearPendingLink();
        }
        if (TextUtils.isEmpty(pageUrl) && isLoadableScheme(url)) {
            pageUrl = url;
        }
        // The check is skipped with a host client, before consent, and for non-http(s) URLs.
        // Blocked URLs show the warning instead of loading.
        if (!hasHostClient && isHttpUrl(url) && SpUtils.getBoolean("AGREE_PRIVACY")
                && DomainWhitelistManager.INSTANCE.getInstance().isPageUrlBlocked(pageUrl, url)) {
            showExternalLinkWarning(url);
            return;
        }
        loadUrlDirect(url);
    }

    public boolean hasPendingExternalLink() {
        return pendingExternalLink != null;
    }

    /**
     * Performs the deferred setup from initWebView at most once.
     */
    public void enableJsOnce() {
        if (!jsInitialized) {
            setupWebSettings(getContext());
            jsInitialized = true;
        }
    }

    public final void notifyPageUrl(String url) {
        // Ends the continued-link phase once a callback reports its target URL, fragment ignored.
        if (hasPendingLink() && sameUrlIgnoringFragment(url, pendingExternalLink.continueUrl)) {
            clearPendingLink();
        }
    }

    @Override
    public void loadUrl(@NonNull String url) {
        if (destroyed) {
            return;
        } else if (isHttpUrl(url) && !ServerClock.isSynced()) {
            UaTimeSyncManager.requestSync(getContext());
        }
        loadInternal(url);
    }

    public final boolean shouldBlockNavigation(String url, boolean mainFrame, boolean hasGesture) {
        ExternalLinkState pending = pendingExternalLink;
        boolean isContinue = pending != null && TextUtils.equals(url, pending.continueToken);
        boolean isWarningPage = pending != null && TextUtils.equals(getUrl(), pending.warningUrl);
        // A continue is accepted only when every condition holds: the warning phase, a main-frame
        // user gesture, the exact token, and the warning page currently displayed. Returning true
        // then cancels the token navigation itself.
        if (isWarningPending() && mainFrame && hasGesture && isContinue && isWarningPage) {
            continueExternalLink();
            return true;
        }
        // Returns false, allowing the load, only for a main-frame navigation to this warning's own
        // URL during the warning phase. Everything else reaching here is blocked, including tokens
        // when nothing is pending.
        return pending == null
                || pending.continueUrl != null
                || !mainFrame
                || !TextUtils.equals(url, pending.warningUrl);
    }

    public final void hideLoadingDialog(Activity activity, boolean showLoading) {
        // Exceptions from the loading helper are ignored so a save result is never lost to a UI
        // error.
        try {
            if (showLoading) {
                GlobalLoadingUtils.INSTANCE.hideLoading(activity);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the context that the detach listener nulled. After this, scheduleRefresh can
        // pass isUsable.
        context = getContext();
        ServerClock.addListener(progressCheckRunnable);
        cancelPendingCallbacks();
        applyUserAgent();
        refreshPending = false;
        // The attach listener from initWebView also calls scheduleRefresh, and each call cancels
        // the previous post, so one refresh stays queued.
        scheduleRefresh();
        if (needVisibilityForWindow) {
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        ServerClock.removeListener(progressCheckRunnable);
        progressCheckPending = false;
        refreshPending = false;
        cancelPendingCallbacks();
        if (needVisibilityForWindow) {
            setVisibility(View.GONE);
        }
        // Durations are cleared, so back-skipping starts fresh after a reattach.
        if (pageDurations != null) {
            pageDurations.clear();
        }
        // The JS interface is removed here and is not re-added on attach; it returns only when
        // setupWebSettings or resetInterfaceClient runs.
        removeJavascriptInterface(JS_INTERFACE_NAME);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickEnabled) {
            HitTestResult hitTestResult = ((WebView) v).getHitTestResult();
            if (hitTestResult == null) {
                return false;
            }
            int hitType = hitTestResult.getType();
            if (hitType == HitTestResult.UNKNOWN_TYPE) {
                return false;
            }
            // Only plain images are handled; other hit types fall through and return false.
            if (hitType == HitTestResult.IMAGE_TYPE) {
                String linkUrl = hitTestResult.getExtra();
                if (!TextUtils.isEmpty(linkUrl)) {
                    // Without permission, the permission flow runs and the press is consumed. With
                    // permission, a confirm dialog is shown and false still lets default
                    // long-press handling run.
                    if (!PermissionUtils.hasImagePermission(context)) {
                        showSaveDialog(linkUrl, true, false);
                        return true;
                    } else {
                        showSaveImageDialog(linkUrl);
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public final void initWebView(Context context) {
        this.context = context;
        super.setWebViewClient(internalWebViewClient);
        // When HomeTabState.tabEnabled is set, JavaScript setup is deferred: a bridge is created
        // but not registered until applySettings or enableJsOnce.
        if (HomeTabState.tabEnabled) {
            interfaceClient = new JsBridge(context, this, null);
        } else {
            setupWebSettings(context);
            jsInitialized = true;
        }
        // Detaching cancels queued refreshes and drops held references. The view stays unusable
        // until onAttachedToWindow restores context.
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(@NonNull View v) {
                scheduleRefresh();
            }

            @Override
            public void onViewDetachedFromWindow(@NonNull View v) {
                cancelPendingCallbacks();
                try {
                    // 释放持有的引用
                    activity = null;
                    DorlalinWebView.this.context = null;
                    lastWebUrl = "";
                    hostWebViewClient = null;
                    touchListener = null;
                    chromeClient = null;
                    interfaceListener = null;
                    interfaceClient.setListener(null);
                } catch (Throwable ignored) {
                }
            }
        });
        hasNavigated = false;
        userTouched = false;
    }

    /**
     * Guards setupWebSettings so applySettings and enableJsOnce run it at most once.
     */
    public boolean jsInitialized = false;

    @SuppressLint({"ObsoleteSdkInt", "SetJavaScriptEnabled"})
    public final void setupWebSettings(Context context) {
        WebView.setWebContentsDebuggingEnabled(DebugFlags.isDebugEnabled());

        WebSettings webSettings = getSettings();

        webSettings.setJavaScriptEnabled(true);
        // Each call creates and registers a new bridge with no listener;
        // setWebViewInterfaceListener attaches one later.
        interfaceClient = new JsBridge(context, this, null);
        addJavascriptInterface(interfaceClient, JS_INTERFACE_NAME);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 禁用新窗口
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        try {
            // 允许文件访问
            webSettings.setAllowFileAccess(true);
            // 启用数据库
            webSettings.setDatabaseEnabled(true);
            webSettings.setGeolocationEnabled(true);
            // 启用DOM storages
            webSettings.setDomStorageEnabled(true);
            // 启用缓存
            webSettings.setCacheMode(AppGlobalCDNConfigManager.INSTANCE.isWebViewCacheAllowed() ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);

            // Flash插件支持状态ON表示使页面上的Flash可以加载
            webSettings.setPluginState(WebSettings.PluginState.ON);

            webSettings.setMediaPlaybackRequiresUserGesture(false);
            // 设置混合内容模式
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

            // 禁用缩放
            webSettings.setBuiltInZoomControls(false);
            webSettings.setSupportZoom(false);
            webSettings.setTextZoom(100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Bypasses the overridden setOnTouchListener so touches always reach InternalTouchListener
        // first.
        super.setOnTouchListener(internalTouchListener);
        // Captured before the suffix is appended and used as the base for every later
        // applyUserAgent call.
        defaultUserAgent = webSettings.getUserAgentString();
        webSettings.setUserAgentString(defaultUserAgent + WebViewUtils.getUserAgent(this.context, false));
        setOnLongClickListener(this);
    }

    public final boolean handleExternalLinkWarning(String url, boolean topLevel) {
        String continueUrl = parseContinueUrl(url);
        // Only deep links that parseContinueUrl accepts, seen after privacy consent, are
        // considered.
        if (continueUrl == null || !SpUtils.getBoolean("AGREE_PRIVACY")) {
            return false;
        } else if (topLevel && DomainWhitelistManager.INSTANCE.getInstance().shouldRemind()) {
            // With reminders on, top-level deep links are not consumed here and continue through
            // normal handling. Sub-frame ones still go on to the whitelist check.
            return false;
        } else if (!DomainWhitelistManager.INSTANCE.getInstance().isPageUrlBlocked(pageUrl, continueUrl)) {
            return false;
        }
        // For top-level matches, leaves any warning and reports not blocked; sub-frame matches are
        // simply cancelled.
        if (topLevel) {
            resetWebViewState();
            notifyNavigationBlocked(false);
        }
        return true;
    }

    public final boolean isLoadableScheme(String url) {
        if (TextUtils.isEmpty(url.trim())) {
            return false;
        }
        try {
            String scheme = Uri.parse(url).getScheme();
            if (scheme == null) {
                return false;
            }
            // Scheme matching is case-insensitive: http, https, file and ftp are loadable, and a
            // URL with no scheme is not.
            switch (scheme.toLowerCase()) {
                case "http":
                case "https":
                case "file":
                case "ftp":
                    return true;
                default:
                    return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setAdditionalJs(String js) {
        additionalJs = js;
    }

    /**
     * Gives the host full control: navigation decisions and the API 23 error callbacks all go to
     * it, and the warning and whitelist logic is bypassed.
     */
    public void setHostWebViewClient(@Nullable WebViewClient client) {
        hostWebViewClient = client;
        hasHostClient = client != null;
    }

    public void setMainFrameLoadErrorListener(@Nullable MainFrameLoadErrorListener listener) {
        mainFrameLoadErrorListener = listener;
    }

    public void setNavigationBlockedListener(@Nullable Consumer<Boolean> listener) {
        navigationBlockedListener = listener;
    }

    public void setNeedVisibilityForWindow(boolean value) {
        needVisibilityForWindow = value;
    }

    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        // Only stores the listener, so InternalTouchListener stays installed and delegates to it.
        touchListener = onTouchListener;
    }

    public void setRenderProcessGoneListener(@Nullable RenderProcessGoneListener listener) {
        renderProcessGoneListener = listener;
    }

    public void setWVOnScrollChangedListener(ScrollChangedListener listener) {
        this.scrollChangedListener = listener;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Kept so goBack can report the target entry's title directly.
        chromeClient = client;
        super.setWebChromeClient(client);
    }

    @Override
    public void setWebViewClient(@Nullable WebViewClient webViewClient) {
        // Stores the client as a passive receiver of forwarded callbacks while the internal client
        // stays in control. Calling this after setHostWebViewClient removes the host's control.
        hasHostClient = false;
        hostWebViewClient = webViewClient;
    }

    public void setWebViewInterfaceListener(WebCallback webCallback) {
        interfaceListener = webCallback;
        // Also updates the bridge currently registered, and is remembered for bridges created by
        // resetInterfaceClient.
        interfaceClient.setListener(webCallback);
    }

    @Override
    public void stopLoading() {
        // Only a continued link is abandoned here; a showing warning keeps its state.
        if (hasPendingLink()) {
            clearPendingLink();
        }
        super.stopLoading();
    }

    public final boolean hasPendingLink() {
        // True from the moment the user continues until a callback reports the target URL.
        return pendingExternalLink != null && pendingExternalLink.continueUrl != null;
    }

    public final boolean isExternalWarningUrl(@Nullable String url) {
        return url != null
                && (url.equals(EXTERNAL_LINK_URL) || url.startsWith(EXTERNAL_LINK_URL + "#"));
    }

    public final boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            String scheme = Uri.parse(url).getScheme();
            return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        } catch (Exception ignored) {
            return false;
        }
    }

    public boolean isBlankOrWarning() {
        // Always false once destroyed. Otherwise true during the about:blank reset, during the
        // warning phase, or whenever the current URL is the warning asset.
        return !destroyed && (blankPageLoading || isWarningPending() || isExternalWarningUrl(getUrl()));
    }

    public final boolean sameUrlIgnoringFragment(String left, String right) {
        if (left == null || right == null) {
            return false;
        }
        Uri leftUri = Uri.parse(left);
        Uri rightUri = Uri.parse(right);
        return leftUri.buildUpon().fragment(null).encodedPath(TextUtils.isEmpty(leftUri.getEncodedPath()) ? "/" : leftUri.getEncodedPath()).build()
                .equals(rightUri.buildUpon().fragment(null).encodedPath(TextUtils.isEmpty(rightUri.getEncodedPath()) ? "/" : rightUri.getEncodedPath()).build());
    }

    public boolean isWarningPending() {
        // True from showExternalLinkWarning until the user continues or the state is cleared.
        return pendingExternalLink != null && pendingExternalLink.continueUrl == null;
    }
}
