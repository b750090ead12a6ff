// Stand-in for the Ping++ payment SDK (com.pingplusplus.android). No payment service is reached: a
// payment opens PaymentActivity, which answers that it was not paid ("cancel"), unless a test has
// set the answer with setPayResult.
package com.pingplusplus.android;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public final class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 0x5a5a;

    static volatile String payResult = "cancel";

    private Pingpp() {
    }

    /** The answer that payments get from now on ("success", "cancel", "fail"); for tests alone. */
    public static void setPayResult(String result) {
        payResult = result;
    }

    public static void createPayment(Fragment fragment, String charge) {
        Intent intent = new Intent(fragment.requireContext(), PaymentActivity.class)
                .putExtra(PaymentActivity.EXTRA_CHARGE, charge);
        fragment.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
