// Stand-in for the UnionPay payment control (com.unionpay.UPPayAssistEx). No payment service is
// reached: startPay opens PayActivity, which answers that the order was not paid ("cancel"),
// unless a test has set the answer with setPayResult.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.unionpay.uppay.PayActivity;

public final class UPPayAssistEx {

    public static final int REQUEST_CODE = 10;

    static volatile String payResult = "cancel";

    private UPPayAssistEx() {
    }

    /** The answer that payments get from now on ("success", "fail", "cancel"); for tests alone. */
    public static void setPayResult(String result) {
        payResult = result;
    }

    public static String payResult() {
        return payResult;
    }

    /** Opens the payment page for the order's tn; returns -1 when there is no activity or tn. */
    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        if (activity == null || TextUtils.isEmpty(orderInfo)) {
            return -1;
        }
        Intent intent = new Intent(activity, PayActivity.class)
                .putExtra(PayActivity.EXTRA_TN, orderInfo)
                .putExtra(PayActivity.EXTRA_MODE, mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
