/*
 * Runs the login landing screen: it offers WeChat, phone and password login, and no choice
 * proceeds until the agreement box is checked. A WeChat login sends an auth request and gets the
 * result back as a WechatAuthInfo event on EventBus. That event goes to LoginPresenter, which
 * reports back through the LoginNavigator callbacks onLoginSucceeded, onLoginFailed and
 * onAccountStatusChecked. A successful main-account login saves the account and then finishes
 * through message 10000 on a main-thread Handler. Both RxEventBus and EventBus are registered in
 * onCreate and unregistered in onDestroy, and the looping background video follows onResume and
 * onPause.
 */
package cn.lannenia.peanut.module.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.chat.safe.AccountManager;
import app.chat.safe.KeyValueManager;

import analytics2.AnalyticsReporter;
import analytics2.EventReporter;

import bus.RxEventBus;

import cn.lannenia.common.span.ClickableActivitySpan;
import cn.lannenia.common.span.SpannableStringUtils;
import cn.lannenia.im.ui.chatemoji.ReportParams;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.AccountInfo;
import cn.lannenia.peanut.bean.InitInfoBean;
import cn.lannenia.peanut.bean.MultiRealAccountAlert;
import cn.lannenia.peanut.dialog.BaseDialog;
import cn.lannenia.peanut.dialog.MultiRealAlertDialog;
import cn.lannenia.peanut.dialog.comm.CommEditDialog;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.login.change.ChangePhoneActivity;
import cn.lannenia.peanut.module.user.SubAccountLoginActivity;
import cn.lannenia.peanut.util.ChannelUtils;
import cn.lannenia.peanut.util.InitInfoHolder;
import cn.lannenia.peanut.util.UiUtils;
import cn.lannenia.peanut.view.DebouncedClickListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.thread.EventThread;
import com.lannenia.base.activity.BaseActivity;

import app.net.ApiUrls;
import app.net.DebugFlags;

import app.ui.binding.LoginMainBinding;

import app.dialog.support.DefaultConfirmDialogCallback;

import app.models.LoginStateEvent;
import app.models.WechatAuthInfo;

import app.homecontrol.HomeControlManager;

import app.ui.EmptyHelper;
import app.ui.EmptyHolder;
import app.ui.LoginApiService;
import app.ui.LoginMainClickListener;
import app.ui.LoginMainSpanAction;
import app.ui.LoginMainSpanClick;
import app.ui.LoginNavigator;
import app.ui.LoginPresenter;

import app.login.onekey.OneKeyLogin;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.route.RouteUtil;

import app.keys2.RouteArgs;

import toast.ToastUtils;

import tracking.Tracked;

import app.util.JsonParams;
import app.util.Logger2;

import app.share.thirdparty.WxShareHelper;

@Tracked
@Route(path = "/login/login")
public class LoginMainActivity extends BaseActivity implements LoginNavigator, View.OnClickListener {

    /**
     * Key for the 1/0 flag that marks a Google Play channel build; it is added to the page
     * tracking params and to the WeChat and phone click reports.
     */
    public static final String OVERSEA_KEY = "is_oversea";
    /**
     * JSON sent with the page start and end reports; it stays empty until onCreate builds it.
     */
    public String trackParams = "";
    public LoginPresenter loginPresenter;
    public LoginMainBinding binding;
    public Handler handler;
    /**
     * Last AccountInfo whose message 10000 was handled; the handler compares it by reference to
     * drop a second completion for the same login.
     */
    private AccountInfo completedLoginInfo;
    public final int themeColor = R.color.color_17d2de;

    /**
     * The handler uses the main looper, so handleMessage and the Runnable it builds run on the UI
     * thread even when a message is sent from a callback on another thread.
     */
    public LoginMainActivity() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == 10000) {
                    AccountInfo accountInfo = (AccountInfo) msg.obj;
                    // Only the first completion for a given account info is handled; the other
                    // one of home control and the 2 s fallback is dropped.
                    if (accountInfo == completedLoginInfo) {
                        return;
                    }
                    completedLoginInfo = accountInfo;
                    // Final login steps: toast, clear settings state, save the account again, go
                    // to main and close this page; the action is passed to showErrorDialog with
                    // the warn tip.
                    Runnable action = new Runnable() {
                        @Override
                        public void run() {
                            showToast(getString(R.string.toast_login_success));
                            LoginPresenter.clearSettingsState();
                            AccountManager.saveAccountInfo(accountInfo, true, true);
                            Logger2.logVerbose("wish_push_tag", "loginMainActivity:" + System.currentTimeMillis());
                            LoginPresenter.goToMain(LoginMainActivity.this, false);
                            finish();
                        }
                    };

                    String warn_tip = accountInfo.getWarn_tip();
                    LoginPresenter.showErrorDialog(LoginMainActivity.this, warn_tip, action);
                }
            }
        };

    }

    private static void onEmptyClick(View view) {}

    public static void onLoadingViewClick(View view) {}

    /**
     * Gives code outside this class a way to reach the private loginWithAccount; the real-name
     * alert callback in onLoginSucceeded calls it.
     */
    public static void startLoginWithAccount(LoginMainActivity activity, AccountInfo info) {
        activity.loginWithAccount(info);
    }

    /**
     * Static accessors that hand out the binding and handler for outside callers.
     */
    public static LoginMainBinding getBinding(LoginMainActivity activity) {
        return activity.binding;
    }

    public static Handler getHandler(LoginMainActivity activity) {
        return activity.handler;
    }

    /**
     * RxEventBus subscriber: when login finishes on another page, this screen closes as well.
     */
    @com.hwangjr.rxbus.annotation.Subscribe(thread = EventThread.MAIN_THREAD)
    public void onLoginSuccessInOtherPageEvent(EmptyHolder holder) {
        finish();
    }

    /**
     * RxEventBus subscriber for a failed one-key launch: it clears the spinner started by the
     * phone button and opens phone login with mode 0 as the fallback.
     */
    @com.hwangjr.rxbus.annotation.Subscribe(thread = EventThread.MAIN_THREAD)
    public void onOneKeyLoginLaunchFail(EmptyHelper holder) {
        binding.loadingView.hide();
        startActivity(LoginByPhoneActivity.LAUNCHER.createIntent(this, 0));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before every later step here, since each of them reads its views.
        binding = LoginMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        showLoginChannelView();

        // Starts the phone number prefetch for one-key login early, before the user taps the phone
        // button.
        OneKeyLogin.Companion.getInstance().prefetchPhoneNumber(null);

        JsonParams params = new JsonParams();
        // from is 2 when the one-key extra was set and the build is not Google Play, else 1; for
        // example, a non-Play build opened with one_key_login=true gives from=2 and is_oversea=0.
        params.put("from", isOneKeyLoginRequested() ? 2 : 1);
        params.put(OVERSEA_KEY, ChannelUtils.isGooglePlay(this) ? 1 : 0);
        trackParams = params.json.toString();

        loginPresenter = new LoginPresenter(this, this, binding.loadingView);
        initViewVisibility();
        binding.loadingView.setOnClickListener(new LoginMainClickListener(0));
        setupAgreementText();
        // Registration enables the RxEventBus and EventBus subscriber methods below; onDestroy
        // removes both.
        RxEventBus.INSTANCE.register(this);
        EventBus.getDefault().register(this);
        trackParams = params.json.toString();

        bindClickListeners();

        // The static flag is cleared before the dialog is shown, so the expired-login notice
        // appears once per set rather than on every visit to this page.
        if (InitInfoHolder.showLoginExpired) {
            InitInfoHolder.showLoginExpired = false;
            BaseDialog dialog = new CommonDialog(this);
            dialog.titleStyle.text = getString(R.string.txt_login_expire);
            dialog.showNegative = false;
            dialog.positiveText = getString(R.string.txt_to_login);
            dialog.positiveBackground = getResources().getDrawable(R.drawable.shape_theme_r30);
            dialog.cancelable = false;
            dialog.canceledOnTouchOutside = false;
            // The confirm callback adds nothing; the dialog cannot be cancelled or closed from
            // outside, so the confirm button is the only way out.
            dialog.listener = new DefaultConfirmDialogCallback(0) {
                @Override
                public void onConfirmClick() {}
            };
            dialog.show();
        }

        InitInfoBean initInfoBean = InitInfoHolder.loadInitInfo();
        // The customer-service entry is shown only when init info exists and has a non-empty URL;
        // otherwise the view keeps its layout visibility.
        if (initInfoBean != null && !TextUtils.isEmpty(initInfoBean.custom_service_url)) {
            binding.kfView.setVisibility(View.VISIBLE);
            binding.kfView.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteUtil.navigate("/web/activity", RouteArgs.webArgs(initInfoBean.custom_service_url));
                }
            }));
        }
    }

    /**
     * Besides visibility, this starts the background video setup, so it must run after the binding
     * is inflated.
     */
    private void initViewVisibility() {
        setupBackgroundVideo();
        // In simple login mode the password entry keeps its layout visibility; otherwise it shows
        // only when a login password is set.
        if (!UiUtils.isSimpleLoginMode(this)) {
            binding.vgLoginPassword.setVisibility(InitInfoHolder.isLoginPasswordSet() ? View.VISIBLE : View.GONE);
        }
        // The channel edit button appears only in debug builds.
        if (DebugFlags.isDebug()) {
            binding.editChannel.setVisibility(View.VISIBLE);
            binding.editChannel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommEditDialog.showDialog(getSupportFragmentManager(), 13, "", -1);
                }
            });
        }
    }

    /**
     * Sets up a repeating asset video with no controls; playback starts in onResume and pauses in
     * onPause.
     */
    public final void setupBackgroundVideo() {
        binding.vvLogin.setVideoControls(null);
        binding.vvLogin.setRepeatMode(1);
        binding.vvLogin.setMedia(Uri.parse("asset:///login_bg_video.mp4"));
    }

    /**
     * Builds the agreement line from read-agree, user protocol, and, and privacy policy text, with
     * two clickable spans in themeColor.
     */
    public final void setupAgreementText() {
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder();
        builder.append(getString(R.string.txt_read_agree));
        builder.append(getString(R.string.txt_user_protocol));
        builder.clickSpan = new ClickableActivitySpan(ContextCompat.getColor(mActivity,
                themeColor), LoginMainActivity.this, new LoginMainSpanClick(0));
        builder.append(getString(R.string.txt_and));
        builder.append(getString(R.string.txt_personal_information_protection_policy));
        builder.clickSpan = new ClickableActivitySpan(ContextCompat.getColor(mActivity,
                themeColor), LoginMainActivity.this, new LoginMainSpanAction(0));
        TextView agreementView = binding.tvProtocol;
        builder.create();
        agreementView.setText(builder.result);
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        // The box starts unchecked, so the first tap on any login entry goes through
        // showAgreementDialog.
        binding.cbChoose.setChecked(false);
    }

    /**
     * The three login rows share onClick below, where the agreement check is made; the other
     * listeners only report events and update views.
     */
    private void bindClickListeners() {
        binding.vgLoginWechat.setOnClickListener(this);
        binding.vgLoginPassword.setOnClickListener(this);
        binding.vgLoginByPhone.setOnClickListener(this);
        binding.helpButton.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsReporter.reportClick(mActivity, -6301, 30);
                AnalyticsReporter.reportView(mActivity, -6302, 30);
                // Confirming the help dialog opens ChangePhoneActivity in its offline phone-check
                // mode and asks it to clear user info.
                BaseDialog dialog = new CommonDialog(mActivity, new DefaultConfirmDialogCallback(0) {
                    @Override
                    public void onConfirmClick() {
                        AnalyticsReporter.reportClick(mActivity, -6302, 30);
                        Intent intent = new Intent(LoginMainActivity.this, ChangePhoneActivity.class);
                        intent.putExtra("channel_name", "CheckPhoneOfflineFragment");
                        intent.putExtra("clear_user_info", true);
                        LoginMainActivity.this.startActivity(intent);
                    }
                });
                dialog.titleStyle.text = getString(R.string.hint);
                dialog.messageStyle.text = getString(R.string.login_help_title);
                dialog.positiveText = getString(R.string.login_help_confirm_bt);
                dialog.positiveBackground = getResources().getDrawable(R.drawable.shape_theme_r30);
                dialog.show();
            }
        }));
        binding.cbChoose.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reports only on press-down while the box is still unchecked, so ticking it
                // counts and unticking it does not.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !binding.cbChoose.isChecked()) {
                    AnalyticsReporter.reportClick(LoginMainActivity.this, -6414, 30);
                }
                // Returning false leaves the event unconsumed, so the checkbox still toggles as
                // usual.
                return false;
            }
        });
        binding.cbChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The agree notice icon shows exactly while the box is unchecked.
                if (isChecked) {
                    binding.ivAgreeNotice.setVisibility(View.GONE);
                } else {
                    binding.ivAgreeNotice.setVisibility(View.VISIBLE);
                }
            }
        });

        AnalyticsReporter.reportView(mActivity, -6301, 30);
    }

    /**
     * True only when the intent asked for one-key login and the build is not a Google Play
     * channel; on Play builds the extra is ignored.
     */
    public final boolean isOneKeyLoginRequested() {
        return getIntent().getBooleanExtra("one_key_login", false) && !ChannelUtils.isGooglePlay(this);
    }

    public static LoginPresenter getPresenter(LoginMainActivity activity) {
        return activity.loginPresenter;
    }

    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

    @Override
    public int getKeyboardMode() {
        // The keyboard starts hidden and the window resizes when it opens.
        return WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    }

    @Override
    public boolean statusBarDark() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // With the box unchecked the tap only opens the agreement dialog; agreeing there checks
        // the box and clicks the same view again, so this method runs a second time and takes the
        // switch.
        if (!binding.cbChoose.isChecked()) {
            showAgreementDialog(v);
        } else {
            switch (v.getId()) {
                case R.id.vg_login_wechat:
                    loginByWechat();
                    break;
                case R.id.vg_login_by_phone:
                    // Google Play builds go straight to phone login; other builds use one-key
                    // login.
                    if (ChannelUtils.isGooglePlay(this)) {
                        loginByPhone();
                    } else {
                        AnalyticsReporter.reportClick(this, -6413, 30);
                        // When this page was opened by the one-key flow, the phone row returns to
                        // it by updating its status and closing, instead of starting a second
                        // one-key attempt.
                        if (isOneKeyLoginRequested()) {
                            //从一键登录跳转
                            MainApplication.getAppContext().updateOneKeyStatusFromLoginPageDirectly();
                            finish();
                        } else {
                            // The spinner stays up until onOneKeyLogin or onOneKeyLoginLaunchFail
                            // hides it.
                            binding.loadingView.show();
                            MainApplication.getAppContext().oneKeyLogin(false, true);
                        }
                    }
                    break;
                case R.id.vg_login_password:
                    AnalyticsReporter.reportClick(LoginMainActivity.this, -107, 30);
                    // Mode 4 is the same value that showLoginChannelView maps to the password
                    // badge.
                    startActivity(LoginByPhoneActivity.LAUNCHER.createIntent(LoginMainActivity.this, 4));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * touchView may be null, and then agreeing only checks the box; the negative button leaves the
     * box unchecked and nothing else happens.
     */
    public final void showAgreementDialog(View touchView) {
        BaseDialog dialog = new CommonDialog(mActivity, new DefaultConfirmDialogCallback(0) {
            @Override
            public boolean onConfirmWithData(Object data) {
                binding.cbChoose.setChecked(true);
                if (touchView != null) {
                    touchView.performClick();
                }
                // Returning true from the confirm callback reports the confirm as handled.
                return true;
            }
        });
        dialog.titleStyle.text = getString(R.string.txt_prompt);
        BaseDialog.TextStyle content = dialog.messageStyle;
        content.text = getString(R.string.please_choose_first);
        content.textSize = 14;
        content.isHtml = true;
        dialog.negativeText = getString(R.string.not_agree);
        dialog.positiveText = getString(R.string.agree);
        dialog.show();
    }

    /**
     * Reports the click with is_oversea and type=normal, then sends the auth request; its state
     * string is the one onEvent filters on.
     */
    public final void loginByWechat() {
        JsonParams params = new JsonParams();
        params.put(OVERSEA_KEY, ChannelUtils.isGooglePlay(this) ? 1 : 0);
        JSONObject json = params.json;
        addNormalType(json);
        AnalyticsReporter.reportClickFull(this,
                -103, 30, "", json.toString(), "", 1);

        WxShareHelper.getInstance().sendAuthRequest("WX_STATE_GET_AUTH_PHONE_LOGIN");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WechatAuthInfo wechatAuthInfo) {
        // Logics for only handling login operations.
        if (wechatAuthInfo != null &&
                TextUtils.equals("WX_STATE_GET_AUTH_PHONE_LOGIN", wechatAuthInfo.state)) {
            // Only auth with both token and openid can be sent to login.
            if (!TextUtils.isEmpty(wechatAuthInfo.accessToken) &&
                    !TextUtils.isEmpty(wechatAuthInfo.openId)) {
                loginWithWechatAuth(wechatAuthInfo);
            } else {
                // An auth without a token or openid reports code 0 with an empty desc, which
                // onLoginFailed turns into the plain failure toast.
                onLoginFailed(0, "", 1);
            }
        }
    }

    /**
     * The request JSON carries action_type "1", login_type 1, the access token and the openid; the
     * spinner is shown before the presenter call and hidden in onLoginFailed.
     */
    public final void loginWithWechatAuth(WechatAuthInfo wechatAuthInfo) {
        JsonParams params = ReportParams.createParams("action_type", "1");
        params.put("login_type", 1);
        params.put("access_token", wechatAuthInfo.accessToken);
        params.put("openid", wechatAuthInfo.openId);
        binding.loadingView.show();
        loginPresenter.loginByAccount(mActivity, params.json.toString(), wechatAuthInfo, 1);
    }

    public final void loginByPhone() {
        startActivity(LoginByPhoneActivity.LAUNCHER.createIntent(this, 0));
        JsonParams params = new JsonParams();
        params.put(OVERSEA_KEY, ChannelUtils.isGooglePlay(this) ? 1 : 0);
        AnalyticsReporter.reportClickFull(this, -110,
                30, "", params.json.toString(), "", 1);
    }

    @Override
    public void onLoginSucceeded(AccountInfo accountInfo, int loginAccountType) {
        // Status 1 stops here behind a confirm dialog. Login continues only through
        // resetAccountStatus when the user confirms.
        if (accountInfo.getAccount_status() == 1) {
            BaseDialog dialog = new CommonDialog(this);
            dialog.titleStyle.text = getString(R.string.hint);
            dialog.messageStyle.text = getString(R.string.login_sub_account_status);
            dialog.positiveText = getString(R.string.login);
            dialog.positiveBackground = getResources().getDrawable(R.drawable.shape_theme_r30);
            dialog.listener = new DefaultConfirmDialogCallback(0) {
                @Override
                public void onConfirmClick() {
                    getPresenter(LoginMainActivity.this).resetAccountStatus(accountInfo);
                }
            };
            dialog.show();
            return;
        }
        // A count above zero saves the account with its last argument false, opens sub-account
        // selection and leaves this page open; the main-account steps below are skipped.
        if (accountInfo.getSub_account_cnt() > 0) {
            //子账号
            AccountManager.saveAccountInfo(accountInfo, true, false);
            Intent intent = new Intent(this, SubAccountLoginActivity.class);
            startActivity(intent);
            return;
        }
        //主账号
        MultiRealAccountAlert alert = accountInfo.getReal_name_ban_alert();
        // With a real-name alert, login continues only if the user confirms; that first calls
        // dealLogin, then goes through loginWithAccount.
        if (alert != null) {
            MultiRealAlertDialog dialog = new MultiRealAlertDialog(this, new DefaultConfirmDialogCallback(0) {
                @Override
                public void onConfirmClick() {
                    new LoginApiService(0).dealLogin();

                    startLoginWithAccount(LoginMainActivity.this, accountInfo);
                }
            }, alert);
            dialog.show();
        } else {
            loginWithAccount(accountInfo);
        }
    }

    /**
     * Saves the account, then finishes login through message 10000 on whichever comes first: the
     * home-control callback or a 2000 ms fallback. The callback drops a still-pending fallback
     * before sending its own message. If the fallback was already handled, the handler drops the
     * late message for the same account info, even while the warn tip is still open.
     */
    private void loginWithAccount(AccountInfo accountInfo) {
        // The account is saved before either completion path starts, so the handler's Runnable
        // saves it a second time.
        AccountManager.saveAccountInfo(accountInfo, true, true);
        // Finish login once home control is loaded, or after a 2s fallback delay
        HomeControlManager.INSTANCE.fetchHomeControl(null, this,
                item -> {
                    // Clearing the pending 10000 first means a callback that arrives within 2000
                    // ms leaves only its own message, so the warn tip and main page open once.
                    handler.removeMessages(10000);
                    Message msg = new Message();
                    msg.what = 10000;
                    msg.obj = accountInfo;
                    handler.sendMessage(msg);
                });

        // The fallback is queued after the callback is registered. If the callback already ran, it
        // is queued anyway and dropped when handled, because completedLoginInfo already holds this
        // account info.
        Message msg = new Message();
        msg.what = 10000;
        msg.obj = accountInfo;
        handler.sendMessageDelayed(msg, 2000L);
    }

    @Override
    public void onAccountStatusChecked(AccountInfo info, boolean accountNotExsit, @Nullable Exception e) {
        // Login continues only when the flag is true; otherwise the error, which may be null, goes
        // to UiUtils.handleError.
        if (accountNotExsit) {
            loginWithAccount(info);
        } else {
            UiUtils.handleError(e);
        }
    }

    @Override
    public void onLoginFailed(int code, String desc, int loginAccountType) {
        // The spinner is hidden for every failure code before the code is checked.
        binding.loadingView.hide();
        // Code 9999 shows the register-limit dialog with desc as its message; code 9505 shows
        // nothing; any other code shows a toast, the generic one when desc is empty and the
        // detailed one otherwise.
        if (9999 == code) {
            showRegisterLimitDialog(desc);
            return;
        }
        if (code != 9505) {
            showToast(TextUtils.isEmpty(desc) ?
                    getString(R.string.txt_login_failure) : getString(R.string.txt_login_failure_desc, desc));
        }
    }

    /**
     * A retry opens phone login in mode 0, the same entry used by the Google Play phone path.
     */
    @Override
    public void onConfirmRetry() {
        startActivity(LoginByPhoneActivity.LAUNCHER.createIntent(this, 0));
    }

    /**
     * Single-button dialog; msg is shown as given, so an empty desc gives an empty body.
     */
    public final void showRegisterLimitDialog(String msg) {
        BaseDialog dialog = new CommonDialog(mActivity);
        dialog.titleStyle.text = getString(R.string.toast_register_limit);
        BaseDialog.TextStyle content = dialog.messageStyle;
        content.text = msg;
        content.color = R.color.color_333333;
        content.textSize = 15;
        dialog.showNegative = false;
        dialog.positiveText = getString(R.string.i_know);
        dialog.positiveBackground = getResources().getDrawable(R.drawable.shape_theme_r30);
        dialog.show();
    }

    /**
     * EventBus result of one-key login: the spinner is always hidden, and a failure toast shows
     * only when the event is not successful.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOneKeyLogin(LoginStateEvent event) {
        binding.loadingView.hide();
        if (!event.success) {
            ToastUtils.showAppTextToast(getString(R.string.txt_one_key_login_error_hint));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.vvLogin.start();
        // Page start and end reports use the same trackParams, so each pair matches.
        AnalyticsReporter.reportPageStartFull(this, -1, 30, "", trackParams, 1);
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.vvLogin.pause();
        AnalyticsReporter.reportPageEndFull(this, -1, 30, "", trackParams, 1);
    }

    @Override
    public void onDestroy() {
        // Both buses are unregistered here, matching the two registrations in onCreate.
        super.onDestroy();
        binding.loadingView.hide();
        releaseVideoAndHandler();
        RxEventBus.INSTANCE.unregister(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        // Clearing the handler on finish drops a pending 2000 ms fallback, so a closed page does
        // not run the login completion later; onDestroy clears it again.
        super.finish();
        releaseVideoAndHandler();
    }

    private void releaseVideoAndHandler() {
        binding.vvLogin.release();
        // A null token removes every pending message and callback on the handler, including any
        // queued 10000.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Marks the last used login method: types 0, 3 and 10 show the phone badge, 1 the WeChat badge
     * and 4 the password badge; any other value shows none.
     */
    public final void showLoginChannelView() {
        int type = KeyValueManager.getLoginType();
        switch (type) {
            case 0:
                binding.ivLastLoginByPhone.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.ivLastLoginByWechat.setVisibility(View.VISIBLE);
                break;
            case 3:
                binding.ivLastLoginByPhone.setVisibility(View.VISIBLE);
                break;
            case 4:
                binding.ivLastLoginByPassword.setVisibility(View.VISIBLE);
                break;
            case 10:
                binding.ivLastLoginByPhone.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public JSONObject getAutoTrackEventParams() {
        // Auto-track params use page id -1 and 30, as the page reports do, with type=normal.
        JSONObject json = new JsonParams().json;
        addNormalType(json);
        return EventReporter.buildContentJsonWithArgs(-1L, 30, json.toString());
    }

    public final void addNormalType(JSONObject params) {
        // A JSONException is ignored, leaving the object without the type key.
        try {
            params.put("type", "normal");
        } catch (JSONException e) {
        }
    }

    /**
     * Both open the shared web activity route with the privacy policy or user agreement URL; the
     * activity argument plays no part in the navigation.
     */
    public static void openPrivacyPolicy(Activity activity) {
        RouteUtil.navigate("/web/activity", RouteArgs.webArgs(ApiUrls.privacyPolicyUrl()));
    }

    public static void openUserAgreement(Activity activity) {
        RouteUtil.navigate("/web/activity", RouteArgs.webArgs(ApiUrls.userAgreementUrl()));
    }
}
