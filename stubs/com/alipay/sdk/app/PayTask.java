// Stand-in for the Alipay payment SDK (com.alipay.sdk.app.PayTask). No payment service is reached:
// payV2 answers that the order was not paid (resultStatus 6001, cancelled by the user), unless a
// test has set the answer with setResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** The resultStatus that payments get from now on ("9000" paid, "6001", "4000"); for tests alone. */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    /** An empty order is a failure (4000). */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        String status = TextUtils.isEmpty(orderInfo) ? "4000" : resultStatus;
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "9000".equals(status) ? "" : "not paid");
        return result;
    }
}
