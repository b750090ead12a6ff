/*
 * Runs the settings screen. onCreate builds every row through setupItems: the phone and WeChat
 * binding rows come from the user state in UserInfoManager, and the rest are fixed links, the
 * cache cleaner and the version hint. ButterKnife's @OnClick then routes header and button taps to
 * the helper methods. Binding WeChat is split in two: the row starts an authorization with a fixed
 * state string, and the EventBus subscriber picks up the matching WeChatAuthEvent, fetches the
 * WeChat profile and binds it. The EventBus registration and the Handler's pending cache-clear
 * tasks both end in onDestroy, and logout clears stored user data and relaunches SplashActivity in
 * a fresh task.
 */
package cn.lannenia.peanut.my;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannenia.base.activity.BaseActivity;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.SplashActivity;
import cn.lannenia.peanut.bean.GuildRole;
import cn.lannenia.peanut.bean.SetCache;
import cn.lannenia.peanut.bean.UpdateBean;
import cn.lannenia.peanut.bean.UserBindInfo;
import cn.lannenia.peanut.bean.UserInfo;
import cn.lannenia.peanut.bean.WXUserInfoBean;
import cn.lannenia.peanut.module.debug.DebugActivity;
import cn.lannenia.peanut.view.CommonItemView;
import cn.lannenia.sweet.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.bugly.crashreport.CrashReport;

import sdk.app.common.DeviceUtils;
import sdk.app.common.EncodeUtils;
import sdk.app.common.ResultCallback;
import sdk.app.common.SpPreferences;
import app.observer.ApiCallback;
import sdk.app.common.net.client.ApiClient;
import sdk.app.common.net.client.PageResponseType;
import sdk.app.common.net.error.ApiError;
import sdk.app.common.toast.ToastUtils;
import app.net.ApiUrls;
import sdk.app.feature.api.RequestParams;
import cn.lannenia.peanut.module.login.dialog.BindPhoneDialog;
import sdk.app.feature.dialog.ConfirmDialog;
import sdk.app.feature.dialog.DialogCallback;
import app.models.LogoutEvent;
import sdk.app.feature.event.WeChatAuthEvent;
import sdk.app.feature.route.LinkOpener;
import sdk.app.feature.route.UrlRouter;
import cn.lannenia.peanut.module.user.CacheManager;
import sdk.app.feature.settings.SettingItem;
import update.UpdateChecker;
import sdk.app.feature.user.UserCache;
import sdk.app.feature.user.UserInfoManager;
import cn.lannenia.utils.AppUtils;
import cn.lannenia.peanut.util.ChannelUtils;
import sdk.app.feature.wechat.WeChatAuthHelper;
import sdk.app.feature.wechat.WeChatBindPresenter;
import sdk.app.session.SessionHelper;
import sdk.app.storage.LocalStore;
import sdk.support.device.DeviceIdHelper;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import web.router.arg.util.WebArgs;

/**
 * Settings page.
 */
@Route(path = "/setting/setting")
public class SettingsActivity extends BaseActivity {
    /**
     * Created in onCreate and used only by onEventAuthSuccess to fetch the WeChat profile and bind
     * it.
     */
    public WeChatBindPresenter loginPresenter;
    @BindView(R.id.layout_user_phone)
    public View mLayoutUserPhone;
    @BindView(R.id.layout_we_chat)
    public View mLayoutWeChat;
    @BindView(R.id.layout_clear_cache)
    public View mLayoutClearCache;
    @BindView(R.id.layout_user_protocol)
    public View mLayoutUserProtocol;
    @BindView(R.id.layout_privacy_protocol)
    public View mLayoutPrivacyProtocol;
    @BindView(R.id.layout_common_problem)
    public View mLayoutCommonProblem;
    @BindView(R.id.about_item)
    public CommonItemView mAboutItemView;

    @BindView(R.id.load_view)
    public LoadingView mLoadingView;
    @BindView(R.id.layout_cancel_account)
    public View mLayoutCancelAccount;

    @BindView(R.id.layout_setting_permission)
    public View mLayoutSettingPermission;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_right_title)
    public TextView mTvRightTitle;

    /**
     * Left null when setupItems finds no UserInfo; the bind callbacks update these rows in place.
     */
    public SettingItem phoneItemView;
    public SettingItem wechatItemView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setupItems();
        mTvRightTitle.setVisibility(View.GONE);
        loginPresenter = new WeChatBindPresenter(this);
        // Registered last, after loginPresenter is set, since the subscriber uses it as soon as
        // events arrive.
        EventBus.getDefault().register(this);
    }


    @Override
    public int getThemeColorRes() {
        return R.color.color_f4f8fb;
    }

    @Override
    public void onDestroy() {
        // Drops a pending cache-clear task so it cannot run and touch views after the screen is
        // gone.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Time of the first tap in the current title-tap streak; see showVersionInfo.
     */
    public long lastClickTime = 0;
    public int clickCount = 0;
    /**
     * Created while the activity is built, so its posts run on that thread's looper, the main
     * thread for an activity.
     */
    public Handler handler = new Handler();

    /**
     * Fetches the guild role and, when the reply carries a non-empty url, opens it through
     * UrlRouter. The tapped view stays disabled and the loading view stays shown until either
     * callback runs, and both callbacks restore them.
     */
    public final void loadGuildRole(final View view) {
        view.setEnabled(false);
        mLoadingView.showLoading();
        Map<String, Object> params = new RequestParams.Builder()
                .build(this);
        ApiClient.getInstance().request(ApiUrls.GUILD_ROLE, params, new PageResponseType(GuildRole.class),
                new ApiCallback<GuildRole>() {
                    @Override
                    public void onSuccess(GuildRole guildRole) {
                        super.onSuccess(guildRole);
                        view.setEnabled(true);
                        mLoadingView.hideLoading();
                        if (!TextUtils.isEmpty(guildRole.url)) {
                            UrlRouter.open(guildRole.url, null);
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        super.onError(error);
                        view.setEnabled(true);
                        mLoadingView.hideLoading();
                        AppUtils.showApiError(error);
                    }
                });
    }

    public final void setupItems() {
        mTvTitle.setText(R.string.settings);
        UserInfo info = UserInfoManager.getUserInfo();
        // With no cached UserInfo the phone and WeChat rows are not set up and their fields stay
        // null.
        if (info != null) {
            // Binding is judged solely by info.phone being non-null.
            boolean has_bind_phone = info.phone != null;
            phoneItemView = new SettingItem(mLayoutUserPhone, 0,
                    getString(R.string.user_login_phone), has_bind_phone ? info.phone : "",
                    0, !has_bind_phone);
            if (!has_bind_phone) {
                // Only an unbound row gets a click action, which opens the phone binding dialog.
                phoneItemView.setItemClickListener(view -> {
                    BindPhoneDialog dialog = new BindPhoneDialog("phone");
                    // After a successful bind the row shows the new number and its click becomes a
                    // no-op, so the dialog cannot be opened again. The listener has to return a
                    // value, hence the null.
                    dialog.setOnBoundListener(phone -> {
                        phoneItemView.setValue(phone);
                        phoneItemView.setShowArrow(false);
                        phoneItemView.setItemClickListener(view1 -> {
                        });
                        return null;
                    });
                    dialog.showDialog(getHostFragmentManager(), dialog.getDialogTag());
                });
            }
            UserBindInfo userBindInfo = info.user_bind_info;
            String weChatName = "";
            boolean has_bind_wx = false;
            // Without bind info the account counts as unbound and the name stays empty.
            if (userBindInfo != null) {
                has_bind_wx = userBindInfo.hasBindWeChat();
                weChatName = info.user_bind_info.wx_nick_name;
                if (has_bind_wx && TextUtils.isEmpty(weChatName)) {
                    weChatName = "";
                }
            }
            wechatItemView = new SettingItem(mLayoutWeChat, 0,
                    getString(R.string.we_chat_account), weChatName,
                    0, !has_bind_wx);
            if (!has_bind_wx) {
                wechatItemView.setItemClickListener(view ->
                {
                    // This state string must match the one onEventAuthSuccess checks, or the auth
                    // result is ignored.
                    WeChatAuthHelper.getInstance().authorize("WX_STATE_GET_AUTH_AND_USERINFO");
                });
            }

        }
        // Agreement rows open fixed web pages through the /web/activity route.
        new SettingItem(mLayoutUserProtocol, 0, getString(R.string.user_service_agreement2),
                "", 0, true).setItemClickListener(view -> LinkOpener.navigate("/web/activity", WebArgs.forUrl("http://docs.example/user_agreement.html?app_type=sweet")));
        new SettingItem(mLayoutPrivacyProtocol, 0,
                getString(R.string.user_privacy_agreement2), "", 0, true).setItemClickListener(view -> LinkOpener.navigate("/web/activity", WebArgs.forUrl("http://docs.example/privacy_policy.html?app_type=sweet")));
        new SettingItem(mLayoutPrivacyProtocol, 0,
                getString(R.string.blacklist), "", 0, true).setItemClickListener(view -> LinkOpener.navigate("/setting/blacklist", null));
        new SettingItem(mLayoutCommonProblem, 0,
                "", "", 0, true).setItemClickListener(view -> LinkOpener.navigate("/web/activity", WebArgs.forUrl(ApiUrls.WebPages.COMMON_PROBLEM)));
        new SettingItem(mLayoutCancelAccount, 0,
                "", "", 0, true).setItemClickListener(view -> LinkOpener.navigate("/setting/cancel_account", null));
        // Read once here; the click handler below keeps using this same object.
        final SetCache set_cache = CacheManager.getCacheInfo();
        final SettingItem cacheItemView = new SettingItem(mLayoutClearCache, 0, getString(R.string.clear_cache),
                set_cache.getCacheString(), 0, true);
        // The row's value changes at once, and the actual clear runs later on the handler: after
        // 200 ms when noCache reports nothing cached, otherwise after 2000 ms. Each tap posts
        // another task; onDestroy removes any still pending.
        cacheItemView.setItemClickListener(view -> {
            cacheItemView.setValue("");
            handler.postDelayed(() -> {
                cacheItemView.setValue("");
                ToastUtils.showText(mContext, "");
                CacheManager.clearCache();
                set_cache.clear();
            }, set_cache.noCache() ? 200 : 2000);
        });

        new SettingItem(mLayoutSettingPermission, 0,
                getString(R.string.setting_permission), "", 0, true).setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinkOpener.navigate("/setting/privacy", null);
            }
        });

        // The about row gets the version name as its hint; a lookup failure is only logged.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            mAboutItemView.setHint(String.format("", info.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread because it ends by updating views. Events with another state or with
     * a missing token or openId are dropped. It then fetches the WeChat profile and binds with the
     * profile's openid and the event's access token.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAuthSuccess(final WeChatAuthEvent event) {
        if (event == null || !TextUtils.equals("WX_STATE_GET_AUTH_AND_USERINFO", event.state)) {
            return;
        }
        if (TextUtils.isEmpty(event.accessToken) || TextUtils.isEmpty(event.openId)) {
            return;
        }
        loginPresenter.fetchUserInfo(mContext, event.openId, event.accessToken, new ApiCallback<WXUserInfoBean>() {
            @Override
            public void onSuccess(WXUserInfoBean bean) {
                // A null profile stops the flow silently, with no toast.
                if (bean == null) {
                    return;
                }
                loginPresenter.bindWeChat(mContext, bean.openid, event.accessToken, new ApiCallback<String>() {
                    @Override
                    public void onError(ApiError apiError) {
                        // A null error falls back to the generic server_error text.
                        ToastUtils.showText(mContext, apiError == null ? getString(R.string.server_error) : apiError.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        ToastUtils.showText(mContext, "");
                        UserBindInfo info = new UserBindInfo();
                        info.wx_nick_name = bean.nickname;
                        info.wx_openid = bean.openid;
                        info.wx_unionid = bean.unionid;
                        // Storing the new bind info on the cached UserInfo means a later
                        // setupItems shows WeChat as bound.
                        if (UserInfoManager.getUserInfo() != null) {
                            UserInfoManager.getUserInfo().user_bind_info = info;
                        }
                        // wechatItemView is null when setupItems ran without UserInfo, so the row
                        // update is skipped then.
                        if (wechatItemView != null) {
                            wechatItemView.setValue(info.wx_nick_name);
                            wechatItemView.setShowArrow(false);
                            wechatItemView.setItemClickListener(view -> {
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows a build info dialog on the fifth title tap within a one-second window. lastClickTime
     * marks the first tap of a streak, and later taps do not move it. Taps at 0, 200, 400, 600 and
     * 800 ms give counts 0, 1, 2, 3 and 4, so the fifth tap opens the dialog. A sixth quick tap
     * reaches 5 and shows nothing, and a tap more than 1000 ms after the streak start resets the
     * count.
     */
    public final void showVersionInfo() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
            clickCount = 0;
        } else {
            clickCount++;
        }
        if (clickCount == 4) {
            String version_code = "";
            String version_str = "";
            try {
                PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
                // getLongVersionCode exists from API 28; older releases read the int versionCode
                // field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    version_code = String.valueOf(info.getLongVersionCode());
                } else {
                    version_code = String.valueOf(info.versionCode);
                }
                version_str = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            ConfirmDialog dlg = new ConfirmDialog(this);
            dlg.setCanceledOnTouchOutside(false);
            // The device id is encoded through EncodeUtils before display, not shown raw.
            String content = TextUtils.concat("", getPackageName(),
                    "\nchannel：", ChannelUtils.getChannel(getApplicationContext()),
                    "", version_str,
                    "", version_code,
                    "", String.valueOf(1360),
                    "\nOSVersion：", String.valueOf(DeviceUtils.getOsVersion()),
                    "\nUid：", String.valueOf(UserInfoManager.getUid()),
                    "\nNetDebug：", String.valueOf(false),
                    "\nBuildTime：", "",
                    "\nDfid：",
                    EncodeUtils.encode(DeviceIdHelper.getDeviceId().getBytes())).toString();
            dlg.setDialogTitle("");
            dlg.setContentText(content);
            dlg.setContentTextSize(15);
            dlg.setCancelVisible(false);
            dlg.setConfirmText("");
            dlg.show();
            // Selectable text lets the info be copied out of the dialog.
            dlg.getContentView().setTextIsSelectable(true);
        }
    }

    /**
     * Confirming clears user data, relaunches the splash screen and finishes this screen.
     */
    public final void showLogoutDialog() {
        ConfirmDialog dlg = new ConfirmDialog(this);
        dlg.setDialogTitle("\u786E\u8ba4\u9000\u51FA\u767b\u5F55？");
        dlg.setContentVisible(false);
        dlg.setCancelText("");
        dlg.setConfirmText("");
        dlg.setCallback(new DialogCallback() {
            @Override
            public void onConfirm() {
                clearUserData(SettingsActivity.this);
                restartToLogin(SettingsActivity.this);
                finish();
            }
        });
        dlg.show();
    }

    // 清除用户数据
    public static void clearUserData(Context context) {
        // Static so other screens can reuse it. The LogoutEvent is posted before any state is
        // reset. Then the session, user info, crash-report user id, the verify preference,
        // app-level data, local storage and the user cache are cleared in turn.
        EventBus.getDefault().post(new LogoutEvent());
        SessionHelper.reset();
        UserInfoManager.logout();
        CrashReport.setUserId("");
        SpPreferences.remove("verify");
        AppUtils.clearOnLogout();
        LocalStore.with(context).clearAll();
        UserCache.reset();
    }

    /**
     * Same flow as the about screen: the row stays disabled and loading is shown until either
     * UpdateChecker callback runs.
     */
    public final void checkUpdate(final View view) {
        view.setEnabled(false);
        mLoadingView.showLoading();
        new UpdateChecker().check(mContext, getHostFragmentManager(), new ResultCallback<UpdateBean>() {
            @Override
            public void onSuccess(UpdateBean data) {
                view.setEnabled(true);
                mLoadingView.hideLoading();
            }

            @Override
            public void onFail() {
                view.setEnabled(true);
                mLoadingView.hideLoading();
                ToastUtils.showRes(R.string.no_update);
            }
        });
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TASK works only together with FLAG_ACTIVITY_NEW_TASK; the pair empties
     * the existing task so Back cannot return to screens of the logged-out user. The args extra
     * carries phone_login to SplashActivity.
     */
    public static void restartToLogin(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("args", "phone_login");
        context.startActivity(intent);

    }

    /**
     * Reached from tv_right_title, which onCreate hides.
     */
    public void openDebugPage() {
        Intent intent = new Intent(mContext, DebugActivity.class);
        startActivity(intent);
    }

    /**
     * Dispatches every tap bound by the annotation through its view id; each id listed there has a
     * case below.
     */
    @OnClick({R.id.layout_setting_live_protocol, R.id.tv_quit_login, R.id.check_update_item, R.id.btn_back, R.id.tv_right_title, R.id.tv_title, R.id.layout_setting_privacy, R.id.mine_organization})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_title:
                // Title taps feed the hidden version-info counter.
                showVersionInfo();
                break;
            case R.id.tv_quit_login:
                showLogoutDialog();
                break;
            case R.id.tv_right_title:
                openDebugPage();
                break;
            case R.id.check_update_item:
                checkUpdate(view);
                break;
            case R.id.layout_setting_privacy:
                Intent intent = new Intent(this, PrivacySettingActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_organization:
                loadGuildRole(view);
                break;
            case R.id.layout_setting_live_protocol:
                LinkOpener.navigate("/web/activity", WebArgs.forUrl(ApiUrls.WebPages.LIVE_PROTOCOL));
                break;
            default:
                break;
        }
    }
}
