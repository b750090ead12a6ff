/*
 * Runs login requests for phone codes, tokens, WhatsApp tickets and third-party platforms, then
 * routes the user onward. Each login method sends its request through accountRepository. On
 * success it first passes the result through showTransferUpgradeDialog, then saves the account,
 * caches random profile suggestions and records the login type. After that it either reports
 * success to the navigator or, through bindAccountInfo, starts registration or opens phone
 * binding. On failure it reports to analytics and calls handleErrorDialog, which shows a dialog
 * for two specific codes, before calling the navigator's onLoginFailed. The static helpers cover
 * analytics, error prompts and entering the main screen.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.adapter.provider.AccountModel;

import cn.lannenia.analytics.Analytics;
import cn.lannenia.common.CommonUtils2;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.im.IMManager;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.bean.AccountInfo;
import cn.lannenia.peanut.bean.TransferDialogConfig;
import cn.lannenia.peanut.bean.WXUserInfoBean;
import cn.lannenia.peanut.dialog.BaseDialog;
import cn.lannenia.peanut.dialog.TransferUpgradeDialog;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.login.RegisterProfileActivity;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.user.SettingsActivity;
import cn.lannenia.peanut.util.SharedInstances;
import cn.lannenia.sweet.R;

import support.CommonDialogListener;
import app.dialog.support.ParamsFactory;

import app.util.ActivityStack;
import app.util.AppContextHolder;
import app.util.JsonParams;
import app.util.Logger2;
import app.util.SystemUtils;

import java.util.ArrayList;

import lifecycle.LifecycleProvider;

import net.gardanex.ApiException;

import app.observer.NetErrorSubscriber;

import app.login.onekey.OneKeyLogin;

import org.json.JSONObject;

import report.ErrorReporter;

import app.route.RouteUtil;

import analytics2.AnalyticsReporter;

import toast.ToastUtils;

import app.models.WechatAuthInfo;

import app.chat.safe.AccountManager;
import app.chat.safe.KeyValueManager;

import app.share.thirdparty.WxUserInfoModel;

public class LoginPresenter {

    /**
     * These static avatar and nickname lists come from the most recent login response and are
     * shared across presenters; they stay null until cacheRandomProfiles runs.
     */
    public static ArrayList<String> randomMaleAvatars;
    
    public static ArrayList<String> randomMaleNicks;
    
    public static ArrayList<String> randomFemaleAvatars;
    
    public static ArrayList<String> randomFemaleNicks;

    /**
     * Sends the login and transfer-confirm requests; it is bound to the lifecycle provider given
     * to the constructor.
     */
    public LoginApiService accountRepository;
    /**
     * Fetches the WeChat user profile before a WeChat registration.
     */
    public WxUserInfoModel wechatLoginService;
    public LoginNavigator navigator;
    /**
     * Optional. When it is null, loginByAccount shows and hides OneKeyLogin's loading instead, and
     * the other methods skip hiding.
     */
    @Nullable
    public LoadingView loadingView;
    /**
     * Used only by resetAccountStatus, to call cancelAccount.
     */
    public AccountModel loginService;

    /**
     * Builds a presenter with no loading view.
     */
    public LoginPresenter(LifecycleProvider provider, LoginNavigator navigator) {
        this(provider, navigator, null);
    }

    /**
     * Each service is created from the same lifecycle provider.
     */
    public LoginPresenter(LifecycleProvider provider, LoginNavigator navigator, LoadingView loadingView) {
        this.accountRepository = new LoginApiService(provider);
        this.wechatLoginService = new WxUserInfoModel(provider);
        this.loginService = new AccountModel(null, provider);
        this.navigator = navigator;
        this.loadingView = loadingView;
    }

    /**
     * Shows a non-cancelable prompt with one button and msg as its text, and runs runnable when
     * that button is pressed; a null or empty msg runs runnable at once without any dialog.
     */
    public static void showErrorDialog(Activity activity, @Nullable String msg, Runnable runnable) {
        if (TextUtils.isEmpty(msg)) {
            runnable.run();
            return;
        }
        BaseDialog dialog = new CommonDialog(activity, new CommonDialogListener() {
            @Override
            public void onConfirmClick() {
                runnable.run();
            }
        });
        dialog.titleStyle.text = CommonUtils2.getFormattedString(R.string.txt_prompt);
        BaseDialog.TextStyle messageInfo = dialog.messageStyle;
        messageInfo.text = msg;
        messageInfo.color = cn.dorlalin.rtc.R.color.color_333333;
        messageInfo.textSize = 15;
        messageInfo.bold = true;
        dialog.showNegative = false;
        dialog.positiveText = CommonUtils2.getFormattedString(R.string.i_know);
        dialog.cancelable = false;
        dialog.show();
    }

    /**
     * Resets settings through SettingsActivity and closes OneKeyLogin's auth page.
     */
    public static void clearSettingsState() {
        SettingsActivity.resetSettings(MainApplication.getAppContext());
        OneKeyLogin.Companion.getInstance().finishAuthPage();
    }

    /**
     * Maps loginType to an analytics id and sends one click event with a JSON payload. Types with
     * no mapping, such as 2, 6 or 8, leave the id at 0 and send nothing. For example, loginType 5
     * maps to -111, giving type "normal" plus is_suc whenever result is 0 or more.
     */
    public static void reportLoginResult(int loginType, int result, String failReason) {
        int analyticsId = 0;
        switch (loginType) {
            case 0:
                analyticsId = -102;
                break;
            case 1:
                analyticsId = -103;
                break;
            case 3:
                analyticsId = -104;
                break;
            case 4:
                analyticsId = -102;
                break;
            case 5:
                analyticsId = -111;
                break;
            case 7:
                analyticsId = -109;
                break;
            case 10:
                analyticsId = -104;
                break;
            case 12:
                analyticsId = -112;
                break;
            case 13:
            case 14:
                analyticsId = -113;
                break;
            default:
                break;
        }
        // Id -102 (loginType 0 or 4) gets a numeric type: 0 for loginType 0 and 1 otherwise, and
        // it never gets is_suc. Every other id gets type "normal", plus is_suc when result is
        // non-negative.
        JsonParams accountLog = new JsonParams();
        if (analyticsId == -102) {
            accountLog.put("type", loginType == 0 ? 0 : 1);
        } else {
            accountLog.put("type", "normal");
            if (result >= 0) {
                accountLog.put("is_suc", result);
            }
        }
        // Id -102 always includes fail_reason, as an empty string when none is given; other ids
        // include it only when it is non-empty.
        if (!TextUtils.isEmpty(failReason)) {
            accountLog.put("fail_reason", failReason);
        } else if (analyticsId == -102) {
            accountLog.put("fail_reason", "");
        }
        if (analyticsId != 0) {
            AnalyticsReporter.reportClickFull(AppContextHolder.getContext(), analyticsId, 30, "", accountLog.json.toString(), "", 1);
        }
    }

    /**
     * Calls goToMain with isVisitorLogin set to false.
     */
    public static void onLoginSuccess(Context context) {
        goToMain(context, false);
    }

    /**
     * Copies the saved uid into the shared state and analytics, ends any active IM session, binds
     * the push token, initialises the app info and then opens MainActivity.
     */
    public static void goToMain(Context context, boolean isVisitorLogin) {
        String uid = String.valueOf(AccountManager.getUid4());
        SharedInstances.getInstance().setUid(uid);
        Analytics.getInstance(context).setUserId(uid);
        if (IMManager.isLogin()) {
            IMManager.logout(null);
        }
        Logger2.logVerbose("wish_push_tag", "LoginPresenter loginSuccess..." + Thread.currentThread().getId());
        MainApplication.getAppContext().bindPushToken();
        LoginApiService.initAppInfo(context);
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity already in the task, so back
        // cannot return to the login screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Overwrites all four static lists with this response's values, replacing whatever an earlier
     * login stored.
     */
    public static void cacheRandomProfiles(AccountInfo accountInfo) {
        randomMaleAvatars = accountInfo.getMale_random_avatars();
        randomMaleNicks = accountInfo.getMale_random_nicks();
        randomFemaleAvatars = accountInfo.getFemale_random_avatars();
        randomFemaleNicks = accountInfo.getFemale_random_nicks();
    }

    /**
     * Notifies the navigator, adds registration flags to bundle, then picks a screen from
     * login_ui_type. "sex_birth_style" routes with mode 0 and "sex_style" with mode 1. Any other
     * value, null included, starts RegisterProfileActivity.
     */
    public final void goToRegister(Context context, Bundle bundle, AccountInfo accountInfo) {
        navigator.onRegisterStart();
        if (accountInfo.getBind_phone()) {
            // bind_phone is absent from the bundle, rather than false, when the account does not
            // need phone binding.
            bundle.putBoolean("bind_phone", true);
        }
        bundle.putInt("type", accountInfo.is_grey());
        bundle.putBoolean("is_special_user", accountInfo.isSpecialUser() == 1);
        bundle.putParcelable("user_register_age_config", accountInfo.getRegisterAgeConfig());
        String loginUiType = accountInfo.getLogin_ui_type();
        if (TextUtils.equals("sex_birth_style", loginUiType)) {
            bundle.putInt("user_register_mode", 0);
            RouteUtil.navigateTo("/register/register", bundle);
            return;
        }
        if (TextUtils.equals("sex_style", loginUiType)) {
            bundle.putInt("user_register_mode", 1);
            RouteUtil.navigateTo("/register/register", bundle);
            return;
        }
        Intent intent = new Intent(context, RegisterProfileActivity.class);
        // NEW_TASK lets this start the activity from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Builds the shared registration bundle (access token, uid and login_type) for logins other
     * than WeChat.
     */
    public final void startRegister(Context context, AccountInfo accountInfo, String verifyType) {
        Bundle bundle = new Bundle();
        bundle.putString("access_token", accountInfo.getAcctk());
        bundle.putLong("uid", accountInfo.getUid());
        bundle.putString("login_type", verifyType);
        goToRegister(context, bundle, accountInfo);
    }

    /**
     * Works like startRegister but also passes the fetched WeChat profile as user_info.
     */
    public final void startWechatRegister(Context context, AccountInfo accountInfo, WXUserInfoBean wxUserInfoBean, String verifyType) {
        Bundle bundle = new Bundle();
        bundle.putString("access_token", accountInfo.getAcctk());
        bundle.putLong("uid", accountInfo.getUid());
        bundle.putParcelable("user_info", wxUserInfoBean);
        bundle.putString("login_type", verifyType);
        goToRegister(context, bundle, accountInfo);
    }

    /**
     * Puts a transfer-upgrade dialog in front of a login result. onConfirm runs at once when the
     * account has no transfer config or no activity is on top. Otherwise it runs only after the
     * dialog's button leads to a successful transfer confirm, so nothing in onConfirm happens
     * while the dialog is open.
     */
    public final void showTransferUpgradeDialog(AccountInfo accountInfo, Runnable onConfirm) {
        TransferDialogConfig config = accountInfo.getTransferDialogConfig();
        if (config == null) {
            onConfirm.run();
            return;
        }
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity == null) {
            onConfirm.run();
            return;
        }
        // The one-element array lets the lambda reach the dialog it is passed into, since the
        // dialog is assigned only after the lambda is created.
        final TransferUpgradeDialog[] dialogHolder = new TransferUpgradeDialog[1];
        dialogHolder[0] = new TransferUpgradeDialog(topActivity, config, () -> {
            requestTransferUpgrade(topActivity, accountInfo, dialogHolder[0], onConfirm);
        });
        dialogHolder[0].show();
    }

    /**
     * Disables the button and shows a loading label while the transfer confirm runs. Success
     * dismisses the dialog and runs onSuccess; failure re-enables the button and shows the error
     * as a toast.
     */
    public final void requestTransferUpgrade(Context context, AccountInfo accountInfo, TransferUpgradeDialog dialog, Runnable onSuccess) {
        dialog.setButtonEnabled(false);
        dialog.setButtonText(CommonUtils2.getFormattedString(R.string.ai_help_loading));
        accountRepository.transferConfirm(context, accountInfo, new NetErrorSubscriber<String>() {
            @Override
            public void onNext(String s) {
                // Both callbacks return early when the activity is finishing, so onSuccess never
                // runs for a closing screen.
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                dialog.dismiss();
                onSuccess.run();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                dialog.setButtonEnabled(true);
                dialog.setButtonText(dialog.getButtonText());
                String msg = e.getMessage();
                // Uses the generic server error string when the exception has no message.
                if (TextUtils.isEmpty(msg)) {
                    msg = CommonUtils2.getFormattedString(R.string.server_error);
                }
                ToastUtils.showAppTextToast(msg);
            }
        });
    }

    /**
     * Shows a dialog for error codes 3101 and 10001 and returns true only when it did. A null
     * exception, any other code, an empty message or a dead top activity returns false, so the
     * caller handles the failure itself.
     */
    public final boolean handleErrorDialog(ApiException e) {
        if (e == null || (e.getCode() != 3101 && e.getCode() != 10001)) return false;
        // Loading is hidden for either code, even when the checks below end without a dialog.
        if (loadingView != null) loadingView.hide();
        String msg = e.getMessage();
        if (TextUtils.isEmpty(msg)) return false;
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (!SystemUtils.isContextAlive(activity)) return false;
        BaseDialog dialog = new CommonDialog(activity);

        // Code 10001 gets a confirm dialog whose button calls navigator.onConfirmRetry; code 3101
        // gets the same styled notice as showErrorDialog, with no action.
        if (e.getCode() == 10001) {
            dialog.titleStyle.text = CommonUtils2.getFormattedString(R.string.hint);
            dialog.messageStyle.text = msg;
            dialog.showNegative = false;
            dialog.positiveText = CommonUtils2.getFormattedString(R.string.confirm);
            dialog.listener = new CommonDialogListener() {
                @Override
                public void onConfirmClick() {
                    navigator.onConfirmRetry();
                }
            };
            dialog.show();
        } else {
            dialog.titleStyle.text = CommonUtils2.getFormattedString(R.string.txt_prompt);
            BaseDialog.TextStyle messageInfo = dialog.messageStyle;
            messageInfo.text = msg;
            messageInfo.color = cn.dorlalin.rtc.R.color.color_333333;
            messageInfo.textSize = 15;
            messageInfo.bold = true;
            dialog.showNegative = false;
            dialog.positiveText = CommonUtils2.getFormattedString(R.string.i_know);
            dialog.show();
        }
        return true;
    }

    /**
     * Returns true and starts registration when the account has no user_info; otherwise it returns
     * false and does nothing. With WeChat auth info it fetches the WeChat profile first and
     * registers only if that request succeeds, but it returns true without waiting for the
     * request.
     */
    public final boolean bindAccountInfo(Context context, AccountInfo accountInfo, WechatAuthInfo weChatAuthInfo, String type) {
        if (accountInfo != null && accountInfo.getUser_info() == null) {
            // Analytics gets the account uid before registration begins.
            Analytics.getInstance(context).setUserId(String.valueOf(accountInfo.getUid()));
            if (weChatAuthInfo != null) {
                wechatLoginService.getWeChatUserInfo(context, weChatAuthInfo.openId, weChatAuthInfo.accessToken, new NetErrorSubscriber<WXUserInfoBean>() {
                    @Override
                    public void onNext(WXUserInfoBean wxUserInfoBean) {
                        startWechatRegister(context, accountInfo, wxUserInfoBean, type);
                    }
                });
            } else {
                startRegister(context, accountInfo, type);
            }
            return true;
        }
        return false;
    }

    /**
     * Sends event id -102 with type "2" and the given fail_reason; loginWithPlatform calls this
     * with an empty reason after an email login succeeds.
     */
    public final void reportFailureAnalytics(String failReason) {
        JSONObject object = ParamsFactory.createParams("type","2","fail_reason",failReason).json;

        AnalyticsReporter.reportClickFull(AppContextHolder.getContext(), -102, 30, "",object.toString(), "", 1);
    }

    /**
     * Logs in with an SMS code. An empty code or phone number only hides loading and returns, with
     * no navigator callback.
     */
    public void loginByPhone(Context context, String verifyCode, String phoneNumber, Long areaCode) {
        //检查入参
        if (TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(phoneNumber)) {
            if (loadingView != null) loadingView.hide();
            return;
        }

        accountRepository.loginByPhone(context, verifyCode, phoneNumber, areaCode, new NetErrorSubscriber<AccountInfo>() {
            @Override
            public void onNext(AccountInfo accountInfo) {
                // Everything after the request waits for showTransferUpgradeDialog's onConfirm, so
                // the account is not saved unless the transfer is confirmed or not needed.
                showTransferUpgradeDialog(accountInfo, () -> {
                    AccountManager.saveAccountInfo(accountInfo, true, false);
                    if (loadingView != null) loadingView.hide();
                    cacheRandomProfiles(accountInfo);
                    // Login type 0 is used for this phone-code path in both KeyValueManager and
                    // analytics.
                    KeyValueManager.setLoginType(0);
                    reportLoginResult(0, 1, "");
                    // Account status 1 goes straight to success. Otherwise bindAccountInfo sends
                    // an account with no user_info to registration, and every other account
                    // succeeds. The navigator receives -1 as the loginType.
                    if (accountInfo.getAccount_status() == 1) {
                        navigator.onLoginSucceeded(accountInfo, -1);
                    } else if (!bindAccountInfo(context, accountInfo, null, "phone")) {
                        navigator.onLoginSucceeded(accountInfo, -1);
                    }
                });
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                reportLoginResult(0, 0, e.getMessage());
                if (loadingView != null) loadingView.hide();
                // When handleErrorDialog showed a dialog, the navigator gets code 0 and an empty
                // message instead of the real values.
                if (handleErrorDialog(e)) {
                    navigator.onLoginFailed(0, "", -1);
                    return;
                }
                navigator.onLoginFailed(e.getCode(), e.getMessage(), -1);
            }
        });
    }

    /**
     * Logs in with an auth token. It shows loadingView, or OneKeyLogin's loading when there is no
     * view, and hides the same one when the request settles.
     */
    public void loginByAccount(Context context, String authToken, WechatAuthInfo weChatAuthInfo, int loginType) {
        if (loadingView != null) {
            loadingView.show();
        } else {
            OneKeyLogin.Companion.getInstance().showLoading();
        }
        accountRepository.loginByToken(context, authToken, new NetErrorSubscriber<AccountInfo>() {
            @Override
            public void onNext(AccountInfo accountInfo) {
                showTransferUpgradeDialog(accountInfo, () -> {
                    AccountManager.saveAccountInfo(accountInfo, true, false);
                    if (loadingView != null) loadingView.hide();
                    else OneKeyLogin.Companion.getInstance().hideLoading();
                    cacheRandomProfiles(accountInfo);
                    KeyValueManager.setLoginType(loginType);
                    reportLoginResult(loginType, 1, "");
                    // verifyType tells registration how the user signed in: types 3 and 10 give
                    // quick_phone, 4 gives password, 1 gives wechat, and any other type gives an
                    // empty string.
                    String verifyType = "";
                    if (loginType == 3 || loginType == 10) {
                        verifyType = "quick_phone";
                    } else if (loginType == 4) {
                        verifyType = "password";
                    } else if (loginType == 1) {
                        verifyType = "wechat";
                    }
                    if (accountInfo.getAccount_status() == 1) {
                        navigator.onLoginSucceeded(accountInfo, loginType);
                        return;
                    }

                    // Accounts with no user_info go to registration, with the WeChat profile when
                    // weChatAuthInfo is set. Accounts that need phone binding are saved again and
                    // sent to the bind-phone screen instead of reporting success.
                    if (!bindAccountInfo(context, accountInfo, weChatAuthInfo, verifyType)) {
                        if (accountInfo.getBind_phone()) {
                            OneKeyLogin.Companion.getInstance().hideLoading();
                            AccountManager.saveAccountInfo(accountInfo, true, false);
                            RouteUtil.INSTANCE.openBindPhone();
                            return;
                        }
                        navigator.onLoginSucceeded(accountInfo, loginType);
                    } else {
                        OneKeyLogin.Companion.getInstance().hideLoading();
                    }
                });
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (loadingView != null) loadingView.hide();
                else OneKeyLogin.Companion.getInstance().hideLoading();
                reportLoginResult(loginType, 0, e.getMessage());
                // The auth token and the error code and message are also sent to ErrorReporter.
                ErrorReporter.INSTANCE.report(authToken, "code:" + e.getCode() + " msg:" + e.getMessage());
                // An exception thrown while handling the dialog is ignored, so onLoginFailed is
                // still called with the real message and loginType. After a dialog, the real code
                // is kept but loginType becomes -1.
                try {
                    if (handleErrorDialog(e)) {
                        navigator.onLoginFailed(e.getCode(), "", -1);
                        return;
                    }
                } catch (Exception ignored) {

                }
                navigator.onLoginFailed(e.getCode(), e.getMessage(), loginType);
            }
        });
    }

    /**
     * Logs in with a WhatsApp token and ticket as login type 14. An empty token or ticket only
     * hides loading and returns.
     */
    public void loginByWhatsapp(Context context, String token, String ticket, long expiration) {
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(ticket)) {
            if (loadingView != null) loadingView.hide();
            return;
        }
        int loginType = 14;
        accountRepository.loginWithTicket(context, token, ticket, expiration, new NetErrorSubscriber<AccountInfo>() {
            @Override
            public void onNext(AccountInfo accountInfo) {
                showTransferUpgradeDialog(accountInfo, () -> {
                    KeyValueManager.setLoginType(loginType);
                    cacheRandomProfiles(accountInfo);
                    AccountManager.saveAccountInfo(accountInfo, true, false);
                    reportLoginResult(loginType, 1, "");
                    if (loadingView != null) loadingView.hide();
                    if (accountInfo.getAccount_status() == 1) {
                        navigator.onLoginSucceeded(accountInfo, loginType);
                        return;
                    }
                    if (!bindAccountInfo(context, accountInfo, null, "whatsapp")) {
                        if (accountInfo.getBind_phone()) {
                            RouteUtil.INSTANCE.openBindPhone();
                            return;
                        }
                        navigator.onLoginSucceeded(accountInfo, loginType);
                    }
                });
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // This path also copes with a null exception: it reports an empty reason and fails
                // with code 0.
                reportLoginResult(loginType, 0, e != null ? e.getMessage() : "");
                if (loadingView != null) loadingView.hide();
                if (handleErrorDialog(e)) {
                    navigator.onLoginFailed(0, "", loginType);
                    return;
                }
                if (e == null) {
                    navigator.onLoginFailed(0, "", loginType);
                    return;
                }
                navigator.onLoginFailed(e.getCode(), e.getMessage(), loginType);
            }
        });
    }

    /**
     * Delegates to loginWithPlatform with no ecstasyToken and no password data.
     */
    public void loginByThirdParty(Context context, Long countryCode, int platform, String openId, String accessToken, String uid, String nickname, String avatar, String country, String email) {
        loginWithPlatform(context, countryCode, platform, openId, accessToken, uid, nickname, avatar, country, email, null, null);
    }

    /**
     * Logs in through a platform, replacing null profile strings with empty ones before the
     * request. The platform value is also the login type stored and passed to the navigator.
     */
    public void loginWithPlatform(Context context, Long countryCode, int platform, String openId, String accessToken, String uid, String nickname, String avatar, String country, String email, @Nullable String ecstasyToken, String passwdPlainRawData) {
        String verifyType = "";
        if (openId == null) openId = "";
        if (accessToken == null) accessToken = "";
        if (uid == null) uid = "";
        if (nickname == null) nickname = "";
        if (avatar == null) avatar = "";

        // platform selects the registration verifyType: 5 google, 6 email, 7 facebook, 12 tiktok,
        // 13 line and 14 whatsapp. Any other value leaves it empty.
        switch (platform) {
            case 5:
                verifyType = "google";
                break;
            case 6:
                verifyType = "email";
                break;
            case 7:
                verifyType = "facebook";
                break;
            case 14:
                verifyType = "whatsapp";
                break;
            case 12:
                verifyType = "tiktok";
                break;
            case 13:
                verifyType = "line";
                break;
        }
        // This final copy lets the anonymous subscriber capture verifyType.
        final String type = verifyType;
        accountRepository.login(context, countryCode, platform, openId, accessToken, uid, nickname, avatar, ecstasyToken, new NetErrorSubscriber<AccountInfo>() {
            @Override
            public void onNext(AccountInfo accountInfo) {
                showTransferUpgradeDialog(accountInfo, () -> {
                    KeyValueManager.setLoginType(platform);
                    cacheRandomProfiles(accountInfo);
                    AccountManager.saveAccountInfo(accountInfo, true, false);
                    // Only email logins (platform 6) send an analytics event on success, through
                    // reportFailureAnalytics with an empty reason.
                    if (platform == 6) {
                        reportFailureAnalytics("");
                    }
                    if (loadingView != null) loadingView.hide();
                    if (accountInfo.getAccount_status() == 1) {
                        navigator.onLoginSucceeded(accountInfo, platform);
                        return;
                    }
                    if (!bindAccountInfo(context, accountInfo, null, type)) {
                        if (accountInfo.getBind_phone()) {
                            RouteUtil.INSTANCE.openBindPhone();
                            return;
                        }
                        navigator.onLoginSucceeded(accountInfo, platform);
                    }
                });
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                reportLoginResult(platform, 0, e.getMessage());
                if (loadingView != null) loadingView.hide();
                if (handleErrorDialog(e)) {
                    // As in loginByPhone, when a dialog was shown the navigator gets code 0, an
                    // empty message and loginType -1.
                    navigator.onLoginFailed(0, "", -1);
                    return;
                }
                navigator.onLoginFailed(e.getCode(), e.getMessage(), platform);
            }
        }, passwdPlainRawData);
    }

    /**
     * Calls cancelAccount for this account. On success it sets account_status to 0 and reports
     * true through onAccountStatusChecked; on failure it reports false with the exception.
     */
    public void resetAccountStatus(AccountInfo accountInfo) {
        // Uses the uid from user_info, falling back to the account uid when user_info is missing
        // or its uid is 0.
        long uid = (accountInfo.getUser_info() == null || accountInfo.getUser_info().getUid() == 0) ? accountInfo.getUid() : accountInfo.getUser_info().getUid();
        loginService.cancelAccount(0, uid, accountInfo.getAcctk(), "", 0, 0L, new NetErrorSubscriber<String>() {
            @Override
            public void onNext(String s) {
                // The status change also waits behind the transfer-upgrade dialog, just like a
                // login success.
                showTransferUpgradeDialog(accountInfo, () -> {
                    accountInfo.setAccount_status(0);
                    navigator.onAccountStatusChecked(accountInfo, true, null);
                });
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                navigator.onAccountStatusChecked(accountInfo, false, e);
            }
        });
    }
}
