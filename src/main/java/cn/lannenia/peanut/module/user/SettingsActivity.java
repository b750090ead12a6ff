/*
 * Builds the signed-in user's settings screen and sends each row to its action: most rows open
 * another screen or a web page through the route helper, two switches push notice preferences to
 * the server, and a few rows call services directly. onCreate inflates the binding and then runs
 * initViews, which fills the item rows, attaches their listeners and routes plain clicks into the
 * single onClick switch keyed by view id. The highlight and show-fans switches share one lazily
 * created request object, and each is redrawn from the cached user info after the server replies.
 * WeChat binding takes two steps: a row click sends an auth request, and the result comes back as
 * an EventBus event that the activity registers for in onCreate and drops in onDestroy. Logging
 * out clears session, IM, analytics and preference state, and the caller then restarts at the
 * splash screen.
 */
package cn.lannenia.peanut.module.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import app.chat.safe.AccountManager;
import account.AiMusicHelper;
import account.DeviceInfo;

import app.observer.NetErrorSubscriber;

import cn.ralvitor.image.ImageLoader;
import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.analytics.Analytics;
import cn.lannenia.common.SystemInfo;
import cn.lannenia.im.IMManager;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.SplashActivity;
import cn.lannenia.peanut.bean.GuildRole;
import cn.lannenia.peanut.bean.SetCache;
import cn.lannenia.peanut.bean.UpdateBean;
import cn.lannenia.peanut.bean.UserBindInfo;
import cn.lannenia.peanut.bean.UserInfo;
import cn.lannenia.peanut.bean.WXUserInfoBean;
import cn.lannenia.peanut.bean.my.UserSettingInfo;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.debug.DebugActivity;
import cn.lannenia.peanut.module.main.h5.CommonH5Helper;
import cn.lannenia.peanut.module.user.manage.AccountManagerActivity;
import cn.lannenia.peanut.module.user.teenager.TeenagerModeActivity;
import cn.lannenia.peanut.module.lantaren.LantaRenManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ft.sdk.FTAutoTrack;
import com.ft.sdk.FTSdk;
import com.lannenia.base.activity.BaseActivity;

import config.ConfigCenter;

import databinding.SettingsBinding;

import device.DfidProvider;

import net.gardanex.ApiException;

import app.models.LogoutEvent;
import app.models.WechatAuthInfo;

import network.api.GenericType;
import network.api.HttpClient;

import java.util.Arrays;
import java.util.Map;

import cn.lannenia.peanut.dialog.language.LanguageSettingDialog;

import app.locale.LocaleEntry;
import app.locale.LocaleManager;

import app.ui.LoginApiService;

import app.net.ApiUrls;
import app.net.HttpObserver;
import app.net.SignParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import push.PushPrefs;

import app.route.RouteUtil;
import router.TrackHelper;

import session.SessionCache;

import settings.SettingItemView;

import ga.ActionDispatcher;

import tech.renlefen.mgp.core.SudMGP;

import toast.Toasts;

import tools.CpuInfo;
import json.JsonBuilder2;
import app.util.PermissionUtils;
import tools.Prefs;
import app.util.ResultCallback;

import update.UpdateChecker;

import usernotice.UserNoticeSettingManager;

import cn.lannenia.peanut.util.ChannelUtils;
import util.SessionStore;
import cn.lannenia.peanut.util.UiUtils;

import web.WebBundles;

import app.dialog.support.DefaultConfirmDialogCallback;
import app.share.thirdparty.WxShareHelper;
import app.share.thirdparty.WxUserInfoModel;

/**
 * 设置页
 */
@Route(path = "/setting/setting")
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate before initViews runs; the network callbacks also use it to hide the loading
     * view, so nothing that reads it may run before onCreate.
     */
    private SettingsBinding binding;
    /**
     * Only assigned when cached user info exists while initViews runs, so the WeChat bind callback
     * checks it for null before updating the row.
     */
    private SettingItemView wxBindItem;
    /**
     * Created in onCreate with this activity's lifecycle provider and used only by
     * onEventAuthSuccess, first to fetch the WeChat profile and then to bind it.
     */
    private WxUserInfoModel wxLoginPresenter;
    /**
     * Created by whichever notice switch is toggled first and then shared by both; onDestroy calls
     * refresh on it only if it was ever created.
     */
    private UserNoticeSettingManager request;
    /**
     * Holds the delayed cache-clear task; onDestroy removes every pending callback so that task
     * cannot run after the screen is gone.
     */
    private final Handler handler = new Handler();

    /**
     * The signed-in user's settings as last loaded, read by the room's more menu; null until
     * loaded and after resetSettings.
     */
    public static UserSettingInfo userSettingInfo;

    /**
     * Forgets the settings of the account that was signed in, before another one signs in.
     */
    public static void resetSettings(Context context) {
        userSettingInfo = null;
    }

    /**
     * CLEAR_TASK together with NEW_TASK empties the current task, so Back from the splash screen
     * cannot return to this logged-out screen; the "phone_login" value is passed under the "args"
     * extra.
     */
    public static void startLoginActivity(Context mContext) {
        Intent intent = new Intent(mContext, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("args", "phone_login");
        mContext.startActivity(intent);
    }

    /**
     * 设置高亮显示时长开关
     */
    private void updateHighlightTime(CompoundButton buttonView, boolean isChecked) {
        FTAutoTrack.trackViewOnClick(buttonView);
        // The switch stays disabled until the server answers; bindHighlightSwitch enables it again
        // on both the success and the error path.
        buttonView.setEnabled(false);
        if (request == null) {
            request = new UserNoticeSettingManager();
        }
        // Sends 1 for on and 0 for off. On success the cached user info takes the same value
        // before the switch is redrawn; on error the switch is redrawn from the unchanged cache.
        // Example: the user turns it on, the request fails, the cache still holds 0, so the switch
        // goes back to off.
        request.hideUserNotice(isChecked ? 1 : 0, new HttpObserver<Boolean>() {
            @Override
            public void onNext(HttpResponse<Boolean> elements) {
                super.onNext(elements);
                AccountManager.getUserInfo().setHighlight_time(isChecked ? 1 : 0);
                bindHighlightSwitch();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                bindHighlightSwitch();
            }
        });
        // This tracking event fires as soon as the request is sent, whatever the server later
        // answers.
        ActionDispatcher.trackEvent(this, -6103, 30);
    }

    /**
     * 设置当前主播是否展示粉丝数量开关
     */
    private void updateShowFans(CompoundButton buttonView, boolean isChecked) {
        FTAutoTrack.trackViewOnClick(buttonView);
        buttonView.setEnabled(false);
        if (request == null) {
            request = new UserNoticeSettingManager();
        }
        // Same flow as the highlight switch, except that tracking runs inside both callbacks after
        // the rebind, so the reported state is the stored one and not simply what the user tapped.
        request.showUserNotice(isChecked ? 1 : 0, new HttpObserver<Boolean>() {
            @Override
            public void onNext(HttpResponse<Boolean> elements) {
                super.onNext(elements);
                AccountManager.getUserInfo().setShowFans(isChecked ? 1 : 0);
                bindShowFansSwitch();
                // 埋点
                reportShowFansSetting();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                bindShowFansSwitch();
                // 埋点
                reportShowFansSetting();
            }
        });
    }

    // 打开账号安全界面
    private void openAccountSecurity(View v) {
        FTAutoTrack.trackViewOnClick(v);
        startActivity(new Intent(this, AccountSecurityActivity.class));
    }

    // 用户协议
    public static void openUserAgreement(View v) {
        FTAutoTrack.trackViewOnClick(v);
        RouteUtil.navigate("/web/activity", WebBundles.create(ApiUrls.userAgreementUrl()));
    }

    // 语言设置
    private void openLanguageSettings(View v) {
        FTAutoTrack.trackViewOnClick(v);
        // The tap is tracked before this guard, so quick repeat taps are still counted but cannot
        // open the language dialog twice.
        if (UiUtils.isFastClick()) {
            return;
        }
        LanguageSettingDialog.Companion.show(getSupportFragmentManager());
    }

    // 黑名单
    public static void openBlacklist(View v) {
        FTAutoTrack.trackViewOnClick(v);
        // In pure mode the blacklist is not opened and only a tip is shown; account cancellation
        // below uses the same check.
        if (AccountManager.isPureMode()) {
            Toasts.show(R.string.pure_mode_tip);
            return;
        }
        RouteUtil.navigate("/setting/blacklist", null);
    }

    // 问与答
    public static void openQa(View v) {
        FTAutoTrack.trackViewOnClick(v);
        RouteUtil.navigate("/web/activity", WebBundles.create(ApiUrls.WebPages.COMMON_PROBLEM));
    }

    public static void openCancelAccount(View v) {
        FTAutoTrack.trackViewOnClick(v);
        if (AccountManager.isPureMode()) {
            Toasts.show(R.string.pure_mode_tip);
            return;
        }
        RouteUtil.navigate("/setting/cancel_account", null);
    }

    // 清除缓存
    private void onCacheCleared(SettingItemView item, SetCache setCache) {
        // Runs on the handler after the delay set in startClearCache; the label reads 0.0M before
        // the cache manager and the shared SetCache are cleared.
        item.setValue("0.0M");
        Toasts.show(mActivity, getString(R.string.txt_clear_success));
        CacheManager.clearCache();
        setCache.clear();
    }

    private void startClearCache(SettingItemView item, SetCache setCache, View v) {
        FTAutoTrack.trackViewOnClick(v);
        item.setValue(getString(R.string.txt_under_clearing));
        // Waits 200 ms when nothing is cached and 2000 ms otherwise, so the "clearing" label stays
        // on screen for a moment; no data is removed until onCacheCleared runs.
        long delay = setCache.noCache() ? 200 : 2000;
        handler.postDelayed(() -> onCacheCleared(item, setCache), delay);
    }

    // 消息免打扰
    public static void setNoDisturbEnabled(CompoundButton v, boolean isChecked) {
        FTAutoTrack.trackViewOnClick(v);
        // Only toggles the local no-disturb flag; nothing is sent to the server from here.
        AiMusicHelper.setNoDisturb(isChecked);
    }

    public static void logout2(Context context) {
        // Local session data and the A/B test label go first. The server logout request and the
        // LogoutEvent follow, and only then are IM, account, session token, RUM user binding,
        // analytics and stored counters torn down. Nothing here changes the UI; showLogoutConfirm
        // starts the login screen afterwards.
        SessionCache.INSTANCE.clear();
        // 清除abtest标签
        Prefs.remove("AB_TEST");
        CommonH5Helper.Companion.clearCache();
        new LoginApiService().logout();
        EventBus.getDefault().post(new LogoutEvent());
        IMManager.logout();
        IMManager.release();
        AccountManager.clear();
        SessionStore.getInstance().setValue("");
        FTSdk.unbindRumUserData();
        Prefs.remove("verify");
        Analytics.getInstance(context).logout();
        AiMusicHelper.clear();
        PushPrefs.getInstance().remove(context, "message_id");
        // 组合消息角标数
        Prefs.remove("key_combine_count");
        // 清除 SafeUnreadNum
        Prefs.remove("key_cu_safe_unreadnum");
        ConfigCenter.Companion.clear();
    }

    /**
     * Returns a color resource id, not a resolved color value.
     */
    public int getContentBgColor() {
        return R.color.color_f4f8fb;
    }

    @Override
    public void onClick(View v) {
        // Every click is tracked before dispatch; an id with no case here falls to default and
        // does nothing.
        FTAutoTrack.trackViewOnClick(v);
        switch (v.getId()) {
            case R.id.tv_title: // 版本详情
                showBuildInfoDialog();
                break;
            case R.id.mine_organization: // 我的公会
                openGuildOrganization(v);
                break;
            case R.id.user_info_collection:
                boolean granted = PermissionUtils.hasStoragePermission(this);
                boolean phone = PermissionUtils.hasPermission(this, Manifest.permission.READ_PHONE_STATE);
                // The page URL template takes two flags, storage permission first and phone-state
                // permission second, each 1 or 0. Example: storage granted and phone state denied
                // gives the arguments 1 and 0.
                String h5Url = String.format(ApiUrls.WebPages.USER_INFO_COLLECTION, granted ? 1 : 0, phone ? 1 : 0);
                RouteUtil.navigate("/web/activity", WebBundles.create(h5Url));
                break;
            case R.id.layout_user_privacy: // 隐私政策
                RouteUtil.navigate("/web/activity", WebBundles.create(ApiUrls.getPrivacyPolicyUrl()));
                break;
            case R.id.layout_setting_privacy: // 隐私设置
                startActivity(new Intent(this, PrivacySettingActivity.class));
                break;
            case R.id.layout_setting_live_protocol:
                RouteUtil.navigate("/web/activity", WebBundles.create(ApiUrls.WebPages.LIVE_PROTOCOL));
                break;
            case R.id.sdk_share_list: // 第三方SDK列表
                RouteUtil.navigate("/web/activity", WebBundles.create(ApiUrls.WebPages.SDK_SHARE_LIST));
                break;
            case R.id.layout_setting_teenager: // 青少年模式
                startActivity(new Intent(this, TeenagerModeActivity.class));
                break;
            case R.id.tv_quit_login:
                showLogoutConfirm();
                break;
            case R.id.check_update_item: // 检查更新
                checkUpdate(v);
                break;
            case R.id.notice_setting: // 通知设置
                RouteUtil.navigate("/setting/message/set", null);
                break;
            case R.id.certification_item: //实名认证入口
                // Status 3 opens the result page with verify_result set to 3; any other status
                // opens the verification form.
                if (AccountManager.getVerifyStatus() == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("verify_result", 3);
                    RouteUtil.navigate("/me/real_auth_result", bundle);
                } else {
                    RouteUtil.navigate("/me/name_verify", null);
                }
                break;
            case R.id.account_manage_view://账号管理
                startActivity(new Intent(this, AccountManagerActivity.class));
                break;
            case R.id.btn_back:
                finish();
                break;
            // The right title holds the debug entry, and onCreate hides it after initViews has
            // attached its listener.
            case R.id.tv_right_title://Debug
                openDebugActivity();
                break;
            default:
                break;
        }
    }

    public void openDebugActivity() {
        startActivity(new Intent(mActivity, DebugActivity.class));
    }

    // 打开公会
    public final void openGuildOrganization(final View v) {
        // The view stays disabled and the loading view stays visible until one of the two
        // callbacks runs; both paths enable the view and hide the loading view again.
        v.setEnabled(false);
        binding.loadingView.show();
        SignParams.ParamsBuilder tParams = new SignParams.ParamsBuilder();
        Map<String, Object> map = tParams.build(this);
        HttpClient.getInstance().request(ApiUrls.GUILD_ROLE, map, new GenericType<>(GuildRole.class), new NetErrorSubscriber<GuildRole>() {
            @Override
            public void onError(ApiException error) {
                super.onError(error);
                v.setEnabled(true);
                binding.loadingView.hide();
                UiUtils.showError(error);
            }

            @Override
            public void onNext(GuildRole guildRole) {
                super.onNext(guildRole);
                v.setEnabled(true);
                binding.loadingView.hide();
                // A reply with an empty URL just ends the loading state without opening anything.
                if (!TextUtils.isEmpty(guildRole.getUrl())) {
                    TrackHelper.openUrl(guildRole.getUrl(), null);
                }
            }
        });
    }

    public final void reportShowFansSetting() {
        // Reads the switch rather than the server result, so it must be called after
        // bindShowFansSwitch has redrawn the switch from the cache.
        boolean  isChecked = binding.showFansSwitch.isChecked();
        JsonBuilder2 jsonBuilder = JsonBuilder2.Companion.create().put("type", isChecked ? "on" : "off");
        String params = jsonBuilder.build().toString();

        // The params JSON is built as {"type":"on"} or {"type":"off"}.
        ActionDispatcher.trackEvent(this.mActivity, -500, 23, params);
    }

    private long lastClickTime = 0;
    private int clickCount = 0;
    private final long clickInterval = 1000; // 点击间隔限制，单位为毫秒

    // 1秒内连续点击标题5次，显示构建信息
    public final void showBuildInfoDialog() {
        long currentTime = System.currentTimeMillis();
        // lastClickTime is only reset when a tap comes more than 1000 ms after it, so the window
        // is measured from the first tap of a series. Example: taps at 0, 200, 400, 600 and 800 ms
        // count 0, 1, 2, 3, 4, and the fifth tap opens the dialog; a tap at 1100 ms starts a new
        // series at 0.
        if (currentTime - lastClickTime > clickInterval) {
            lastClickTime = currentTime;
            clickCount = 0;
        } else {
            clickCount++;
        }
        // Only an exact count of 4 opens the dialog, so a sixth tap inside the same window counts
        // 5 and shows nothing more.
        if (clickCount == 4) {
            String verName = "";
            String verCode = "";
            try {
                PackageManager packageManager = getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
                // Android P (API 28) and later read the long version code; older releases read the
                // int versionCode field.
                verCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? String.valueOf(packageInfo.getLongVersionCode()) : String.valueOf(packageInfo.versionCode);
                verName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            CommonDialog dialog = new CommonDialog(this);
            dialog.setCanceledOnTouchOutside(false);
            CharSequence chars = TextUtils.concat(
                    "pkg：", getPackageName(),
                    "\nChannel：", ChannelUtils.getChannel(getApplicationContext()),
                    "\nVerName：", verName,
                    "\nVerCode：", verCode,
                    "\nxVerCode：", "227000",
                    "\nOSVersion：", String.valueOf(SystemInfo.getOsVersion()),
                    "\nSUD_Ver：", SudMGP.getVersion(),
                    "\nFT：",String.valueOf(FTSdk.checkInstallState()),
                    "\nUid：", String.valueOf(AccountManager.getUid()),
                    "\nNetDebug：", String.valueOf(false),
                    "\nBuildTime：", "2025/06/24 18:49",
                    "\nDfid：", DfidProvider.get(),
                    "\nOAID：", DeviceInfo.getOaid(),
                    "\nCPU：", CpuInfo.getAbi(),
                    "\nSO File：", getApplicationInfo().nativeLibraryDir,
                    "\nCPU_Supported：", Arrays.toString(CpuInfo.getSupportedAbis())
            );
            // Only the negative button is used; showPositive is cleared before show so the confirm
            // button is not displayed.
            dialog.setTitleText(getString(R.string.txt_info)).setMessageText(chars.toString()).setMessageSize(15).setNegativeText(getString(R.string.i_know));
            dialog.showPositive = false;
            dialog.show();
            // Made selectable after show so the listed build values can be copied from the
            // message.
            dialog.binding.tvMessage.setTextIsSelectable(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before initViews, which reads nearly every view through the binding.
        binding = SettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        binding.titleBar.rightTitle.setVisibility(View.GONE);
        wxLoginPresenter = new WxUserInfoModel(getLifecycleProvider());
        // Registration comes last, after the presenter it needs for WeChat events has been
        // created; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Pending cache-clear callbacks are dropped first, so onCacheCleared cannot touch the
        // views of a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        if (request != null) {
            request.refresh();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAuthSuccess(final WechatAuthInfo event) {
        // Ignores events from other auth states and events with no code or token; the state string
        // must match the one sent by the WeChat row click in initViews.
        if (event == null
                || !TextUtils.equals("WX_STATE_GET_AUTH_AND_USERINFO", event.state)
                || TextUtils.isEmpty(event.getCode())
                || TextUtils.isEmpty(event.getToken())) {
            return;
        }
        // First fetches the WeChat profile with the code and token, then binds the account by
        // openid with the same token; a null profile ends the flow silently.
        wxLoginPresenter.getWeChatUserInfo(mActivity, event.getCode(), event.getToken(), new NetErrorSubscriber<WXUserInfoBean>() {
            @Override
            public void onNext(final WXUserInfoBean wxUserInfoBean) {
                if (wxUserInfoBean == null) {
                    return;
                }
                wxLoginPresenter.loginByWeChat(mActivity, wxUserInfoBean.openid, event.getToken(), new NetErrorSubscriber<String>() {
                    @Override
                    public void onError(ApiException error) {
                        // A null error falls back to the generic server error text.
                        Toasts.show(mActivity, error == null ? getString(R.string.server_error) : error.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        Toasts.show(mActivity, getString(R.string.txt_binding_success));
                        // The new bind info replaces the cached one, so a later rebuild of the
                        // screen shows the row as bound.
                        UserBindInfo bindInfo = new UserBindInfo();
                        bindInfo.setWx_nick_name(wxUserInfoBean.nickname);
                        bindInfo.setWx_openid(wxUserInfoBean.openid);
                        bindInfo.setWx_unionid(wxUserInfoBean.unionid);
                        UserInfo userInfo = AccountManager.getUserInfo();
                        if (userInfo != null) {
                            userInfo.setUser_bind_info(bindInfo);
                        }
                        if (wxBindItem != null) {
                            wxBindItem.setValue(bindInfo.getWx_nick_name());
                            wxBindItem.setArrowVisible(false);
                            // The row gets a click listener that only tracks the tap, so it can no
                            // longer send another auth request.
                            wxBindItem.setItemClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    FTAutoTrack.trackViewOnClick(v);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    public final void checkUpdate(final View view) {
        // Disabled with the loading view shown until the checker calls back; only a failure shows
        // the "no update" toast.
        view.setEnabled(false);
        binding.loadingView.show();
        new UpdateChecker().check(mActivity, getSupportFragmentManager(), new ResultCallback<UpdateBean>() {
            @Override
            public void onFail() {
                view.setEnabled(true);
                binding.loadingView.hide();
                Toasts.show(R.string.no_update);
            }

            @Override
            public void onSuccess(UpdateBean updateBean) {
                view.setEnabled(true);
                binding.loadingView.hide();
            }
        });
    }

    public final void bindHighlightSwitch() {
        // The listener is removed before setChecked so that redrawing from the cache does not call
        // updateHighlightTime and send another request, and it is put back afterwards. Only the
        // value 1 means on; any other value shows off.
        int highlightTime = AccountManager.getUserInfo().getHighlight_time();
        binding.highlightSwitch.setEnabled(true);
        binding.highlightSwitch.setOnCheckedChangeListener(null);
        boolean isChecked = highlightTime == 1;
        if (isChecked != binding.highlightSwitch.isChecked()) {
            binding.highlightSwitch.setChecked(isChecked);
        }
        binding.highlightSwitch.setOnCheckedChangeListener((buttonView, isChecked1) -> updateHighlightTime(buttonView, isChecked1));
    }

    public final void bindShowFansSwitch() {
        // Same redraw as the highlight switch: re-enable, detach the listener, sync to the cached
        // value where 1 means on, then reattach.
        int showFans = AccountManager.getUserInfo().getShowFans();
        binding.showFansSwitch.setEnabled(true);
        // set null listener
        binding.showFansSwitch.setOnCheckedChangeListener(null);
        boolean isChecked = showFans == 1;
        if (isChecked != binding.showFansSwitch.isChecked()) {
            binding.showFansSwitch.setChecked(isChecked);
        }
        binding.showFansSwitch.setOnCheckedChangeListener((buttonView, isChecked1) -> updateShowFans(buttonView, isChecked1));
    }

    public final void initViews() {
        binding.titleBar.titleText.setText(R.string.settings);
        // 账号安全
        SettingItemView settingItem = new SettingItemView(binding.accountSecurityItem.getRoot(),
                0,
                getString(R.string.text_account_security),
                "", 0.0F, true);
        settingItem.setItemClickListener(this::openAccountSecurity);
        // 微信账号
        UserInfo info = AccountManager.getUserInfo();
        // The WeChat row is set up only when user info is cached; otherwise wxBindItem stays null.
        if (info != null) {
            boolean isBind = false;
            String wxNickName = getString(R.string.txt_no_bind);
            // The value starts as the "not bound" text. With bind info it becomes the stored
            // nickname, and a bound account with an empty nickname shows the "already bound" text
            // instead.
            if (info.getUser_bind_info() != null) {
                isBind = info.getUser_bind_info().hasBindWeChat();
                wxNickName = info.getUser_bind_info().getWx_nick_name();
                if (isBind && TextUtils.isEmpty(wxNickName)) {
                    wxNickName = getString(R.string.txt_already_bind);
                }
            }
            wxBindItem = new SettingItemView(binding.wechatItem.getRoot(),
                    0,
                    getString(R.string.we_chat_account),
                    wxNickName, 0.0F, !isBind);
            // Only an unbound row gets a click listener; a bound one stays passive.
            if (!isBind) {
                wxBindItem.setItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FTAutoTrack.trackViewOnClick(v);
                        if (AccountManager.isPureMode()) {
                            Toasts.show(R.string.pure_mode_tip);
                            return;
                        }
                        WxShareHelper.getInstance().sendAuthRequest("WX_STATE_GET_AUTH_AND_USERINFO");
                    }
                });
            }
            // The WeChat row is hidden on the Google Play channel and shown on every other
            // channel.
            binding.wechatItem.getRoot().setVisibility(ChannelUtils.isGooglePlay(this)?View.GONE:View.VISIBLE);
        }
        // 用户服务协议
        new SettingItemView(binding.userAgreementItem.getRoot(),
                0,
                getString(R.string.user_service_agreement2),
                "", 0.0F, true)
                .setItemClickListener(SettingsActivity::openUserAgreement);
        // 语言
        LocaleEntry local = LocaleManager.INSTANCE.getSupportedLocale();
        // The language row shows an empty value when no supported locale is returned.
        String localName = local == null ? "" : local.getName();
        new SettingItemView(binding.languageItem.getRoot(),
                0,
                getString(R.string.txt_language_settings),
                localName, 0.0F, true)
                .setItemClickListener(this::openLanguageSettings);
        // 黑名单
        new SettingItemView(binding.blacklistItem.getRoot(),
                0,
                getString(R.string.blacklist),
                "", 0.0F, true)
                .setItemClickListener(SettingsActivity::openBlacklist);
        // 问与答
        new SettingItemView(binding.qaItem.getRoot(),
                0,
                getString(R.string.txt_q_a),
                "", 0.0F, true)
                .setItemClickListener(SettingsActivity::openQa);
        //注销账号
        new SettingItemView(binding.cancelAccountItem.getRoot(),
                0,
                getString(R.string.cancel_account),
                "", 0.F, true)
                .setItemClickListener(SettingsActivity::openCancelAccount);
        // 清除缓存
        SetCache setCache = CacheManager.loadCacheState();
        SettingItemView item = new SettingItemView(binding.clearCacheItem.getRoot(), 0,
                getString(R.string.clear_cache),
                setCache.getCacheString(), 0.0f, true);
        item.setItemClickListener(v -> startClearCache(item, setCache, v));

        // 权限设置
        new SettingItemView(binding.permissionItem.getRoot(), 0, getString(R.string.setting_permission), "",
                0.0f, true)
                .setItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FTAutoTrack.trackViewOnClick(v);
                        RouteUtil.navigate("/setting/privacy", null);
                    }
                });

        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info1 = manager.getPackageInfo(this.getPackageName(), 0);
            // The hint is "V" plus the version name, followed by a fixed "1" in full-width
            // brackets; for example version name 2.1 shows "V2.1（1）".
            binding.checkUpdateItem.setHint(String.format("V%s（%s）", info1.versionName, "1"));
            binding.checkUpdateItem.setNextVisible(false);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The privacy settings row is shown only when the account's ANTI_DISTURB switch is on.
        binding.layoutSettingPrivacy.setVisibility(AccountManager.getSwitch("ANTI_DISTURB") ? View.VISIBLE : View.GONE);
        // The checked state is set before the listener is attached, so the initial value does not
        // call setNoDisturbEnabled.
        binding.noDisturbSwitch.setChecked(AiMusicHelper.isNoDisturb());
        binding.noDisturbSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> setNoDisturbEnabled(buttonView, isChecked));

        ImageLoader.getInstance().load(this, binding.avatarImage, AccountManager.getAvatar());

        bindHighlightSwitch();
        bindShowFansSwitch();
        boolean isPluginUser = AccountManager.isPluginUser();
        // The guild row is hidden for guest and plugin users, and the live protocol row is hidden
        // in review mode.
        binding.mineOrganization.setVisibility((AccountManager.isGuestUser() || isPluginUser) ? View.GONE : View.VISIBLE);
        binding.layoutSettingLiveProtocol.setVisibility(AccountManager.isReviewMode() ? View.GONE : View.VISIBLE);

        // All of these views route into onClick, which picks the action by view id.
        binding.titleBar.backButton.setOnClickListener(this);
        binding.titleBar.rightTitle.setOnClickListener(this);
        binding.titleBar.titleText.setOnClickListener(this);
        binding.tvQuitLogin.setOnClickListener(this);
        binding.checkUpdateItem.setOnClickListener(this);
        binding.layoutUserPrivacy.setOnClickListener(this);
        binding.settingEntry.setOnClickListener(this);
        binding.layoutSettingPrivacy.setOnClickListener(this);
        binding.layoutSettingLiveProtocol.setOnClickListener(this);
        binding.mineOrganization.setOnClickListener(this);
        binding.layoutUserPrivacy.setOnClickListener(this);
        binding.accountManageView.setOnClickListener(this);
        binding.certificationItem.setOnClickListener(this);
        binding.userInfoCollection.setOnClickListener(this);
        binding.sdkShareList.setOnClickListener(this);
        binding.noticeSetting.setOnClickListener(this);
        binding.layoutSettingTeenager.setOnClickListener(this);
    }


    //显示退出登录Dialog
    public final void showLogoutConfirm() {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setTitleText(getString(R.string.txt_confirm_exit))
                .setPositiveText(getString(R.string.confirm))
                .setNegativeText(getString(R.string.cancel))
                .setListener(new DefaultConfirmDialogCallback() {
                    @Override
                    public void onConfirmClick() {
                        // The room is left before logout2 clears account and IM state, and the
                        // splash screen starts only after everything is cleared.
                        LantaRenManager.Companion.getInstance().leaveRoom();
                        logout2(SettingsActivity.this);
                        startLoginActivity(SettingsActivity.this);
                    }
                });
        commonDialog.show();
    }

}
