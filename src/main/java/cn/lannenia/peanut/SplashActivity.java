/*
 * Launch screen that decides, on each start, whether to finish at once, show a privacy dialog,
 * play a one-time logo video, show a daily-capped splash ad, or route to the main, teenager or
 * login screen. Control runs onCreate → runSplashInit (optional daily phone-state permission) →
 * tryEnterMain, which either plays the video or calls startInitFlow; the video's end also lands in
 * startInitFlow. startInitFlow reaches startToMain2 from the init-info callback or from a 2 s
 * fallback. The boolean fields are shared flags that guard re-entry, the video lifecycle and
 * onResume's finish rule. mainHandler holds every delayed step, so clearing it cancels pending
 * navigation.
 */
package cn.lannenia.peanut;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.chat.safe.AccountManager;
import app.chat.safe.KeyValueManager;
import app.chat.safe.PrivacyConsent;
import app.datetime.DateUtils;
import app.dialog.support.ConfirmDialogCallback;
import app.homecontrol.HomeControlManager;
import app.image.ImageConfig;
import app.init.SplashCallback;
import app.init.SplashLaunchListener;
import app.init2.InitializerContext;
import app.json.JsonUtils;
import app.login.onekey.OneKeyLogin;
import app.models.LoginStateEvent;
import app.permission.Permission;
import app.permission.request.PermissionCallback;
import app.push.PushIntentData;
import app.route.RouteUtil;
import app.ui.binding.SplashActivityBinding;
import app.user.CountryInfoManager;
import app.user.LoginTipHelper;
import app.util.ActivityStack;
import app.util.Logger2;
import app.util.ParamMap;
import app.util.PermissionUtils;
import app.util.SpUtils;
import app.util.SystemUtils;
import app.video.VideoCompletionListener;
import app.video.VideoErrorListener;
import analytics2.AnalyticsReporter;
import toast.ToastUtils;

import cn.ralvitor.image.ImageLoader;
import cn.lannenia.peanut.bean.AdsConfig;
import cn.lannenia.peanut.dialog.UserPrivacyDialog;
import cn.lannenia.peanut.module.login.LoginImpl;
import cn.lannenia.peanut.module.login.LoginMainActivity;
import cn.lannenia.peanut.module.user.SettingsActivity;
import cn.lannenia.peanut.module.user.teenager.TeenagerModeActivity;
import cn.lannenia.peanut.util.ChannelUtils;
import cn.lannenia.peanut.util.InitInfoHolder;
import cn.lannenia.peanut.util.PushInfoHolder;
import cn.lannenia.peanut.util.UiUtils;

import com.lannenia.base.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseActivity {

    private static final String logoTransVideoUri = "asset:///logo_trans.mp4";
    /**
     * Three days in milliseconds: 3 × 24 × 60 × 60 × 1000 = 259,200,000. The logo video is only
     * offered while the stored first-launch time is within this span.
     */
    private static final long firstLaunchWindowMillis = 3L * 24 * 60 * 60 * 1000;
    private static final String splashTransTag = "splash_trans_tag";
    private static final String firstLaunchTimeKey = "key_logo_trans_first_launch_time";
    /**
     * Static, so it lives for the whole process: only the first SplashActivity created after
     * process start can get the logo video, even if that instance finishes early.
     */
    private static boolean logoTransStarted;

    private SplashActivityBinding logoTransBinding;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Fallback for the one-key login attempt; onOneKeyLogin cancels it when a login state event
     * arrives within 3.2 s.
     */
    private final Runnable toMainRunnable = () -> goLoginAfterTimeout();
    /**
     * Set once startToMain2 commits to a route, so the init-info callback and the 2 s fallback
     * cannot both navigate.
     */
    private boolean mToMain = false;
    private SplashCallback sdkInitHelper;
    private boolean showLogoTrans;
    private boolean logoTransFinished;
    private boolean logoTransPlaying;
    private boolean videoPrepared;
    /**
     * Starts true so start, pause and release do nothing until playLogoTransVideo has set up the
     * player.
     */
    private boolean videoReleased = true;
    /**
     * Stays 0 until the video starts; until then logSplash reports cost as -1.
     */
    private long logoTransStartTime;
    private boolean privacyDialogShown;
    private boolean permissionRequested;
    private CountDownTimer skipCountDown;
    private boolean resumedOnce;
    private boolean topMarginApplied;

    /**
     * Registered for both status_logout and status_logined, but it only acts on logout. Clearing
     * mainHandler here stops the pending 2 s fallback and other delayed steps from routing after
     * the login page has been opened.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals("status_logout", action)) {
                SpUtils.putBoolean("KEY_IM_FORCE_LOGOUT", false);
                mainHandler.removeCallbacksAndMessages(null);
                SettingsActivity.logout2(MainApplication.getAppContext());
                InitInfoHolder.ready = true;
                openLoginPage();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        boolean fromIm = intent.getBooleanExtra("from_im_push", false);
        boolean phone = TextUtils.equals(intent.getStringExtra("args"), "phone_login");
        // True when the intent has FLAG_ACTIVITY_BROUGHT_TO_FRONT, that is, an existing task was
        // brought forward rather than started.
        boolean newTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0;
        boolean appInForeground = ActivityStack.getInstance().isAppForeground();
        // takeFirstLaunchFlag is evaluated first in the chain, so the process-wide flag is
        // consumed on every create, including one that finishes on the next lines.
        showLogoTrans = takeFirstLaunchFlag() && !fromIm && !phone && !newTask && !appInForeground;
        // A plain relaunch while the app is already in the foreground, or a brought-to-front
        // intent, just closes the splash. IM-push and phone-login launches always continue.
        if (!fromIm && !phone && (newTask || appInForeground)) {
            finish();
            return;
        }
        if (!UiUtils.isOneKeyLoginSupported(this)) {
            OneKeyLogin.Companion.getInstance().prefetchPhoneNumber(null);
        }
        logoTransBinding = SplashActivityBinding.inflate(getLayoutInflater());
        setContentView(logoTransBinding.getRoot());
        sdkInitHelper = new SplashLaunchListener();
        // The EventBus subscription delivers LoginStateEvent to onOneKeyLogin. Both this
        // registration and the receiver are undone in releaseSplashResources.
        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("status_logout");
        filter.addAction("status_logined");
        LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver, filter);
        // Until privacy consent is stored, nothing else starts: runSplashInit only runs from the
        // dialog's confirm button, and cancel finishes the activity.
        boolean hasAgreePrivacy = SpUtils.getBoolean("AGREE_PRIVACY");
        if (!hasAgreePrivacy) {
            // Keeps onResume from finishing the activity while the dialog is up.
            privacyDialogShown = true;
            new UserPrivacyDialog(this, new ConfirmDialogCallback(0) {
                @Override
                public void onConfirmClick() {
                    privacyDialogShown = false;
                    AnalyticsReporter.reportClick(SplashActivity.this, -6411, 30);
                    KeyValueManager.setAgreePrivacy();
                    PrivacyConsent.agreed = true;
                    MainApplication.getAppContext().delayInitSDK(InitializerContext.PRIVACY_ACCEPTED, true);
                    runSplashInit();
                }

                @Override
                public void onCancelClick() {
                    privacyDialogShown = false;
                    AnalyticsReporter.reportClick(SplashActivity.this, -6412, 30);
                    finish();
                }
            }).show();
        } else {
            runSplashInit();
        }
        // Launch extras are stored as push info only for the Google Play channel; other channels
        // ignore them here.
        if (ChannelUtils.isGooglePlay(this)) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                handlePushExtras(extras);
            }
        }
    }

    /**
     * Runs only after consent. The login config and the country list are fetched only for a
     * logged-out user on a one-key-capable device, ahead of the login screen.
     */
    private void runSplashInit() {
        sdkInitHelper.onSplashResult(this, true);
        boolean noLogin = !AccountManager.isAccountUsable();
        if (noLogin && UiUtils.isOneKeyLoginSupported(this)) {
            MainApplication.getAppContext().getLoginConfig(null, null);
            CountryInfoManager.INSTANCE.ensureCountries();
        }
        long lastTime = KeyValueManager.getLastRequestAllPermissionTime();
        // The phone state permission is requested at most once a day
        if (DateUtils.isSameDay(lastTime)) {
            tryEnterMain();
        } else {
            // The timestamp is saved before asking, so a denied or dismissed request still waits
            // until another day.
            KeyValueManager.saveLastRequestAllPermissionTime();
            // While the system permission request is pending, onResume must not treat the return
            // as a relaunch and finish.
            permissionRequested = true;
            // The result list is not inspected: granted or denied, the flow continues to
            // tryEnterMain.
            PermissionUtils.requestPermissionsInternal(this, null, new PermissionCallback(0) {
                @Override
                public void onResult(List<Permission> data) {
                    permissionRequested = false;
                    tryEnterMain();
                }
            }, Manifest.permission.READ_PHONE_STATE);
        }
    }

    private void tryEnterMain() {
        // Re-entry while the logo video plays is ignored; from then on the video's end drives the
        // flow.
        if (logoTransPlaying) {
            return;
        }
        if (shouldPlayLogoTrans()) {
            playLogoTransVideo();
        } else {
            startInitFlow(false);
        }
    }

    /**
     * Every condition must hold. Any exception falls back to the plain first-launch flag, so a
     * storage or parse failure still shows the video on a first launch. Short-circuiting means
     * isFirstLaunchWithinWindow, which may write the first-launch time, runs only when the earlier
     * checks pass.
     */
    private boolean shouldPlayLogoTrans() {
        try {
            return !logoTransFinished
                    && showLogoTrans
                    && isFirstLaunchWithinWindow()
                    && !isAdSuppressed()
                    && InitInfoHolder.loadInitInfo() != null;
        } catch (Throwable ignore) {
            return showLogoTrans;
        }
    }

    private boolean isFirstLaunchWithinWindow() {
        try {
            long now = System.currentTimeMillis();
            long firstLaunch = SpUtils.getLong(firstLaunchTimeKey);
            // A missing or non-positive value records now as the first launch, so the first
            // evaluation always lands inside the window. Example: first launch at T and now T + 2
            // days gives 172,800,000 ≤ 259,200,000 → true; at T + 4 days the result is false.
            if (firstLaunch <= 0) {
                SpUtils.putLong(firstLaunchTimeKey, now);
                firstLaunch = now;
            }
            return now - firstLaunch <= firstLaunchWindowMillis;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns true when a logged-in user not in teenager mode has a stored splash ad that
     * shouldShowAd would allow today. In that case the logo video gives way to the ad.
     */
    private boolean isAdSuppressed() {
        if (AccountManager.isAccountUsable() && !SpUtils.getBoolean("teenager_mode")) {
            AdsConfig adsConfig = loadSplashAdConfig();
            return shouldShowAd(adsConfig);
        }
        return false;
    }

    /**
     * An empty or missing stored string means there is no ad config, and null is returned.
     */
    private AdsConfig loadSplashAdConfig() {
        String adConfig = SpUtils.getString("key_splash_ad");
        if (!TextUtils.isEmpty(adConfig)) {
            return JsonUtils.fromJson(adConfig, AdsConfig.class);
        }
        return null;
    }

    private boolean shouldShowAd(AdsConfig adsConfig) {
        if (adsConfig == null) {
            return false;
        }
        // Stored as "<timestamp>_<count>"
        String todayShownCount = SpUtils.getString("today_shown_ad_count");
        // An empty record becomes "0_0", and "0" is then parsed as the timestamp of the last
        // display.
        todayShownCount = TextUtils.isEmpty(todayShownCount) ? "0_0" : todayShownCount;
        String[] shownCount = todayShownCount.split("_");
        int adCount = 0;
        // A value with no part after an underscore cannot be checked, so the ad is allowed.
        if (shownCount.length < 2) {
            return true;
        }
        try {
            long time = Long.parseLong(shownCount[0]);
            int count = Integer.parseInt(shownCount[1]);
            boolean today = DateUtils.isSameDay(time);
            if (today) {
                adCount = count;
            }
            // A count from an earlier day is ignored. Example: a stored "T_2" with T today and
            // adsConfig.count 3 gives 2 < 3 → true, while "T_3" gives false. Any parse failure
            // allows the ad.
            return !today || adCount < adsConfig.count;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * The flags are reset before any view work, so callbacks and onResume see a playing,
     * unprepared, unreleased video. The static cover stays visible until playback starts. Any
     * failure during setup ends the attempt through finishLogoTransVideo(false).
     */
    private void playLogoTransVideo() {
        logoTransFinished = false;
        logoTransPlaying = true;
        videoPrepared = false;
        videoReleased = false;
        logoTransStartTime = SystemClock.elapsedRealtime();
        logSplash("playLogoTransVideo start");
        try {
            logoTransBinding.staticImg.setVisibility(View.VISIBLE);
            logoTransBinding.vvLogoTrans.setVisibility(View.VISIBLE);
            showLogoTransSkipButton();
            adjustIgnoreTopMargin();
            logoTransBinding.tvIgnore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishLogoTransVideo(true);
                    // Analytics is reported after finishLogoTransVideo has already started the
                    // init flow.
                    AnalyticsReporter.reportClick(SplashActivity.this, -600, 30);
                }
            });
            logoTransBinding.vvLogoTrans.setVideoControls(null);
            logoTransBinding.vvLogoTrans.setRepeatMode(0);
            logoTransBinding.vvLogoTrans.setOnPreparedListener(() -> onVideoPrepared());
            logoTransBinding.vvLogoTrans.setOnCompletionListener(new VideoCompletionListener() {
                @Override
                public void onCompletion() {
                    logSplash("video onCompletion");
                    finishLogoTransVideo(true);
                }
            });
            logoTransBinding.vvLogoTrans.setOnErrorListener(new VideoErrorListener() {
                @Override
                public boolean onError(Exception exception) {
                    logSplash("video onError: " + (exception == null ? "null" : exception.getMessage()));
                    finishLogoTransVideo(false);
                    return true;
                }
            });
            logSplash("setMedia start");
            logoTransBinding.vvLogoTrans.setMedia(Uri.parse(logoTransVideoUri));
            logSplash("setMedia returned");
        } catch (Throwable throwable) {
            logSplash("setMedia exception: " + throwable.getMessage());
            finishLogoTransVideo(false);
        }
    }

    private void onVideoPrepared() {
        // A prepared callback that arrives after the video finished, failed or was skipped is
        // ignored. videoPrepared lets onResume restart playback after a pause.
        if (logoTransPlaying) {
            videoPrepared = true;
            logSplash("video onPrepared, start playback");
            startLogoTransVideo();
            hideLogoTransStatic();
        }
    }

    private void startLogoTransVideo() {
        // After release the view must not be touched, so start, pause and release all check
        // videoReleased.
        if (logoTransBinding == null || videoReleased) {
            return;
        }
        try {
            logoTransBinding.vvLogoTrans.play();
        } catch (Throwable throwable) {
            logSplash("startLogoTransVideo exception: " + throwable.getMessage());
            finishLogoTransVideo(false);
        }
    }

    private void hideLogoTransStatic() {
        try {
            // The cover is hidden only while the window has focus and the video is still playing,
            // so a video prepared behind another window keeps the cover shown. onResume retries
            // once the video is prepared.
            if (logoTransBinding != null && logoTransPlaying && !logoTransFinished && hasWindowFocus()) {
                logSplash("hide static cover");
                logoTransBinding.staticImg.setVisibility(View.GONE);
            }
        } catch (Throwable throwable) {
            logSplash("hideLogoTransStatic exception: " + throwable.getMessage());
        }
    }

    private void pauseLogoTransVideo() {
        if (logoTransBinding == null || videoReleased) {
            return;
        }
        try {
            logoTransBinding.vvLogoTrans.pause();
        } catch (Throwable throwable) {
            logSplash("pauseLogoTransVideo exception: " + throwable.getMessage());
        }
    }

    /**
     * Runs at most once per attempt: logoTransFinished makes repeated skip, completion or error
     * calls return. With continueFlow the player is only paused, which leaves its current frame
     * and the skip button on screen. Without it, the video view is hidden, the static cover
     * restored and the player released. In both cases the flow then moves on to startInitFlow.
     */
    private void finishLogoTransVideo(boolean continueFlow) {
        logSplash("finishLogoTransVideo enter, keepLogoFrame=" + continueFlow + ", finished=" + logoTransFinished);
        if (logoTransFinished) {
            return;
        }
        logoTransFinished = true;
        logoTransPlaying = false;
        videoPrepared = false;
        if (continueFlow) {
            pauseLogoTransVideo();
        } else {
            hideLogoTransSkipButton();
            try {
                if (logoTransBinding != null) {
                    logoTransBinding.vvLogoTrans.setVisibility(View.GONE);
                    logoTransBinding.staticImg.setVisibility(View.VISIBLE);
                }
            } catch (Throwable throwable) {
                logSplash("hide logo trans view exception: " + throwable.getMessage());
            }
            releaseLogoTransVideo();
        }
        // The shorter route, with no 1.5 s delay before main, is taken only after a normal end or
        // a skip, and only when init info is already cached.
        boolean fastPath = continueFlow && hasInitInfoSafely();
        logSplash("finishLogoTransVideo -> startToMain(" + fastPath + ")");
        startInitFlow(fastPath);
    }

    private boolean hasInitInfoSafely() {
        try {
            return InitInfoHolder.loadInitInfo() != null;
        } catch (Throwable throwable) {
            logSplash("hasInitInfoSafely exception: " + throwable.getMessage());
            return false;
        }
    }

    private void startInitFlow(boolean skipDelay) {
        logSplash("startInitFlow");
        // Two triggers race to startToMain2: the init-info callback and a 2 s timeout. Whichever
        // reaches its routing first sets mToMain and clears mainHandler, so the later one returns.
        MainApplication.getAppContext().getInitInfo(this, initInfoBean -> startToMain2(skipDelay));
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startToMain2(skipDelay);
            }
        }, 2000);
    }

    /**
     * Called from both the video path and the ad path; topMarginApplied keeps the status-bar
     * height from being added twice. Example: a 16 px margin with a 24 px status bar becomes 40
     * px, once. Nothing is applied if the params carry no margins.
     */
    private void adjustIgnoreTopMargin() {
        if (logoTransBinding == null || topMarginApplied) {
            return;
        }
        try {
            ViewGroup.LayoutParams layoutParams = logoTransBinding.tvIgnore.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginLayoutParams.topMargin += SystemUtils.getStatusBarHeight(this);
                topMarginApplied = true;
            }
        } catch (Throwable throwable) {
            logSplash("adjustIgnoreTopMargin exception: " + throwable.getMessage());
        }
    }

    private void showLogoTransSkipButton() {
        if (logoTransBinding == null) {
            return;
        }
        try {
            logoTransBinding.tvIgnore.setText(R.string.skip);
            logoTransBinding.tvIgnore.setEnabled(true);
            logoTransBinding.tvIgnore.setVisibility(View.VISIBLE);
        } catch (Throwable throwable) {
            logSplash("showLogoTransSkipButton exception: " + throwable.getMessage());
        }
    }

    private void hideLogoTransSkipButton() {
        if (logoTransBinding == null) {
            return;
        }
        try {
            // Disabling the button and dropping its listener stops further taps once the video has
            // failed.
            logoTransBinding.tvIgnore.setEnabled(false);
            logoTransBinding.tvIgnore.setOnClickListener(null);
            logoTransBinding.tvIgnore.setVisibility(View.GONE);
        } catch (Throwable throwable) {
            logSplash("hideLogoTransSkipButton exception: " + throwable.getMessage());
        }
    }

    private void releaseLogoTransVideo() {
        if (logoTransBinding == null || videoReleased) {
            return;
        }
        try {
            // Listeners are detached first, so no prepared, completion or error callback reaches
            // this activity after release. The finally block marks the player released even if
            // release throws, so later start, pause or release calls skip it.
            logoTransBinding.vvLogoTrans.setOnPreparedListener(null);
            logoTransBinding.vvLogoTrans.setOnCompletionListener(null);
            logoTransBinding.vvLogoTrans.setOnErrorListener(null);
            logoTransBinding.vvLogoTrans.release();
        } catch (Throwable throwable) {
            logSplash("releaseLogoTransVideo exception: " + throwable.getMessage());
        } finally {
            videoReleased = true;
            videoPrepared = false;
        }
    }

    private void logSplash(String message) {
        long now = SystemClock.elapsedRealtime();
        // cost is the time since the logo video started, or -1 before any start. Example: a start
        // at 10,000 ms and now at 10,350 ms logs cost=350ms.
        long cost = logoTransStartTime > 0 ? now - logoTransStartTime : -1;
        Logger2.logVerbose(splashTransTag, "t=" + now + ", cost=" + cost + "ms, " + message);
    }

    private void showSplashAd(AdsConfig adsConfig) {
        // The cap is checked again here, because startToMain2 only knows that a config exists.
        // When the cap has been reached, the app goes to main after 1.5 s.
        if (!shouldShowAd(adsConfig)) {
            scheduleToMain(true);
            return;
        }
        String todayShownCount = SpUtils.getString("today_shown_ad_count");
        todayShownCount = TextUtils.isEmpty(todayShownCount) ? "0_0" : todayShownCount;
        String[] shownCount = todayShownCount.split("_");
        // Same parse as in shouldShowAd, used here to compute the next count. A count from an
        // earlier day or a malformed value restarts at 0.
        int adCount = 0;
        if (shownCount.length >= 2) {
            try {
                long time = Long.parseLong(shownCount[0]);
                if (DateUtils.isSameDay(time)) {
                    adCount = Integer.parseInt(shownCount[1]);
                }
            } catch (Exception e) {
                // Malformed value counts as nothing shown today
            }
        }
        ParamMap param = new ParamMap();
        // The ad's dex value is wrapped as JSON and reused for both the view report and the click
        // report.
        param.put("dex", adsConfig.dex);
        String dex = param.json.toString();
        // Ad mode replaces the logo video: the video and the cover are hidden, and the ad image,
        // logo, skip button and click area are shown.
        logoTransBinding.vvLogoTrans.setVisibility(View.GONE);
        logoTransBinding.staticImg.setVisibility(View.GONE);
        logoTransBinding.logoIv.setVisibility(View.VISIBLE);
        logoTransBinding.ivSplash.setVisibility(View.VISIBLE);
        logoTransBinding.tvIgnore.setVisibility(View.VISIBLE);
        logoTransBinding.tvIgnore.setEnabled(true);
        logoTransBinding.tvIgnore.setText(R.string.txt_skip_3);
        logoTransBinding.clickIv.setVisibility(View.VISIBLE);
        adjustIgnoreTopMargin();
        ImageLoader.getInstance().displayImage(mActivity, logoTransBinding.ivSplash, adsConfig.image, new ImageConfig.ImageOptions(R.drawable.trans, R.drawable.trans));
        logoTransBinding.tvIgnore.setOnClickListener(v -> onSkipClick(v));
        logoTransBinding.clickIv.setOnClickListener(v -> onAdClick(adsConfig, dex, v));
        // The timer is built once and reused. It runs 3 s with 1 s ticks, and the label shows
        // millisTime / 1000 + 1, e.g. 2,999 ms → 3 and 1,998 ms → 2. When it finishes, the app
        // goes to main immediately.
        if (skipCountDown == null) {
            skipCountDown = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long millisTime) {
                    logoTransBinding.tvIgnore.setText(getString(R.string.waiting_ignore_ad, String.valueOf(millisTime / 1000 + 1)));
                }

                @Override
                public void onFinish() {
                    scheduleToMain(false);
                }
            };
        }
        skipCountDown.start();
        // Stored as "<now>_<count + 1>". Example: "T_1" with T today becomes "<now>_2", and a
        // record from yesterday becomes "<now>_1".
        SpUtils.putString("today_shown_ad_count", System.currentTimeMillis() + "_" + (adCount + 1));
        AnalyticsReporter.reportViewFull(this, (int) adsConfig.id, 30, "", dex, "", 0);
    }

    private void onSkipClick(View skipView) {
        // Disabled at once, so repeated taps cannot schedule navigation twice.
        skipView.setEnabled(false);
        scheduleToMain(false);
    }

    private void onAdClick(AdsConfig adsConfig, String dex, View clickView) {
        // The ad's scheme is posted on EventBus as a PushIntentData, then the main screen opens
        // with no delay.
        clickView.setEnabled(false);
        PushIntentData redirectData = new PushIntentData(0);
        redirectData.schemeUri = adsConfig.schema;
        EventBus.getDefault().post(redirectData);
        scheduleToMain(false);
        AnalyticsReporter.reportClickWithExtra(this, (int) adsConfig.id, 30, dex);
    }

    /**
     * The log flag selects the delay: true waits 1500 ms, false posts with 0 ms. The step is
     * queued on mainHandler, so releaseSplashResources cancels it if the activity is torn down
     * first.
     */
    private void scheduleToMain(boolean log) {
        logSplash("toMain schedule, delay=" + log);
        mainHandler.postDelayed(() -> {
            logSplash("toMain runnable start routerPath");
            RouteUtil.navigateTo("/main/main", null);
            logSplash("toMain routerPath returned, finish Splash");
            finish();
        }, log ? 1500 : 0);
    }

    /**
     * Central routing step, reached from the init-info callback and from the 2 s fallback.
     */
    void startToMain2(boolean skipDelay) {
        logSplash("startToMain enter, skipMainDelay=" + skipDelay + ", mToMain=" + mToMain);
        if (mToMain) {
            return;
        }
        // A pending forced logout is consumed and turned into a status_logout local broadcast.
        // mToMain stays false here, and logoutReceiver opens the login page.
        if (SpUtils.getBooleanOrDefault("KEY_IM_FORCE_LOGOUT", false)) {
            SpUtils.remove("KEY_IM_FORCE_LOGOUT");
            Intent intent = new Intent("status_logout");
            intent.putExtra("from", "im");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            return;
        }
        // From here on routing is committed: the flag blocks the other trigger, and clearing
        // mainHandler drops the pending 2 s fallback.
        mToMain = true;
        mainHandler.removeCallbacksAndMessages(null);
        boolean isAccountUsable = AccountManager.isAccountUsable();
        logSplash("startToMain after remove callbacks, isLogin=" + isAccountUsable);
        if (isAccountUsable) {
            logSplash("logged in path, updateHomeConfig start");
            HomeControlManager.INSTANCE.fetchHomeControl(null, null, null);
            logSplash("logged in path, updateHomeConfig returned");
            // Teenager mode takes priority over any splash ad.
            if (SpUtils.getBoolean("teenager_mode")) {
                startActivity(new Intent(this, TeenagerModeActivity.class));
                finish();
                return;
            }
            AdsConfig adsConfig = loadSplashAdConfig();
            logSplash("logged in path, splashAd=" + (adsConfig != null));
            if (adsConfig == null) {
                // Without an ad, the fast path goes to main immediately; otherwise it waits 1.5 s.
                scheduleToMain(!skipDelay);
            } else {
                showSplashAd(adsConfig);
            }
        } else {
            // A pending no-login tip is shown once and then reset.
            if (LoginTipHelper.showNoLoginTip) {
                ToastUtils.showAppResToast(R.string.txt_auth_no_login_tip);
                LoginTipHelper.INSTANCE.resetTip();
            }
            // On one-key-capable devices the login page opens directly. Otherwise one-key login is
            // started, and goLoginAfterTimeout runs after 3.2 s unless a LoginStateEvent cancels
            // it.
            if (UiUtils.isOneKeyLoginSupported(this)) {
                openLoginPage();
            } else {
                mainHandler.postDelayed(toMainRunnable, 3200);
                MainApplication.getAppContext().oneKeyLogin(true, false);
            }
        }
    }

    /**
     * Timeout path: closes any one-key auth page before opening the regular login screen and
     * finishing the splash.
     */
    private void goLoginAfterTimeout() {
        OneKeyLogin.Companion.getInstance().finishAuthPage();
        MainApplication.getAppContext().delayAutoToLoginMainPage();
        LoginImpl.startLoginMain(this, true);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOneKeyLogin(LoginStateEvent loginStateEvent) {
        mainHandler.removeCallbacks(toMainRunnable);
    }

    private void openLoginPage() {
        startActivity(new Intent(this, LoginMainActivity.class));
        finish();
    }

    @Override
    public void onParseBundle(Bundle bundle) {
        super.onParseBundle(bundle);
        if (bundle == null) {
            Logger2.logVerbose("launch_params_tag", "launch page params null...");
            return;
        }
        Logger2.logVerbose("launch_params_tag", "launch page params start-------");
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            Logger2.logVerbose("launch_params_tag", "key:" + key + ":" + value);
        }
    }

    private void handlePushExtras(Bundle extras) {
        // Missing keys are saved as empty strings.
        String custom = extras.getString("custom", "");
        String msgId = extras.getString("google.message_id", "");
        PushInfoHolder.savePushInfo(custom, msgId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the first resume, coming back finishes the splash unless a permission request, the
        // privacy dialog or the logo video is pending.
        if (resumedOnce && !permissionRequested && !privacyDialogShown && !logoTransPlaying) {
            finish();
            return;
        }
        // A prepared logo video that was paused in onPause resumes here.
        if (logoTransPlaying && videoPrepared) {
            startLogoTransVideo();
            hideLogoTransStatic();
        }
        resumedOnce = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (logoTransPlaying) {
            pauseLogoTransVideo();
        }
        // When finishing, resources are released now rather than in onDestroy, so queued
        // navigation and the countdown stop early.
        if (isFinishing()) {
            releaseSplashResources();
        }
    }

    @Override
    public void onDestroy() {
        // Releases again in case onPause did not take the finishing branch.
        releaseSplashResources();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the back key cannot dismiss the splash.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void releaseSplashResources() {
        // Drops every queued step on mainHandler: the 2 s fallback, delayed navigation and the 3.2
        // s login timeout.
        mainHandler.removeCallbacksAndMessages(null);
        if (skipCountDown != null) {
            skipCountDown.cancel();
        }
        releaseLogoTransVideo();
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
    }

    private static boolean takeFirstLaunchFlag() {
        // Returns true only on the first call in the process; every later call returns false.
        boolean first = !logoTransStarted;
        logoTransStarted = true;
        return first;
    }
}
