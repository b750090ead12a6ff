/*
 * Runs a full-screen activity that shows one web page. Callers reach it through launch, which puts
 * the URL in the "webUrl" extra; a data URI works as a fallback. onParseBundle calls initData,
 * which reads the intent and derives display flags from substrings of the URL. initViews reads
 * those flags, so initData must have run first. initViews then builds the title bar, the
 * WebViewDelegate and its callbacks, and the progress animator. HTML5 full-screen content is
 * tracked through the fullScreenView and fullScreenCallback pair. showCustomView adds the view to
 * the decor view and hides the system bars, and exitFullScreen undoes this. Back presses,
 * render-process loss, close requests and destroy all leave full screen first.
 */
package cn.lannenia.peanut.webview;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.URLBean;
import cn.lannenia.peanut.view.webview.DorlalinWebView;
import cn.lannenia.common.utils.KeyboardUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lannenia.base.activity.BaseActivity;
import com.lannenia.base.view.IconButtonTextView;

import app.util.HomeTabState;
import app.util.Logger2;

import app.webview.WebViewUtils;

import analytics2.EventReporter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.models.PayReturnEvent;
import app.models.PressureListener;

/**
 * The type Web view activity.
 */
@Route(path = "/web/activity")
@SuppressLint("NewApi")
public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * This field is static, so all instances share it. Each initData run overwrites it with the
     * float_view_close query value.
     */
    public static int floatViewClose;
    /**
     * This substring is checked against the launch URL in initData and against every finished page
     * URL to hide the title bar.
     */
    public final String fullScreenParam = "is_full_screen=1";
    /**
     * The Title.
     */
    public String title = "";
    /**
     * The Url.
     */
    public String url = "";
    /**
     * The Full screen.
     */
    public boolean fullScreen = false;
    /**
     * The Color flag.
     */
    public boolean colorFlag = false;
    /**
     * The Style flag.
     */
    public boolean styleFlag = false;
    /**
     * The No data layout.
     */
    public LinearLayout noDataLayout;
    /**
     * The Title view.
     */
    public TextView titleView;
    /**
     * The web view delegate.
     */
    public WebViewDelegate webController;
    public DorlalinWebView webView;
    /**
     * Set together with fullScreenCallback in showCustomView and cleared together in
     * exitFullScreen. A non-null value means a custom view is attached to the decor view.
     */
    @Nullable
    public View fullScreenView;
    @Nullable
    public WebChromeClient.CustomViewCallback fullScreenCallback;
    /**
     * Created in initViews to run from 0 to 1 over 3000 ms. It restarts on each page start and is
     * cancelled on page finish or a blocked navigation.
     */
    public ValueAnimator progressAnimator;

    /**
     * Set only after the render process is gone. It makes the retry tap recreate the activity
     * instead of reloading.
     */
    public boolean hasLoadError = false;
    public final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Whether to post a close event on destroy.
     */
    public boolean notifyOnDestroy = false;

    /**
     * Instantiates a new Web view activity.
     */
    public WebViewActivity() {

    }

    /**
     * Start web view.
     *
     * @param context the context
     * @param webUrl  the web url
     */
    public static void startWebView(Context context, String webUrl) {
        launch(context, webUrl, null);
    }

    /**
     * Start with intent.
     *
     * @param context the context
     * @param webUrl  the web url
     * @param intent  the intent
     */
    public static void launch(Context context, String webUrl, Intent intent) {
        // A null or empty URL starts nothing.
        if (TextUtils.isEmpty(webUrl)) {
            return;
        }
        if (intent == null) {
            intent = new Intent();
        }
        // A component the caller already set is kept, so the caller's intent can target another
        // activity.
        if (intent.getComponent() == null) {
            intent.setClass(context, WebViewActivity.class);
        }
        // NEW_TASK lets a context that is not an activity start this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("webUrl", webUrl);
        context.startActivity(intent);
    }


    /**
     * Sets the float view close flag.
     *
     * @param isFloatViewClose the float view close flag
     */
    public static void setFloatViewClose(int isFloatViewClose) {
        floatViewClose = isFloatViewClose;
    }

    /**
     * Init data.
     */
    private void initData() {
        //是否需要在onDestroy中发送{@link PayReturnEvent}
        this.notifyOnDestroy = getIntent().getBooleanExtra("default_boolean", false);
        // A missing title becomes "", so titleView never starts from null.
        title = getIntent().getStringExtra("webTitle");
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        url = getIntent().getStringExtra("webUrl");
        // Only a missing extra falls back to the data URI. An empty "webUrl" extra stays empty and
        // the activity finishes below.
        if (null == url) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                url = uri.toString();
            }
        }
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        HomeTabState.entryTag = url;
        Logger2.logVerbose("web_tag", "url-----> " + url);
        if (!TextUtils.isEmpty(url)) {
            if (url.contains(fullScreenParam)) {
                fullScreen = true;
            }
            // Both flags come from a plain substring match on the whole URL, not from parsed query
            // parameters.
            colorFlag = url.contains("color=1");
            styleFlag = url.contains("style=1");
            // For example, "float_view_close=2" stores 2, while "abc" throws NumberFormatException
            // and stores 0.
            String floatViewCloseStr = Uri.parse(url).getQueryParameter("float_view_close");
            if (!TextUtils.isEmpty(floatViewCloseStr)) {
                try {
                    setFloatViewClose(Integer.parseInt(floatViewCloseStr));
                } catch (NumberFormatException e) {
                    setFloatViewClose(0);
                }
            } else {
                //没有传{float_view_close}参数，默认为 0
                setFloatViewClose(0);
            }
        }
    }

    /**
     * Init view.
     */
    private void initViews() {
        ViewGroup titleBar = findViewById(R.id.include_title_bar);

        IconButtonTextView back = findViewById(R.id.btn_back);
        back.setOnClickListener(this);

        // In full-screen mode the title bar is hidden. Otherwise the back button uses type 3 when
        // color=1 is present and type 1 when it is not.
        if (fullScreen) {
            titleBar.setVisibility(View.GONE);
        } else {
            if (!colorFlag) {
                back.setButtonType(1);
            } else {
                back.setButtonType(3);
            }
            titleBar.setVisibility(View.VISIBLE);
        }

        titleView = findViewById(R.id.tv_title);
        titleView.setText(title);
        noDataLayout = findViewById(R.id.ll_nodata);
        noDataLayout.setOnClickListener(this);

        webView = findViewById(R.id.webView1);
        webController = new WebViewDelegate(this, this, webView, new WebViewDelegate.SimpleCallback() {
            @Override
            public void onTitleReceived(@Nullable String title) {
                // The received title may be null. TextView shows null as empty text.
                WebViewActivity.this.title = title;
                titleView.setText(WebViewActivity.this.title);
            }

            @Override
            public void onNavigationBlocked(boolean showSettings) {
                if (progressAnimator != null) {
                    progressAnimator.cancel();
                }
                noDataLayout.setVisibility(View.GONE);
            }

            // Returns true only when a custom view was shown and has now been removed.
            @Override
            public boolean shouldBlockCustomViewHide() {
                return exitFullScreen();
            }

            @Override
            public boolean onCustomViewShown(@NonNull View view, @NonNull WebChromeClient.CustomViewCallback callback) {
                // Returns whether the view was attached, or was already the one shown.
                return showCustomView(view, callback);
            }

            @Override
            public void onPageStarted2() {
                // The null check covers page starts that arrive before the animator is created
                // later in initViews.
                if (progressAnimator != null) {
                    progressAnimator.cancel();
                    progressAnimator.start();
                }
            }

            @Override
            public void onPageFinished(@Nullable String url) {
                progressAnimator.cancel();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // Title bar visibility is re-evaluated for each finished URL, so moving to or from
                // a page with is_full_screen=1 toggles it.
                ViewGroup titleBar = findViewById(R.id.include_title_bar);
                if (titleBar != null) {
                    if (url.contains(fullScreenParam)) {
                        titleBar.setVisibility(View.GONE);
                        return;
                    }
                    titleBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadFailed() {
                noDataLayout.setVisibility(View.VISIBLE);
            }

            // After the render process is lost, full screen is left and the error flag is set, so
            // the retry recreates the activity.
            @Override
            public void onRenderProcessGone(boolean mainFrame) {
                exitFullScreen();
                hasLoadError = true;
                noDataLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCloseRequested() {
                exitFullScreen();
                finish();
            }

            @Override
            public void onProgressChanged(int progress) {
            }
        }, url);

        // The animator starts before loadUrl, so it is already running when the first page load
        // begins.
        webController.loadPageUrl(url, false);
        progressAnimator = ValueAnimator.ofFloat(0f, 1f);
        progressAnimator.setDuration(3000);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnimator.start();
        webController.loadUrl(url);
    }

    /**
     * Does nothing until mImmersionBar exists. The window fits system windows only when bars are
     * shown and the activity is not in full-screen mode. Runtime failures are logged, not
     * rethrown.
     */
    public final void updateSystemBars(boolean hideSystemBars) {
        ImmersionBar immersionBar = mImmersionBar;
        if (immersionBar == null) {
            return;
        }
        try {
            //全屏播放时隐藏或显示 status bar 与 navigation bar
            immersionBar.fitsSystemWindows(!hideSystemBars && fitsSystemWindows());
            immersionBar.hideBar(hideSystemBars ? BarHide.FLAG_HIDE_BAR : BarHide.FLAG_SHOW_BAR);
            immersionBar.init();
        } catch (RuntimeException e) {
            Logger2.logVerbose("web_tag", "update video fullscreen system bars failed: " + e.getMessage());
        }
    }

    /**
     * Returns true when the view is shown or is already the current one. Returns false when the
     * activity is finishing, the view already has a parent, or attaching it fails. A different
     * view replaces the current one only after exitFullScreen has run its callback.
     */
    public final boolean showCustomView(@NonNull View customView, @NonNull WebChromeClient.CustomViewCallback callback) {
        if (isFinishing() || isDestroyed()) {
            return false;
        }
        if (fullScreenView == customView) {
            return true;
        }
        if (fullScreenView != null || fullScreenCallback != null) {
            exitFullScreen();
        }
        // A view that still has a parent cannot be added to the decor view, because addView would
        // throw, so it is rejected.
        if (customView.getParent() != null) {
            return false;
        }
        try {
            // The fields are set before addView so that the catch block below can roll them back.
            fullScreenView = customView;
            fullScreenCallback = callback;
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            decorView.addView(customView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            customView.setVisibility(View.VISIBLE);
            customView.bringToFront();
            customView.requestFocus();
            updateSystemBars(true);
            return true;
        } catch (RuntimeException e) {
            // Rollback: clear the state and detach the view, so a half-attached view is not left
            // over the page.
            fullScreenView = null;
            fullScreenCallback = null;
            hideFullScreenView(customView);
            Logger2.logVerbose("web_tag", "show video fullscreen failed: " + e.getMessage());
            return false;
        }
    }

    @Override
    public boolean fitsSystemWindows() {
        // The activity fits system windows unless it was launched in full-screen mode.
        return !fullScreen;
    }

    @Override
    public JSONObject getAutoTrackEventParams() {
        // Tracking parameters hold the URL and the title as JSON. Without a URL there are none,
        // and null is returned.
        if (!TextUtils.isEmpty(url)) {
            return EventReporter.buildContentJsonWithArgs(-3111L,
                    40, gson.toJson(new URLBean(url, title)));
        }
        return null;
    }

    /**
     * Hiding and removing are guarded separately, so a failure in one still lets the other run.
     */
    public final void hideFullScreenView(@Nullable View customView) {
        if (customView != null) {
            try {
                customView.setVisibility(View.GONE);
            } catch (RuntimeException e) {
                Logger2.logVerbose("web_tag", "hide video fullscreen view failed: " + e.getMessage());
            }
            ViewParent parent = customView.getParent();
            if (parent instanceof ViewGroup) {
                try {
                    ((ViewGroup) parent).removeView(customView);
                } catch (RuntimeException e) {
                    Logger2.logVerbose("web_tag", "remove video fullscreen view failed: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Back first leaves video full screen. Only when no custom view is shown does the delegate
     * handle it.
     */
    public final void handleBack() {
        if (exitFullScreen()) {
            return;
        }
        if (webController != null) {
            webController.handleBackPressed();
        }
    }

    /**
     * The fields are copied and cleared before the callback runs, so any call back into this
     * method from that callback returns false.
     */
    public final boolean exitFullScreen() {
        View customView = fullScreenView;
        WebChromeClient.CustomViewCallback callback = fullScreenCallback;
        if (customView == null && callback == null) {
            return false;
        }
        fullScreenView = null;
        fullScreenCallback = null;
        hideFullScreenView(customView);
        updateSystemBars(false);
        if (callback != null) {
            try {
                callback.onCustomViewHidden();
            } catch (RuntimeException e) {
                Logger2.logVerbose("web_tag", "hide video fullscreen callback failed: " + e.getMessage());
            }
        }
        // True means a custom view or callback was present and has now been torn down.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike the fragment, every result code is forwarded, not just RESULT_OK.
        webController.handleActivityResult(requestCode, resultCode, data, null);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                handleBack();
                break;
            case R.id.ll_nodata:
                noDataLayout.setVisibility(View.GONE);
                // After a render-process loss the whole activity is recreated rather than
                // reloading the URL.
                if (hasLoadError) {
                    recreate();
                } else {
                    webController.loadUrl(url);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so PressureListener events reach this
        // activity only while it exists.
        EventBus.getDefault().register(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_webview);
        KeyboardUtils.adjustSoftInput(getWindow());

        initViews();
        // The dispatcher callback and onKeyDown both route back presses to handleBack.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBack();
            }
        });
        webController.registerEvents();
    }

    @Override
    public void onDestroy() {
        // Full screen is left before the delegate is destroyed, so the callback's
        // onCustomViewHidden runs while the web view still exists.
        exitFullScreen();
        if (notifyOnDestroy) {
            // A PayReturnEvent with 0 is posted only when the "default_boolean" extra was true.
            EventBus.getDefault().post(new PayReturnEvent(0));
        }
        webController.destroy();
        EventBus.getDefault().unregister(this);
        webView = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here and never reaches super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * On main event.
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(PressureListener event) {
        // A PressureListener event closes the page unless its URL contains back_path=h5.
        if (!TextUtils.isEmpty(url) && url.contains("back_path=h5")) {
            return;
        }
        finish();
    }

    @Override
    public void onParseBundle(Bundle bundle) {
        super.onParseBundle(bundle);
        initData();
        // Runs after initData, so it sees the final URL.
        HomeTabState.qiyukfTabEnabled = WebViewUtils.isQiyuUrl(url);
    }

    @Override
    public void onPause() {
        super.onPause();
        webController.pauseWebView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        webController.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bars are hidden again on resume while a custom view is still shown.
        webController.resumeWebView();
        if (fullScreenView != null) {
            updateSystemBars(true);
        }
        if (webView != null) {
            CommonUtils2.hideSoftInput(webView);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus with a custom view shown also re-applies the hidden bars.
        if (hasFocus && fullScreenView != null) {
            updateSystemBars(true);
        }
    }

    @Override
    public boolean isSetStatusBar() {
        return true;
    }

    @Override
    public boolean statusBarDark() {
        // The status bar is dark unless the URL contains style=1.
        return !styleFlag;
    }
}
