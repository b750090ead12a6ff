/*
 * Boots the app process and holds process-wide state. onAppCreate sets the global context, screen
 * adaptation, lifecycle callbacks and the RxJava error handler, then calls delayInitSDK.
 * delayInitSDK starts analytics and, in the main process on process creation, the HTTP clients,
 * remote config, IM, players, payment, push and crash handling. Fields shared across these paths
 * include the static instance, the push token, the remote base config and the analytics base URL.
 * A local broadcast receiver turns server status broadcasts into toasts, dialogs or navigation.
 * getInitInfo and getLoginConfig fetch server config and deliver it through LiveData.
 */
package cn.lannenia.peanut;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.http.HttpResponseCache;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.ralvitor.config.ClientConfigHelper;
import cn.ralvitor.image.ImageLoader;
import cn.ralvitor.retrofit.RetrofitClient;
import cn.lannenia.analytics.Analytics;
import cn.lannenia.common.CommonUtils;
import cn.lannenia.common.bean.emoticon.EmoticonTabConfig;
import cn.lannenia.common.dialog.managerv2.DialogQueueManager;
import cn.lannenia.common.env.harmony.model.HarmonyDetectResult;
import cn.lannenia.common.libs.WeliLib;
import cn.lannenia.common.utils.UriUtils;
import cn.lannenia.im.IMManager;
import cn.lannenia.im.bean.IMExtension;
import cn.lannenia.im.bean.UserNoticeSetting;
import cn.lannenia.im.bean.keep.DunInfo;
import cn.lannenia.im.ui.chatemoji.ReportParams;
import cn.lannenia.peanut.bean.AdsConfig;
import cn.lannenia.peanut.bean.BaseConfigBean;
import cn.lannenia.peanut.bean.BaseUrlBean;
import cn.lannenia.peanut.bean.InitInfoBean;
import cn.lannenia.peanut.bean.LoginConfigBean;
import cn.lannenia.peanut.bean.comm.CommResponse9506Bean;
import cn.lannenia.peanut.dialog.BaseDialog;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.ads.AdsReturnHelper;
import cn.lannenia.peanut.module.login.LoginImpl;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.user.teenager.TeenagerModeActivity;
import cn.lannenia.peanut.module.lantaren.LantaRenActivity;
import cn.lannenia.peanut.popup.PopupManager;
import cn.lannenia.peanut.util.Analytics2Exception;
import cn.lannenia.peanut.util.ChannelUtils;
import cn.lannenia.peanut.util.DomainWhitelistManager;
import cn.lannenia.peanut.util.FragmentLifecycleHelper;
import cn.lannenia.peanut.util.InitInfoHolder;
import cn.lannenia.peanut.util.PlatformUtils;
import cn.lannenia.peanut.util.ScreenCaptureCallbackAdapter;
import cn.lannenia.peanut.util.SharedInstances;
import cn.lannenia.peanut.util.UiUtils;

import com.bytedance.apm.agent.instrumentation.OkHttp3Instrumentation;
import com.bytedance.apm.agent.v2.InstructOperationSwitch;
import com.bytedance.apm.agent.v2.instrumentation.AppAgent;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.heytap.msp.push.HeytapPushManager;
import com.hihonor.push.sdk.HonorPushClient;
import com.netease.neliveplayer.sdk.NELivePlayer;
import com.netease.neliveplayer.sdk.model.NESDKConfig;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.opensource.svgaplayer.c_2;
import com.tencent.msdk.dns.DnsConfig;
import com.tencent.msdk.dns.MSDKDnsResolver;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.syrolia.handler.JCrashHandler;
import com.lannenia.base.BaseApplication;
import com.lannenia.payment.PaymentSDK;
import com.lannenia.payment.model.SecurityConfig;
import com.lannenia.payment.utils.LogUtils;
import com.lannenia.work.bean.DialogTip;
import com.lannenia.work.bean.DialogTipButton;

import app.chat.safe.AccountManager;
import app.chat.safe.AnalyticsInfo;
import app.chat.safe.DeviceIdentifiers;
import app.chat.safe.KeyValueManager;
import app.chat.safe.PrivacyConsent;
import apm.ApmPlusManager;
import app.startup.AppInitializer;
import call.engine.CallManager;
import antispam.ChatService;
import antispam.ChatUserInfo;
import app.cache2.RetiredSdkDataCleanup;
import app.config5.ConfigsDistributeHolder;
import app.config5.EmoticonCdnConfigManager;
import config.ConfigListener;
import app.util.ActivityStack;
import app.util.AppContextHolder;
import app.util.JsonParams;
import app.util.PathUtil;
import app.util.SpUtils;
import app.util.SystemUtils;
import app.device.DeviceInfoSource;
import device.DeviceIdManager;
import dfid.DfidMonitor;
import app.diagnose3.DiagnoseLifecycle;
import app.dialog.support.DefaultConfirmDialogCallback;
import net.gardanex.ApiException;
import eventdata.EventData;
import event.monitor.EventMonitor;
import app.models.PayReturnEvent;
import devicefingerprint.DeviceFingerprintLog;
import app.flowcache.ListFlowDataCache;
import app.flowcache.ParentTabConfigCache;
import app.homecontrol.HomeControlManager;
import hooks.HookRegistry;
import app.upload.ApiHosts;
import imagecache.ImagePreloader;
import imageconfig.ImageLoaderConfig;
import glide.okhttp.ModelKeyMatcher;
import app.init.AnalyticsInitializer;
import app.init.ApplicationCallback;
import init.DefaultHookHandler;
import app.init.MainAppCheck;
import init.ParamsHelper;
import app.init.ScreenCaptureCasts;
import app.json.JsonUtils;
import app.keys.SecretKeys;
import app.locale.LocaleManager;
import logging.LogConfig;
import app.lantaren.game.MiniEntryManager;
import app.net.ApiUrls;
import app.net.BodyEncryptInterceptor;
import app.net.BusinessReadRetry;
import app.net.DebugFlags;
import app.net.HostRedirectInterceptor;
import app.net.NimConfigs;
import app.net.NimPaths;
import app.net.SignParams;
import app.net.ResponseDecryptInterceptor;
import app.net.SignInterceptor;
import app.net.StatusInterceptor;
import network.api.GenericType;
import network.api.HttpClient;
import app.login.onekey.OneKeyLogin;
import pagestat.PageStatReporter;
import albedor.PageTracker;
import app.permission.PermissionGroup;
import app.permission.WePermissions;
import app.rtc.LicenseInitializer;
import app.frequency.rule.PopupConfigManager;
import preload.StartupPreloader;
import im.push.token.ManualPushTokenProvider;
import pushtrack.PushTokenTracker;
import analytics2.AnalyticsAdditionalFields;
import analytics2.AnalyticsReporter;
import analytics2.EventReporter;
import app.im.recent.VeltaRiaRosterRepository;
import app.route.RouteScheme;
import router.RouterManager;
import screenadapt.ScreenAdapter;
import app.configconst.SdkConfig;
import sdkinit.SdkSetup;
import app.init2.InitializerContext;
import app.observer.NetErrorSubscriber;
import app.jalmevel.LogManager;
import toast.ToastUtils;
import gv0.AnalyticsTracker;
import trend.feed.cache.TrendFeedCacheRepository;
import app.user.DomainConnectivityManager;
import app.user.PrettyShopConfig;
import usercache.UserInfoCache;
import app.diagnostics.WatermarkLifecycleCallbacks;
import app.webview.WebViewUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.android.agoo.honor.HonorRegister;
import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.json.JSONObject;

/**
 * Once onAppCreate has run, the static sApplicationContext holds this instance, and static helpers
 * such as wakeUp, postTag and initHttpDNS reach the application through it.
 */
public class MainApplication extends BaseApplication {
    private static final String TAG = "MainApplication";
    private static final String SERVER_URL = "https://log.hostone.example";
    public static boolean playAnim = true;
    public static boolean playEnterAnim = true;
    public static boolean roomDanMu = true;
    private static final String SERVER_URL_GOOGLE = "https://log.hosttwo.example";
    /**
     * Stays null until onAppCreate calls setApplicationContext, so getAppContext returns null to
     * any caller that runs earlier.
     */
    private static MainApplication sApplicationContext;
    private LoginImpl mMainApplicationLogin;
    /**
     * Filled lazily by getScreenW and getScreenH, where 0 means the value has not been read yet.
     */
    private int screenW, screenH;
    /**
     * Raised in ActivityLifecycleTracker.onActivityStarted and lowered in onActivityStopped, so it
     * counts the activities that are currently started.
     */
    private int count = 0;
    /**
     * Set only when the remote "base" config succeeds, from its JSON; initBaseUrl and the overseas
     * domain start read it, and a null value makes both skip their remote values.
     */
    @Nullable
    private BaseConfigBean mBaseConfigBean;
    public String getPushToken() { return mUmengPushToken; }
    /**
     * Starts empty and changes only through setPushToken with a non-empty value; bindPushToken
     * does nothing while it is empty.
     */
    private String mUmengPushToken = "";
    private String mAnalyticsBaseUrl = SERVER_URL;
    /**
     * Once a LinkageError shows the screen-capture API cannot be used, this flag makes
     * registerScreenCaptureCallback return early for every later activity in the process.
     */
    private boolean mScreenCaptureCallbackUnavailable;
    /**
     * Maps each activity to the callback registered for it, so a second resume does not register
     * twice and unregistering can find the same instance; entries are removed on pause or destroy.
     */
    private Map<Activity, Activity.ScreenCaptureCallback> mScreenCaptureCallbackMap = new HashMap<>();

    public MainApplication() {
        // The page-load switch is turned on in the constructor, before attachBaseContext and
        // onAppCreate run.
        InstructOperationSwitch.sPageLoadSwitch = true;
        AppAgent.onTrace("<init>", true);
        AppAgent.onTrace("<init>", false);
    }

    @Override
    public void attachBaseContext(Context base) {
        // The locale manager gets the raw base context before super.attachBaseContext.
        // AppContextHolder.context is set here, earlier than onAppCreate, so code that runs before
        // onCreate already has a context.
        AppAgent.onTrace("attachBaseContext", true);
        LocaleManager.INSTANCE.attachBaseContext(base);
        super.attachBaseContext(base);
        AppContextHolder.context = this;
        AppAgent.onTrace("attachBaseContext", false);
    }

    @Override
    public int getCustomTheme() {
        // A sex value of 0 selects the girl theme; any other value returns 0 instead of a style
        // id.
        if (AccountManager.getSex() == 0) {
            return R.style.Theme_Sex_Girl;
        } else {
            return 0;
        }
    }

    public static MainApplication getAppContext() {
        return sApplicationContext;
    }

    /**
     * Null or empty tokens are ignored. Each non-empty token triggers bindPushToken, which skips
     * the upload when the same account already bound this token.
     */
    public void setPushToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            this.mUmengPushToken = token;
            bindPushToken();
        }
    }

    public void bindPushToken() {
        // Binding needs a usable account and a token. uid and token are captured now so that the
        // response can be checked against whoever is logged in when it arrives.
        if (AccountManager.isAccountUsable() && !TextUtils.isEmpty(mUmengPushToken)) {
            final long uid = AccountManager.getUid4();
            final String token = mUmengPushToken;
            // 同一账号已绑定过相同 token 时不再重复上报
            if (KeyValueManager.isPushTokenBound("key_bound_umeng_push", uid, token)) {
                PushTokenTracker.track("push_token_bind_skipped", "umeng");
                return;
            }
            PushTokenTracker.track("push_token_bind_start", "umeng");
            SignParams.ParamsBuilder builder = new SignParams.ParamsBuilder();
            // putAndBuild adds the token under "umeng_device_token" to the builder's params and
            // returns the signed map that is posted.
            Map<String, Object> params = ParamsHelper.putAndBuild(builder.params, "umeng_device_token", token, builder);
            HttpClient.getInstance().post(ApiUrls.BIND_PUSH_TOKEN, "", params, new GenericType(ArrayList.class),
                new NetErrorSubscriber<ArrayList<String>>() {
                    @Override
                    public void onNext(ArrayList<String> tags) {
                        // The bound state is saved only if the same uid is still logged in when
                        // the response arrives. After a logout or an account switch, nothing is
                        // saved and the result is tracked as ignored, so the next bind for the new
                        // account uploads again.
                        if (AccountManager.isAccountUsable()) {
                            long currentUid = AccountManager.getUid4();
                            if (currentUid == uid) {
                                KeyValueManager.saveBoundPushToken(uid, token);
                                PushTokenTracker.track("push_token_bind_success", "umeng");
                                // The server replies with the tag list for this device; a
                                // non-empty list is synced to the push SDK by postTag.
                                if (tags != null && !tags.isEmpty()) {
                                    postTag(tags);
                                }
                                return;
                            }
                        }
                        PushTokenTracker.track("push_token_bind_ignored", "umeng");
                    }

                    // A failed bind saves nothing, so the next bindPushToken call retries the
                    // upload.
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        PushTokenTracker.track("push_token_bind_failure", "umeng");
                    }
                }
            );
        }
    }

    /**
     * Brings the push SDK's device tags in line with the server list: it fetches the current tags,
     * deletes those the server did not return, then adds every server tag. Example: current [a, b]
     * and server [b, c] give delete [a] and add [b, c]. The delete and add calls are issued one
     * after the other without waiting for each other's result.
     */
    private void postTag(ArrayList<String> tags) {
        PushAgent.getInstance(getAppContext()).getTagManager().getTags((isSuccess, currentTags) -> {
            ArrayList<String> staleTags = new ArrayList<>();
            for (int i = 0; i < currentTags.size(); i++) {
                Log.e("tag==== ", currentTags.get(i));
                if (!tags.contains(currentTags.get(i))) {
                    staleTags.add(currentTags.get(i));
                }
            }
            int staleSize = staleTags.size();
            if (staleSize > 0) {
                String[] staleArray = staleTags.toArray(new String[staleSize]);
                PushAgent.getInstance(getAppContext()).getTagManager()
                    .deleteTags((success, result) -> onDeleteTagResult(success, result), staleArray);
            }
            int size = tags.size();
            if (size > 0) {
                String[] tagArray = tags.toArray(new String[size]);
                PushAgent.getInstance(getAppContext()).getTagManager()
                    .addTags((success, result) -> onAddTagResult(success, result), tagArray);
            }
        });
    }

    /**
     * Does nothing when the screen is already on; otherwise it requests a timed screen-bright wake
     * lock.
     */
    public static void wakeUp() {
        PowerManager pm = (PowerManager) getAppContext().getSystemService(POWER_SERVICE);
        boolean isScreenOn = pm.isScreenOn();
        if (!isScreenOn) {
            PowerManager.WakeLock wl = pm.newWakeLock(268435466, "peanut:bright");//SCREEN_BRIGHT_WAKE_LOCK | ACQUIRE_CAUSES_WAKEUP
            wl.acquire(10000); // 点亮10秒
            wl.release();
        }
    }

    /**
     * 通过 app 上下文来获取
     */
    public int getScreenW() {
        // The width is read once and cached, so a later orientation change does not update it;
        // getScreenH behaves the same way.
        if (screenW == 0) {
            screenW = getResources().getDisplayMetrics().widthPixels;
        }
        return screenW;
    }

    /**
     * 通过 app 上下文来获取
     */
    public int getScreenH() {
        if (screenH == 0) {
            screenH = getResources().getDisplayMetrics().heightPixels;
        }
        return screenH;
    }

    /**
     * 重写getResources(),保证每次获取res资源的时候都是根据当前语言切换新的文字内容。
     * 解决策略为：每次调用getResources(),都检查一下，系统中的语言和我们Res中使用的语言是否一致，
     * 如果不一致，重新更新配置。
     */
    @Override
    public Resources getResources() {
        // When LocaleManager has no current locale, the resources are returned unchanged. The
        // configuration is rewritten in place only when the two locales differ, so repeated calls
        // with matching locales cost just the comparison.
        Resources resources = super.getResources();
        Locale systemLocale = resources.getConfiguration().locale;
        Locale currentLocale = LocaleManager.INSTANCE.getCurrentLocale();
        if (currentLocale != null && !currentLocale.equals(systemLocale)) {
            Configuration config = new Configuration();
            config.setLocale(currentLocale);
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.e(TAG, "");
    }

    private boolean isShowMemoryDialog = false;

    /**
     * The memory hint needs isShowMemoryDialog, set at creation from ChannelUtils.isMcVirtual, and
     * a level above TRIM_MEMORY_RUNNING_LOW. With no top activity, or with the splash on top, the
     * flag stays set so a later trim can still show it. After one showing the flag is cleared, so
     * it appears at most once per process.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.e(TAG, "onTrimMemory: level=" + level);
        if (isShowMemoryDialog && level > TRIM_MEMORY_RUNNING_LOW) {
            Activity mActivity = ActivityStack.getInstance().getTopActivity();
            if (mActivity != null && !(mActivity instanceof SplashActivity)) {
                CommonDialog mDialog = new CommonDialog(mActivity);
                mDialog.setTitle(getString(R.string.hint));
                mDialog.setMessageText(getString(R.string.text_memory_hint));
                mDialog.setMessageHtml(true);
                mDialog.setPositiveText(getString(R.string.text_examine_course));
                mDialog.setShowNegative(true);
                mDialog.setNegativeText(getString(R.string.text_i_see));
                mDialog.setListener(new DefaultConfirmDialogCallback() {

                    @Override
                    public void onConfirmClick() {
                        RouteScheme.navigate(ApiUrls.GuildRouteConstants.MEMORY_GUIDE, null);
                    }

                    @Override
                    public void onCancelClick() {
                        mDialog.dismiss();
                    }
                });
                mDialog.show();
                isShowMemoryDialog = false;
            }
        }
    }

    private static void setApplicationContext(MainApplication applicationContext) {
        sApplicationContext = applicationContext;
    }


    /**
     * Order matters here: super runs first, and the secret decoder is warmed up before
     * delayInitSDK reads keys for push, DouYin and the player. The static instance is set before
     * delayInitSDK, because callbacks and static helpers started there call getAppContext.
     */
    @Override
    public void onAppCreate(boolean processCreate) {
        AppAgent.onTrace("onCreate", true);
        super.onAppCreate(processCreate);
        SecretKeys.Decoder.INSTANCE.warmUp();
        LogUtils.INSTANCE.setDebug(false);
        HookRegistry.handler = new DefaultHookHandler();
        UriUtils.initScheme("wlpeanut");
        //初始化上下文
        initContextUtil();
        //全局Application变量
        setApplicationContext(this);
        // Only channels for which ChannelUtils.isMcVirtual returns true get the low-memory dialog
        // in onTrimMemory.
        isShowMemoryDialog = ChannelUtils.isMcVirtual(this);

        //设置屏幕适配的设计尺寸
        ScreenAdapter.init(this, 360.0F);

        //语音房单独的设计尺寸
        ScreenAdapter.setActivityDesignSize(LantaRenActivity.class, 360.0F, 812.0F);

        WebViewUtils.applyProcessDataSuffix(this);

        // The second argument is true in non-debug builds.
        WeliLib.setEnvConfig("", !DebugFlags.isDebug());
        // The tracker handles mini-entry display, page views, screen-capture callbacks and the
        // started-activity count.
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());

        registerActivityLifecycleCallbacks(new WatermarkLifecycleCallbacks());
        LogConfig.enabled = false;
        SdkSetup.init(this, false);
        ImageLoader.config(false, 0, 0);
        ImageLoaderConfig.client = HttpClient.sharedClient;
        ApmPlusManager.init(this);
        // Installing a global handler sends errors that RxJava cannot deliver to
        // SharedInstances.report instead of passing them to the thread's uncaught-exception
        // handler.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                SharedInstances.getInstance().report(throwable);
            }
        });
        // delayInitSDK runs with processCreate; the steps that happen only once per process are
        // chosen inside it by that flag.
        delayInitSDK(InitializerContext.APP_CREATE, processCreate);
        initARouter();
        // Fragment lifecycle tracking is attached to each FragmentActivity on create and removed
        // on destroy. The ad "return" view is shown on resume whenever AdsReturnHelper has a back
        // URL, and removed on pause or when no URL is set.
        ActivityStack.getInstance().registerLifecycle(this, new ActivityStack.ActivityListener() {
            @Override
            public void onActivityCreated(Activity activity) {
                if (activity instanceof FragmentActivity) {
                    FragmentLifecycleHelper.register((FragmentActivity) activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity instanceof FragmentActivity) {
                    FragmentLifecycleHelper.unregister((FragmentActivity) activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                AdsReturnHelper.dismiss((ViewGroup) activity.findViewById(android.R.id.content));
            }

            @Override
            public void onActivityResumed(Activity activity) {
                try {
                    // Page stats are reported only for the main and teenager-mode activities; any
                    // throwable is swallowed so a reporting failure cannot break
                    // onActivityResumed.
                    if (activity instanceof MainActivity || activity instanceof TeenagerModeActivity) {
                        PageStatReporter.onPageResumed(activity.getClass().getSimpleName());
                    }
                } catch (Throwable ignored) {
                }
                ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
                if (AdsReturnHelper.hasBackUrl()) {
                    AdsReturnHelper.show(activity, content);
                } else {
                    AdsReturnHelper.dismiss(content);
                }
            }
        });
        mMainApplicationLogin = new LoginImpl(this);
        // The consent flag is read from the "AGREE_PRIVACY" preference, the same key that
        // hasAgreedPrivacy, isPrivacyAllowed and the image URL matcher check.
        PrivacyConsent.agreed = SpUtils.getBoolean("AGREE_PRIVACY");
        permissionTips();
        DialogQueueManager.init(this);
        AppAgent.onTrace("onCreate", false);
    }

    /**
     * Registers the explanation title and body that WePermissions shows for each runtime
     * permission; read and write storage share the same strings.
     */
    private void permissionTips() {
        WePermissions.register(Manifest.permission.CAMERA, new PermissionGroup(getString(R.string.camera_tip_title), getString(R.string.camera_tip_content)));
        WePermissions.register(Manifest.permission.READ_PHONE_STATE, new PermissionGroup(getString(R.string.phone_tip_title), getString(R.string.phone_tip_content)));
        WePermissions.register(Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionGroup(getString(R.string.storage_tip_title), getString(R.string.storage_tip_content)));
        WePermissions.register(Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionGroup(getString(R.string.storage_tip_title), getString(R.string.storage_tip_content)));
        WePermissions.register(Manifest.permission.RECORD_AUDIO, new PermissionGroup(getString(R.string.audio_tip_title), getString(R.string.audio_tip_content)));
        WePermissions.register(Manifest.permission.BLUETOOTH_CONNECT, new PermissionGroup(getString(R.string.bluetooth_tip_title), getString(R.string.bluetooth_tip_content)));
    }

    /**
     * The AnalyticsInitializer is created on the first call and reused afterwards, and both it and
     * initAnalyticsDataAPI get !processCreate. Outside the main process nothing else runs. In the
     * main process, SDK setup runs only when processCreate is true, while the UI utilities, init
     * info, monitors, popups, image matcher and crash handler run on every call. Example:
     * processCreate false skips analytics and the SDK block but still runs UiUtils.init onward.
     */
    public void delayInitSDK(InitializerContext context, boolean processCreate) {
        if (mSdkInit == null) {
            mSdkInit = new AnalyticsInitializer();
        }
        mSdkInit.onApplicationResult(this, !processCreate);
        initAnalyticsDataAPI(!processCreate);
        if (SystemUtils.isMainProcess(this)) {
            if (processCreate) {
                TrendFeedCacheRepository.registerEventBus();

                // The receiver is registered only in the processCreate branch, for the four
                // actions that mNot1000ErrorBroadcastReceiver dispatches on.
                IntentFilter filter = new IntentFilter();
                filter.addAction("not_1000");
                filter.addAction("status_dialog_tip");
                filter.addAction("request_tip");
                filter.addAction("status_9506");
                LocalBroadcastManager.getInstance(this).registerReceiver(mNot1000ErrorBroadcastReceiver, filter);
                StartupPreloader.init(this);
                //拿详细用户信息缓存
                UserInfoCache.init(this);
                ApmPlusManager.start(this);
                DiagnoseLifecycle.init(this);
                RetiredSdkDataCleanup.cleanup(this);
                //初始化 okHttpClient
                initOkHttpConfig();
                //拿取远端相关配置
                remoteBaseConfig();
                // By this point initOkHttpConfig has built the clients from the current ApiHosts
                // host, and remoteBaseConfig has been started; its success path may later change
                // the API and H5 domains through initBaseUrl.
                initPlayer();
                //初始化SVGA动画
                SVGAInit();
                // 初始化NIMSDK
                NIMInit();
                //初始化支付sdk
                initThirdPaymentSdk();
                // 初始化一键登录
                OneKeyLogin.Companion.getInstance().initSdk(this, null);
                initPush();
                // The config key comes from the SecretKeys decoder warmed up in onAppCreate.
                DouYinOpenApiFactory.init(new DouYinOpenConfig(SecretKeys.Decoder.INSTANCE.decodeSixteenByteSecretB()));
                // Player setup is deferred until the main looper goes idle; returning false
                // removes the handler after its first run, so it runs once.
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        initBytedancePlayer();
                        return false;
                    }
                });
                CallManager.Companion.getInstance().init(this);
                DomainWhitelistManager.INSTANCE.getInstance().loadReportInfo();
                GdtManager.Companion.getInstance(getApplicationContext()).startTracking();
            }
            UiUtils.init();
            PlatformUtils.init(this, DebugFlags.isDebug());
            // Applies init info with null before any server response; getInitInfo applies the
            // server object later through the same holder.
            InitInfoHolder.applyInitInfo(this, null);

            try {
                Arrays.toString(Build.SUPPORTED_ABIS);
                String abi = Build.CPU_ABI;
                String nativeLibraryDir = getApplicationInfo().nativeLibraryDir;
            } catch (Exception e) {
            }

            EventMonitor.init(this);
            AppInitializer.initialize(this);
            DialogQueueManager.init(this);
            PopupManager.init(this);
            AnalyticsTracker.callback = new MainAppCheck();
            // Until privacy is agreed, no image URL matches. After that, DomainWhitelistManager
            // decides, just as in isPrivacyAllowed. getVersion returns a drawable resource id.
            ImageLoader.getInstance().setUrlMatcher(new ModelKeyMatcher() {
                @Override
                public boolean matches(@NonNull String s) {
                    if (!SpUtils.getBoolean("AGREE_PRIVACY")) {
                        return false;
                    }
                    return DomainWhitelistManager.INSTANCE.getInstance().shouldInterceptUrl(s);
                }

                @Override
                public int getVersion() {
                    return R.drawable.cover_white_place_holder;
                }
            });
            // Crash collection is installed only for non-overseas builds.
            if (!UiUtils.isOverseas(this)) {
                // 崩溃收集
                JCrashHandler.INSTANCE.init(this, DebugFlags.isDebug(), new JCrashHandler.Listener() {
                    @Override
                    public void preRestartAfterCrash(@NonNull String prefixStr, @NonNull Throwable th, boolean isJavaCrash, boolean isFrequent) {
                        if (DebugFlags.isDebug()) Log.e(TAG, "preRestartAfterCrash isFrequent: " + isFrequent + ", errorStr: " + prefixStr);
                        // On frequent crashes, the logged-in user's cached feed, flow list and tab
                        // config are cleared so the restart does not reload them. A uid of 0 or
                        // less skips this. The cache key is the uid as text, e.g. 42 becomes "42".
                        // Errors are only logged, so the restart still goes ahead.
                        if (isFrequent) {
                            try {
                                long uid = AccountManager.getUid4();
                                if (uid > 0) {
                                    TrendFeedCacheRepository.bumpRecoveryVersion(uid);
                                    ListFlowDataCache.INSTANCE.clearFlowData("" + uid);
                                    ParentTabConfigCache.INSTANCE.clearTabConfig("" + uid);
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "preRestartAfterCrash", e);
                            }
                        }
                    }
                }, true, true);
            }
        }
    }

    /**
     * Analytics 初始化
     */
    private void initAnalyticsDataAPI(boolean isNotOver) {
        // Continues only when isNotOver is false, which delayInitSDK passes when processCreate is
        // true, and only in the main process.
        if (isNotOver || !SystemUtils.isMainProcess(this)) {
            return;
        }
        String channel = ChannelUtils.getUmengChannel(this);
        Analytics.setChannel(channel);
        // The server URL uses mAnalyticsBaseUrl as it stands now, normally SERVER_URL. initBaseUrl
        // can later point the shared instance at a remote URL through setServerUrl.
        Analytics.init(this, mAnalyticsBaseUrl + ANALYTICS_API, DEBUG_MODE, "", new Analytics.AnalyticsCallback() {
            @Override
            public void onSdkError(String event, @Nullable String eventParams) {
                // SDK errors are wrapped as Analytics2Exception, with the event and its params
                // joined by a comma, and reported.
                SharedInstances.getInstance().report(new Analytics2Exception(event + "," + eventParams));
            }

            @Override
            public void onTrackEvent(EventData eventData, String eventName, JSONObject eventJson) {
                try {
                    // Each tracked event is also forwarded to EventReporter; its exceptions are
                    // ignored so tracking carries on.
                    EventReporter.dispatchEvent(getAppContext(), eventName, eventJson);
                } catch (Exception e) {

                }
            }
        });
        Analytics.sharedInstance().setLogEnabled(false);
        //添加自动采集事件
        ArrayList<Analytics.AnalyticsEvent> arrayList = new ArrayList<>();
        arrayList.add(Analytics.AnalyticsEvent.APP_START);
        arrayList.add(Analytics.AnalyticsEvent.APP_END);
        arrayList.add(Analytics.AnalyticsEvent.APP_VIEW_SCREEN);
        Analytics analytics = Analytics.with(this);
        // The extra fields are sent before auto-tracking is enabled; any failure, LinkageError
        // included, is swallowed so setup continues.
        try {
            applyAnalyticsAdditionalFields();
        } catch (Exception | LinkageError ignored) {
        }
        analytics.enableAutoTrack(arrayList);
        analytics.setTimeout(10);
        // The click interval is 10 * 1000 = 10000.
        analytics.setClickInterval(10 * 1000);
        // The analytics identity is set to the uid when the account is usable and cleared
        // otherwise, so it matches the account state at startup.
        if (AccountManager.isAccountUsable()) {
            analytics.login(String.valueOf(AccountManager.getUid4()));
        } else {
            analytics.logout();
        }
        analytics.setUserProperties(AnalyticsInfo.getGender(), AnalyticsInfo.getLevel(), AnalyticsInfo.getVipType());
        analytics.enableAsyncUpload(true);
        analytics.enableNetworkTrack(true);
        DeviceFingerprintLog.debugEnabled = false;

        // Once the device id is available, reportProfile stores it and writes it to the analytics
        // profile.
        DeviceIdManager.initInternal(this, channel, identifier -> reportProfile(analytics, identifier));
    }

    /**
     * An empty identifier is reported to DfidMonitor but is still stored in DeviceIdentifiers and
     * written to the profile.
     */
    public static void reportProfile(Analytics analytics, String identifier) {
        if (TextUtils.isEmpty(identifier)) {
            DfidMonitor.INSTANCE.reportEmpty(identifier);
        }
        DeviceIdentifiers.setDfid(identifier);
        // 设置用户属性
        JsonParams properties = new JsonParams();
        properties.put("", identifier);
        analytics.profileSet(properties.json);
    }

    /**
     * Each step has its own guard, so a failure keeps the defaults instead of dropping the event:
     * is_harmony false and rule "detect_fallback". LinkageError is caught too, so a missing class
     * on a device does not abort startup.
     */
    private static void applyAnalyticsAdditionalFields() {
        HarmonyDetectResult harmonyDetectResult = null;
        try {
            harmonyDetectResult = DeviceInfoSource.detectHarmony();
        } catch (Exception | LinkageError ignored) {
        }
        boolean isHarmony = false;
        if (harmonyDetectResult != null) {
            try {
                isHarmony = harmonyDetectResult.isHarmony();
            } catch (Exception | LinkageError ignored) {
            }
        }
        String matchedRule = "detect_fallback";
        if (harmonyDetectResult != null) {
            try {
                matchedRule = buildHarmonyMatchedRule(harmonyDetectResult.getInfo().getReportRuleTypes());
            } catch (Exception | LinkageError ignored) {
            }
        }
        JSONObject additionalFields = new JSONObject();
        try {
            JsonParams params = new JsonParams();
            params.put("install_source", "china_store");
            params.put("is_harmony", isHarmony);
            params.put("harmony_matched_rule", matchedRule);
            // If building the params fails, additionalFields stays an empty JSONObject, which is
            // still cached and sent.
            additionalFields = params.json;
        } catch (Exception | LinkageError ignored) {
        }
        try {
            AnalyticsAdditionalFields.cacheAndSend(additionalFields);
        } catch (Exception | LinkageError ignored) {
        }
    }

    /**
     * Same rule as the image URL matcher: false before privacy consent, otherwise the whitelist
     * decides.
     */
    public static boolean isPrivacyAllowed(String url) {
        if (!SpUtils.getBoolean("AGREE_PRIVACY")) {
            return false;
        }

        return DomainWhitelistManager.INSTANCE.getInstance().shouldInterceptUrl(url);
    }

    /**
     * Joins the non-empty rule types with commas. A null or empty list, or a list whose entries
     * are all empty, gives "detect_fallback". Example: ["a", "", "b"] becomes "a,b".
     */
    private static String buildHarmonyMatchedRule(List<String> ruleTypes) {
        if (ruleTypes == null || ruleTypes.isEmpty()) {
            return "detect_fallback";
        }
        StringBuilder matchedRule = new StringBuilder();
        for (String ruleType : ruleTypes) {
            if (TextUtils.isEmpty(ruleType)) {
                continue;
            }
            if (matchedRule.length() > 0) {
                matchedRule.append(',');
            }
            matchedRule.append(ruleType);
        }
        return matchedRule.length() == 0 ? "detect_fallback" : matchedRule.toString();
    }

    /**
     * Directories are ensured before IM init. The ChatUserInfo reads AccountManager on every call,
     * so the IM layer always sees the current account rather than values captured at startup.
     */
    private void NIMInit() {
        final String appKey = NimConfigs.getAppKey();
        NimPaths.ensureDirs();

        IMManager.init(this,
                new ChatUserInfo() {
                    @Override
                    public long getUid() {
                        return AccountManager.getUid4();
                    }

                    @Override
                    public String getNick() {
                        return AccountManager.getNickName();
                    }

                    @Override
                    public String getAvatar() {
                        return AccountManager.getAvatar();
                    }

                    @Override
                    public Map<String, Object> getExtras(boolean isVip) {
                        // The extras map holds a single "info" entry, the room IM extension for
                        // the given VIP state rendered as JSON.
                        IMExtension info = AccountManager.buildRoomImExtension(isVip);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("info", info.format2JSONObject(false));
                        return map;
                    }

                    @Override
                    public String getToken() {
                        return AccountManager.getImToken();
                    }

                    @Override
                    public String getAccountId() {
                        return AccountManager.getAccid2();
                    }

                    @Nullable
                    @Override
                    public List<String> getTags() {
                        return HomeControlManager.INSTANCE.getDunMsgList();
                    }

                    @Nullable
                    @Override
                    public DunInfo getDunInfo() {
                        return AccountManager.getDunInfo();
                    }

                    @Nullable
                    @Override
                    public UserNoticeSetting getNoticeSetting() {
                        return AccountManager.getOrCreateUserInfo().getNotice_setting();
                    }

                    @Nullable
                    @Override
                    public List<EmoticonTabConfig> getEmoticonTabs(@Nullable String customScene) {
                        return EmoticonCdnConfigManager.INSTANCE.getTabsForScene(customScene);
                    }
                },
                appKey,
                ""
        );

        // ***************************** 统一推送 SDK ***************************** //
        NIMPushClient.registerManuallyProvidePushTokenCallback(new ManualPushTokenProvider(this));
        // Roster and chat observers are started after IMManager.init, once the IM layer is set up.
        VeltaRiaRosterRepository.registerEventBus();
        ChatService.getInstance(this).startObserving();
    }

    /**
     * The SVGA parser is set up and an HTTP response cache is installed in the "http" folder under
     * the cache dir. An IOException is only printed, and the c_2 call outside the try still runs.
     */
    private void SVGAInit() {
        try {
            LogManager.INSTANCE.setEnabled(false);
            com.opensource.svgaplayer.a_2.a.p(this, com.opensource.svgaplayer.a_2.a_3.FILE);
            HttpResponseCache.install(new File(this.getCacheDir(), "http"), 134217728L);//128M
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        c_2.i().E(this);
    }

    private void initPlayer() {
        NESDKConfig sdkConfig = new NESDKConfig();
        // Player logs go to "<root dir>/nim/extra_log".
        sdkConfig.logDir = PathUtil.getRootDir(this) + "/nim/extra_log";
        NELivePlayer.init(this, sdkConfig);
    }

    private void initARouter() {
        RouterManager.init(this);
    }

    /**
     * The three login helpers delegate to the LoginImpl created in onAppCreate and need that to
     * have run first.
     */
    public void delayAutoToLoginMainPage() {
        mMainApplicationLogin.requestFinishOnCreate();
    }

    public void oneKeyLogin(boolean isSupport, boolean isManuSelect) {
        mMainApplicationLogin.openOneKeyLogin(isSupport, isManuSelect);
    }

    public void updateOneKeyStatusFromLoginPageDirectly() {
        mMainApplicationLogin.switchToWxMode();
    }

    /**
     * Registers the vendor push channels one after another. Vivo is registered only when
     * shouldInitVivoPush agrees. initAdditionalPush finishes the Honor and OPPO client setup in
     * the main process.
     */
    public void initPush() {
        SecretKeys.Decoder secrets = SecretKeys.Decoder.INSTANCE;
        // 初始化SDK
        MiPushRegistar.register(this, secrets.getXiaomiAppId(), secrets.getXiaomiAppKey(), false);
        HuaWeiRegister.register(this);
        //oppo
        OppoRegister.register(this, secrets.getOppoAppKey(), secrets.getOppoAppSecret());

        if (shouldInitVivoPush()) {
            VivoRegister.register(this);
        }
        //honor
        HonorRegister.register(this);
        initAdditionalPush();
    }

    /**
     * True when the channel is vivo, or when brand or manufacturer equals "vivo" ignoring case or
     * is empty. A null Build field becomes "", so it also counts as a match. Example: brand "abc",
     * manufacturer "xyz" and a non-vivo channel give false.
     */
    private boolean shouldInitVivoPush() {
        String brand = Build.BRAND == null ? "" : Build.BRAND;
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        boolean byChannel = ChannelUtils.isVivo(this);
        boolean byBrand = "vivo".equalsIgnoreCase(brand) || "".equalsIgnoreCase(brand);
        boolean byManufacturer = "vivo".equalsIgnoreCase(manufacturer) || "".equalsIgnoreCase(manufacturer);
        return byChannel || byBrand || byManufacturer;
    }

    /**
     * Receives the add-tags result from postTag and takes no action; onDeleteTagResult does the
     * same for deletes.
     */
    public static void onAddTagResult(boolean isSuccess, ITagManager.Result result) {
    }

    public static void onDeleteTagResult(boolean isSuccess, ITagManager.Result result) {
    }

    //注册荣耀、OPPO 厂商推送通道
    private void initAdditionalPush() {
        // Runs only when the IM utility reports the main process.
        if (NIMUtil.isMainProcess(this)) {
            // 初始化 Honor 推送 SDK
            HonorPushClient.getInstance().init(getApplicationContext(), true);

            HeytapPushManager.init(this, true);
        }
    }

    private void initThirdPaymentSdk() {
        // The payment SDK gets the debug flag and the relaxed security config.
        PaymentSDK.Companion.getInstance().init(this, DebugFlags.isDebug(), SecurityConfig.Companion.createRelaxed());
    }

    /**
     * Empty actions are ignored. Each action reads its own extras: the code, URL and message for
     * "not_1000", text for "request_tip", and a JSON "data" string for the two status actions.
     */
    private final BroadcastReceiver mNot1000ErrorBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                switch (action) {
                    case "not_1000":
                        // The code defaults to 0 when the extra is missing; URL, code and message
                        // are gathered into report params.
                        int not1000Code = intent.getIntExtra("not_1000_code", 0);
                        String not1000Url = intent.getStringExtra("not_1000_url");
                        String not1000Msg = intent.getStringExtra("not_1000_msg");
                        JsonParams params = ReportParams.createParams("", not1000Url);
                        params.put("code", not1000Code);
                        params.put("error", not1000Msg);
                        params.json.toString();
                        break;
                    case "request_tip":
                        //调试弹Toast
                        String tip = intent.getStringExtra("request_tip");
                        // Only non-empty tip text is shown as a toast.
                        if (!TextUtils.isEmpty(tip)) {
                            ToastUtils.showTextToast(context, tip);
                        }
                        break;
                    case "status_dialog_tip":
                        String dialogTip = intent.getStringExtra("data");
                        // The "data" JSON is parsed into DialogTip; if parsing yields null, no
                        // dialog is shown.
                        DialogTip dialog9505 = JsonUtils.fromJson(dialogTip, DialogTip.class);
                        if (dialog9505 != null) {
                            show9505Dialog(dialog9505);
                        }
                        break;
                    case "status_9506":
                        String str9506 = intent.getStringExtra("data");
                        // A parsed 9506 response shows its toast text, then navigates to its
                        // scheme.
                        CommResponse9506Bean dialog9506 = JsonUtils.fromJson(str9506, CommResponse9506Bean.class);
                        if (dialog9506 != null) {
                            UiUtils.showToast(dialog9506.getToast());
                            RouteScheme.navigate(dialog9506.getScheme(), null);
                        }
                        break;
                }
            }
        }
    };

    /**
     * With no buttons nothing is shown. With one button it is the confirm and the negative button
     * is hidden. With two or more, the first is cancel, the second confirm, and the rest are
     * ignored; e.g. three buttons leave the third unused. The dialog needs a top activity that is
     * not finishing. A view is reported only when md and cid are both positive.
     */
    public void show9505Dialog(DialogTip dialog9505) {
        if (dialog9505.buttons == null || dialog9505.buttons.isEmpty()) {
            return;
        }
        final List<DialogTipButton> buttons = dialog9505.buttons;

        final DialogTipButton cancelButton;
        final DialogTipButton confirmButton;
        if (buttons.size() == 1) {
            cancelButton = null;
            confirmButton = buttons.get(0);
        } else {
            cancelButton = buttons.get(0);
            confirmButton = buttons.get(1);
        }
        Activity currentActivity = ActivityStack.getInstance().getTopActivity();
        if (currentActivity == null || currentActivity.isFinishing()) {
            return;
        }
        BaseDialog dialog = new CommonDialog(currentActivity);
        dialog.setTitle(dialog9505.title);
        dialog.setMessageText(dialog9505.content);
        if (cancelButton != null) {
            dialog.setNegativeText(cancelButton.content);
        }
        dialog.setShowNegative(cancelButton != null);
        if (confirmButton != null) {
            dialog.setPositiveText(confirmButton.content);
        }
        dialog.setListener(new DefaultConfirmDialogCallback() {
            @Override
            public void onConfirmClick() {
                // The confirm button navigates to its scheme; clicks are reported only when the
                // button's cid and the tip's md are both positive.
                if (confirmButton != null) {
                    RouteScheme.navigate(confirmButton.scheme, null);
                    if (confirmButton.cid > 0 && dialog9505.md > 0) {
                        AnalyticsReporter.reportClick(
                            getApplicationContext(),
                            confirmButton.cid,
                            dialog9505.md
                        );
                        AnalyticsReporter.reportClick(getApplicationContext(), confirmButton.cid, dialog9505.md);
                    }
                }
            }

            @Override
            public void onCancelClick() {
                // The cancel button, when present, navigates and reports under the same positive
                // cid and md rule.
                if (cancelButton != null) {
                    RouteScheme.navigate(cancelButton.scheme, null);
                    if (cancelButton.cid > 0 && dialog9505.md > 0) {
                        AnalyticsReporter.reportClick(
                            getApplicationContext(),
                            cancelButton.cid,
                            dialog9505.md
                        );
                    }
                }
            }
        });
        dialog.show();
        if (dialog9505.md > 0 && dialog9505.cid > 0) {
            AnalyticsReporter.reportView(getApplicationContext(), dialog9505.cid, dialog9505.md);
        }
    }

    /**
     * Holds the start time of the current call on the thread that ran callStart. callFailed finds
     * a time only when it runs on that same thread; otherwise it gets null and reports nothing.
     */
    private final ThreadLocal<Long> mUrlThreadLocal = new ThreadLocal<>();

    /**
     * Appended to mAnalyticsBaseUrl both at analytics init and whenever initBaseUrl changes the
     * server.
     */
    private final String ANALYTICS_API = "/collect/event/v3";

    //Analytics的环境变量，DEBUG 模式 或 正式环境之分
    private final Analytics.AnalyticsDebugMode DEBUG_MODE = Analytics.AnalyticsDebugMode.DEBUG_OFF;

    /**
     * The interceptors are listed in this order: read retry, host redirect, body encryption,
     * signing, status handling, response decryption. The logging interceptor is added to the list
     * only after HttpClient.init has been given it, and the list is then passed to
     * RetrofitClient.init.
     */
    public void initOkHttpConfig() {
        ArrayList<Interceptor> reportInterceptors = new ArrayList<>();
        reportInterceptors.add(BusinessReadRetry.INSTANCE);
        reportInterceptors.add(new HostRedirectInterceptor());
        reportInterceptors.add(new BodyEncryptInterceptor());
        reportInterceptors.add(new SignInterceptor());
        reportInterceptors.add(new StatusInterceptor(this));
        reportInterceptors.add(new ResponseDecryptInterceptor());
        String host = ApiHosts.INSTANCE.getApiHost();

        HttpClient.init(this, host, null, reportInterceptors,
            mEventListener, null, new HttpClient.ClientFactory() {
                @Override
                public OkHttpClient create(OkHttpClient.Builder builder) {
                    // The OkHttp client is built through the APM instrumentation so its calls are
                    // monitored.
                    return OkHttp3Instrumentation.build(builder);
                }
            });
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        reportInterceptors.add(logInterceptor);

        // RetrofitClient reuses HttpClient.sharedClient and the same event listener, so both
        // stacks report failures the same way.
        RetrofitClient.init(this, host, "1000", reportInterceptors, mEventListener,
            HttpClient.sharedClient, true);
        RetrofitClient.netErrorMessage = CommonUtils.getFormattedString(R.string.net_gardanex);
    }

    private final EventListener mEventListener = new EventListener() {
        @Override
        public void callStart(@NonNull Call call) {
            super.callStart(call);
            // Stores the start time for callFailed to use when building its report.
            mUrlThreadLocal.set(System.currentTimeMillis());
        }

        @Override
        public void callEnd(@NonNull Call call) {
            super.callEnd(call);
            mUrlThreadLocal.remove();
        }

        @Override
        public void callFailed(@NonNull Call call, @NonNull IOException ioe) {
            super.callFailed(call, ioe);
            // The value is removed before use so a later call on this thread cannot read a stale
            // time. The report carries URL, start and end times, the error message and any cause
            // message, sent as warn/network/failed.
            Long startTime = mUrlThreadLocal.get();
            mUrlThreadLocal.remove();
            if (startTime != null) {
                try {
                    long endTime = System.currentTimeMillis();
                    JsonParams params = new JsonParams();
                    params.put("url", call.request().url().toString());
                    params.put("", startTime);
                    params.put("", endTime);
                    params.put("error_msg", ioe.getMessage());
                    if (ioe.getCause() != null) {
                        params.put("cause_msg", ioe.getCause().getMessage());
                    }
                    String eventJson = params.json.toString();
                    EventReporter.reportAutoTrack(getApplicationContext(), "warn", "network", "failed", eventJson);
                } catch (Exception igl) {

                }
            }
        }
    };

    /**
     * Created on the first delayInitSDK call and reused on later calls.
     */
    private ApplicationCallback mSdkInit = null;

    /**
     * True while an init-info request is in flight, and cleared in both onNext and onError.
     */
    private boolean mLoadingInit = false;

    public void getInitInfo(@Nullable LifecycleOwner owner, @Nullable Observer<InitInfoBean> observer) {
        // While a request is in flight, the call returns at once: the observer passed now is never
        // attached, and the splash ad and config fetches are skipped too.
        if (mLoadingInit) {
            return;
        }
        mLoadingInit = true;
        // A new LiveData per call; the observer is attached only when both owner and observer are
        // given, and receives the server object or null on error.
        MutableLiveData<InitInfoBean> getInitInfoLiveData = new MutableLiveData<>();
        if (owner != null && observer != null) {
            getInitInfoLiveData.observe(owner, observer);
        }
        Map<String, Object> params = new SignParams.ParamsBuilder().build2(getApplicationContext());
        HttpClient.getInstance().get("api/common/init/info", params, new GenericType(InitInfoBean.class),
            new NetErrorSubscriber<InitInfoBean>() {
                @Override
                public void onNext(InitInfoBean object) {
                    mLoadingInit = false;
                    InitInfoHolder.applyInitInfo(getAppContext(), object);
                    // The image and web domain configs from init info replace the whitelist that
                    // the image URL matcher and isPrivacyAllowed consult.
                    DomainWhitelistManager.INSTANCE.getInstance().updateConfigs(object.imageDomainConfig, object.webDomainConfig);
                    getInitInfoLiveData.setValue(object);
                    PrettyShopConfig.showEnter = object.show_pretty_shop_enter;
                    PopupConfigManager.applyInitInfo(MainApplication.this, object.popup_config);
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    mLoadingInit = false;
                    getInitInfoLiveData.setValue(null);
                }
            }
        );
        Map<String, Object> request = new SignParams.ParamsBuilder().build2(getApplicationContext());
        HttpClient.getInstance().get(ApiUrls.SPLASH_AD_CONFIG, request, new GenericType(AdsConfig.class),
            new NetErrorSubscriber<AdsConfig>() {
                @Override
                public void onNext(AdsConfig object) {
                    // The ad image is preloaded only when its URL is non-empty; the whole config
                    // is stored as JSON either way.
                    if (object != null && !TextUtils.isEmpty(object.image)) {
                        ImagePreloader.preload(getAppContext(), object.image, null);
                    }
                    SpUtils.putString("key_splash_ad", JsonUtils.toJson(object));
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    // On error the stored config is removed, so the saved value never outlives a
                    // failed fetch.
                    SpUtils.remove("key_splash_ad");
                }
            }
        );
        ConfigsDistributeHolder.INSTANCE.fetchConfigs();
    }

    /**
     * Unlike getInitInfo, there is no in-flight guard, so each call sends a request. The result is
     * cached under a key prefixed with the API language code, e.g. "en" gives
     * "enKEY_LOGIN_CONFIG".
     */
    public void getLoginConfig(@Nullable LifecycleOwner owner, @Nullable Observer<LoginConfigBean> observer) {
        MutableLiveData<LoginConfigBean> gotLoginConfigListener = new MutableLiveData<>();
        if (owner != null && observer != null) {
            gotLoginConfigListener.observe(owner, observer);
        }
        Map<String, Object> params = new SignParams.ParamsBuilder().build2(getApplicationContext());
        HttpClient.getInstance().get("api/login/config", params, new GenericType(LoginConfigBean.class),
            new NetErrorSubscriber<LoginConfigBean>() {
                @Override
                public void onNext(LoginConfigBean object) {
                    gotLoginConfigListener.setValue(object);
                    SpUtils.putString(LocaleManager.INSTANCE.getApiLanguageCode().concat("KEY_LOGIN_CONFIG"), JsonUtils.toJson(object));
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    gotLoginConfigListener.setValue(null);
                }
            }
        );
    }

    @Override
    public boolean hasAgreedPrivacy() {
        return SpUtils.getBoolean("AGREE_PRIVACY");
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The locale is reapplied through LocaleManager after every configuration change.
        LocaleManager.INSTANCE.attachBaseContext(this);
    }

    private void initContextUtil() {
        try {
            // attachBaseContext already sets the holder, so this normally finds a context and does
            // nothing; exceptions are ignored.
            if (AppContextHolder.getContext() == null) {
                AppContextHolder.context = this;
            }
        } catch (Exception ioe) {

        }
    }

    /**
     * 初始化并开启httpdns
     */
    public static void initHttpDNS() {
        // Static, and it uses getAppContext, so it must run after onAppCreate. HTTP DNS is enabled
        // in HttpClient only after the resolver init returns. Expired and cached IPs are allowed,
        // with a 2_000 lookup timeout, and the listed domains are resolved ahead of time.
        DnsConfig dnsConfig = new DnsConfig.Builder()
            .dnsId("YOUR_DNS_ID")
            .dnsIp("")
            .https()
            .token("")
            .logLevel(6)
            .preLookupDomains("hostthree.example", "hostfour.example", "", "hostone.example")
            .setUseExpiredIpEnable(true)
            .setCachedIpEnable(true)
            .timeoutMills(2_000)
            .enableReport(true).build();

        MSDKDnsResolver.getInstance().init(getAppContext(), dnsConfig);
        HttpClient.httpDnsEnabled = true;
    }

    /**
     * 拿取远端相关配置
     */
    private void remoteBaseConfig() {
        // The request uses timeout 23900 and the env "test" in debug builds, "prod" otherwise;
        // checkRemoteClientConfig then fetches the "base" key.
        SdkConfig.SdkConfigBuilder builder = new SdkConfig.SdkConfigBuilder("", SecretKeys.Decoder.INSTANCE.decodeSmallest());
        builder.setChannel(ChannelUtils.getChannelOrDefault(this, ""));
        builder.setTimeout(23900);
        builder.setSecure(false);
        builder.setEnv(DebugFlags.isDebug() ? "test" : "prod");
        SdkConfig config = builder.build();
        ClientConfigHelper helper = ClientConfigHelper.INSTANCE;
        helper.init(this, config, new ConfigListener.ConfigListenerAdapter() {
            @Override
            public void onFailure(@Nullable String errorMsg) {
                // On failure the connectivity manager starts with no remote domain list.
                DomainConnectivityManager.INSTANCE.start(null);
            }


            @Override
            public void onSuccess(@NonNull String data) {
                super.onSuccess(data);
                // Non-overseas builds apply the base URLs and stop there. Overseas builds instead
                // start the connectivity manager with overseasDomains, or null when the config
                // could not be parsed.
                mBaseConfigBean = JsonUtils.fromJson(data, BaseConfigBean.class);
                if (!UiUtils.isOverseas(MainApplication.this)) {
                    initBaseUrl();
                    return;
                }
                DomainConnectivityManager.INSTANCE.start(mBaseConfigBean != null ? mBaseConfigBean.overseasDomains : null);
            }
        });
        helper.checkRemoteClientConfig("base");
    }

    /**
     * Each of the three URLs is applied only when non-empty, so a partial config keeps the other
     * defaults. The live analytics server changes only in the main process, the only place
     * initAnalyticsDataAPI sets up analytics.
     */
    private void initBaseUrl() {
        if (mBaseConfigBean != null) {
            BaseUrlBean baseUrlBean = mBaseConfigBean.base_url;
            if (baseUrlBean != null) {
                String apiBaseUrl = baseUrlBean.peanut_service_base_url;
                if (!TextUtils.isEmpty(apiBaseUrl)) {
                    ApiHosts.INSTANCE.setApiDomain(DebugFlags.isDebug(), apiBaseUrl);
                }
                String analyticsBaseUrl = mBaseConfigBean.base_url.log_peanut_collect_url;
                if (!TextUtils.isEmpty(analyticsBaseUrl)) {
                    mAnalyticsBaseUrl = analyticsBaseUrl;
                    if (SystemUtils.isMainProcess(this)) {
                        Analytics.sharedInstance().setServerUrl(mAnalyticsBaseUrl + ANALYTICS_API);
                    }
                }
                String h5BaseUrl = mBaseConfigBean.base_url.h5_base_url;
                if (!TextUtils.isEmpty(h5BaseUrl)) {
                    ApiHosts.INSTANCE.setH5Domain(DebugFlags.isDebug(), h5BaseUrl);
                }
            }
        }
    }

    private void initBytedancePlayer() {
        // 字节低时延播放器
        LicenseInitializer initializer = LicenseInitializer.INSTANCE;
        // The licence is installed before the SDK init that follows, which takes keys from the
        // SecretKeys decoder and the channel.
        initializer.initLicence(this, NimConfigs.getLicenseUri(), NimConfigs.INSTANCE.getLicenseKey());
        SecretKeys.Decoder secrets = SecretKeys.Decoder.INSTANCE;
        initializer.initSdk(this, String.valueOf(secrets.findOffset()), secrets.decodeShortKey(), secrets.decodeBigKey(), "2.39.0", ChannelUtils.getChannelOrDefault(this, ""));
    }


    //注册屏幕截取回调
    private void registerScreenCaptureCallback(Activity activity) {
        // Runs only on API 34 and later. It skips an activity that is already registered or whose
        // simple name is in the adapter's exclusion list. A LinkageError turns registration off
        // for the rest of the process.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return;
        if (mScreenCaptureCallbackUnavailable) return;
        try {
            if (mScreenCaptureCallbackMap.containsKey(activity)) return;
            if (ScreenCaptureCallbackAdapter.getExcludedActivityNames().contains(activity.getClass().getSimpleName()))
                return;
            ScreenCaptureCallbackAdapter adapter = new ScreenCaptureCallbackAdapter(activity);
            activity.registerScreenCaptureCallback(activity.getMainExecutor(), adapter);
            mScreenCaptureCallbackMap.put(activity, adapter);
        } catch (LinkageError e) {
            mScreenCaptureCallbackUnavailable = true;
            e.printStackTrace();
        }
    }

    //取消屏幕截图回调
    private void unregisterScreenCaptureCallback(Activity activity) {
        // The map entry is removed before unregistering, so a failed unregister leaves no stale
        // entry. Pause and destroy both call this, and the second call finds nothing and returns.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return;
        Object obj = mScreenCaptureCallbackMap.get(activity);
        Activity.ScreenCaptureCallback callback = ScreenCaptureCasts.asScreenCaptureCallback(obj);
        if (callback == null) return;
        mScreenCaptureCallbackMap.remove(activity);
        try {
            activity.unregisterScreenCaptureCallback(callback);
        } catch (LinkageError e) {
            mScreenCaptureCallbackUnavailable = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs each resume with a pause for the mini-game entry and the screen-capture callback,
     * reports a page view on resume, and keeps the started-activity count.
     */
    public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

        public ActivityLifecycleTracker() {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // The mini-game entry is shown on every resume and removed on every pause.
            MiniEntryManager.Companion.getInstanceSync().showEntry(activity);
            PageTracker.Companion.getInstance().reportPageView(activity);
            registerScreenCaptureCallback(activity);
        }


        @Override
        public void onActivityPaused(Activity activity) {
            MiniEntryManager.Companion.getInstanceSync().removeEntry(false);
            unregisterScreenCaptureCallback(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            count--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            count++;
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // When an activity with this simple name is destroyed, a PayReturnEvent is posted on
            // the default EventBus.
            if (TextUtils.equals(activity.getClass().getSimpleName(), "UPPayWapActivity")) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new PayReturnEvent());
            }
            unregisterScreenCaptureCallback(activity);
        }
    }
}
