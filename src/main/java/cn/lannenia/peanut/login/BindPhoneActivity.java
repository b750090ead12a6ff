/*
 * Binds a phone number to the account given by the access token and openid in the intent extras.
 * onCreate copies the extras into fields and wires the text watchers and click handling. The code
 * button checks the number and asks for an SMS code, starting a 60-second resend lockout on
 * success. The bind button checks both fields and passes LoginHelper a JSON body with the tokens,
 * phone, code and profile data. LoginHelper answers through loginSuccess or loginFailed, where a
 * 201 failure opens a dialog whose confirm replays the bind click with confirm_wx_bind set.
 */
package cn.lannenia.peanut.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import cn.lannenia.base.activity.BaseActivity;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.bean.AccountInfo;
import cn.lannenia.peanut.dialog.BaseDialog;
import cn.lannenia.sweet.R;

import libs.app.base.http.request.RequestBinder;
import libs.app.common.JSONObjectBuilder;
import libs.app.common.KeyboardUtils;
import libs.app.common.PhoneUtils;
import libs.app.common.net.api.ApiClient;
import libs.app.common.net.api.PageResponseType;
import libs.app.common.net.callback.ApiCallback;
import libs.app.common.net.error.ApiError;
import libs.app.common.stat.StatisticsHelper;
import libs.app.common.stat.StatisticsUtils;
import libs.app.common.toast.ToastUtils;
import libs.app.main.account.UserInfoManager;
import libs.app.main.api.ApiUrls;
import libs.app.main.api.RequestParams;
import libs.app.main.databinding.BindPhoneBinding;
import libs.app.main.dialog.ConfirmDialog;
import libs.app.main.dialog.PackageActionListener;
import libs.app.main.event.LoginEvent;
import libs.app.main.login.LoginCallback;
import libs.app.main.login.LoginHelper;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener, LoginCallback {

    /**
     * Created lazily by startCountDown and then reused; onDestroy cancels it and drops the
     * reference.
     */
    public CountDownTimer countDownTimer;
    public LoginHelper loginHelper;
    public BindPhoneBinding binding;

    public String accessToken;
    public String openId;
    public int sex;
    public String avatar;
    public String nickName;
    public String birthday;
    public String inviteCode;
    /**
     * Sent as confirm_wx_bind in the next bind request. Only the confirm dialog sets it true, and
     * it is reset to false as soon as each request is handed off, so a later bind starts
     * unconfirmed again.
     */
    public boolean confirmWxBind;

    public final void showToast(String msg) {
        ToastUtils.show(MainApplication.getInstance(), msg, Gravity.CENTER);
    }

    /**
     * Only dims the bind button to alpha 0.2 while either trimmed field is empty; the button stays
     * clickable and onClick repeats the checks with toasts. Input of only spaces counts as empty.
     */
    public final void refreshSubmitButton() {
        String phone = binding.phoneInput.getText().toString().trim();
        String code = binding.codeInput.getText().toString().trim();
        binding.bindButton.setAlpha(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code) ? 1 : 0.2f);
    }

    /**
     * Keeps a single timer; cancelling before start restarts a running countdown from the full 60
     * seconds instead of stacking a second one.
     */
    public final void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    binding.codeButton.setEnabled(false);
                    // Shows whole seconds left, truncated: 42500 ms left displays 42.
                    binding.codeButton.setText(getString(R.string.second_holder_again, millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    binding.codeButton.setText(R.string.get_verify_code);
                    binding.codeButton.setEnabled(true);
                }
            };
        }
        countDownTimer.cancel();
        countDownTimer.start();
    }

    @Override
    public void onClick(View view) {
        // Runs for every tap, the back button included.
        KeyboardUtils.hideKeyboard(binding.phoneInput);
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_bind:
                String phone = binding.phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("手机号码不能为空");
                    return;
                }
                if (!PhoneUtils.isValidPhone(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                String code = binding.codeInput.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }
                // A visible loading button means a bind request is already in flight, so this tap
                // is ignored and no second request goes out.
                if (binding.loadingButton.getVisibility() == View.VISIBLE) {
                    return;
                }
                StatisticsHelper.trackEvent(activity, -301L, 30);
                binding.loadingButton.startLoading();
                JSONObjectBuilder extraBuilder;
                // Profile values from the intent go under user_init_req. complete is always false,
                // and extra is added only when an invite code was passed.
                JSONObjectBuilder userInitBuilder = JSONObjectBuilder.create();
                userInitBuilder.put("sex", sex);
                userInitBuilder.put("avatar", avatar);
                userInitBuilder.put("birthday", birthday);
                userInitBuilder.put("nick_name", nickName);
                userInitBuilder.put("complete", false);
                if (!TextUtils.isEmpty(inviteCode)) {
                    extraBuilder = JSONObjectBuilder.create();
                    extraBuilder.put("invite_code", inviteCode);
                    userInitBuilder.put("extra", extraBuilder.build());
                }

                JSONObjectBuilder loginBuilder = JSONObjectBuilder.create();
                loginBuilder.put("action_type", "2");
                loginBuilder.put("login_type", 1);
                loginBuilder.put("access_token", accessToken);
                loginBuilder.put("openid", openId);
                loginBuilder.put("tel", phone);
                loginBuilder.put("ticket", code);
                loginBuilder.put("user_init_req", userInitBuilder.build());
                loginBuilder.put("confirm_wx_bind", confirmWxBind);
                String body = loginBuilder.build().toString();

                // LoginHelper was given the loading button in onCreate; its result arrives through
                // loginSuccess or loginFailed.
                loginHelper.bindPhone(activity, body, null);
                confirmWxBind = false;
                break;
            case R.id.tv_code:
                StatisticsHelper.trackEvent(this, -323L, 10);
                // Reuses the phone variable declared in the bind case, since all cases of a Java
                // switch share one scope.
                phone = binding.phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("手机号码不能为空");
                    return;
                }
                if (!PhoneUtils.isValidPhone(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                RequestParams.Builder builder = new RequestParams.Builder();
                builder.put("phone", phone);
                builder.put("type", "sms");
                Map<String, Object> params = builder.build(this);
                // The resend countdown starts only in onSuccess, so a failed send leaves the code
                // button enabled for another try.
                new RequestBinder(this, this)
                        .bind(ApiClient.getInstance().request(ApiUrls.SEND_CODE, params, new PageResponseType(String.class)), new ApiCallback<String>() {

                            @Override
                            public void onError(ApiError error) {
                                // A null error still gets a generic retry message.
                                if (error == null) {
                                    showToast("获取失败: 请重新获取");
                                } else {
                                    showToast("获取失败: " + error.getMessage());
                                }
                            }

                            @Override
                            public void onSuccess(String data) {
                                showToast("验证码已发送");
                                startCountDown();
                            }
                        });
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Without extras the method returns before inflating the layout or registering any
        // listener.
        if (bundle == null) {
            return;
        }
        binding = BindPhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        accessToken = bundle.getString("access_token");
        openId = bundle.getString("openid");
        sex = bundle.getInt("sex");
        avatar = bundle.getString("avatar");
        nickName = bundle.getString("nick");
        birthday = bundle.getString("birthday");
        inviteCode = bundle.getString("invite_code");

        // Must come after binding is inflated, because it takes the loading button.
        loginHelper = new LoginHelper(this, this, binding.loadingButton);
        binding.titleBar.title.setText("绑定手机号");
        binding.phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                refreshSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                refreshSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.titleBar.backButton.setOnClickListener(this);
        binding.codeButton.setOnClickListener(this);
        binding.bindButton.setOnClickListener(this);
        StatisticsHelper.trackExposure(activity, -320L, 10);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they no longer update the code button after the activity is
        // destroyed.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }

    @Override
    public JSONObject getPageStatistics() {
        return StatisticsUtils.getPageStatisticsJson(-3, 30);
    }

    @Override
    public void loginSuccess(AccountInfo accountInfo) {
        showToast("绑定成功");
        StatisticsUtils.trackEventWithParams(activity, "bind_suc", -322L, 10, 1, "", "");
        // The account and login flag are saved before LoginEvent is posted, so subscribers see the
        // stored state; finish then closes the screen.
        UserInfoManager.saveUserInfo(accountInfo, true);
        LoginHelper.saveLoginState(activity, true);
        EventBus.getDefault().post(new LoginEvent());
        finish();
    }

    @Override
    public void loginFailed(int code, String msg) {
        // code 201 asks the user to confirm the binding before retrying
        if (code == 201) {
            // Back and outside taps cannot dismiss it, so the user must choose confirm or cancel.
            BaseDialog dialog = new ConfirmDialog(activity);
            dialog.setContent(msg);
            dialog.setContentSize(16);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setActionListener(new PackageActionListener() {
                @Override
                public void onConfirm() {
                    confirmWxBind = true;
                    // Replays the bind button's click with confirmWxBind now true. The phone and
                    // code fields are untouched, so the same values go out again.
                    binding.bindButton.performClick();
                    StatisticsHelper.trackEvent(activity, -321L, 10);
                }

                @Override
                public void onCancel() {
                    // Resets like the other failure path: clears the code, restores and re-enables
                    // the code button and stops the countdown, so a fresh code has to be
                    // requested.
                    binding.codeInput.setText("");
                    binding.codeButton.setText(R.string.get_verify_code);
                    binding.codeButton.setEnabled(true);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                }
            });
            dialog.setConfirmText("确认绑定");
            dialog.show();
            StatisticsHelper.trackExposure(activity, -321L, 10);
        } else {
            // Any code other than 201 shows the server message, then gets the same reset as a
            // cancelled confirmation.
            showToast(msg);
            binding.codeInput.setText("");
            binding.codeButton.setText(R.string.get_verify_code);
            binding.codeButton.setEnabled(true);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }
}
