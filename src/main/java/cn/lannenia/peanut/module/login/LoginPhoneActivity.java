/*
 * Runs the phone login screen: the user types a phone number and either a 4-digit SMS code or a
 * password, or chooses Wx or one-key login. The activity checks the input, hands requests to
 * LoginPresenter, and gets the results back through the LoginView callbacks. Every action except
 * one-key login needs the agreement checkbox to be ticked. mLoginType decides what the shared
 * etCode field holds and which submit path runs. mLoginFailCount blocks code login after repeated
 * failures until a new code is sent. EventBus registration in onCreate and unregistration in
 * onDestroy bound the Wx auth and one-key events.
 */
package cn.lannenia.peanut.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import a0.ColorResolver;

import ck.ApiEndpoints;
import ck.RequestParamsFactory;

import cn.lannenia.common.span.ColorClickableSpan;
import cn.lannenia.common.span.SpanBuilder;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.bean.AccountInfo;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.user.SubAccountLoginActivity;
import cn.lannenia.sweet.R;

import cl.WxAuthManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lannenia.base.activity.BaseActivity;

import d4.HttpClient;
import d4.TypeToken;

import d7.OneKeyLoginEvent;
import d7.WxAuthEvent;

import e4.RequestCallback2;

import g4.ResponseResult;

import gk.RouteNavigator;

import i30.EventBus;
import i30.Subscribe;

import iv.UrlUtils;

import cn.ralvitor.image.ImageLoader;

import l9.LoginPresenter;
import l9.LoginView;

import lk.EditTextWatcher;
import lk.LoginExpiryState;
import lk.NetworkStatusRegistry;
import cn.lannenia.peanut.util.UiUtils;

import m4.AnimationConstants;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import r6.AccountManager;
import r6.LoginSettings;

import s4.CommonParams;
import s4.TrackingLogger;

import u3.HashUtils;
import u3.JsonParamBuilder;
import u3.KeyboardUtils;
import u3.PhoneUtils;
import u3.SpUtils;

import v4.ToastHelper;
import v6.LoginPhoneBinding;

import w4.SoftKeyboardObserver;
import w6.CommonDialogListener;

import yu.RequestExecutor;

import java.text.MessageFormat;
import java.util.Map;

@Route(path = "/login/login")
public class LoginPhoneActivity extends BaseActivity implements LoginView, View.OnClickListener {
    /**
     * Created in onCreate before the presenter and every listener, because all of them read views
     * from it.
     */
    public LoginPhoneBinding binding;
    /**
     * Created lazily on the first successful SMS send and reused after that; onDestroy cancels it
     * so no tick touches views after the activity is gone.
     */
    public CountDownTimer mCountDownTimer;
    public LoginPresenter presenter;

    /**
     * Last phone number that passed validation, digits only; validatePhone writes it as a side
     * effect.
     */
    public String phone;
    public String verityCode;
    public final int verifyType = 1;
    /**
     * Counts code-login failures reported with extra == -1; once it passes 5, code login is
     * refused until requestSmsCode succeeds and resets it.
     */
    public int mLoginFailCount;

    /**
     * Colour resource for the two clickable spans in the agreement text.
     */
    public final int themColorStr = R.color.color_587dfc;
    /**
     * 登录类型：1:验证码，4：密码
     */
    public int mLoginType = 1;

    @Override
    public int getPageType() {
        return 19;
    }

    @Override
    public boolean isDefaultStyle() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The binding must be inflated before the presenter is built, because the presenter
        // receives its loadingView.
        super.onCreate(savedInstanceState);
        binding = LoginPhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new LoginPresenter(this, this, binding.loadingView);
        ImageLoader.getInstance().load(this, binding.ivBackground, AnimationConstants.INSTANCE.getLoginBgUrl(), null, null);
        // 加载中拦截点击事件
        binding.loadingView.setOnClickListener(v -> {
        });
        setupAgreementText();
        setupInputWatchers();
        TrackingLogger.trackExposure(mContext, -111L, 10);
        TrackingLogger.trackExposure(mContext, -300L, 10);
        EventBus.getDefault().register(this);
        // The observer reports keyboard visibility to setPanelHidden, which collapses the lower
        // panels while typing.
        new SoftKeyboardObserver().observe(LoginPhoneActivity.this::setPanelHidden, this);
        addLoginBadge();
        // The one-key login entry is shown only when the reported code is exactly 1022 and hidden
        // for any other code; the message is not used.
        NetworkStatusRegistry.addListener((code, message) -> updateBannerVisibility(code, message));
        bindClickListeners();
        // The expiry flag is cleared before the dialog is shown, so the notice appears once and
        // not again on the next launch of this screen.
        if (LoginExpiryState.isExpired()) {
            LoginExpiryState.expired = false;
            new CommonDialog(this).setTitleText(getString(R.string.txt_login_expire))
                    .setCancelVisible(false)
                    .setConfirmText(getString(R.string.txt_to_login))
                    .setDialogCancelable(false)
                    .setOutsideCancelable(false)
                    .setListener(new CommonDialogListener() {
                        @Override
                        public void onConfirm() {
                        }
                    }).showDialog();
        }
    }

    /**
     * 设置登录按钮状态
     */
    public final void setLoginEnabled(Boolean b) {
        // selected drives the button's styled state and enabled blocks clicks; the two are always
        // set together so they cannot drift apart.
        binding.tvLogin.setSelected(b);
        binding.tvLogin.setEnabled(b);
    }

    public final void bindClickListeners() {
        // The eye starts unselected, which matches the default masked password display.
        binding.ivPasswordEye.setSelected(false);
        binding.ivPasswordEye.setOnClickListener(
                this::togglePasswordVisibility);
        binding.ivBack.setOnClickListener(this::closeActivity);
        binding.tvCode.setOnClickListener(this);
        binding.tvWechatLogin.setOnClickListener(this);
        binding.tvOneKeyLogin.setOnClickListener(this);
        binding.tvLogin.setOnClickListener(this);
        binding.loginSwitchTypeTxt.setOnClickListener(this);
    }

    /**
     * Toggle password visibility between show and hide.
     */
    private void togglePasswordVisibility(View v) {
        // Selected means the password is currently shown; a tap flips both the transformation and
        // the selection flag.
        if (binding.ivPasswordEye.isSelected()) {
            binding.etCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.ivPasswordEye.setSelected(false);
        } else {
            binding.etCode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.ivPasswordEye.setSelected(true);
        }
        // Changing the transformation moves the cursor, so it is put back at the end of the text.
        binding.etCode.setSelection(binding.etCode.getText().length());
    }

    /**
     * Close the activity when close button is clicked.
     */
    private void closeActivity(View v) {
        finish();
    }

    public boolean panelHidden;

    /**
     * Show or hide predefined panels based on keyboard visibility.
     *
     * @param hidden true if the panel should be hidden
     */
    private void setPanelHidden(boolean hidden) {
        // Stored so that updatePhoneState does not bring back the agreement tip while the keyboard
        // is open.
        panelHidden = hidden;
        int visibility = hidden ? View.GONE : View.VISIBLE;
        binding.otherLoginLayout.setVisibility(visibility);
        binding.cbAgreement.setVisibility(visibility);
        binding.tvAgreement.setVisibility(visibility);
        // The tip is touched only while the box is unchecked; once the box is checked the tip
        // stays hidden when the keyboard closes.
        if (!binding.cbAgreement.isChecked()) {
            binding.agreementTip.setVisibility(visibility);
        }
    }

    private void updateBannerVisibility(int code, String message) {
        binding.flOneKeyLogin.setVisibility(code == 1022 ? View.VISIBLE : View.GONE);
    }

    public final void setupInputWatchers() {

        // The length filter runs first, then the character filter; each rejects the whole inserted
        // chunk instead of trimming it.
        InputFilter characterFilter = this::filterPhoneInput;

        // 13 characters allows an 11-digit number plus two hyphens, for example 138-1234-5678.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(13);
        InputFilter[] filters = {lengthFilter, characterFilter};
        binding.etPhone.setFilters(filters);

        binding.etPhone.addTextChangedListener(new EditTextWatcher(binding.etPhone) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The login button is offered only at exactly 13 characters; updateSubmitState
                // also requires both fields to be non-empty.
                updateSubmitState(s.length() == 13);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Hyphens are removed so that updatePhoneState counts digits only.
                updatePhoneState(s.toString().replaceAll("-", ""));
            }
        });

        binding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // In code mode, typing the fourth digit submits at once without a tap, provided
                // the agreement is checked and a phone number is present.
                if (s.length() == 4 && mLoginType == 1) {
                    updateSubmitState(true);
                    // After six or more failures (count > 5) code login stops here until a new
                    // code is requested.
                    if (mLoginFailCount > 5) {
                        showToast(getString(R.string.request_code));
                        return;
                    }
                    if (binding.cbAgreement.isChecked() && !TextUtils.isEmpty(binding.etPhone.getText().toString())) {
                        phone = validatePhone();
                        if (phone == null) {
                            return;
                        }
                        setLoginEnabled(Boolean.FALSE);
                        binding.loadingView.startLoading();
                        KeyboardUtils.hideKeyboard(binding.etCode);
                        // Last login type 0 marks a code login; submitLogin records 1 for the Wx
                        // path and 4 for password.
                        LoginSettings.setLastLoginType(0);
                        verityCode = binding.etCode.getText().toString();
                        presenter.loginByCode(LoginPhoneActivity.this, phone, verityCode);
                    }
                } else {
                    // The eye icon appears only in password mode with some text; hiding it also
                    // resets it to the masked state.
                    if (s.length() > 0 && mLoginType == 4) {
                        binding.ivPasswordEye.setVisibility(View.VISIBLE);
                    } else {
                        binding.ivPasswordEye.setSelected(false);
                        binding.ivPasswordEye.setVisibility(View.GONE);
                    }
                    // Password mode needs at least 8 characters; in code mode fewer than 4 digits
                    // keeps the button disabled.
                    updateSubmitState(s.length() >= 8 && mLoginType == 4);
                }
            }
        });
    }

    public final boolean isPhoneChar(char c) {
        // Accepts ASCII digits 0-9 (48-57) and the hyphen (45).
        return (c >= 48 && c <= 57) || c == 45;
    }

    private CharSequence filterPhoneInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // If any character in the inserted text is not allowed, the whole insertion is dropped.
        // Pasting "138a" inserts nothing, while "138-" passes unchanged.
        for (int i = 0; i < source.length(); i++) {
            if (!isPhoneChar(source.charAt(i))) {
                return "";
            }
        }
        return source;
    }

    public final void updateSubmitState(boolean enabled) {
        // The caller's condition is combined with a non-empty check on both fields, so an empty
        // phone or code always disables the button.
        boolean shouldEnable = enabled && !TextUtils.isEmpty(binding.etPhone.getText()) && !TextUtils.isEmpty(binding.etCode.getText());
        binding.tvLogin.setSelected(shouldEnable);
        binding.tvLogin.setEnabled(shouldEnable);
    }

    public boolean isOneKeyLogin() {
        // When this screen was opened from the one-key flow, the one-key button returns to it by
        // finishing instead of starting a new flow.
        return getIntent().getBooleanExtra("one_key_login", false);
    }

    @Override
    public void onClick(View v) {
        // Switching mode is handled before the agreement gate, so it works while the box is
        // unchecked.
        if (v.getId() == R.id.login_switch_type_txt) {
            switchLoginType();
            return;
        }
        // One-key login skips the agreement check; every other button needs the box to be ticked,
        // otherwise the consent dialog below is shown.
        if (v.getId() == R.id.tv_one_key_login || binding.cbAgreement.isChecked()) {
            switch (v.getId()) {
                case R.id.tv_code:
                    String codePhone = validatePhone();
                    if (codePhone == null) {
                        return;
                    }
                    // Requesting a code counts as accepting the agreement, and that is saved.
                    SpUtils.putBoolean("login_agreement_checked", true);
                    JSONObject code_jsonObject = JsonParamBuilder.create().build();
                    putLoginType(code_jsonObject);
                    TrackingLogger.trackClickWithArgs(this, -101L, 30, code_jsonObject.toString());
                    requestSmsCode(codePhone);
                    break;
                case R.id.tv_login:
                    phone = validatePhone();
                    // validatePhone returns null and has already shown a toast when the number is
                    // empty or invalid.
                    if (TextUtils.isEmpty(phone)) {
                        return;
                    }
                    switch (mLoginType) {
                        case 1:
                            if (mLoginFailCount > 5) {
                                showToast(getString(R.string.request_code));
                                return;
                            }
                            verityCode = binding.etCode.getText().toString();
                            if (TextUtils.isEmpty(verityCode)) {
                                UiUtils.showToast(R.string.please_input_verify_code);
                                return;
                            }
                            JSONObject code_sub_jsonObject = JsonParamBuilder.create().build();
                            putLoginType(code_sub_jsonObject);
                            TrackingLogger.trackClickWithArgs(this, -102L, 30, code_sub_jsonObject.toString());
                            KeyboardUtils.hideKeyboard(binding.etCode);
                            // 显示正在登录状态
                            setLoginEnabled(Boolean.FALSE);
                            binding.loadingView.startLoading();
                            presenter.loginByCode(LoginPhoneActivity.this, phone, verityCode);
                            break;
                        case 4:
                            // Only emptiness is checked here; the watcher already kept the button
                            // disabled under 8 characters.
                            if (TextUtils.isEmpty(binding.etCode.getText().toString())) {
                                showToast(getString(R.string.hint_please_input_password));
                                return;
                            }
                            // 显示正在登录状态
                            setLoginEnabled(Boolean.FALSE);
                            TrackingLogger.trackClick(this, -106L, 30);
                            submitLogin(null, true);
                            break;
                    }
                    break;
                case R.id.tv_one_key_login:
                    JSONObject key_jsonObject = JsonParamBuilder.create().build();
                    putLoginType(key_jsonObject);
                    TrackingLogger.trackClickWithArgs(this, -104L, 30, key_jsonObject.toString());
                    if (isOneKeyLogin()) {
                        finish();
                    } else {
                        MainApplication.getInstance().startOneKeyLogin(false, true);
                    }
                    break;
                case R.id.tv_wechat_login:
                    JSONObject wx_jsonObject = JsonParamBuilder.create().build();
                    putLoginType(wx_jsonObject);
                    TrackingLogger.trackClickWithArgs(this, -103L, 30, wx_jsonObject.toString());
                    // The state string is matched again in onEvent, so only auth results started
                    // from this screen are acted on.
                    WxAuthManager.getInstance().requestAuth("WX_STATE_GET_AUTH_PHONE_LOGIN");
                    break;
            }
        } else {
            new CommonDialog(mContext, new CommonDialogListener() {
                @Override
                public boolean onConfirmClick(Object obj) {
                    // Agreeing ticks the box and replays the original click only when both fields
                    // are filled. A code request tapped with an empty code field is therefore not
                    // replayed, and the user must tap again.
                    binding.cbAgreement.setChecked(true);
                    boolean enable = !(TextUtils.isEmpty(binding.etPhone.getText().toString()) || TextUtils.isEmpty(binding.etCode.getText().toString()));
                    if (enable) {
                        onClick(v);
                    }
                    return true;
                }
            }).setTitleText(getString(R.string.txt_prompt)).setContentText(getString(R.string.please_choose_first)).setContentTextSize(14).setContentCenter(true).setCancelText(getString(R.string.not_agree)).setConfirmText(getString(R.string.agree)).showDialog();
        }
    }

    /**
     * 点击登录
     */
    public final void submitLogin(WxAuthEvent wxAuthEvent, Boolean loginPwd) {
        JsonParamBuilder jsonParamBuilder = JsonParamBuilder.create();
        int loginType;
        // Password mode sends the hash of the password joined with the phone digits; otherwise the
        // Wx token and openid are sent, so wxAuthEvent must be non-null on that path.
        if (Boolean.TRUE.equals(loginPwd)) {
            loginType = 4;
            String s = HashUtils.hash(binding.etCode.getText().toString() + validatePhone());
            jsonParamBuilder.put("action_type", "1").put("login_type", loginType)
                    .put("tel", validatePhone())
                    .put("password", s);
        } else {
            loginType = 1;
            jsonParamBuilder.put("action_type", "1").put("login_type", loginType)
                    .put("access_token", wxAuthEvent.accessToken)
                    .put("openid", wxAuthEvent.openId);
        }
        // Saved so that addLoginBadge can mark the last used method on the next visit.
        LoginSettings.setLastLoginType(loginType);
        binding.loadingView.startLoading();
        // The result comes back through onLoginResponse, onAccountResult or onLoginFailed.
        presenter.loginByParams(mContext, jsonParamBuilder.build().toString(), wxAuthEvent, loginType);
    }

    @Override
    public void onAccountResult(AccountInfo accountInfo, boolean isSuccess, Exception exception) {
        if (isSuccess) {
            onLoginSuccess(accountInfo);
        } else {
            UiUtils.showError(exception);
        }
    }

    @Override
    public void onLoginResponse(AccountInfo accountInfo, int type) {
        // The button is re-enabled first, so it is usable again on every branch, including when a
        // dialog stays open.
        setLoginEnabled(Boolean.TRUE);
        // Account status 1 saves the account and asks for confirmation before the presenter logs
        // in the sub-account. An account that has sub-accounts is saved and passed to
        // SubAccountLoginActivity. Any other account completes login directly.
        if (accountInfo.getAccount_status() == 1) {
            AccountManager.saveAccount(accountInfo, true, false);
            new CommonDialog(this).setTitleText(getString(R.string.hint))
                    .setContentText(getString(R.string.login_sub_account_status))
                    .setConfirmText(getString(R.string.login))
                    .setListener(new CommonDialogListener() {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            presenter.loginSubAccount(AccountManager.getUid(), AccountManager.getToken(), accountInfo);
                        }
                    }).showDialog();
        } else if (accountInfo.getSub_account_cnt() > 0) {
            AccountManager.saveAccount(accountInfo, true, false);
            Intent intent = new Intent(LoginPhoneActivity.this, SubAccountLoginActivity.class);
            startActivity(intent);
        } else {
            onLoginSuccess(accountInfo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loading animation, countdown and bus registration are all stopped here to match what
        // onCreate and requestSmsCode started.
        binding.loadingView.stopLoading();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WxAuthEvent wxAuthEvent) {
        // Ignores null events and auth results started elsewhere under a different state string.
        if (wxAuthEvent == null || !TextUtils.equals("WX_STATE_GET_AUTH_PHONE_LOGIN", wxAuthEvent.state)) {
            return;
        }
        if (!TextUtils.isEmpty(wxAuthEvent.accessToken)
                && !TextUtils.isEmpty(wxAuthEvent.openId)) {
            submitLogin(wxAuthEvent, false);
        } else {
            // A missing token or openid is shown as a generic failure; extra 1 does not increase
            // mLoginFailCount.
            onLoginFailed(0, "", 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOneKeyLogin(OneKeyLoginEvent onKeyLogin) {
        // Only failure is handled here; on success nothing is done on this screen.
        if (!onKeyLogin.isSuccess()) {
            ToastHelper.showToast(getString(R.string.txt_one_key_login_error_hint));
        }
    }

    /**
     * 登录框验证手机号
     */
    public final String validatePhone() {
        // Surrounding spaces are trimmed first and hyphens are removed after the empty check. For
        // example, " 138-1234-5678 " becomes 13812345678 before PhoneUtils checks it.
        String phone = binding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.txt_phone_null_hint));
            return null;
        }
        phone = phone.replaceAll("-", "");
        if (!PhoneUtils.isPhoneNumber(phone)) {
            showToast(getString(R.string.intput_correct_phone));
            return null;
        }
        // The field is updated only when the number passes validation, so an invalid entry leaves
        // the previous value in place.
        this.phone = phone;
        return phone;
    }

    /**
     * 获取短信验证码
     */
    public final void requestSmsCode(String formatPhone) {
        Map<String, Object> params = new RequestParamsFactory.ParamsBuilder()
                .put("phone", formatPhone)
                .put("type", "sms")
                .build(LoginPhoneActivity.this);
        RequestExecutor mRequestExecutor = new RequestExecutor(this, this);
        // The button is disabled before the request so repeated taps cannot send several codes;
        // onFail enables it again, and on success the countdown keeps it disabled.
        binding.tvCode.setEnabled(false);
        mRequestExecutor.execute(HttpClient.getInstance().request(ApiEndpoints.SEND_SMS_CODE, params, new TypeToken(String.class)), new RequestCallback2<String>() {
            @Override
            public void onFail(ResponseResult responseResult) {
                // 请求结束后设置为可点击
                binding.tvCode.setEnabled(true);
                if (responseResult == null) {
                    LoginPhoneActivity.this.showToast(getString(R.string.txt_acquire_code_error_hint));
                } else if (responseResult.getCode() == 3101) {
                    showPromptDialog(responseResult.getMessage());
                } else {
                    LoginPhoneActivity.this.showToast(getString(R.string.txt_acquire_error) + responseResult.getMessage());
                }
            }

            @Override
            public void onSuccess(String response) {
                // 验证码弹出 开始计时
                showCodeSentHint(formatPhone);
                startCountDown();
                // A fresh code clears the failure counter and unlocks code login again.
                mLoginFailCount = 0;
            }
        });
    }

    @Override
    public JSONObject getTrackArgs() {
        // Every track record from this page carries type "normal" on top of the common parameters.
        JSONObject jsonObject = CommonParams.build(-1L, 30);
        putLoginType(jsonObject);
        return jsonObject;
    }

    @Override
    public void onLoginFailed(int code, String msg, int extra) {
        binding.loadingView.stopLoading();
        // Code 9999 shows the message in the registration-limit dialog; other codes show a toast
        // that includes the message when one is present.
        if (code == 9999) {
            showRegisterLimitDialog(msg);
        } else {
            LoginPhoneActivity.this.showToast(TextUtils.isEmpty(msg) ? getString(R.string.txt_login_failure) : getString(R.string.txt_login_failure_desc, msg));
        }
        setLoginEnabled(Boolean.TRUE);
        // Only failures reported with extra == -1 count toward the lock on code login.
        if (extra == -1) {
            mLoginFailCount++;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After returning to the screen, the button is re-enabled whenever both fields hold text,
        // even if it was left disabled before.
        if (!TextUtils.isEmpty(binding.etPhone.getText().toString()) && !TextUtils.isEmpty(binding.etCode.getText().toString())) {
            setLoginEnabled(Boolean.TRUE);
        }
    }

    /**
     * 显示提示框
     */
    public final void showPromptDialog(String msg) {
        // An empty message shows no dialog at all.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        new CommonDialog(mContext).setTitleText(getString(R.string.txt_prompt)).setContentText(msg)
                .setContentTextColor(R.color.color_333333).setContentTextSize(15).setCancelVisible(false).setConfirmText(getString(R.string.i_know)).showDialog();

    }

    /**
     * 显示提示框
     */
    public final void showRegisterLimitDialog(String msg) {
        new CommonDialog(mContext).setTitleText(getString(R.string.toast_register_limit)).setContentText(msg)
                .setContentTextColor(R.color.color_333333).setContentTextSize(15).setCancelVisible(false)
                .setConfirmText(getString(R.string.i_know)).showDialog();

    }

    /**
     * 验证码弹出 开始计时
     */
    public final void startCountDown() {
        // The timer is built once and reused. Cancelling before start restarts a running countdown
        // from the full 60 seconds instead of starting a second one.
        if (mCountDownTimer == null) {
            mCountDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    binding.tvCode.setEnabled(false);
                    binding.tvCode.setTextColor(ColorResolver.getColor(LoginPhoneActivity.this, R.color.color_999999));
                    // Shows whole seconds rounded down; 59500 ms left displays 59.
                    binding.tvCode.setText(getString(R.string.second_holder, millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    // When the countdown ends the button returns to the theme colour and is
                    // clickable again.
                    binding.tvCode.setTextColor(ColorResolver.getColor(LoginPhoneActivity.this, R.color.theme_color));
                    binding.tvCode.setText(R.string.identify_again);
                    binding.tvCode.setEnabled(true);
                }
            };
        }
        mCountDownTimer.cancel();
        mCountDownTimer.start();
    }

    /**
     * 登录成功
     */
    public final void onLoginSuccess(AccountInfo accountInfo) {
        showToast(getString(R.string.toast_login_success));
        // The login cache is cleared and the account saved before going to the main page, and this
        // screen then finishes so Back does not return to it.
        LoginPresenter.clearLoginCache();
        AccountManager.saveAccount(accountInfo, true, true);
        LoginPresenter.toMainPage(LoginPhoneActivity.this);
        finish();
    }

    /**
     * 将需要验证的手机号添加上分隔符
     */
    public final void showCodeSentHint(String codeSend) {
        // Each character becomes one MessageFormat argument, and the pattern groups the first 11
        // as 3-4-4. For example, 13812345678 is shown as "138 1234 5678".
        Object[] chars = new Object[codeSend.length()];
        for (int i = 0; i < codeSend.length(); i++) {
            chars[i] = codeSend.charAt(i);
        }
        String formatString = MessageFormat.format("{0}{1}{2} {3}{4}{5}{6} {7}{8}{9}{10}", chars);
        showToast(getString(R.string.txt_code_send_to) + formatString);
    }

    public final void updatePhoneState(String tPhone) {
        // The code button loses its highlight on each change and gets it back only when the
        // agreement is checked and at least 11 digits are present.
        binding.tvCode.setSelected(false);
        if (!panelHidden) {
            // The agreement tip follows the checkbox, but not while the keyboard has collapsed the
            // panels.
            binding.agreementTip.setVisibility(binding.cbAgreement.isChecked() ? View.GONE : View.VISIBLE);
        }
        if (!binding.cbAgreement.isChecked()) {
            return;
        }
        if (!TextUtils.isEmpty(tPhone)) {
            if (tPhone.length() >= 11) {
                binding.tvCode.setSelected(true);
            }
        }
    }

    public final void addLoginBadge() {
        // The stored type 1 puts the badge on the Wx entry and 3 on the one-key entry; any other
        // value adds no badge.
        switch (LoginSettings.getLastLoginType()) {
            case 1:
                addLoginImage(binding.flWechatLogin);
                break;
            case 3:
                addLoginImage(binding.flOneKeyLogin);
                break;
        }
    }

    public final void addLoginImage(FrameLayout v) {
        // The badge is 52x20 dp, pinned to the end edge of the container, and is added on top of
        // the container's existing children.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END;
        layoutParams.height = UiUtils.dp2px(20);
        layoutParams.width = UiUtils.dp2px(52);
        ImageView imageView = new ImageView(LoginPhoneActivity.this);
        imageView.setBackgroundResource(R.drawable.img_before_login);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(layoutParams);
        v.addView(imageView);
    }

    private void onAgreementChanged(CompoundButton btn, boolean hasCheck) {
        // Re-checking the phone state refreshes the agreement tip and the code button highlight
        // whenever consent changes.
        updatePhoneState(binding.etPhone.getText().toString().trim());
    }

    /**
     * 关于用户协议
     */
    public final void setupAgreementText() {
        SpanBuilder mSpanBuilder = new SpanBuilder();
        // Each setSpan call covers the text appended just before it, so the order of append and
        // setSpan decides which phrase becomes clickable.
        mSpanBuilder.append(getString(R.string.txt_read_agree));
        mSpanBuilder.append(getString(R.string.txt_user_protocol));
        mSpanBuilder.setSpan(new ColorClickableSpan(ColorResolver.getColor(mContext, themColorStr), false) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                RouteNavigator.INSTANCE.navigate("/web/activity",
                        UrlUtils.buildUrlArgs("https://h5.example/peanut_h5/user_agreement.html?app_type=cu&float_view_close=1"));
            }
        });
        mSpanBuilder.append(getString(R.string.txt_and));
        mSpanBuilder.append(getString(R.string.txt_personal_information_protection_policy));
        mSpanBuilder.setSpan(new ColorClickableSpan(ColorResolver.getColor(mContext, themColorStr), false) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                RouteNavigator.INSTANCE.navigate("/web/activity",
                        UrlUtils.buildUrlArgs("https://h5.example/peanut_h5/privacy_policy.html?app_type=cu&float_view_close=1"));
            }
        });
        binding.tvAgreement.setText(mSpanBuilder.build());
        // Without LinkMovementMethod, the clickable spans would not receive taps.
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // The listener is attached before the box is set to unchecked, so if the box starts out
        // checked, the change also refreshes the tip and code button.
        binding.cbAgreement.setOnCheckedChangeListener(this::onAgreementChanged);
        binding.cbAgreement.setChecked(false);
    }

    public final void putLoginType(JSONObject jsonObject) {
        // The key is a fixed non-null string, so the put does not fail in practice, and the
        // exception is ignored.
        try {
            jsonObject.put("type", "normal");
        } catch (JSONException ignored) {
        }
    }

    public final void switchLoginType() {
        // The mode flips between 1 (code) and 4 (password).
        mLoginType = mLoginType == 4 ? 1 : 4;
        // The field is cleared after the mode changes, so the watcher runs under the new mode with
        // empty text: it hides the eye and disables the button.
        binding.etCode.getText().clear();
        switch (mLoginType) {
            case 1:
                applyLoginModeUi(1);
                break;
            case 4:
                applyLoginModeUi(4);
                break;
        }
    }

    public final void applyLoginModeUi(int loginType) {
        boolean isPwd = loginType == 4;
        binding.tvCode.setVisibility(isPwd ? View.GONE : View.VISIBLE);
        // The eye is shown only in password mode when text is present; whenever it is hidden, its
        // selected state is reset to masked.
        binding.ivPasswordEye.setVisibility(((loginType == 4) && (binding.etCode.getText().length() > 0))
                ? View.VISIBLE : View.GONE);
        if (binding.ivPasswordEye.getVisibility() == View.GONE) {
            binding.ivPasswordEye.setSelected(false);
        }
        binding.etCode.setInputType(isPwd ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_NUMBER);
        binding.etCode.setHint(getString(isPwd ? R.string.hint_please_input_password : R.string.please_input_verify_code));
        // Replacing the filters sets the maximum length to 4 digits for code mode and 16
        // characters for password mode.
        binding.etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(isPwd ? 16 : 4)});
        binding.loginSwitchTypeTxt.setText(getString(isPwd ? R.string.txt_login_for_verify_code : R.string.txt_login_for_password));
    }
}
