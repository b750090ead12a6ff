/*
 * Receives the result of the Ping++ payment screen and forwards it to a PayFinishListener2.
 * setCallBack stores the listener, onCreate retains the instance across configuration changes so
 * that listener survives, and onActivityResult maps the returned pay_result string to success,
 * cancel or failure, logging each step through PayLogger. Results for other request codes, or
 * arriving while no listener is set, are ignored.
 */
package cn.lannenia.pay.pingpay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.pay.config.PayChannelConstants;
import app.pay.config.PayLogger;
import cn.lannenia.pay.R;

import com.pingplusplus.android.Pingpp;

import listener.PayFinishListener2;

/**
 * 接收 Ping++ 支付页面的返回结果并回调
 */

public class PayResultFragment extends Fragment {

    public PayFinishListener2 callback;

    public void setCallBack(PayFinishListener2 callBack) {
        this.callback = callBack;
        PayLogger.d("ping.result_fragment.callback_set",
                "present=" + (callBack != null));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment recreated without retention would start with a null callback and drop the
        // payment result.
        setRetainInstance(true);
        PayLogger.d("ping.result_fragment.on_create",
                "callbackPresent=" + (callback != null));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only presence flags are logged, never the intent contents.
        PayLogger.d("ping.result_fragment.activity_result",
                "requestCode=" + requestCode + ", resultCode=" + resultCode
                        + ", dataPresent=" + (data != null)
                        + ", callbackPresent=" + (callback != null));
        if (callback == null) {
            PayLogger.d("ping.result_fragment.dropped", "reason=listener_null");
            return;
        }
        /**
         * 支付页面返回处理
         */
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            /**
             * 处理返回值
             * "success"    - 支付成功
             * "cancel"    - 取消支付
             * 其他          - 支付失败
             */

            if (resultCode == -1 && data != null) {
                // Reached only with resultCode -1, which is Activity.RESULT_OK, and non-null data;
                // any other code, such as RESULT_CANCELED 0, takes the else branch and is reported
                // as failure with result fail.
                Bundle extras = data.getExtras();
                if (extras != null) {
                    String result = extras.getString("pay_result");
                    String errorMsg = extras.getString("error_msg"); // 错误信息
                    String extraMsg = extras.getString("extra_msg"); // 额外信息
                    // errorMsg and extraMsg are only logged as present or absent; the callback
                    // always receives a fixed string resource instead.
                    PayLogger.d("ping.result_fragment.parsed",
                            "result=" + result + ", errorMessagePresent=" + !TextUtils.isEmpty(errorMsg)
                                    + ", extraMessagePresent=" + !TextUtils.isEmpty(extraMsg));
                    // Any other pay_result, including a missing one, goes to onFailure with the
                    // raw value, so result may be null there.
                    if ("success".equals(result)) {
                        callback.onSuccess(PayChannelConstants.PING_PAY, getString(R.string.tip_pay_success), result);
                    } else if ("cancel".equals(result)) {
                        callback.onCancel(PayChannelConstants.PING_PAY, getString(R.string.tip_pay_cancel), result);
                    } else {
                        callback.onFailure(PayChannelConstants.PING_PAY, getString(R.string.tip_pay_failed), result);
                    }
                    return;
                }
            } else {
                PayLogger.d("ping.result_fragment.failed", "reason=empty_result");
                callback.onFailure(PayChannelConstants.PING_PAY, getString(R.string.tip_pay_failed), "fail");
                return;
            }

        }
    }
}
