/*
 * Handles taps on offline push notifications and app deeplinks, forwarding them to the app as
 * sticky PushIntentData events. On create or on a new intent, checkPushSource decides whether this
 * is a normal launch: no wlpeanut scheme and no from=1 push extra. handleDeeplink then handles
 * auth-login and ad backurl links, and a click listener is registered with the Umeng notify-click
 * helper. For normal launches, the vendor click is parsed, reported once and queued as a pending
 * click; dispatchRunnable sends it once the activity is resumed and then opens the splash screen.
 * Other launches finish in onResume, post the intent's route while pausing, and start the launcher
 * activity in onStop.
 */
package cn.lannenia.peanut.push;

import ad.AdBackHelper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.lannenia.common.utils.GlobalHandler;
import cn.lannenia.common.utils.UriUtils;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.SplashActivity;
import cn.lannenia.peanut.module.ads.AdsReturnHelper;
import cn.lannenia.utils.ActivityTracker;

import com.umeng.message.UmengNotifyClick;
import com.umeng.message.entity.UMessage;

import app.util.Logger2;

import java.util.function.Consumer;

import app.chat.safe.AccountManager;

import app.user.LoginState;

import org.greenrobot.eventbus.EventBus;

import app.push.PushReporter;
import app.push.PushSchemeRouter;
import app.push.PushIntentData;

import app.im.event.LoginEvent;

import ad.AdAppBean;

import app.json.JsonUtils;

import toast.ToastUtils;

/**
 * 处理离线通知栏点击事件
 */
public class UriSchemeProcessActivity extends AppCompatActivity {
    public static final String PAGE_TAG = "uri_scheme_page_tag";
    /**
     * True only between onPostResume and onPause; on API 29 and lower, dispatch waits for it.
     */
    public boolean isResumed;
    /**
     * Listener for the current intent. handleClickResult compares itself against it, so a listener
     * left over from an earlier intent does not dispatch.
     */
    @Nullable
    public Consumer<UMessage> clickConsumer;
    /**
     * Set when a parsed click is waiting for dispatchRunnable; cleared when the runnable runs or
     * the state is reset.
     */
    public boolean hasPendingClick;
    /**
     * Intent carrying the parsed PushModel as push_content, or null when the message could not be
     * parsed.
     */
    @Nullable
    public Intent pendingIntent;
    /**
     * False for wlpeanut deeplinks and push-extra launches, which are routed by the pause/stop
     * path instead of the click listener.
     */
    public boolean isNormalLaunch = false;
    /**
     * Set when an auth-login deeplink was handed to the login flow, which stops onPause from also
     * posting the intent.
     */
    public boolean isAuthLoginRequested = false;

    /**
     * 将点击推送参数以粘性事件转发
     */
    public final void postUriSchemeEvent(Intent intent) {
        Logger2.logVerbose(PAGE_TAG, "notificationClick postSticky uriSchemeEvent...");
        PushIntentData pushIntentData = PushSchemeRouter.parseIntent(intent);
        EventBus.getDefault().postSticky(pushIntentData);
    }

    /**
     * 将当前页面 Intent 以粘性事件转发
     */
    public final void dispatchNotificationClickParams() {
        Logger2.logVerbose(PAGE_TAG, "postSticky uriSchemeEvent...");
        PushIntentData pushIntentData = PushSchemeRouter.parseIntent(getIntent());
        EventBus.getDefault().postSticky(pushIntentData);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.logVerbose(PAGE_TAG, "onNewIntent...");
        // All click state from the previous intent is cleared and any queued dispatch removed; the
        // flags are reset so checkPushSource starts from false.
        resetState();
        setIntent(intent);
        isNormalLaunch = false;
        isAuthLoginRequested = false;
        checkPushSource(intent);
        handleDeeplink(intent);
        // Must run after checkPushSource, because the listener captures isNormalLaunch when it is
        // created.
        setupClickListener(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.logVerbose(PAGE_TAG, "onCreate...");
        getIntent();
        // Same order as onNewIntent: the source check sets isNormalLaunch before the listener
        // captures it, and handleDeeplink may rewrite the intent's data in place before that
        // intent is posted.
        checkPushSource(getIntent());
        handleDeeplink(getIntent());
        setupClickListener(getIntent());
    }

    public final Runnable dispatchRunnable = () -> {
        // Rechecked on every run, because the runnable can be posted and run later, after the
        // activity has started finishing.
        if (!hasPendingClick || !isNormalLaunch || isFinishing() || isDestroyed()) {
            return;
        }
        // On API 29 and lower the click is dispatched only while resumed; newer versions dispatch
        // at once.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q || isResumed) {
            Logger2.logVerbose(PAGE_TAG, "dispatch manufacturer click after resume=" + isResumed);
            Intent dispatchIntent = pendingIntent;
            // Pending state is cleared before posting, so a second run cannot post the same click
            // twice.
            hasPendingClick = false;
            pendingIntent = null;
            try {
                if (dispatchIntent != null) {
                    postUriSchemeEvent(dispatchIntent);
                }
            } catch (Exception e) {
                Logger2.logVerboseWithError(PAGE_TAG, "Error dispatching push message", e);
            }

            // Whether or not an event was posted, the splash screen is started in a fresh task
            // with args=phone_login. The activity finishes even if starting it throws.
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("args", "phone_login");
            try {
                startActivity(intent);
            } catch (Exception ex) {
                Logger2.logVerboseWithError(PAGE_TAG, "startSplashActivity Error", ex);
            } finally {
                finish();
            }
        }
    };

    public final void tryDispatchClick() {
        // Any queued run is dropped first, so at most one dispatch is outstanding.
        GlobalHandler.removeCallbacksFromMain(dispatchRunnable);
        if (!hasPendingClick || isFinishing() || isDestroyed()) {
            return;
        }
        // Posted rather than run inline. When the activity is not resumed nothing happens here,
        // and onPostResume retries.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (isResumed) {
                GlobalHandler.getMainHandler().post(dispatchRunnable);
            }
            return;
        }
        dispatchRunnable.run();
    }

    public final void setupClickListener(Intent intent) {
        // Snapshot of isNormalLaunch at registration; handleClickResult also rechecks the live
        // field.
        final boolean normalLaunch = isNormalLaunch;
        final Context appContext = getApplicationContext();
        clickConsumer = new Consumer<UMessage>() {
            private boolean clicked;

            @Override
            public void accept(UMessage uMessage) {
                // Clicks that arrive for a non-normal launch are dropped without reporting.
                if (!normalLaunch) {
                    return;
                }
                final UMessage clickMessage = uMessage;
                Intent originIntent = null;
                if (clickMessage != null) {
                    try {
                        // A null raw payload, or a raw payload that is empty or a placeholder
                        // ("{}", "[]", "null", "undefined"), discards the message, so the click is
                        // neither reported nor given a pending intent. The custom field is what
                        // gets parsed into PushModel, and a parse failure also discards the
                        // message.
                        if (clickMessage.getRaw() != null && !isInvalidJson(clickMessage.getRaw().toString())) {
                            PushModel pushModel = JsonUtils.fromJson(clickMessage.custom, PushModel.class);
                            originIntent = new Intent();
                            originIntent.putExtra("push_content", pushModel);
                        } else {
                            uMessage = null;
                        }
                    } catch (Exception e) {
                        uMessage = null;
                        Logger2.logVerboseWithError(PAGE_TAG, "Error processing push message", e);
                    }
                }
                final UMessage msg = uMessage;
                final Intent originIntent1 = originIntent;
                // Handled on the main thread, where the activity's lifecycle fields also change.
                GlobalHandler.getMainHandler().post(() -> handleClickResult(msg, appContext, originIntent1));
            }

            private void handleClickResult(UMessage msg, Context context, Intent originIntent) {
                // Each listener acts only once; repeated callbacks are ignored.
                if (!clicked) {
                    clicked = true;
                    if (msg != null) {
                        try {
                            reportPushClick(context, msg);
                        } catch (Exception e) {
                            Logger2.logVerboseWithError(PAGE_TAG, "Error reporting push click", e);
                        }
                    }
                    // The click is reported before this check, so a stale listener or a finishing
                    // activity still reports but does not dispatch. Example: after onNewIntent has
                    // replaced clickConsumer, the old listener returns here.
                    if (clickConsumer != this || !isNormalLaunch || isFinishing() || isDestroyed()) {
                        return;
                    }
                    // A null pendingIntent still leads to the splash start, only without a posted
                    // event.
                    clickConsumer = null;
                    hasPendingClick = true;
                    pendingIntent = originIntent;
                    tryDispatchClick();
                }
            }
        };
        registerClickListener(this.clickConsumer, intent);
    }

    public void registerClickListener(Consumer<UMessage> consumer, Intent intent) {
        UmengNotifyClick notifyClick = new UmengNotifyClick() {
            @Override
            public void onMessage(UMessage uMessage) {
                consumer.accept(uMessage);
            }
        };
        // The Umeng helper reads the intent and delivers any message through onMessage to the
        // consumer.
        notifyClick.onCreate(this, intent);
    }

    public void reportPushClick(Context context, UMessage msg) {
        PushReporter.reportClick(context, msg);
    }

    public final void resetState() {
        isResumed = false;
        clickConsumer = null;
        hasPendingClick = false;
        pendingIntent = null;
        GlobalHandler.removeCallbacksFromMain(dispatchRunnable);
    }

    public final void ignoreIntent(Intent intent) {
    }

    public final void handleDeeplink(Intent intent) {
        Uri dataUri = (intent != null) ? intent.getData() : null;
        if (dataUri == null) {
            Logger2.logVerbose(PAGE_TAG, "handleDeeplinkParams return. dateUri null");
            return;
        }

        String dataUriString = dataUri.toString();

        if (dataUriString.contains("wlpeanut://auth/login")) {
            // On the splash screen with no usable account, the login link is refused with a toast
            // and nothing is marked pending.
            if (ActivityTracker.INSTANCE.getTopActivity() instanceof SplashActivity && !AccountManager.isAccountUsable()) {
                ToastUtils.showAppResToast(R.string.txt_auth_no_login_tip);
                return;
            }
            // The login link is stored for the login flow, and isAuthLoginRequested keeps onPause
            // from also posting this intent as a push route.
            LoginState.authLoginPending = true;
            LoginState.authLoginUri = dataUriString;
            EventBus.getDefault().post(new LoginEvent(0));
            isAuthLoginRequested = true;
            return;
        }

        String backUrl = dataUri.getQueryParameter("backurl");
        if (TextUtils.isEmpty(backUrl)) {
            Logger2.logVerbose(PAGE_TAG, "handleDeeplinkParams return. backUrl null");
            return;
        }
        Logger2.logVerbose(PAGE_TAG, "deeplink backUrl:" + backUrl);
        // Only back URLs that resolve to an ad app are kept.
        AdAppBean startAdAppBean = AdBackHelper.resolveAdApp(backUrl);
        if (startAdAppBean == null) {
            Logger2.logVerbose(PAGE_TAG, "handleDeeplinkParams return. startAdAppBean null");
            return;
        }
        AdsReturnHelper.setBackUrl(backUrl);
        String fromParam = dataUri.getQueryParameter("start_from");
        // When start_from is missing, the intent's data is replaced by the same URI without
        // backurl and with start_from taken from the ad app. Because the intent is changed in
        // place, dispatchNotificationClickParams later parses the rewritten URI. Any error leaves
        // the data unchanged.
        if (TextUtils.isEmpty(fromParam)) {
            try {
                // 去掉 backurl 参数，再补充 start_from
                Uri newUri = UriUtils.removeQueryParameter(dataUri, "backurl")
                        .appendQueryParameter("start_from", startAdAppBean.getFromType())
                        .build();
                intent.setData(newUri);
            } catch (Throwable t) {
                // ignore
            }
        }
    }

    public final void checkPushSource(Intent intent) {
        try {
            String scheme = intent.getDataString();
            int from = intent.getIntExtra("from", 0);
            PushModel pushModel = intent.getParcelableExtra("push_content");
            if (from == 1 && pushModel != null) {
                isNormalLaunch = false;
            } else {
                isNormalLaunch = !(scheme != null && scheme.startsWith("wlpeanut"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Input is trimmed first, so " {} " counts as invalid; any other non-empty text, even
     * malformed JSON, passes.
     */
    public final boolean isInvalidJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return true;
        }
        String str = json.trim();
        boolean isInvalid = "{}".equals(str) || "[]".equals(str) || "null".equals(str)
                || "undefined".equals(str);
        if (isInvalid) {
            Logger2.logVerbose(PAGE_TAG, "Invalid JSON detected: " + json);
        }
        return isInvalid;
    }

    /**
     * Reuses the notification intent's flags. When an ad back URL is stored, SINGLE_TOP and
     * CLEAR_TOP are added, so an existing instance of the launcher activity is brought to the top
     * instead of stacking a new one.
     */
    private void startApp() {
        Logger2.logVerbose(PAGE_TAG, "startApp...");
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launchIntent != null) {
            launchIntent.setFlags(getIntent().getFlags());
            if (AdsReturnHelper.hasBackUrl()) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            startActivity(launchIntent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Non-normal launches finish right away; their routing work happens in onPause and onStop.
        if (!isNormalLaunch) {
            finish();
        }
        overridePendingTransition(0, R.anim.alpha_gone);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // The resumed flag is set here, after onResume has run, and any pending click that was
        // waiting for it is dispatched.
        isResumed = true;
        if (isNormalLaunch) {
            Logger2.logVerbose(PAGE_TAG, "onPostResume pending click=" + hasPendingClick);
        }
        tryDispatchClick();
    }

    @Override
    public void onPause() {
        isResumed = false;
        // Queued dispatches are dropped while paused; on API 29 and lower, the next onPostResume
        // retries.
        GlobalHandler.removeCallbacksFromMain(dispatchRunnable);
        super.onPause();
        // Posted only once the activity is finishing, for non-normal launches that were not
        // auth-login links.
        if (isFinishing() && !isNormalLaunch && !isAuthLoginRequested) {
            dispatchNotificationClickParams();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Brings up the app's launcher activity once a non-normal launch has left the screen.
        if (!isNormalLaunch) {
            startApp();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the click state and removes the queued runnable, so it cannot run after
        // destruction.
        resetState();
        super.onDestroy();
    }
}
