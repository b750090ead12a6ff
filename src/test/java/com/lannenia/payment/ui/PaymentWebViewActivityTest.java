/*
 * A plain Activity serves as host, and PaymentSDK is initialized with the default security config.
 * The callback records each outcome as a string in results, so outcomes are checked by index in
 * call order. An empty URL must fail at once through onPaymentError. A real URL with
 * LoadMode.ACTIVITY must start PaymentWebViewActivity, which is built from that intent and closed
 * with back.
 */
package com.lannenia.payment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lannenia.payment.PaymentSDK;
import com.lannenia.payment.callback.PaymentCallback;
import com.lannenia.payment.model.LoadMode;
import com.lannenia.payment.model.PaymentResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The cashier web view: the SDK opens it for the order's page; closing it unpaid reports a cancel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentWebViewActivityTest {

    private final List<String> results = new ArrayList<>();

    /**
     * Each branch writes its own prefix plus the error code or message, so one list compares both
     * the kind of outcome and its code.
     */
    private final PaymentCallback callback = new PaymentCallback() {
        public void onPaymentSuccess(PaymentResult result) { results.add("success"); }
        public void onPaymentFailed(PaymentResult result) { results.add("failed " + result.getErrorCode()); }
        public void onPaymentCancelled(PaymentResult result) { results.add("cancelled " + result.getErrorCode()); }
        public void onPaymentError(Throwable error) { results.add("error " + error.getMessage()); }
    };

    @Test
    public void closingTheCashierUnpaidReportsCancelled() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PaymentSDK.Companion.getInstance().init(host.getApplicationContext(), false, com.lannenia.payment.model.SecurityConfig.Companion.createDefault());

        PaymentSDK.Companion.getInstance().pay(host, "", LoadMode.ACTIVITY, null, callback);
        // The empty URL is rejected without starting a screen and is the first result; the SDK's
        // message is compared exactly as it is.
        assertEquals("error 支付URL不能为空", results.get(0));

        PaymentSDK.Companion.getInstance().pay(host, "https://pay.example/cashier?order=7", LoadMode.ACTIVITY, null, callback);
        // The intent is taken from the host's shadow and reused to build the cashier, so the page
        // gets the extras the SDK set.
        Intent toCashier = shadowOf(host).getNextStartedActivity();
        assertEquals(PaymentWebViewActivity.class.getName(), toCashier.getComponent().getClassName());

        PaymentWebViewActivity cashier = Robolectric.buildActivity(PaymentWebViewActivity.class, toCashier).setup().get();
        // Back with nothing paid must finish the page, add "cancelled USER_CLOSED" as the second
        // result and set RESULT_CANCELED.
        cashier.onBackPressed();

        assertTrue(cashier.isFinishing());
        assertEquals("cancelled USER_CLOSED", results.get(1));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cashier).getResultCode());
    }
}
