/*
 * Confirms a phone login with an SMS code. The number comes from the "phone" intent extra and is
 * shown grouped 3-4-4 in the tip line, while a 60-second countdown locks the resend button. When
 * the code view reports a finished entry, the code and phone go to LoginPresenter.loginByCode,
 * which answers through the LoginView callbacks onLoginSuccess or onLoginFailed. The resend button
 * posts to ApiUrls.SEND_SMS_CODE and restarts the countdown on success. The screen closes after a
 * successful login, on the back button, or when a LoginFinishEvent is delivered on the main thread
 * through EventBus.
 */
package cn.lannenia.peanut.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lannenia.base.activity.BaseActivity;
import cn.lannenia.peanut.bean.AccountInfo;
import cn.lannenia.peanut.dialog.BaseDialog;
import cn.lannenia.peanut.view.verify.VerificationCodeView;
import cn.lannenia.sweet.R;

import core.lib.common.stats.StatisticsUtils;
import core.lib.common.UiUtils;
import core.lib.common.toast.ToastUtils;
import core.lib.common.net.client.ApiClient;
import core.lib.common.net.client.PageResponseType;
import core.lib.common.net.callback.ApiCallback;
import core.lib.common.net.error.ApiError;
import core.lib.base.rx.request.RequestBinder;
import core.lib.app.account.UserInfoManager;
import core.lib.app.databinding.WarningContentBinding;
import core.lib.app.dialog.ConfirmDialog;
import core.lib.app.event.LoginFinishEvent;
import core.lib.app.login.LoginView;
import core.lib.app.login.LoginPresenter;
import core.lib.app.api.ApiUrls;
import core.lib.app.api.RequestParams;

import java.text.MessageFormat;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class VerifyCodeActivity extends BaseActivity implements LoginView {
    /**
     * Assigned by VerifyCodeActivity_ViewBinding from R.id.verification_code_view, as are the two
     * text views below.
     */
    @BindView
    public VerificationCodeView mVerificationCodeView;
    @BindView
    public TextView mTvSendVerifyCode;
    @BindView
    public TextView mTvSendTips;

    /**
     * Created lazily by startCountdownTimer and reused on later calls; onDestroy cancels it and
     * sets it back to null.
     */
    public CountDownTimer countDownTimer;
    /**
     * Only set in onCreate after the phone check passes.
     */
    public LoginPresenter presenter;
    /**
     * Read once from the intent; used for the tip text, the login call and every resend request.
     */
    public String phone;

    /**
     * The second argument carries the entered SMS code, as onCreate passes it; the outcome arrives
     * later in onLoginSuccess or onLoginFailed.
     */
    public void login(String phone, String password) {
        presenter.loginByCode(this, phone, password);
    }

    public final void showToast(String msg) {
        ToastUtils.show(mActivity, msg, Gravity.CENTER);
    }

    /**
     * Lays the 11 characters out as 3-4-4, e.g. "13812345678" shows as "138 1234 5678". Characters
     * past the eleventh are dropped, and a shorter number fills the placeholders it lacks with
     * nothing.
     */
    public void showSendTips() {
        int length = phone.length();
        // The array holds at least 11 slots, so placeholders {0} to {10} always have an argument;
        // "1381234" (7 characters) gives "138 1234 " with slots 7 to 10 empty.
        Object[] phoneArray = new Object[Math.max(length, 11)];

        for (int i = 0; i < phoneArray.length; i++) {
            phoneArray[i] = i < length ? phone.charAt(i) : "";
        }

        mTvSendTips.setText("验证码已发送到 " + MessageFormat.format("{0}{1}{2} {3}{4}{5}{6} {7}{8}{9}{10}", phoneArray));
    }

    /**
     * Cancelling before start makes a second call, such as after a successful resend, restart from
     * the full 60 seconds instead of continuing the old count.
     */
    public final void startCountdownTimer() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The button is disabled again on every tick, so an enable from elsewhere
                    // lasts only until the next second while the count runs.
                    mTvSendVerifyCode.setEnabled(false);
                    // Integer division truncates, so 42 500 ms left shows as 42.
                    mTvSendVerifyCode.setText(getString(R.string.second_holder, millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    // When the count ends, the button is unlocked and shows the retry label.
                    mTvSendVerifyCode.setText(R.string.identify_again);
                    mTvSendVerifyCode.setEnabled(true);
                }
            };
        }

        countDownTimer.cancel();
        countDownTimer.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code);

        // onInputFinished fires with the full code and starts the login straight away;
        // onInputChanged is ignored.
        mVerificationCodeView.setInputFinishedListener(new VerificationCodeView.InputFinishedListener() {
            @Override
            public void onInputFinished(String code) {
                login(phone, code);
            }

            @Override
            public void onInputChanged(int index) {

            }
        });
        mVerificationCodeView.setInputType(InputType.TYPE_CLASS_PHONE);
        mVerificationCodeView.setCursorRes(R.drawable.shape_cursor_white);
        mVerificationCodeView.setTypeface(UiUtils.getTypeface(mActivity));
        mVerificationCodeView.requestInputFocus();

        // Without a phone number nothing can be sent or verified, so the screen closes. The
        // presenter and the EventBus registration below are then skipped.
        phone = getIntent().getStringExtra("phone");
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号码不能为空");
            finish();
            return;
        }

        // No request is sent here: the tip, the toast and the countdown all start without one.
        showSendTips();
        showToast("验证码已发送");

        startCountdownTimer();

        presenter = new LoginPresenter(this, this);

        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Runs even when onCreate returned early before register was called.
        EventBus.getDefault().unregister(this);

        // Stops the timer so its callbacks no longer write to views after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Any LoginFinishEvent closes this screen, whichever screen posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginFinishEvent event) {
        finish();
    }

    @Override
    public boolean isStatusBarLightMode() {
        return false;
    }

    @Override
    public JSONObject getStatisticsArgs() {
        // Uses the same page values as the "login_suc" event logged in onLoginSuccess.
        return StatisticsUtils.getPageArgs(-12L, 10);
    }

    @Override
    public void onLoginSuccess(AccountInfo info) {
        // Steps run in order: hide the keyboard, log the event, save the account, set RESULT_OK
        // for the caller, then close.
        UiUtils.hideSoftInput(mVerificationCodeView);
        StatisticsUtils.logEvent(mActivity, "login_suc", -12L, 10, 1, "", "");
        UserInfoManager.saveAccount(info, true);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onLoginFailed(int errorCode, String message) {
        showToast("登录失败：" + message);
        // Clearing the cells lets the user type a new code, so the finished-input listener can
        // fire again.
        mVerificationCodeView.clearInput();
        mTvSendVerifyCode.setText(R.string.identify_again);
        mTvSendVerifyCode.setEnabled(true);
    }

    @OnClick
    public void onViewClicked(View view) {
        // Ids other than the two cases are ignored.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_send_verify_code:
                sendVerifyCode(phone, true);
                break;
        }
    }

    /**
     * The button is disabled and shows the sending label until the request answers, which blocks
     * repeated taps; showTip only controls the success toast, and onViewClicked passes true.
     */
    public final void sendVerifyCode(String phone, final boolean showTip) {
        mTvSendVerifyCode.setText(R.string.identify_sending);
        mTvSendVerifyCode.setEnabled(false);

        RequestParams.Builder builder = new RequestParams.Builder();
        builder.put("phone", phone);
        builder.put("type", "sms");
        Map<String, Object> params = builder.build(this);

        // The response is parsed as a PageResponseType of String; onSuccess does not use the
        // payload.
        new RequestBinder(this, this).subscribe(
                ApiClient.getInstance().request(ApiUrls.SEND_SMS_CODE, params, new PageResponseType(String.class)),
                new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String holder) {
                        if (showTip) {
                            showToast("已重新发送验证码");
                        }
                        startCountdownTimer();
                    }

                    @Override
                    public void onError(ApiError error) {
                        // On a null error, the button is re-enabled with a generic toast.
                        if (error == null) {
                            showToast("获取失败: 请重新获取");
                            mTvSendVerifyCode.setText(R.string.identify_again);
                            mTvSendVerifyCode.setEnabled(true);
                            return;
                        }
                        // For code 3101 a dialog replaces the toast: the message "A\nB" puts "A"
                        // in the content and "B" in the sub-message, while a single-line message
                        // leaves the sub-message as the layout defines it.
                        if (error.getCode() == 3101) {
                            String message = error.getMessage();
                            String[] split = message.split("\n");
                            String secondTxt = null;
                            if (split.length > 1) {
                                secondTxt = split[1];
                            }
                            WarningContentBinding binding = WarningContentBinding.inflate(getLayoutInflater());
                            if (!TextUtils.isEmpty(secondTxt)) {
                                binding.tvSubMessage.setText(secondTxt);
                            }
                            BaseDialog dialog = new ConfirmDialog(mActivity);
                            dialog.setTitleText("警告");
                            dialog.setContentText(split[0]);
                            dialog.setContentColor(R.color.color_333333);
                            dialog.setContentSize(15);
                            dialog.setSingleButton(true);
                            // The dialog has one confirm button and does not close on an outside
                            // touch.
                            dialog.setCancelableOutside(false);
                            dialog.setConfirmText("知道了");
                            dialog.setCustomView(binding.getRoot());
                            dialog.showDialog();
                            // Every error path re-enables the resend button without starting the
                            // countdown.
                            mTvSendVerifyCode.setText(R.string.identify_again);
                            mTvSendVerifyCode.setEnabled(true);
                            return;
                        }

                        showToast("获取失败: " + error.getMessage());
                        mTvSendVerifyCode.setText(R.string.identify_again);
                        mTvSendVerifyCode.setEnabled(true);
                    }
                });
    }
}
