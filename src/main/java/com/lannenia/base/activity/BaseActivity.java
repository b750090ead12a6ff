/*
 * Base screen for the app's pages. It reads intent extras into a page bundle, applies the app's
 * custom theme, drops restorable fragments, can attach swipe-back, and styles the status and
 * navigation bars through ImmersionBar after each setContentView. Most behaviour is chosen by
 * overridable answers (enableSwipeBack, isUseImmersionBar, fitsSystemWindows, the colour getters)
 * that the lifecycle callbacks read. Resume and pause report page timing to an optional bridge and
 * start or stop the event monitor. Tracking properties flow from getTrackPageInfo through
 * getPageParams and getAutoTrackEventParams into getTrackProperties.
 */
package com.lannenia.base.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.bridge.BridgeCallback;
import app.bridge.BridgeHolder;
import app.locale.LocaleManager;
import app.toast.ToastUtils;
import app.util.SystemUtils;

import cn.lannenia.peanut.SplashActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.lannenia.base.BaseApplication;
import com.lannenia.work.R;

import com.trello.rxlifecycle2.android.ActivityEvent;

import event.monitor.EventMonitor;

import lifecycle.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import swipeback.SwipeBackManager;
import swipeback.SwipeListener;

import track.DiscosDanceManager;

import mvp.BaseView;

public class BaseActivity extends RxAppCompatActivity implements BaseView<ActivityEvent>,
        SwipeListener, DiscosDanceManager {

    static {
        // Global AppCompat switch, set once when the class loads, that lets vector drawables be
        // inflated from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Simple name of the runtime subclass, not of BaseActivity.
     */
    public final String TAG = getClass().getSimpleName();
    public Activity mActivity;
    /**
     * Starts true and is then set by onResume (true) and onPause (false).
     */
    public boolean isVisible = true;
    /**
     * Null until applyImmersionBar runs with isUseImmersionBar true, so setNavigationBarColor
     * checks it before reapplying.
     */
    public ImmersionBar mImmersionBar;

    @ColorRes
    private Integer mNavigationBarColorRes;

    private Bundle mPageExtraBundle;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The bars are styled after each setContentView overload, so they are applied again
        // whenever content is replaced.
        applyImmersionBar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        applyImmersionBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        applyImmersionBar();
    }

    @SuppressLint("ObsoleteSdkInt")
    private void setupStatusBarView() {
        if (isSetStatusBar()) {
            View view = findViewById(R.id.status_bar);
            if (view != null) {
                view.setFitsSystemWindows(true);
                // An existing status_bar view in the layout is sized to the real status-bar height
                // and painted white.
                view.getLayoutParams().height = SystemUtils.getStatusBarHeight(this);
                view.setBackgroundColor(Color.WHITE);
            } else {
                if (fitsSystemWindows()) {
                    Window window = getWindow();
                    // Without such a view, a bar-height spacer is pinned to the top of the decor
                    // view, but only when the content fits system windows.
                    View view1 = new View(this);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, SystemUtils.getStatusBarHeight(this));
                    params.gravity = Gravity.TOP;
                    view1.setLayoutParams(params);
                    ViewGroup decorView = (ViewGroup) window.getDecorView();
                    decorView.addView(view1);
                }
            }
        }
    }

    public final void applyImmersionBar() {
        if (isUseImmersionBar()) {
            mImmersionBar = ImmersionBar.with(this);
            // With a title bar, ImmersionBar pads that view below the status bar; otherwise the
            // whole content fits system windows as fitsSystemWindows answers. Colours, font and
            // icon darkness, and keyboard mode are the same in both branches.
            if (shouldShowTitleBar() && getTitleBar() != null) {
                mImmersionBar.titleBar(getTitleBar());
                mImmersionBar.statusBarColor(getStatusBarColor());
                // The 0.2 argument is the darkening alpha that ImmersionBar uses when dark
                // status-bar text is not supported.
                mImmersionBar.statusBarDarkFont(statusBarDark(), 0.2f);
                mImmersionBar.navigationBarColor(getNavigationBarColor());
                mImmersionBar.navigationBarDarkIcon(navigationBarDarkIcon(), 0.2f);
                mImmersionBar.keyboardEnable(true, getKeyboardMode());
                mImmersionBar.init();
            } else {
                mImmersionBar.fitsSystemWindows(fitsSystemWindows());
                mImmersionBar.statusBarColor(getStatusBarColor());
                mImmersionBar.statusBarDarkFont(statusBarDark(), 0.2f);
                mImmersionBar.navigationBarColor(getNavigationBarColor());
                mImmersionBar.navigationBarDarkIcon(navigationBarDarkIcon(), 0.2f);
                mImmersionBar.keyboardEnable(true, getKeyboardMode());
                mImmersionBar.init();
            }
        }
    }

    public final void parseIntentExtras(@Nullable Intent intent) {
        // With no intent or no extras, onParseBundle is not called and the stored page bundle
        // keeps its previous value (null at first).
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                onParseBundle(extras);
            }
        }
    }

    /**
     * 是否开启整个页面的点击时长统计，默认开启
     */
    public boolean openActivityDurationTrack() {
        return true;
    }

    /**
     * 获取页面对应的 Url
     */
    @Override
    public String getScreenUrl() {
        return getComponentName().getClassName();
    }

    /**
     * 页面可追加自动收集之外的 event 参数
     */
    public JSONObject getAutoTrackEventParams() {
        return getPageParams();
    }

    /** The page's id and type, that the page stats report with it (getTrackPageInfo's other name). */
    public JSONObject getPageParams() {
        return getTrackPageInfo();
    }

    public JSONObject getTrackPageInfo() {
        return new JSONObject();
    }

    public void onParseBundle(Bundle bundle) {
        this.mPageExtraBundle = bundle;
    }

    public Bundle getPageExtraBundle() {
        return mPageExtraBundle;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        LocaleManager.INSTANCE.attachBaseContext(newBase);
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are parsed before super.onCreate, so subclasses can read getPageExtraBundle from
        // their own onCreate.
        parseIntentExtras(getIntent());
        if (savedInstanceState != null) {
            // Removing the saved fragment state keeps super.onCreate from restoring old fragments;
            // clearFragments below removes any that remain.
            savedInstanceState.remove("android:fragments");
        }
        Application app = getApplication();
        if (app instanceof BaseApplication) {
            BaseApplication baseApplication = (BaseApplication) app;
            int themeResId = baseApplication.getCustomTheme();
            if (themeResId != 0) {
                // setTheme must run before super.onCreate so the theme applies to the window and
                // views; 0 keeps the manifest theme.
                setTheme(themeResId);
            }
        }
        super.onCreate(savedInstanceState);
        if (getBackgroundColorRes() != 0) {
            getWindow().setBackgroundDrawableResource(getBackgroundColorRes());
        }
        clearFragments();
        mActivity = this;
        // enableSwipeBack must answer the same here and in onDestroy, or registration and
        // unregistration get out of step.
        if (enableSwipeBack()) {
            SwipeBackManager.register(this);
            SwipeBackManager.requireHelper(this)
                    .setOffset(0.2f)
                    .setEnableFlingBack(false)
                    .setEnableSwipeOnly(true)
                    .setEdgeTrack(true)
                    .attachTo(this);
        }
    }

    /**
     * 清除页面残余对象
     * <p>
     * 将可恢复的 fragment 全部移除
     */
    public final void clearFragments() {
        try {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            // The fragment list is copied before the loop, so the removals are made over a fixed
            // snapshot.
            ArrayList<Fragment> fragments = new ArrayList<>(manager.getFragments());
            for (Fragment fragment : fragments) {
                ft.remove(fragment);
            }
            // Runs the removal at once and does not fail if state was already saved; any exception
            // is printed and swallowed.
            ft.commitNowAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
        // The bridge may be null; then no timing is reported, but the event monitor still starts.
        BridgeCallback bridge = BridgeHolder.Companion.getInstance().bridge;
        if (bridge != null) {
            if (openActivityDurationTrack()) {
                // Resume reports onEventEnd and pause reports onEventTrigger, both keyed by the
                // class name, and only when openActivityDurationTrack is true.
                bridge.onEventEnd(getComponentName().getClassName());
            }
            bridge.onResume(this);
        }
        EventMonitor.start();
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
        BridgeCallback bridge = BridgeHolder.Companion.getInstance().bridge;
        if (bridge != null) {
            if (openActivityDurationTrack()) {
                bridge.onEventTrigger(getComponentName().getClassName());
            }
            bridge.onPause(this);
        }
        EventMonitor.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (enableSwipeBack()) {
            SwipeBackManager.unregister(this);
        }
    }

    @NonNull
    @Override
    public LifecycleProvider<ActivityEvent> getLifecycleProvider() {
        // The activity itself supplies the lifecycle events that presenters bind to.
        return this;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetWorkError() {
    }

    @Override
    public void hideNetWorkError() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void hideEmpty() {
    }

    @Override
    public void showToast(@NonNull String msg) {
        // Shown at the centre of the screen with zero offsets.
        ToastUtils.showTextAtPosition(this, msg, Gravity.CENTER, 0, 0);
    }

    public boolean enableSwipeBack() {
        return false;
    }

    /** The swipe-back switch under the name that pages override; answers as enableSwipeBack. */
    public boolean isSwipeBackEnabled() {
        return enableSwipeBack();
    }

    /** Whether the page shows a loading state while it loads; a page that has none turns it off. */
    public boolean isLoadingEnabled() {
        return true;
    }

    @Override
    public void onEdgeTouch() {
    }

    @Override
    public void onScroll(float alpha, int edgeFlag) {
    }

    @Override
    public void onScrollToClose() {
    }

    public boolean isUseImmersionBar() {
        return true;
    }

    public int getKeyboardMode() {
        // Two window flags combined: the layout is not resized for the keyboard, and the keyboard
        // stays hidden when the page opens.
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
    }

    public boolean isSetStatusBar() {
        return true;
    }

    public boolean fitsSystemWindows() {
        // By default every page but SplashActivity answers true, unless it declares a transparent
        // status bar.
        return shouldAdjustForStatusBar() && !isStatusBarTransparent();
    }

    /** A page that answers true lays its content under a transparent status bar. */
    public boolean isStatusBarTransparent() {
        return isTranslucentBar();
    }

    /** isStatusBarTransparent's other name, that the pages hosting one fragment answer. */
    public boolean isTranslucentBar() {
        return false;
    }

    /** The page's background colour under its content; 0 keeps the theme's. */
    @ColorRes
    public int getBackgroundColorRes() {
        return 0;
    }

    /** The context that the page's tracked actions are reported with: the page itself. */
    public Activity getPageContext() {
        return this;
    }

    /**
     * Whether the content is laid out below the status bar, the switch that fitsSystemWindows
     * answers with.
     */
    public boolean shouldAdjustForStatusBar() {
        return !(this instanceof SplashActivity);
    }

    /**
     * A page that shows no title bar of its own answers false, and its getTitleBar() is then not
     * given the status-bar inset.
     */
    public boolean shouldShowTitleBar() {
        return true;
    }

    @Nullable
    public View getTitleBar() {
        return null;
    }

    @ColorRes
    public int getStatusBarColor() {
        return android.R.color.transparent;
    }

    @ColorRes
    public int getNavigationBarColor() {
        if (mNavigationBarColorRes != null) {
            // A colour set through setNavigationBarColor wins over the default.
            return mNavigationBarColorRes;
        }
        // Default: white when dark status-bar text is requested (the default), black otherwise.
        return statusBarDark() ? R.color.white : R.color.black;
    }

    public boolean statusBarDark() {
        return true;
    }

    public boolean navigationBarDarkIcon() {
        // Dark icons are chosen when the bar colour is light: white (luminance 1.0) gives true,
        // black (0.0) gives false.
        return ColorUtils.calculateLuminance(ContextCompat.getColor(this, getNavigationBarColor())) > 0.5d;
    }

    public void setNavigationBarColor(@ColorRes int color) {
        mNavigationBarColorRes = color;
        // If the bars have already been styled, the new colour and matching icon darkness are
        // applied at once; otherwise they take effect at the next applyImmersionBar.
        if (mImmersionBar != null) {
            mImmersionBar.navigationBarColor(getNavigationBarColor());
            mImmersionBar.navigationBarDarkIcon(navigationBarDarkIcon(), 0.2f);
            mImmersionBar.init();
        }
    }

    public void closeActivity() {
        if (enableSwipeBack()) {
            SwipeBackManager.onPostCreate(this);
        } else if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so getIntent returns the new intent; a new intent without extras
        // leaves the old page bundle in place.
        setIntent(intent);
        parseIntentExtras(getIntent());
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has set the content, so a status_bar view in the layout can be
        // found.
        setupStatusBarView();
        if (enableSwipeBack()) {
            SwipeBackManager.onPostResume(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Only fragments attached directly to this activity's manager are given the result.
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Any Throwable from the platform call is dropped, so this call never throws.
        try {
            super.setRequestedOrientation(requestedOrientation);
        } catch (Throwable th) {
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final JSONObject getTrackProperties() {
        // The chain of property getters can be overridden at any level; a throw or a null result
        // ends as an empty JSONObject, so this never returns null.
        JSONObject properties = null;
        try {
            properties = getAutoTrackEventParams();
        } catch (Throwable th) {
            //ignore
        }
        if (properties == null) {
            properties = new JSONObject();
        }
        return properties;
    }
}
