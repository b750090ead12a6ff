/*
 * Runs the app-wide one-key login flow and acts as the navigator that receives the login
 * presenter's results. openOneKeyLogin asks OneKeyLogin for a token and reacts to auth-page
 * events. A token, or a WeChat auth event arriving through EventBus, becomes a loginByAccount
 * request. Success saves the account, then posts a main-looper message one second later that shows
 * the warning dialog and continues to the main screen. Lifecycle callbacks on the Application
 * open, track or close the auth page. The shared flags autoLoginEnabled, wxMode and finishOnCreate
 * decide whether a failure falls back to LoginMainActivity and how that failure is announced.
 */
package cn.lannenia.peanut.module.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chat.safe.AccountManager;
import app.chat.safe.KeyValueManager;
import analytics2.AnalyticsReporter;
import app.keys2.RouteArgs;
import app.ui.LoginApiService;
import auth.LoginFailTask;
import app.ui.LoginNavigator;
import app.ui.LoginPresenter;
import app.util.ActivityLifecycleLogger;
import app.util.ActivityStack;
import app.util.JsonParams;
import app.util.Logger3;
import app.util.SpUtils;
import app.util.TagLogger;
import executor.TaskExecutor;
import app.homecontrol.HomeControlManager;
import app.dialog.support.DefaultConfirmDialogCallback;
import app.login.onekey.AuthCallback;
import app.login.onekey.OneKeyLogin;
import report.ErrorReporter;
import app.route.RouteUtil;
import toast.ToastUtils;
import app.models.LoginStateEvent;
import app.models.WechatAuthInfo;

import cn.lannenia.im.ui.chatemoji.ReportParams;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.AccountInfo;
import cn.lannenia.peanut.bean.InitInfoBean;
import cn.lannenia.peanut.bean.MultiRealAccountAlert;
import cn.lannenia.peanut.dialog.BaseDialog;
import cn.lannenia.peanut.dialog.MultiRealAlertDialog;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.user.SubAccountLoginActivity;
import cn.lannenia.peanut.util.InitInfoHolder;
import cn.lannenia.peanut.util.OneKeyLoginUtil;
import cn.lannenia.peanut.util.UiUtils;

import java.lang.ref.SoftReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginImpl implements LoginNavigator {
    public static final String TAG = "MainApplicationLoginImp";
    /**
     * Built with this object as its navigator, so its outcomes come back through onLoginFailed,
     * onLoginSucceeded and onAccountStatusChecked.
     */
    public final LoginPresenter loginHelper;
    public final Application application;
    /**
     * autoLoginEnabled makes failures open LoginMainActivity. wxMode picks LoginFailTask over
     * posting LoginStateEvent(false) and is passed to the auth page calls. finishOnCreate is a
     * one-shot request to close the next auth page that gets created.
     */
    public boolean autoLoginEnabled = true, wxMode = false, finishOnCreate;
    /**
     * Holds the auth page activity shown now, set in onAuthPageShown and cleared in
     * onPageDestroyed. It is soft, so each use checks both the reference and get() for null.
     */
    public SoftReference<Activity> activityRef = null;

    public LoginImpl(Application application) {
        this.application = application;
        loginHelper = new LoginPresenter(null, this, null);
        // Registered on the Application, so these callbacks see every activity the app creates,
        // not only login screens.
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleLogger(0) {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                super.onActivityCreated(activity, savedInstanceState);
                // Consumes the requestFinishOnCreate flag. It is reset before closing, so only the
                // first auth page created afterwards is closed.
                if (OneKeyLogin.Companion.getInstance().isOneKeyPage(activity) && finishOnCreate) {
                    finishOnCreate = false;
                    // A failure in finishAuthPage is swallowed so that activity.finish() below
                    // still runs.
                    try {
                        OneKeyLogin.Companion.getInstance().finishAuthPage();
                    } catch (Exception e) {
                        // ignore
                    }

                    activity.finish();
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                super.onActivityDestroyed(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                super.onActivityResumed(activity);
                if (OneKeyLogin.Companion.getInstance().isOneKeyPage(activity)) {
                    // Runs on every resume of an auth page, passing the wxMode value current at
                    // that moment.
                    OneKeyLogin.Companion.getInstance().openLoginPage(activity, wxMode);
                }
                // Once MainActivity is in front, any auth page still open is closed.
                if (activity instanceof MainActivity) {
                    OneKeyLogin.Companion.getInstance().finishAuthPage();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                super.onActivityPaused(activity);
                if (OneKeyLogin.Companion.getInstance().isOneKeyPage(activity)) {
                    OneKeyLogin.Companion.getInstance().trackLoginPage(activity, wxMode);
                }
            }
        });
        // Registration is what delivers WechatAuthInfo events to onEvent on the main thread.
        EventBus.getDefault().register(this);
    }

    /**
     * Bound to the main looper, so the success dialog and navigation run on the UI thread
     * whichever thread sent the message.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // 10000 is the what value set in sendLoginSuccessDelayed; messages with any other what
            // value are ignored here.
            if (msg.what == 10000) {
                AccountInfo info = (AccountInfo) msg.obj;
                // The final success steps are wrapped rather than run at once: hide loading,
                // toast, clear settings state, save the account, then go to main.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        OneKeyLogin.Companion.getInstance().hideLoading();
                        ToastUtils.showAppTextToast(LoginImpl.this.application.getString(R.string.toast_login_success));
                        LoginPresenter.clearSettingsState();
                        AccountManager.saveAccountInfo(info, true, true);
                        TagLogger.logVerbose("wish_push_tag", "loginImpl" + System.currentTimeMillis());
                        LoginPresenter.goToMain(LoginImpl.this.application, false);
                    }
                };
                String warn_tip = info.getWarn_tip();
                // The runnable is handed to showErrorDialog together with warn_tip, so that call
                // decides when the success steps run.
                LoginPresenter.showErrorDialog(ActivityStack.getInstance().getTopActivity(), warn_tip, runnable);
            }
        }
    };

    @Override
    public void onLoginFailed(int errorCode, String msg, int loginType) {
        OneKeyLogin.Companion.getInstance().hideLoading();
        if (9999 == errorCode) {
            showRegisterLimitDialog(msg);
        } else if (errorCode != 9505) {
            Context context = MainApplication.getAppContext();
            // An empty msg gives the generic failure text, otherwise msg is formatted into the
            // descriptive string.
            String tip = TextUtils.isEmpty(msg) ? context.getString(R.string.txt_login_failure) : context.getString(R.string.txt_login_failure_desc, msg);
            // 17 is Gravity.CENTER, so the toast appears centred.
            ToastUtils.showStringToastAt(context, tip, 17, 0, 0);
        }

        // The fallback also closes the auth page and reports the code and message to
        // ErrorReporter.
        if (autoLoginEnabled && errorCode != 3101 && errorCode != 9505) {
            startLoginMain(application, true);
            OneKeyLogin.Companion.getInstance().finishAuthPage();
            ErrorReporter.INSTANCE.report("code:" + errorCode + " msg:" + msg);
        }
    }

    @Override
    public void onLoginSucceeded(AccountInfo info, int thirdId) {
        OneKeyLogin.Companion.getInstance().hideLoading();
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (info.getAccount_status() == 1) {
            BaseDialog dialog = new CommonDialog(activity);
            dialog.titleStyle.text = activity.getString(R.string.hint);
            dialog.messageStyle.text = activity.getString(R.string.login_sub_account_status);
            dialog.positiveText = activity.getString(R.string.login);
            dialog.listener = new DefaultConfirmDialogCallback(0) {
                @Override
                public void onConfirmClick() {
                    loginHelper.resetAccountStatus(info);
                }
            };
            dialog.show();
        } else if (info.getSub_account_cnt() > 0 && activity != null) {
            AccountManager.saveAccountInfo(info, true, false);
            activity.startActivity(new Intent(activity, SubAccountLoginActivity.class));
        } else {
            MultiRealAccountAlert real_name_ban_alert = info.getReal_name_ban_alert();
            if (real_name_ban_alert != null) {
                new MultiRealAlertDialog(activity, new DefaultConfirmDialogCallback(0) {
                    @Override
                    public void onConfirmClick() {
                        // Confirming the alert first calls dealLogin on a fresh LoginApiService,
                        // then continues the normal success path.
                        new LoginApiService(0).dealLogin();
                        sendLoginSuccessDelayed(info);
                    }
                }, real_name_ban_alert).show();
            } else {
                sendLoginSuccessDelayed(info);
            }
        }
    }

    @Override
    public void onAccountStatusChecked(AccountInfo info, boolean success, @Nullable Exception e) {
        if (success) {
            sendLoginSuccessDelayed(info);
        } else {
            UiUtils.handleError(e);
        }
    }

    /**
     * The loading indicator stays up for the one-second delay. The account is saved and
     * home-control data fetched before the message is queued, and the handler later hides the
     * loading and saves the account again.
     */
    private void sendLoginSuccessDelayed(AccountInfo info) {
        OneKeyLogin.Companion.getInstance().showLoading();
        AccountManager.saveAccountInfo(info, true, true);
        HomeControlManager.INSTANCE.fetchHomeControl(null, null, null);

        Message message = new Message();
        message.what = 10000;
        message.obj = info;
        handler.sendMessageDelayed(message, 1000);
    }

    /**
     * Only takes effect when a one-key page is next created, in onActivityCreated.
     */
    public void requestFinishOnCreate() {
        finishOnCreate = true;
    }

    /**
     * Opens LoginMainActivity only when autoLoginEnabled is set. The failure is then announced
     * either by running LoginFailTask (wxMode) or by posting LoginStateEvent(false).
     */
    public final void goToMainOrLogin() {
        if (autoLoginEnabled) {
            startLoginMain(application, true);
        }
        if (wxMode) {
            TaskExecutor.INSTANCE.execute(new LoginFailTask(0));
        } else {
            EventBus.getDefault().post(new LoginStateEvent(false));
        }
    }

    /**
     * Resets finishOnCreate and stores both arguments into the shared flags before the token
     * request, so every callback below sees this call's settings. The parameter hides the field,
     * hence this.wxMode.
     */
    public void openOneKeyLogin(boolean allowAutoExitAsFail, boolean wxMode) {
        finishOnCreate = false;
        autoLoginEnabled = allowAutoExitAsFail;
        this.wxMode = wxMode;
        OneKeyLogin.Companion.getInstance().requestLoginToken(application, new AuthCallback() {
            @Override
            public void onTokenReceived(int code, @NotNull String token, @NotNull String accessToken, @NotNull String message) {
                int oneKeyType = OneKeyLogin.Companion.getInstance().oneKeyType;
                if (code == 0) {
                    if (!TextUtils.isEmpty(accessToken)) {
                        OneKeyLogin.Companion.getInstance().hideLoading();
                        JsonParams jsonParams = new JsonParams();
                        jsonParams.put("login_type", oneKeyType);
                        jsonParams.put("access_token", accessToken);
                        jsonParams.put("openid", OneKeyLogin.Companion.getInstance().getAppCredential());
                        // token is optional and only added when present, while login_type,
                        // access_token and openid are always sent.
                        if (!TextUtils.isEmpty(token)) {
                            jsonParams.put("token", token);
                        }
                        JSONObject params = jsonParams.jsonObject;
                        // No WeChat info here, since the credentials come from the one-key
                        // provider.
                        loginHelper.loginByAccount(application, params.toString(), null, oneKeyType);
                    } else {
                        OneKeyLogin.Companion.getInstance().hideLoading();
                        goToMainOrLogin();
                        OneKeyLogin.Companion.getInstance().finishAuthPage();
                    }
                } else if (code == 11) {
                    OneKeyLogin.Companion.getInstance().hideLoading();
                    LoginPresenter.reportLoginResult(oneKeyType, -1, message);
                    OneKeyLogin.Companion.getInstance().finishAuthPage();
                } else {
                    OneKeyLogin.Companion.getInstance().hideLoading();
                    LoginPresenter.reportLoginResult(oneKeyType, -1, message);
                    ToastUtils.showAppResToast(R.string.txt_one_key_login_error_hint);
                    goToMainOrLogin();
                    OneKeyLogin.Companion.getInstance().finishAuthPage();
                }
            }

            @Override
            public void onStatusChanged(int targetView, int newStatus) {
                // targetView names the control on the auth page and newStatus carries its state.
                // Only the first case reads newStatus.
                switch (targetView) {
                    case 1: // 选择条款
                    {
                        // A newStatus of 1 means agreed. The notice icon is hidden once agreed and
                        // shown otherwise. The stored value is later read by the login and
                        // phone-login cases.
                        boolean isAgree = newStatus == 1;
                        //更新UI
                        if (activityRef != null && activityRef.get() != null) {
                            View view = activityRef.get().findViewById(R.id.iv_agree_notice);
                            if (view != null) {
                                view.setVisibility(isAgree ? View.INVISIBLE : View.VISIBLE);
                            }
                        }
                        if (isAgree) {
                            AnalyticsReporter.reportClick(application, -6421, 30);
                        }
                        KeyValueManager.setLoginOneKeyLoginAgreed(isAgree);
                        break;
                    }
                    case 2: // 返回
                    {
                        OneKeyLogin.Companion.getInstance().finishAuthPage();
                        break;
                    }
                    case 3: // 一键登录
                    {
                        // The agreement preference is written unconditionally, but the loading
                        // indicator appears only if agreement was stored earlier through the first
                        // case.
                        SpUtils.putBoolean("login_agreement_checked", true);
                        JSONObject params = new JsonParams().jsonObject;
                        putNormalType(params);
                        if (KeyValueManager.isLoginOneKeyLoginAgreed()) {
                            OneKeyLogin.Companion.getInstance().showLoading();
                        }
                        AnalyticsReporter.reportClickFull(application, -201, 30,
                                "", params.toString(), "", 1);
                        break;
                    }
                    case 4: // 其他登录方式
                    {
                        JSONObject params = new JsonParams().jsonObject;
                        putNormalType(params);
                        AnalyticsReporter.reportClickFull(application, -202
                                , 30, "", params.toString(), "", 1);
                        // Passing false sets the activity's one_key_login extra to true.
                        startLoginMain(application, false);
                        break;
                    }
                    case 5: // 客服
                    {
                        InitInfoBean initInfoBean = InitInfoHolder.loadInitInfo();
                        // Navigation happens only when init info has loaded and holds a non-empty
                        // service URL; otherwise the tap does nothing.
                        if (initInfoBean != null && !TextUtils.isEmpty(initInfoBean.custom_service_url)) {
                            RouteUtil.navigate("/web/activity", RouteArgs.webArgs(initInfoBean.custom_service_url));
                        }
                        break;
                    }
                    case 6: // 手机号登录
                    {
                        // Without stored agreement this returns from onStatusChanged at once, so
                        // the phone login screen never opens.
                        if (!KeyValueManager.isLoginOneKeyLoginAgreed()) {
                            ToastUtils.showAppResToast(R.string.please_choose_first);
                            return;
                        }
                        // The phone login screen is launched from the auth page itself, so nothing
                        // happens once that page has been released.
                        if (activityRef != null && activityRef.get() != null) {
                            Activity activity = activityRef.get();
                            AnalyticsReporter.reportClick(activity, -6420, 30);
                            activity.startActivity(LoginByPhoneActivity.LAUNCHER.createIntent(activity, 0));
                        }
                        break;
                    }
                }
            }

            @Override
            public void onAuthPageShown(@NotNull Activity activity) {
                // Saved for the status handlers, which need the page to update its views and start
                // activities.
                activityRef = new SoftReference<>(activity);
                //调整UI
                try {
                    if (OneKeyLogin.Companion.getInstance().isLoginAuthPage(activity)) {
                        OneKeyLoginUtil.styleLoginPage(activity);
                    }
                } catch (Exception e) {
                    Logger3.warn(TAG, "adjustSomeCustomViewInFullScreen exception " + e.getMessage());
                }
            }

            @Override
            public void onPageResumed(@NotNull Activity activity) {
            }

            @Override
            public void onPagePaused(@NotNull Activity activity) {
            }

            @Override
            public void onPageDestroyed(@NotNull Activity activity) {
                activityRef = null;
                // Resets the stored prefetch result to -1 along with releasing the page reference.
                OneKeyLogin.Companion.getInstance().prefetchResult = -1;
            }

            @Override
            public void onResult(int code, @org.jetbrains.annotations.Nullable String message) {
                Logger3.d(TAG, "onOpen code:" + code + " msg:" + message);
                // notify UI
                if (code == 0) {
                    EventBus.getDefault().post(new LoginStateEvent(true));
                } else {
                    goToMainOrLogin();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final WechatAuthInfo weChatInfo) {
        // Only events whose state is the one-key WeChat marker are handled; other WeChat auth
        // events are ignored.
        if (weChatInfo != null && TextUtils.equals("WX_STATE_GET_AUTH_ONE_KEY_LOGIN", weChatInfo.state)) {
            if (TextUtils.isEmpty(weChatInfo.accessToken) || TextUtils.isEmpty(weChatInfo.openId)) {
                ToastUtils.showAppTextToast(application.getString(R.string.txt_wx_authorization_fail));
            } else {
                // WeChat logins send action_type 1 and login_type 1, along with the WeChat token
                // and openid.
                JsonParams jsonParams = ReportParams.createParams("action_type", "1");
                jsonParams.put("login_type", 1);
                jsonParams.put("access_token", weChatInfo.accessToken);
                jsonParams.put("openid", weChatInfo.openId);
                JSONObject params = jsonParams.jsonObject;
                // Unlike the token path, the WeChat info object is passed on to the presenter.
                loginHelper.loginByAccount(application, params.toString(), weChatInfo, OneKeyLogin.Companion.getInstance().oneKeyType);
            }
        }
    }

    /**
     * A JSONException is swallowed, leaving params without a type field.
     */
    private void putNormalType(JSONObject params) {
        try {
            params.put("type", "normal");
        } catch (JSONException e) {
            // Ignore
        }
    }

    /**
     * Turns off the LoginMainActivity fallback and routes failure announcements to LoginFailTask.
     */
    public void switchToWxMode() {
        autoLoginEnabled = false;
        wxMode = true;
    }

    private void showRegisterLimitDialog(String message) {
        Context context = ActivityStack.getInstance().getTopActivity();
        BaseDialog commonDialog = new CommonDialog(context);
        commonDialog.titleStyle.text = context.getString(R.string.toast_register_limit);
        BaseDialog.TextStyle content = commonDialog.messageStyle;
        content.text = message;
        content.color = R.color.color_333333;
        content.textSize = 15;
        commonDialog.showNegative = false;
        commonDialog.positiveText = context.getString(R.string.i_know);
        commonDialog.positiveBackground = context.getResources().getDrawable(R.drawable.shape_theme_r30);
        commonDialog.show();
    }

    /**
     * The extra is the inverse of the argument: startLoginMain(ctx, true) puts
     * one_key_login=false. FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the
     * Application passed in this class, start the activity.
     */
    public static void startLoginMain(Context context, boolean oneKeyLogin) {
        Intent intent = new Intent(context, LoginMainActivity.class);
        intent.putExtra("one_key_login", !oneKeyLogin);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
