/*
 * Drives a phone-number login screen: the user enters a number, requests an SMS code, and submits
 * number plus code to LoginPresenter, with WxLoginManager authorization and a one-key-login route
 * as alternatives. Each of the four action buttons goes through onViewClicked, which first
 * requires the agreement checkbox to be ticked and otherwise shows a consent dialog that ticks it
 * and replays the click. Results come back through the LoginView callbacks and EventBus
 * subscriptions. Success saves account info, clears LoginSession and posts LoginFinishEvent so
 * other login screens close too. The bgType extra read at creation selects which statistics codes
 * each action records.
 */
package cn.lannenia.peanut.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lannenia.base.activity.BaseActivity;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.bean.AccountInfo;
import cn.lannenia.peanut.dialog.BaseDialog;
import cn.lannenia.sweet.R;

import com.alibaba.android.arouter.facade.annotation.Route;

import sdk.core.base.net.binder.RequestBinder;
import sdk.core.common.PhoneUtils;
import sdk.core.common.KeyboardUtils;
import sdk.core.common.JSONObjectBuilder;
import sdk.core.common.SpPreferences;
import sdk.core.common.network.api.ApiClient;
import sdk.core.common.network.api.PageResponseType;
import sdk.core.common.network.callback.ApiCallback;
import sdk.core.common.network.error.ApiError;
import sdk.core.common.span.SpannableBuilder;
import sdk.core.common.span.LinkSpan;
import sdk.core.common.statistics.StatisticsHelper;
import sdk.core.common.statistics.StatisticsUtils;
import sdk.core.common.toast.ToastUtils;
import sdk.core.app.util.LoginSession;
import sdk.core.app.util.PhoneTextWatcher;
import sdk.core.app.util.ToastHelper;
import sdk.core.app.wechat.WxLoginManager;
import sdk.core.app.account.UserInfoManager;
import sdk.core.app.dialog.ConfirmDialog;
import sdk.core.app.dialog.PackageActionListener;
import sdk.core.app.event.LoginFinishEvent;
import sdk.core.app.event.OneKeyLoginEvent;
import sdk.core.app.event.WxAuthEvent;
import sdk.core.app.presenter.LoginPresenter;
import sdk.core.app.presenter.LoginView;
import sdk.core.app.api.ApiUrls;
import sdk.core.app.api.RequestParams;
import sdk.core.app.route.LinkOpener;
import ext.router.web.util.UrlUtils;

import java.text.MessageFormat;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@Route(path = "/login/login")
public class LoginPhoneActivity extends BaseActivity implements LoginView {

    @BindView(R.id.et_phone)
    public EditText mEtPhone;
    @BindView(R.id.et_code)
    public EditText mEtCode;
    @BindView(R.id.tv_protocol)
    public TextView mTvProtocol;
    @BindView(R.id.tv_code)
    public TextView mTvCode;
    @BindView(R.id.btn_back)
    public View mViewBack;
    @BindView(R.id.cb_choose)
    public CheckBox cb_choose;
    @BindView(R.id.iv_agree_notice)
    public ImageView iv_agree_notice;
    @BindView(R.id.tv_wechat_login)
    public ImageView tv_wechat_login;
    @BindView(R.id.loading_view)
    public LoadingView loading_view;
    @BindView(R.id.tv_login)
    public TextView mTvLogin;
    @BindView(R.id.tv_one_key_login)
    public ImageView mOneKeyLogin;

    /**
     * Colour resource passed with mContext when building each protocol LinkSpan.
     */
    public int themeColorRes = R.color.color_587dfc;
    /**
     * Created lazily by startCountDown and reused for every later SMS request; cancelled in
     * onDestroy.
     */
    public CountDownTimer countDownTimer;
    public LoginPresenter presenter;
    /**
     * Last number and code submitted for login; validatePhone also writes phone as a side effect
     * whenever it succeeds.
     */
    public String phone;
    public String verifyCode;
    /**
     * Read from the with_bg_login extra (default 0). Values 1 and 2 switch every statistics code
     * to another set, and the value is forwarded when opening one-key login.
     */
    public int bgType;

    /**
     * True when the screen was opened with one_key_login set; the one-key button then just
     * finishes instead of navigating again.
     */
    public boolean isOneKeyLogin() {
        return getIntent().getBooleanExtra("one_key_login", false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_login_phone);

        bgType = getIntent().getIntExtra("with_bg_login", 0);
        // Binding must come before the presenter and the init calls below, since they read
        // loading_view, the edit texts and the checkbox.
        ButterKnife.bind(this);
        presenter = new LoginPresenter(this, this, loading_view);
        initProtocolText();
        initInputListeners();
        StatisticsHelper.recordView(mContext, -111L, 10);
        StatisticsHelper.recordView(mContext, -300L, 10);

        // 注册事件总线
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loading_view.dismiss();
        // Cancelling the timer stops onTick and onFinish from touching views after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 注销事件总线
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.btn_back)
    public void onBack() {
        finish();
    }

    @OnClick({R.id.tv_code,
            R.id.tv_wechat_login, R.id.tv_login, R.id.tv_one_key_login})
    public void onViewClicked(View view) {
        // Gate for the four action buttons: while the agreement is unticked nothing runs and a
        // non-dismissable consent dialog is shown instead.
        if (!cb_choose.isChecked()) {
            // 未同意协议时先弹窗确认，同意后勾选并重新处理本次点击
            BaseDialog baseDialog = new ConfirmDialog(mContext, new PackageActionListener() {
                @Override
                public boolean onAction(Object o) {
                    // Ticking first lets the replayed call pass the gate; setChecked also fires
                    // the checkbox listener, which refreshes the code button.
                    cb_choose.setChecked(true);
                    onViewClicked(view);
                    return true;
                }
            });
            baseDialog.setTitle("提示");
            baseDialog.setMessage(getString(R.string.please_choose_first));
            baseDialog.setMessageSize(14);
            baseDialog.setOutsideCancelable(false);
            baseDialog.setNegativeText("不同意");
            baseDialog.setPositiveText("同意");
            baseDialog.show();
            return;
        }
        switch (view.getId()) {
            case R.id.tv_code:
                String validPhone = validatePhone();
                if (null == validPhone) return;
                // cCode is declared here but scoped to the whole switch block, so later cases
                // reuse it and assign it before use. Example: bgType 2 records -1101, while bgType
                // 0 or any other value records -101.
                long cCode = -101;
                if (bgType == 1) {
                    cCode = -901;
                } else if (bgType == 2) {
                    cCode = -1101;
                }
                // Records that the agreement was accepted, and only on the code-request path.
                SpPreferences.putBoolean("login_agreement_checked", true);
                StatisticsHelper.recordClick(this, cCode, 30);
                requestSmsCode(validPhone);
                break;
            case R.id.tv_wechat_login:
                // 微信授权登录
                cCode = -103;
                if (bgType == 1) {
                    cCode = -903;
                } else if (bgType == 2) {
                    cCode = -1103;
                }
                StatisticsHelper.recordClick(this, cCode, 30);
                // The same state string is checked in onEvent(WxAuthEvent), so only the answer to
                // this request triggers a login.
                WxLoginManager.getInstance().startAuth("WX_STATE_GET_AUTH_PHONE_LOGIN");
                break;
            case R.id.tv_login:
                cCode = -102;
                if (bgType == 1) {
                    cCode = -902;
                } else if (bgType == 2) {
                    cCode = -1102;
                }
                // validatePhone shows its own toast on failure, so returning here is enough.
                phone = validatePhone();
                if (null == phone) return;
                verifyCode = mEtCode.getText().toString();
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastHelper.show(R.string.input_verify_code);
                    return;
                }
                StatisticsHelper.recordClick(this, cCode, 30);
                KeyboardUtils.hideKeyboard(mEtCode);
                presenter.login(this, phone, verifyCode);
                break;
            case R.id.tv_one_key_login:
                cCode = -104;
                if (bgType == 1) {
                    cCode = -904;
                } else if (bgType == 2) {
                    cCode = -1104;
                }
                StatisticsHelper.recordClick(this, cCode, 30);
                // Opened from the one-key flow, finishing returns there; otherwise the one-key
                // screen is opened with bgType and statistics values in the bundle.
                if (isOneKeyLogin()) {
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("with_bg_login", bgType);
                    bundle.putInt("cid", -12);
                    bundle.putInt("md", 30);
                    MainApplication.getInstance().navigate(bundle, false, true);
                }
                break;
        }
    }

    /**
     * 根据协议勾选状态和手机号长度更新获取验证码按钮的状态。
     */
    public final void updateLoginButton(String phone) {
        // Selected state is reset first, so the code button is highlighted only when the agreement
        // is ticked and the number has at least 11 characters; for example "1380013" leaves it
        // unselected. The notice icon shows whenever the agreement is unticked.
        mTvCode.setSelected(false);
        if (cb_choose.isChecked()) {
            iv_agree_notice.setVisibility(View.GONE);
        } else {
            iv_agree_notice.setVisibility(View.VISIBLE);
        }
        if (!cb_choose.isChecked()) return;
        if (!TextUtils.isEmpty(phone)) {
            if (phone.length() < 11) {
                return;
            }
            mTvCode.setSelected(true);
        }
    }

    @n.a.a.m_2(threadMode = ThreadMode.MAIN)
    public void onEvent(WxAuthEvent event) {
        // Null events and events for any other auth state are ignored.
        if (null == event || !TextUtils.equals("WX_STATE_GET_AUTH_PHONE_LOGIN", event.state)) {
            return;
        }
        // Both token and openid are required; otherwise onLoginError with an empty message shows
        // the plain failure toast.
        if (!TextUtils.isEmpty(event.accessToken) && !TextUtils.isEmpty(event.openId)) {
            JSONObjectBuilder params = JSONObjectBuilder.create();
            params.put("action_type", "1");
            params.put("login_type", 1);
            params.put("access_token", event.accessToken);
            params.put("openid", event.openId);
            JSONObject parmsObj = params.build();
            presenter.loginWithWx(mContext, parmsObj.toString(), event);
        } else {
            onLoginError(0, "");
        }
    }

    @n.a.a.m_2(threadMode = ThreadMode.MAIN)
    public void onOneKeyLogin(OneKeyLoginEvent event) {
        // Only failure gives feedback here; a successful event does nothing on this screen.
        if (!event.success) {
            ToastUtils.show("一键登录失败，请使用手机号码登录");
        }
    }

    @n.a.a.m_2(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginFinishEvent event) {
        // Posted by onLoginSuccess, including this screen's own, so open login screens close
        // together.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with RESULT_OK counts as a completed login; other results are
        // ignored.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            onLoginSuccess();
        }
    }

    @Override
    public JSONObject getStatisticsJson() {
        long mCode;
        // Page code per bgType: 1 gives -9, 2 gives -11, anything else -1, each reported with 30.
        if (bgType == 1) {
            mCode = -9;
        } else if (bgType == 2) {
            mCode = -11;
        } else {
            mCode = -1;
        }
        return StatisticsUtils.getStatisticsJson(mCode, 30);
    }

    /**
     * 添加输入监听器
     */
    public final void initInputListeners() {
        // Rejects the whole inserted chunk if any character is not a digit or '-': pasting "138a"
        // inserts nothing, while pasting "138" goes through.
        InputFilter blockInput = (source, start, end, dest, destStart, destEnd) -> {
            for (int i = 0; i < source.length(); i++) {
                if (!isPhoneChar(source.charAt(i))) return "";
            }
            return source;
        };

        // Caps the field at 13 characters, for example 11 digits plus two '-' separators.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(13);

        // The length filter runs first, then the character check.
        mEtPhone.setFilters(new InputFilter[]{lengthFilter, blockInput});
        mEtPhone.addTextChangedListener(new PhoneTextWatcher(mEtPhone) {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                super.onTextChanged(charSequence, start, before, count);
                // Dashes are stripped so the 11-character check in updateLoginButton counts digits
                // only.
                String phone = charSequence.toString().replaceAll("-", "");
                updateLoginButton(phone);
            }
        });


        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The login button background shows whether any code has been typed.
                if (editable.length() == 0) {
                    setBackgroundRes(mTvLogin, R.drawable.shape_9e9e9e_r30);
                } else {
                    setBackgroundRes(mTvLogin, R.drawable.shape_333333_r30);
                }
                // Auto-submits once exactly 4 characters are present and the agreement is ticked,
                // repeating the tv_login path without its click statistics.
                if (editable.length() == 4 && cb_choose.isChecked()) {
                    phone = validatePhone();
                    if (null == phone) return;
                    verifyCode = mEtCode.getText().toString();
                    if (TextUtils.isEmpty(verifyCode)) {
                        ToastHelper.show(R.string.input_verify_code);
                        return;
                    }
                    KeyboardUtils.hideKeyboard(mEtCode);
                    presenter.login(LoginPhoneActivity.this, phone, verifyCode);
                }
            }
        });
    }

    /**
     * s是否是电话号码允许的字符
     */
    public final boolean isPhoneChar(char s) {
        // Accepting '-' lets input with separators pass the filter; validatePhone strips them
        // later.
        return s >= '0' && s <= '9' || s == '-';
    }

    /**
     * 通过格式验证，返回电话号码，并保存到phone。
     */
    public final String validatePhone() {
        // Example: " 138-0013-8000 " is trimmed and stripped to "13800138000", which must then
        // pass PhoneUtils.isValid. On success it is stored in phone and returned; on any failure a
        // toast is shown and null is returned.
        String phoneStr = mEtPhone.getText().toString().trim();

        if (TextUtils.isEmpty(phoneStr)) {
            showToast("手机号码不能为空");
            return null;
        }

        phoneStr = phoneStr.replaceAll("-", "");

        if (!PhoneUtils.isValid(phoneStr)) {
            showToast("请输入正确的手机号");
            return null;
        }
        phone = phoneStr;
        return phoneStr;
    }

    /*
    登录成功
     */
    public final void onLoginSuccess() {
        showToast("登录成功");
        // Order: the presenter finishes login, the session is cleared, then LoginFinishEvent is
        // posted. This activity is registered too, so it receives the event as well as calling
        // finish itself.
        LoginPresenter.finishLogin(this);
        LoginSession.clear();
        // 通知其他登录页关闭
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginFinishEvent());
        finish();
    }

    /**
     * 初始化协议文字
     */
    public final void initProtocolText() {
        // Agreement sentence with a LinkSpan per document title; each link opens its page through
        // LinkOpener's /web/activity route.
        SpannableBuilder builder = new SpannableBuilder();
        builder.append("我已阅读并同意");
        builder.append("《用户协议》");
        builder.append(new LinkSpan(b.h.b.b_2.a(mContext, themeColorRes), false) {

            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                LinkOpener.open("/web/activity", UrlUtils.buildUrl("http://web.example/user_agreement.html?app_type=sweet"));
            }
        });
        builder.append("和");
        builder.append("《个人信息保护政策》");
        builder.append(new LinkSpan(b.h.b.b_2.a(mContext, themeColorRes), false) {

            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                LinkOpener.open("/web/activity", UrlUtils.buildUrl("http://web.example/privacy_policy.html?app_type=sweet"));
            }
        });
        mTvProtocol.setText(builder.build());
        // LinkMovementMethod is needed for clickable spans in a TextView to receive taps.
        mTvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        // Ticking or unticking refreshes the code button and notice icon against the current phone
        // text.
        cb_choose.setOnCheckedChangeListener((compoundButton, b) -> {
            String phone = mEtPhone.getText().toString().trim();
            updateLoginButton(phone);
        });
        // Each new screen starts unticked, so the first action always goes through the consent
        // dialog.
        cb_choose.setChecked(false);
    }

    public final void showWarningDialog(String message) {
        // Empty messages show nothing. Used for SMS error 3101; with cancel disabled, the dialog
        // closes only through its button.
        if (TextUtils.isEmpty(message)) return;

        BaseDialog baseDialog = new ConfirmDialog(mContext);
        baseDialog.setTitle("警告");
        baseDialog.setMessage(message);
        baseDialog.setMessageColor(R.color.color_333333);
        baseDialog.setMessageSize(15);
        baseDialog.setCancelable(false);
        baseDialog.setPositiveText("知道了");
        baseDialog.show();
    }

    public final void startCountDown() {
        // The timer is built once and reused; cancel then start restarts the full 60 s even if a
        // countdown is already running.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60 * 1000L, 1000L) {
                @Override
                public void onTick(long l) {
                    mTvCode.setEnabled(false);
                    mTvCode.setTextColor(b.h.b.b_2.a(LoginPhoneActivity.this, R.color.color_999999));
                    // l / 1000 truncates, so 59400 ms left shows 59.
                    mTvCode.setText(getString(R.string.second_holder, l / 1000));
                }

                @Override
                public void onFinish() {
                    // On finish the colour, text and enabled state are restored so a new code can
                    // be requested.
                    mTvCode.setTextColor(b.h.b.b_2.a(LoginPhoneActivity.this, R.color.theme_color));
                    mTvCode.setText(R.string.identify_again);
                    mTvCode.setEnabled(true);
                }
            };
        }
        countDownTimer.cancel();
        countDownTimer.start();
    }

    /**
     * 请求短信验证码
     */
    public final void requestSmsCode(String phone) {
        // Disabled before the request so repeated taps cannot send duplicates; onError re-enables
        // it, and on success the countdown keeps it disabled.
        mTvCode.setEnabled(false);
        RequestParams.Builder builder = new RequestParams.Builder();
        builder.put("phone", phone);
        builder.put("type", "sms");
        Map<String, Object> params = builder.build(this);

        new RequestBinder(this, this).bind(ApiClient.getInstance()
                        .request(ApiUrls.SEND_SMS, params, new PageResponseType(String.class)),
                new ApiCallback<String>() {
                    @Override
                    public void onError(ApiError error) {
                        mTvCode.setEnabled(true);
                        // A null error gives a generic retry toast; code 3101 gets the warning
                        // dialog with the server message, and other codes a toast.
                        if (null == error) {
                            showToast("获取失败: 请重新获取");
                            return;
                        }
                        if (error.getCode() == 3101) {
                            showWarningDialog(error.getMessage());
                        } else {
                            showToast("获取失败: " + error.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        showCodeSentMessage(phone);
                        startCountDown();
                    }
                });
    }

    public final void showCodeSentMessage(String phone) {
        // Each character becomes one argument, and the pattern groups 11 of them 3-4-4:
        // "13800138000" shows "138 0013 8000".
        Object[] arguments = new Object[phone.length()];
        for (int i = 0; i < phone.length(); i++) {
            arguments[i] = phone.charAt(i);
        }
        showToast("验证码已发送到 "
                + MessageFormat.format("{0}{1}{2} {3}{4}{5}{6} {7}{8}{9}{10}", arguments));
    }

    public final void showToast(String message) {
        ToastUtils.show(MainApplication.getInstance(), message, Gravity.CENTER);
    }

    public final void setBackgroundRes(TextView view, int id) {
        // API 23 and above use the theme-aware getDrawable overload; older versions fall back to
        // the one-argument form.
        if (Build.VERSION.SDK_INT >= 23) {
            view.setBackground(view.getContext().getResources().getDrawable(id, null));
        } else {
            view.setBackground(view.getContext().getResources().getDrawable(id));
        }
    }

    /**
     * BaseActivity hooks returning fixed values: loading style 0, swipe-back off,
     * shouldShowLoading false.
     */
    @Override
    public int getLoadingStyle() {
        return 0;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public boolean shouldShowLoading() {
        return false;
    }

    @Override
    public void onLoginError(int i, String s) {
        // Hides the loading view; an empty message gives the plain failure text, otherwise the
        // message is appended.
        loading_view.dismiss();
        showToast(TextUtils.isEmpty(s) ? "登录失败" : ("登录失败：" + s));
    }

    @Override
    public void onAccountInfoLoaded(AccountInfo accountInfo) {
        // Account info is saved before onLoginSuccess finishes the screen.
        UserInfoManager.saveUserInfo(accountInfo, true);
        onLoginSuccess();
    }

}
