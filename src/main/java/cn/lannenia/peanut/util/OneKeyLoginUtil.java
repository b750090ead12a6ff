/*
 * Configures and opens one-key phone login through the one-key login SDK in two forms: a
 * full-screen login page and a bind-phone dialog. Each open method builds a ShanYanUIConfig from
 * dp offsets. The full page derives them from screen metrics; the dialog derives them from text
 * measured off screen. It then installs the config on the SDK's shared manager and opens the auth
 * page. Listeners turn SDK status codes into AuthCallback calls: onResult, onTokenReceived and
 * onStatusChanged. When the page's activity is created, extra views are adjusted directly, and a
 * global-layout listener keeps the exchange-phone label placed against the number until the page
 * is destroyed. styleLoginPage separately restyles a full page whose views already exist.
 */
package cn.lannenia.peanut.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import cn.lannenia.common.utils.LogWriter;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.InitInfoBean;
import cn.lannenia.peanut.view.DebouncedClickListener;
import app.util.Logger3;
import app.net.ApiUrls;
import app.login.onekey.AuthCallback;
import app.login.onekey.OneKeyLogin;
import app.chat.safe.KeyValueManager;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.LoginActivityStatusListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members; both open methods set their theme config and listeners again on the
 * same SDK singleton.
 */
public class OneKeyLoginUtil {

    public static final String TAG = "OneKeyLoginUtil";

    public static final int RETRY_LIMIT = 3;

    /**
     * 登录页面样式，根据 UI 定制
     *
     * @param activity
     */
    public static void styleLoginPage(@NonNull Activity activity) {
        // Returns without touching any view when activity is null. Past this point every looked-up
        // view is used without a null check, so the activity must already show the auth layout
        // carrying all these ids.
        if (null == activity) {
            return;
        }
        Window window = activity.getWindow();

        // 界面背景设置为白色
        window.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.white)));
        TextView tvExchangePhone = activity.findViewById(R.id.tv_exchange_phone);
        TextView tvPhone = activity.findViewById(R.id.shanyan_view_tv_per_code);
        View shanyanCustomBg = activity.findViewById(R.id.shanyan_custom_bg);
        TextView tvWelcome = activity.findViewById(R.id.tv_custom_below_logo);
        View ivAgreeNotice = activity.findViewById(R.id.iv_agree_notice);
        ViewGroup privacyCheckRootView = activity.findViewById(R.id.shanyan_view_privacy_checkbox_rootlayout);
        tvWelcome.setVisibility(View.VISIBLE);
        // The welcome format string takes the app install name as its argument.
        tvWelcome.setText(String.format(activity.getString(R.string.login_onekey_welcome), activity.getString(R.string.app_name_install)));
        // Once agreement is stored the notice becomes INVISIBLE rather than GONE, so it keeps its
        // space in the layout.
        ivAgreeNotice.setVisibility(KeyValueManager.isLoginOneKeyLoginAgreed() ? View.INVISIBLE : View.VISIBLE);
        // The size is passed in raw pixels because getDimensionPixelSize has already converted the
        // dp resource.
        tvExchangePhone.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.dimen_11_dp));
        tvExchangePhone.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.dimen_7_5_dp),
                activity.getResources().getDimensionPixelSize(R.dimen.dimen_5_dp),
                activity.getResources().getDimensionPixelSize(R.dimen.dimen_7_5_dp),
                activity.getResources().getDimensionPixelSize(R.dimen.dimen_5_dp));
        tvExchangePhone.setBackgroundResource(R.drawable.shape_e7e7e7_r46);
        // The number field uses a font loaded from the bundled assets.
        tvPhone.setTypeface(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/oswald_semi_bold.ttf"));
        // Measuring within AT_MOST screen bounds gives these views a measured size now, before
        // layout, so the margin below can read getMeasuredWidth.
        tvExchangePhone.measure(View.MeasureSpec.makeMeasureSpec(MainApplication.getAppContext().getScreenW(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(MainApplication.getAppContext().getScreenH(), View.MeasureSpec.AT_MOST));
        privacyCheckRootView.measure(View.MeasureSpec.makeMeasureSpec(MainApplication.getAppContext().getScreenW(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(MainApplication.getAppContext().getScreenH(), View.MeasureSpec.AT_MOST));
        ivAgreeNotice.measure(View.MeasureSpec.makeMeasureSpec(MainApplication.getAppContext().getScreenW(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(MainApplication.getAppContext().getScreenH(), View.MeasureSpec.AT_MOST));
        // Only MarginLayoutParams carry a start margin; with other params the row stays where the
        // layout put it.
        if (privacyCheckRootView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) privacyCheckRootView.getLayoutParams();
            // Centres the privacy checkbox row under the agree notice. A notice 200 px wide and a
            // row 40 px wide give a start margin of 100 - 20 = 80 px. A row wider than the notice
            // gives a negative margin.
            layoutParams.setMarginStart(ivAgreeNotice.getMeasuredWidth()/2 - privacyCheckRootView.getMeasuredWidth()/2);
            privacyCheckRootView.setLayoutParams(layoutParams);
        }
        // Replaces the custom background's params with new RelativeLayout params at 60% of the
        // app's screen height, so 2340 px gives 1404 px. Any rules or margins on the old params
        // are dropped.
        shanyanCustomBg.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (MainApplication.getAppContext().getScreenH() * 0.6f)));
    }

    /**
     * 配置服务, 取决于项目
     *
     */
    public static void openOneKeyLogin(Context context, boolean needBindPhone, AuthCallback listener) {
        // Everything below is applied to the SDK's shared manager instance.
        final OneKeyLoginManager oneKeyLoginManager = OneKeyLoginManager.getInstance();

        // Wraps the application context in the app theme so colours, drawables and the inflated
        // custom view resolve themed attributes without holding the caller's context.
        final Context ctx = new ContextThemeWrapper(context.getApplicationContext(), R.style.App_Base_Theme);

        final ShanYanUIConfig.Builder builder = new ShanYanUIConfig.Builder();

        // density converts the app's pixel screen height into the dp units the builder's offsets
        // use.
        final float density = ctx.getResources().getDisplayMetrics().density;

        // 开启状态栏占位
        builder.setFitsSystemWindows(true);

        // 设置字体大小是否跟随系统缩放
        builder.setTextSizeIsdp(true);

        // 设置状态栏颜色
        builder.setStatusBarColor(ContextCompat.getColor(ctx, R.color.trans)).
                // 接状态栏是否隐藏，true隐藏，false不隐藏
                        setStatusBarHidden(false).
                // 设置导航栏标题
                        setNavText("")
                .setAuthNavHidden(true)
                // true表示状态栏字体颜色为亮色，false表示字体颜色为暗色
                .setLightColor(false)
                .setNavReturnImgHidden(true);

        builder.setPrivacyNavReturnImgPath(ContextCompat.getDrawable(ctx, R.drawable.bar_icon_back_black)).
                setPrivacyNavTextBold(true).
                // 设置隐私政策自定义页面状态栏文字的颜色,
                        setPrivacyNavTextColor(ContextCompat.getColor(ctx, R.color.color_393939)).
                // 设置隐私政策自定义页面状态栏标题文字大小
                        setPrivacyNavTextSize(19).
                // 设置隐私政策自定隐私政策自定义页面状态栏返回键的左右位置左右偏移
                        setPrivacyNavReturnBtnOffsetX(10);

        builder.setAuthBGImgPath(ContextCompat.getDrawable(ctx, R.drawable.bg_onekey_login_page));

        // 获取屏幕宽高
        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();

        // 判断是否是小屏幕
        boolean isSmallScreen = displayMetrics.density > 0
                && displayMetrics.heightPixels > 0 && (displayMetrics.heightPixels / displayMetrics.density < 700);

        // 设置logo(Icon)
        // 可设置logo的宽高以及想对于最顶部的偏移量(默认手机头部居中的偏移)
        int offsetY = !isSmallScreen ? (int) (MainApplication.getAppContext().getScreenH() * 0.17f / density) : 120;
        // The logo offset is 17% of the app's screen height in dp, or a fixed 120 on small
        // screens. Small means under 700 dp of display height. At 2340 px and density 3 the height
        // is 780 dp, not small, so offsetY = (int)(2340 × 0.17 / 3) = 132. At 1280 px and density
        // 2 it is 640 dp, small, so offsetY = 120.
        builder.setLogoImgPath(ctx.getDrawable(R.drawable.ic_login_onkey_logo)).setLogoWidth(90)
                .setLogoHeight(90).setLogoOffsetY(offsetY);

        // 设置号码栏的样式
        // 设置号码未知距离最顶部的位置偏移
        builder.setNumberColor(ContextCompat.getColor(ctx, R.color.black)).
                setNumberBold(true).
                setNumberSize(30).
                setNumFieldOffsetY(isSmallScreen ? 140 + offsetY : 250 + offsetY);

        // 设置slogan距离最顶部的位置，单位是 dp
        int sloganColor = ContextCompat.getColor(ctx, R.color.color_181818_40);
        // Number and slogan offsets both stack on offsetY. With offsetY 132 on a normal screen the
        // number sits at 382 dp and the slogan 45 dp lower at 427. On a small screen with 120 they
        // are at 260 and 305.
        builder.setSloganTextSize(14).setSloganTextColor(sloganColor).setSloganOffsetY(isSmallScreen ? 140 + 45 + offsetY : 250 + 45 + offsetY);

        // 设置登录按钮
        // 设置登录按钮文字的大小
        int marginBtn = isSmallScreen ? 32 : 64;
        Drawable btnBg = ContextCompat.getDrawable(ctx, R.drawable.shape_theme_r30);
        int btnTextColor = ContextCompat.getColor(ctx, R.color.white);
        // The button sits 60 dp below the number base plus a gap of 64 dp, or 32 on small screens.
        // In the normal example that is 250 + 60 + 64 + 132 = 506 dp; in the small one, 140 + 60 +
        // 32 + 120 = 352.
        builder.setLogBtnHeight(55).setLogBtnOffsetY(isSmallScreen ? 140 + 60 + marginBtn + offsetY : 250 + 60 + marginBtn + offsetY).setLogBtnText(ctx.getString(R.string.one_key_login))
                .setLogBtnImgPath(btnBg).setLogBtnTextColor(btnTextColor).setLogBtnTextSize(17);

        // 设置隐私政策的样式
        builder.setAppPrivacyOne(ctx.getString(R.string.txt_user_protocol_simple), ApiUrls.userProtocolUrl())
                .setAppPrivacyTwo(ctx.getString(R.string.txt_personal_information_protection_policy_simple ), ApiUrls.privacyPolicyUrl())
                .setPrivacyText(ctx.getString(R.string.agree), "、",ctx.getString(R.string.txt_and),"、", "")
                .setAppPrivacyColor(ContextCompat.getColor(ctx, R.color.color_181818),
                        ContextCompat.getColor(ctx, R.color.color_5477F0))
                .setPrivacyState(KeyValueManager.isLoginOneKeyLoginAgreed()).setCheckBoxHidden(false)
                // 设置复选框大小
                .setCheckBoxWH(15, 15)
                .setCheckBoxMargin(0, 0, 0, 15)
                .setPrivacyTextSize(12)
                // 设置隐私政策距离最底部的位置偏移量
                .setPrivacyOffsetBottomY(12)
                .setCheckedImgPath(ContextCompat.getDrawable(ctx, R.drawable.icon_checked_lv_small))
                .setUncheckedImgPath(ContextCompat.getDrawable(ctx, R.drawable.icon_uncheck_lv_small)).
                setPrivacyCustomToastText(ctx.getString(R.string.please_choose_first));

        // Inflating with the themed ctx lets the custom view resolve App_Base_Theme attributes.
        LayoutInflater mInflater = LayoutInflater.from(ctx);

        // The loading view is built at full size and shown before being handed to the builder
        // through setLoadingView.
        LoadingView loadingView = new LoadingView(ctx);
        loadingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView.show();

        // Inflated with a null parent, so the root's layout attributes in the XML are not turned
        // into params here.
        View phoneLoginView = mInflater.inflate(R.layout.layout_custom_login_phone, null);
        phoneLoginView.setVisibility(View.VISIBLE);

        View tvPhoneLogin = phoneLoginView.findViewById(R.id.tv_phone_login);
        // The phone-login button may be absent from the layout; when present, a tap reports status
        // 4 with flag 1 through the callback.
        if (tvPhoneLogin != null) {
            tvPhoneLogin.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onStatusChanged(4, 1);
                }
            });
        }
        // Attaches the phone-login view to the auth page and hides the SDK's own slogan; the
        // slogan offsets set above stay in the config.
        builder.setRelativeCustomView(phoneLoginView, false, 0, 0, 0, 0, null)
                .setLoadingView(loadingView)
                .setShanYanSloganHidden(true);

        // The config must be set before openLoginAuth so that the page opened next uses this
        // theme.
        oneKeyLoginManager.setAuthThemeConfig(builder.build());
        // needBindPhone goes straight through as the SDK's first argument. The first listener
        // reports whether the page opened. The second reports the login outcome and the token.
        oneKeyLoginManager.openLoginAuth(needBindPhone, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                // Without a callback, the open status is dropped.
                if (listener == null) {
                    return;
                }
                // 1000 is treated as success and reported as 0 with an empty message.
                if (code == 1000) {
                    listener.onResult(0, "");
                } else {
                    // A raw 0 from the SDK becomes -1, so the caller never reads a failure as the
                    // 0 success code.
                    if (code == 0) {
                        code = -1;
                    }
                    listener.onResult(code, result);
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                // On 1000 the result is parsed as JSON and its token field extracted; malformed
                // JSON is logged and leaves the token empty.
                if (code == 1000) {
                    String token = "";
                    try {
                        JSONObject json = new JSONObject(result);
                        if (json.has("token")) {
                            token = json.optString("token");
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "getOneKeyLoginStatus", e);
                    }
                    if (listener != null) {
                        // An empty token, from a missing field or a failed parse, is reported as
                        // -1 with the app's auth error text, even though the SDK reported 1000.
                        // This happens only when a callback exists.
                        if (!TextUtils.isEmpty(token)) {
                            listener.onTokenReceived(0, "", token, "");
                        } else {
                            Log.e(TAG, "getOneKeyLoginStatus code == 1000, token fail, result: " + result);
                            listener.onTokenReceived(-1, "", "", MainApplication.getAppContext().getString(R.string.error_auth));
                        }
                    }
                } else {
                    Log.e(TAG, "getOneKeyLoginStatus code: " + code + ", result: " + result);
                    if (listener != null) {
                        // Code 1011 is passed on as 11. Every other failure code goes to
                        // onTokenReceived unchanged, along with the SDK's raw result text.
                        if (code == 1011) {
                            code = 11;
                        }
                        listener.onTokenReceived(code, "", "", result);
                    }
                }
            }
        });

        // Maps SDK action events to onStatusChanged: type 2 (checkbox) becomes action 1 with its
        // flag normalised, type 3 (privacy name click) stays 3 with the raw flag, type 1 is
        // ignored and any other type is logged.
        oneKeyLoginManager.setActionListener(new ActionListener() {
            @Override
            public void ActionListner(int res, int flag, String msg) {
                if (listener == null) {
                    return;
                }
                switch (res) {
                    // Type 1 is accepted but produces no callback.
                    case 1:
                        break;
                    case 2:
                        // checkBox回调
                        listener.onStatusChanged(1, flag == 0 ? 0 : 1);
                        break;
                    case 3:
                        // 隐私协议名称点击回调
                        listener.onStatusChanged(3, flag);
                        break;
                    default:
                        Log.e(TAG, "ActionListner unsupport type: " + res);
                        break;
                }
            }
        });

        oneKeyLoginManager.setLoginActivityStatusListener(new LoginActivityStatusListener() {
            // Kept on the listener object so onActivityDestroyed can remove the same instance it
            // added; each call to onActivityCreated replaces it.
            public ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

            /**
             * 页面创建完成回调
             */
            @Override
            public void onActivityCreated(Activity activity) {
                // The callback receives the page before any of the custom wiring below runs.
                if (listener != null) {
                    listener.onAuthPageShown(activity);
                }

                final TextView tvExchangePhone = activity.findViewById(R.id.tv_exchange_phone);
                TextView tvPhone = activity.findViewById(R.id.shanyan_view_tv_per_code);
                ViewGroup privacyCheckRootView = activity.findViewById(R.id.shanyan_view_privacy_include);
                TextView tvKf = activity.findViewById(R.id.kfView);
                TextView tvPrivacy = activity.findViewById(R.id.shanyan_view_privacy_text);
                // The privacy include gets 24 dp side margins only when its params are
                // RelativeLayout params; otherwise it keeps the SDK's placement.
                if (privacyCheckRootView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) privacyCheckRootView.getLayoutParams();
                    layoutParams.leftMargin = activity.getResources().getDimensionPixelSize(R.dimen.dimen_24_dp);
                    layoutParams.rightMargin = activity.getResources().getDimensionPixelSize(R.dimen.dimen_24_dp);
                    privacyCheckRootView.setLayoutParams(layoutParams);
                }
                // Runs on every global layout pass of tvPhone's tree. setTop and setBottom only
                // move the view until the next layout, so re-applying them each pass keeps the
                // exchange label centred on the number, 2 dp lower. A number with top 400 px and
                // height 100, a label measured at 60 and 2 dp = 6 px at density 3 give top 400 +
                // 50 - 30 + 6 = 426.
                mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The height is read before setTop, because setTop keeps the bottom edge
                        // and so changes the height; the bottom is then reset to keep the original
                        // height.
                        int height = tvExchangePhone.getHeight();
                        tvExchangePhone.setTop(tvPhone.getTop() + tvPhone.getHeight() / 2 - tvExchangePhone.getMeasuredHeight() / 2
                                + activity.getResources().getDimensionPixelSize(R.dimen.dimen_2_dp));
                        tvExchangePhone.setBottom(tvExchangePhone.getTop() + height);
                    }
                };

                // The tvKf view is shown only when it exists and the init info from InitInfoHolder
                // has a non-empty custom_service_url. Its taps pass through DebouncedClickListener
                // and report status 5.
                final InitInfoBean initInfoBean = InitInfoHolder.loadInitInfo();
                if (tvKf != null && null != initInfoBean && !TextUtils.isEmpty(initInfoBean.custom_service_url)){
                    tvKf.setVisibility(View.VISIBLE);
                    tvKf.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onStatusChanged(5, 1);
                            }
                        }
                    }));
                }

                // A tap on the exchange label reports status 6; this version has no isFastClick
                // check, unlike the dialog's.
                tvExchangePhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onStatusChanged(6, 1);
                        }
                    }
                });

                // Registered after the views are wired; onActivityDestroyed removes it using the
                // saved field.
                tvPhone.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
            }

            /**
             * 页面销毁回调
             */
            @Override
            public void onActivityDestroyed(Activity activity) {
                // The close is reported to the callback before the layout listener is detached.
                if (listener != null) {
                    listener.onAuthPageClosed(activity);
                }
                TextView tvPhone = activity.findViewById(R.id.shanyan_view_tv_per_code);
                // Removal is skipped when the number view is missing or onActivityCreated never
                // stored a listener.
                if (null != tvPhone && mOnGlobalLayoutListener != null) {
                    tvPhone.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
                }
            }
        });

        // Records the full-page flow as 0 on OneKeyLogin's singleton; openBindPhoneDialog records
        // 1.
        OneKeyLogin.Companion.getInstance().loginType = 0;
    }

    public static void openBindPhoneDialog(FragmentActivity activity, String defaultPhoneNumber, AuthCallback listener) {
        // This is the same shared manager as on the full page, so opening the dialog sets its own
        // config and listeners over the full page's.
        final OneKeyLoginManager oneKeyLoginManager = OneKeyLoginManager.getInstance();
        final Resources resources = activity.getResources();
        final float density = activity.getResources().getDisplayMetrics().density;
        // The dialog width is 70% of the app's screen width, kept in pixels for the measurements
        // below; 1080 px becomes 756.
        int width = (int) (MainApplication.getAppContext().getScreenW() * 0.7f);
        MainApplication.getAppContext().getScreenH();

        // 在竖屏模式下为dialog设置宽度
        int dialogWidth = (int) (width / density);

        // dialogWidth holds that width in dp for setDialogTheme: 756 / 3 = 252.
        ShanYanUIConfig.Builder builder = new ShanYanUIConfig.Builder();

        // 设置字体大小是否跟随系统缩放
        builder.setTextSizeIsdp(true);

        // This tip view is built only to be measured. It uses the dialog's padding and text size
        // and is measured within the dialog width, so its wrapping gives a realistic height.
        TextView tvBindPhoneTip = new TextView(activity);
        tvBindPhoneTip.setPadding(resources.getDimensionPixelSize(R.dimen.dimen_4_dp), 0, resources.getDimensionPixelSize(R.dimen.dimen_4_dp), 0);
        tvBindPhoneTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.dimen_12_dp));
        tvBindPhoneTip.setText(R.string.hint_bind_phone);
        tvBindPhoneTip.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(MainApplication.getAppContext().getScreenH(), View.MeasureSpec.AT_MOST));

        // The number base is 50 dp below the tip's height in dp. A 48 px tip at density 3 gives 16
        // + 50 = 66, and the number field is then set at 66 - 18 = 48.
        int numberOffsetY = (int) (tvBindPhoneTip.getMeasuredHeight() / density + 50);
        builder.setStatusBarColor(ContextCompat.getColor(activity, R.color.trans)).
                // 接状态栏是否隐藏，true隐藏，false不隐藏
                        setStatusBarHidden(false).
                // 设置导航栏标题
                        setNavTextBold(true).setNavTextSize(17).setNavText(activity.getString(R.string.setting_bind_phone))
                // 是否隐藏导航栏的弹出/关闭按钮
                        .setNavReturnImgHidden(true)
                // 设置导航栏背景色
                        .setNavColor(ContextCompat.getColor(activity, R.color.trans));

        // 设置自定义隐私政策自定义页面的样式
        // 设置隐私政策自定义页面中的导航栏返回按钮图标
        builder.setPrivacyNavReturnImgPath(ContextCompat.getDrawable(activity, R.drawable.bar_icon_back_black)).
                setPrivacyNavTextBold(true).
                // 设置隐私政策自定义页面状态栏的背景色
                        setPrivacyNavColor(ContextCompat.getColor(activity, R.color.trans)).
                // 设置隐私政策自定义页面状态栏文字的颜色,
                        setPrivacyNavTextColor(ContextCompat.getColor(activity, R.color.color_393939)).
                // 设置隐私政策自定义页面状态栏标题文字大小
                        setPrivacyNavTextSize(19).
                // 设置隐私政策自定隐私政策自定义页面状态栏返回键的左右位置左右偏移
                        setPrivacyNavReturnBtnOffsetX(10);

        // 设置授权登录页面的背景
        builder.setAuthBGImgPath(ContextCompat.getDrawable(activity, R.color.trans));

        // 隐藏logo
        builder.setLogoHidden(true);

        // 设置号码栏的样式
        // 设置号码未知距离最顶部的位置偏移
        builder.setNumberColor(ContextCompat.getColor(activity, R.color.color_333333)).
                setNumberBold(true).
                setNumberSize(35).
                        setNumFieldOffsetY(numberOffsetY - 18);

        // 设置phone信息
        TextView fakePhoneNumber = new TextView(activity);
        // Measured at the number field's 35 dp size in the same bundled font, so its height tracks
        // the real number line.
        fakePhoneNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
        fakePhoneNumber.setText("180****1234");
        fakePhoneNumber.setTypeface(Typeface.createFromAsset(resources.getAssets(), "fonts/oswald_semi_bold.ttf"));
        fakePhoneNumber.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(MainApplication.getAppContext().getScreenH(), View.MeasureSpec.AT_MOST));

        // The slogan base is the number base plus 32 plus the measured number height in dp. With a
        // 144 px height that is 66 + 32 + 48 = 146, and the slogan is set at 146 - 50 = 96.
        int sloganOffsetY = (int) (numberOffsetY + 32 + fakePhoneNumber.getMeasuredHeight() / density);

        int sloganColor = ContextCompat.getColor(activity, R.color.color_181818_40);
        builder.setSloganTextSize(13).setSloganTextColor(sloganColor).setSloganOffsetY(sloganOffsetY - 50);

        TextView fakeBindPhoneBtn = new TextView(activity);
        fakeBindPhoneBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
        fakeBindPhoneBtn.setText(R.string.setting_complete_binding);
        fakeBindPhoneBtn.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(MainApplication.getAppContext().getScreenH(), View.MeasureSpec.AT_MOST));
        // The button base adds the measured height of the completion text at 35 dp. With a 144 px
        // height that is 146 + 48 = 194, and the button itself goes at 194 - 40 = 154.
        int btnOffsetY = (int) (sloganOffsetY + fakeBindPhoneBtn.getMeasuredHeight() / density);
        Drawable btnBg = ContextCompat.getDrawable(activity, R.drawable.shape_theme_r30);
        int btnTextColor = ContextCompat.getColor(activity, R.color.white);
        // 设置登录按钮
                builder.setLogBtnHeight(50).setLogBtnOffsetY(btnOffsetY - 40).setLogBtnText( activity.getString(R.string.setting_current_onekey_bind))
                        .setLogBtnImgPath(btnBg).setLogBtnTextColor(btnTextColor).setLogBtnTextSize(15);

        // 设置隐私政策的样式
        builder.setAppPrivacyOne(activity.getString(R.string.txt_user_protocol_simple), ApiUrls.userProtocolUrl())
                .setAppPrivacyTwo(activity.getString(R.string.txt_personal_information_protection_policy_simple), ApiUrls.privacyPolicyUrl())
                .setPrivacyText(activity.getString(R.string.agree), "、",activity.getString(R.string.txt_and),"、", "")
                .setAppPrivacyColor(ContextCompat.getColor(activity, R.color.color_181818),
                        ContextCompat.getColor(activity, R.color.color_5477F0))
                        .setPrivacyState(KeyValueManager.isLoginOneKeyLoginAgreed()).setCheckBoxHidden(false)
                        // 设置复选框大小
                        .setCheckBoxWH(15, 15)
                        .setCheckBoxMargin(0, 0, 0, 15)
                        .setPrivacyTextSize(11)
                        // 设置隐私政策距离最底部的位置偏移量
                        .setPrivacyOffsetBottomY(8).setCheckedImgPath(ContextCompat.getDrawable(activity, R.drawable.icon_checked_lv_small))
                        .setUncheckedImgPath(ContextCompat.getDrawable(activity, R.drawable.icon_uncheck_lv_small)).
                setPrivacyCustomToastText(activity.getString(R.string.please_choose_first));

        // From here btnOffsetY is no longer the button position; it grows into the dialog height,
        // first to 194 + 68 = 262.
        btnOffsetY += 68;
        // This inflated privacy layout is configured like the dialog's privacy row and only
        // measured, to size the dialog; it is never handed to the builder.
        View customPrivacyLayout = LayoutInflater.from(activity).inflate(R.layout.layout_shanyan_privacy_item, null);
        // 隐藏同意提示图标
        View ivAgreeNotice = customPrivacyLayout.findViewById(R.id.iv_agree_notice);
        // Hiding the agree notice keeps its height out of the measurement, and onActivityCreated
        // hides the real one too.
        ivAgreeNotice.setVisibility(View.GONE);

        // 设置checkbox尺寸
        CheckBox privacyCheckBox = customPrivacyLayout.findViewById(R.id.shanyan_view_privacy_checkbox);
        ViewGroup.LayoutParams checkBoxLayoutParams = privacyCheckBox.getLayoutParams();
        // 15 dp in pixels, the same size as setCheckBoxWH(15, 15): 45 px at density 3.
        int checkboxWidth = (int) (15 * density);
        checkBoxLayoutParams.width = checkboxWidth;
        checkBoxLayoutParams.height = checkboxWidth;
        privacyCheckBox.setLayoutParams(checkBoxLayoutParams);
        privacyCheckBox.setBackgroundResource(R.drawable.icon_uncheck_lv_small);

        // 把 paddingBottom 设为和 checkbox 大小一致
        ViewGroup privacyCheckRootView = customPrivacyLayout.findViewById(R.id.shanyan_view_privacy_checkbox_rootlayout);
        // A bottom padding equal to the checkbox size counts toward the measured height.
        privacyCheckRootView.setPadding(0,0,0,checkboxWidth);

        // 设置隐私条款样式
        TextView privacyTextView = customPrivacyLayout.findViewById(R.id.shanyan_view_privacy_text);
        privacyTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        // The length of this text decides how many lines wrap at the measuring width, and so the
        // measured height.
        privacyTextView.setText("同意《中国移动认证服务条款》、《用户协议》和《个人信息保护政策》");
        // 测量隐私条款布局的高度
        int textWidth = width - resources.getDimensionPixelSize(R.dimen.dimen_16_dp) * 2;
        // Measured at the dialog width minus the 16 dp side margins that onActivityCreated gives
        // the privacy include: 756 - 2 × 48 = 660 px at density 3.
        customPrivacyLayout.measure(View.MeasureSpec.makeMeasureSpec(textWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(MainApplication.getAppContext().getScreenH(), View.MeasureSpec.AT_MOST));
        // Converted to dp; 150 px at density 3 gives 50.
        int privacyMeasureHeight = (int) (customPrivacyLayout.getMeasuredHeight() / density);

        // Adds the privacy block and 24 dp of spacing: 262 + 50 + 24 = 336. That value goes to
        // setDialogTheme below together with the width of 252.
        btnOffsetY += privacyMeasureHeight + 24;

        builder.setDialogTheme(true, dialogWidth, btnOffsetY, 0, 0, false);

        // Set before openLoginAuth so the dialog opened next uses this theme.
        oneKeyLoginManager.setAuthThemeConfig(builder.build());
        // Opened with false as the SDK's first argument, where openOneKeyLogin passes
        // needBindPhone.
        oneKeyLoginManager.openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                // 1000 becomes 0. Other codes, a raw 0 included, are passed on unchanged together
                // with the SDK's text.
                if (code == 1000) {
                    code = 0;
                }
                if (listener != null) {
                    listener.onResult(code, result);
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                // On 1000 the token is read from the JSON result; a parse failure is written
                // through LogWriter and leaves the token empty.
                if (code == 1000) {
                    Logger3.d(TAG, "openLoginAuthDialog getOneKeyLoginStatus code:" + code);
                    String token = "";
                    try {
                        JSONObject jsonObj2 = new JSONObject(result);
                        if (jsonObj2.has("token")) {
                            token = jsonObj2.optString("token");
                        }
                    } catch (JSONException e) {
                        LogWriter.writeLog("openLoginAuthDialog getOneKeyLoginStatus token json failed, result: ", result, TAG);
                    }
                    // An empty token is reported as -1 with the bind-failed text.
                    if (!TextUtils.isEmpty(token)) {
                        if (listener != null) {
                            listener.onTokenReceived(0, "", token, "");
                        }
                    } else {
                        if (listener != null) {
                            listener.onTokenReceived(-1, "", "", activity.getString(R.string.setting_onekey_bind_fail));
                        }
                    }
                } else {
                    // Failures here go to onResult, not onTokenReceived. A 0 is changed to -1, and
                    // the SDK's text is replaced by the fixed bind-failed string.
                    if (listener != null) {
                        if (code == 0) {
                            code = -1;
                        }
                        listener.onResult(code, MainApplication.getAppContext().getString(R.string.setting_onekey_bind_fail));
                    }
                }
            }
        });

        oneKeyLoginManager.setActionListener(new ActionListener() {
            @Override
            public void ActionListner(int res, int flag, String msg) {
                // Type 2 becomes action 1 with a 0/1 flag, and type 3 stays 3. Any other type is
                // dropped: 1 is ignored and the rest are only logged, as on the full page.
                if (res == 3) {
                    // 隐私协议名称点击回调
                    res = 3;
                } else if (res == 2) {
                    // checkBox回调
                    res = 1;
                    flag = flag == 0 ? 0 : 1;
                } else {
                    if (res != 1) {
                        Log.e(TAG, "ActionListner unsupport type: " + res);
                    }
                    return;
                }
                if (listener != null) {
                    listener.onStatusChanged(res, flag);
                }
            }
        });

        oneKeyLoginManager.setLoginActivityStatusListener(new LoginActivityStatusListener() {
            // Plays the same role as the full page's field: it holds the added instance so
            // onActivityDestroyed can remove it.
            public ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener2;
            /**
             * 页面创建完成回调
             * @param activity
             */
            @Override
            public void onActivityCreated(Activity activity) {
                // These views come from the auth page's layouts and are used without null checks,
                // so every id must exist in the dialog page.
                View shanyanLoginBoby = activity.findViewById(R.id.shanyan_view_login_boby);
                View shanyanCustomBg = activity.findViewById(R.id.shanyan_custom_bg);
                View shanyanNavigationbarInclude = activity.findViewById(R.id.shanyan_view_navigationbar_include);
                TextView tvWelcome = activity.findViewById(R.id.tv_custom_below_statusbar);
                View ivAgreeNotice = activity.findViewById(R.id.iv_agree_notice);
                TextView tvExchangePhone = activity.findViewById(R.id.tv_exchange_phone);
                TextView tvPhone = activity.findViewById(R.id.shanyan_view_tv_per_code);
                View ivCustomClose = activity.findViewById(R.id.iv_custom_close);
                ViewGroup privacyCheckRootView = activity.findViewById(R.id.shanyan_view_privacy_include);
                View btLogin = activity.findViewById(R.id.shanyan_view_bt_one_key_login);
                TextView shanyanNavigationbarTitle = activity.findViewById(R.id.shanyan_view_navigationbar_title);

                // Restyles the page as a dialog: the body gets rounded bottom corners, the custom
                // background is hidden, the nav bar takes the dialog background, and the close
                // button is shown.
                shanyanLoginBoby.setBackgroundResource(R.drawable.shape_white_bottom_r12);
                shanyanCustomBg.setVisibility(View.GONE);
                shanyanNavigationbarInclude.setBackgroundResource(R.drawable.dialog_bg_common);
                tvWelcome.setVisibility(View.VISIBLE);
                ivAgreeNotice.setVisibility(View.GONE);
                ivCustomClose.setVisibility(View.VISIBLE);

                // The 8 dp title margin and the 36 dp button side margins are applied only when
                // each view's params type allows them.
                if (shanyanNavigationbarTitle.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shanyanNavigationbarTitle.getLayoutParams();
                    layoutParams.bottomMargin = activity.getResources().getDimensionPixelSize(R.dimen.dimen_8_dp);
                    shanyanNavigationbarTitle.setLayoutParams(layoutParams);
                }
                if (btLogin.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) btLogin.getLayoutParams();
                    layoutParams.leftMargin = activity.getResources().getDimensionPixelSize(R.dimen.dimen_36_dp);
                    layoutParams.rightMargin = activity.getResources().getDimensionPixelSize(R.dimen.dimen_36_dp);
                    btLogin.setLayoutParams(layoutParams);
                }
                // tvExchangePhone is measured now so the layout listener can use its measured
                // width and height.
                tvPhone.setTypeface(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/oswald_semi_bold.ttf"));
                tvExchangePhone.measure(View.MeasureSpec.makeMeasureSpec(MainApplication.getAppContext().getScreenW(), View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(MainApplication.getAppContext().getScreenH(), View.MeasureSpec.AT_MOST));
                // Moves the privacy block from the page bottom to just under the button, with 8 dp
                // above it. openBindPhoneDialog assumed this placement when it added the privacy
                // height to the dialog height, and the 16 dp side margins match its measuring
                // width.
                if (privacyCheckRootView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) privacyCheckRootView.getLayoutParams();
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.shanyan_view_bt_one_key_login);
                    layoutParams.topMargin = (int) (8 * density);
                    layoutParams.bottomMargin = 0;
                    layoutParams.leftMargin = activity.getResources().getDimensionPixelSize(R.dimen.dimen_16_dp);
                    layoutParams.rightMargin = activity.getResources().getDimensionPixelSize(R.dimen.dimen_16_dp);
                    privacyCheckRootView.setLayoutParams(layoutParams);
                }
                // Re-applied on each layout pass. The label's top goes a quarter of its measured
                // height below the number's top, and its left a quarter of its measured width left
                // of the number's right edge, keeping its size. A number with top 300 and right
                // 600 and an 80 × 40 label give top 310 and left 580.
                mOnGlobalLayoutListener2 = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Width and height are read before moving, because setTop and setLeft keep
                        // the opposite edge and so change the size.
                        int width = tvExchangePhone.getWidth();
                        int height = tvExchangePhone.getHeight();
                        tvExchangePhone.setTop(tvPhone.getTop() + (int) (tvExchangePhone.getMeasuredHeight() * 0.25f));
                        tvExchangePhone.setBottom(tvExchangePhone.getTop() + height);
                        // The horizontal shift happens only when the label has MarginLayoutParams;
                        // the vertical shift always happens.
                        if (tvExchangePhone.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                            tvExchangePhone.setLeft(tvPhone.getRight() - (int) (tvExchangePhone.getMeasuredWidth() * 0.25f));
                            tvExchangePhone.setRight(tvExchangePhone.getLeft() + width);
                        }
                    }
                };
                tvPhone.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener2);
                // isFastClick drops rapid repeat taps before status 6 is reported.
                tvExchangePhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UiUtils.isFastClick()) {
                            return;
                        }
                        if (listener != null) {
                            listener.onStatusChanged(6, 1);
                        }
                    }
                });

                // The close button ends the auth page through OneKeyLogin instead of the callback.
                ivCustomClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OneKeyLogin.Companion.getInstance().finishAuthPage();
                    }
                });
            }
            @Override
            public void onActivityDestroyed(Activity activity) {
                // 移除获取号码控件位置居中方法
                TextView tvPhone = activity.findViewById(R.id.shanyan_view_tv_per_code);
                if (null != tvPhone && mOnGlobalLayoutListener2 != null) {
                    tvPhone.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener2);
                }
                // OneKeyLogin is told the page is gone after the layout listener is removed; this
                // listener never calls onAuthPageClosed.
                OneKeyLogin.Companion.getInstance().onAuthPageDestroyed();
            }
        });

        // Records the dialog flow as 1 on OneKeyLogin's singleton.
        OneKeyLogin.Companion.getInstance().loginType = 1;
    }
}
