/*
 * Starts a payment through the DyPay SDK and reports the outcome to a PayFinishListener2. startPay
 * stores the listener in the shared callback field, checks that the payment app is usable, parses
 * reqData as a flat JSON string map and hands it to DyPay. The SDK's result map then goes to
 * handleResult, which turns resultCode into success, cancel, processing or failure. clearCallback
 * empties the field so later results are dropped.
 */
package cn.lannenia.pay.dypay;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.pay.config.PayChannelConstants;
import cn.lannenia.pay.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ss.android.dypay.api.DyPay;
import com.ss.android.dypay.api.IDyPayResultCallback;

import listener.PayFinishListener2;

import java.util.Map;

public class DyPayClient {

    /**
     * Read when the SDK answers, not when startPay ran, so a later startPay or clearCallback
     * decides who receives an earlier payment's result.
     */
    public PayFinishListener2 callback;

    public DyPayClient() {
    }

    /**
     * The int argument is ignored; this behaves like the no-arg constructor.
     */
    public DyPayClient(int i) {
    }

    public void startPay(final Activity mActivity, String reqData, PayFinishListener2 callBack) {
        this.callback = callBack;
        // With a null activity nothing happens and no callback fires.
        if (mActivity != null) {
            //先判断是否有抖音app，没有直接返回，有的话拉起抖音app进行支付
            if (DyPay.isDypayAppUsable(mActivity)) {
                Map<String, String> parsedMap = null;
                try {
                    Gson gson = new Gson();
                    // Every value must be a JSON string; a parse error is only printed, leaving
                    // parsedMap null for the check below.
                    parsedMap = gson.fromJson(reqData, new TypeToken<Map<String, String>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Malformed input and an empty object such as {} are both reported as failure with
                // code 2.
                if (parsedMap == null || parsedMap.isEmpty()) {
                    if (callback != null)
                        callback.onFailure(PayChannelConstants.DY_PAY, mActivity.getString(R.string.tip_no_payInfo),  "2");

                    return;
                }

                DyPay mDyPay = new DyPay(mActivity);
                mDyPay.pay(parsedMap, new IDyPayResultCallback() {

                    @Override
                    public void onResult(@NonNull Map<String, String> map) {
                        handleResult(mActivity, map);
                    }

                }, true);

            } else {
                if (callback != null)
                    callback.onFailure(PayChannelConstants.DY_PAY, mActivity.getString(R.string.tip_douyin_uninstall), "2");
            }
        }
    }

    private void handleResult(Activity mActivity, @NonNull Map<String, String> map) {
        if (callback == null) {
            return;
        }

        String code = map.get("resultCode");
        String msg = map.get("errorMsg");
        // A missing or empty resultCode becomes 2 and so lands in the generic failure branch.
        if (TextUtils.isEmpty(code)) { // 异常数据
            code = "2";
        }
        if (TextUtils.equals(code, "0")) { // 成功
            callback.onSuccess(PayChannelConstants.DY_PAY, mActivity.getString(R.string.tip_pay_success), code);
        } else if (TextUtils.equals(code, "1") || TextUtils.equals(code, "103")) { // 取消
            if (TextUtils.isEmpty(msg)) {
                msg = mActivity.getString(R.string.tip_pay_cancel);
            }
            callback.onCancel(PayChannelConstants.DY_PAY, msg, code);
        } else if (TextUtils.equals(code, "3")) { // 支付中
            callback.onProcessing(PayChannelConstants.DY_PAY);
        } else if (TextUtils.equals(code, "100")) { // 抖音不可用
            if (TextUtils.isEmpty(msg)) {
                msg = mActivity.getString(R.string.tip_douyin_not_available);
            }
            callback.onFailure(PayChannelConstants.DY_PAY, msg, code);
        } else { // 失败
            if (TextUtils.isEmpty(msg)) {
                msg = mActivity.getString(R.string.tip_pay_failed);
            }
            callback.onFailure(PayChannelConstants.DY_PAY, msg, code);
        }
    }

    public void clearCallback() {
        this.callback = null;
    }
}
