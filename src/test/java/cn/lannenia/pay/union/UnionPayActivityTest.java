/*
 * pay() follows the whole path: a plain host activity creates UnionPayHelper and starts payment of
 * order "tn-1" in mode "00". The test then builds the UnionPayActivity that the helper started,
 * builds the PayActivity started for a result, and returns that page's result to UnionPayActivity.
 * UPPayAssistEx holds a static pay result; tearDown resets it to "cancel", which the unpaid test
 * relies on.
 */
package cn.lannenia.pay.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import listener.PayFinishListener2;
import unionpay.UnionPayHelper;

/** UnionPay: the helper opens UnionPayActivity, which opens the payment page and hands its answer on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnionPayActivityTest {

    /**
     * The listener adds one entry per outcome, with the code appended when there is one.
     */
    private final List<String> results = new ArrayList<>();

    @After
    public void tearDown() {
        UPPayAssistEx.setPayResult("cancel");
    }

    private void pay() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UnionPayHelper helper = UnionPayHelper.create(host);
        helper.setPayListener(new PayFinishListener2() {
            public void onPaySuccess(String type, String message, String code) { results.add("success " + code); }
            public void onPayFailed(String type, String message, String code) { results.add("failed " + code); }
            public void onPayCancel(String type, String message, String code) { results.add("cancel " + code); }
            public void onPayUnknown(String type) { results.add("unknown"); }
        });
        // Nothing is really launched; Robolectric records each started intent, and the test builds
        // every activity itself from those intents.
        helper.startPay("tn-1", "00");

        Intent toUnion = shadowOf(host).getNextStartedActivity();
        assertEquals(UnionPayActivity.class.getName(), toUnion.getComponent().getClassName());
        // Only create() runs, so UnionPayActivity must start the payment page from onCreate.
        UnionPayActivity union = Robolectric.buildActivity(UnionPayActivity.class, toUnion).create().get();

        ShadowActivity.IntentForResult toPage = shadowOf(union).getNextStartedActivityForResult();
        assertEquals(PayActivity.class.getName(), toPage.intent.getComponent().getClassName());
        // The transaction number must reach the payment page under EXTRA_TN.
        assertEquals("tn-1", toPage.intent.getStringExtra(PayActivity.EXTRA_TN));
        PayActivity page = Robolectric.buildActivity(PayActivity.class, toPage.intent).create().get();
        // The page's result code and intent are handed back to UnionPayActivity as the answer to
        // its request. UnionPayActivity must then finish.
        shadowOf(union).receiveResult(toPage.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertTrue(union.isFinishing());
    }

    @Test
    public void unpaidOrderIsReportedCancelled() {
        pay();
        // The reset "cancel" result arrives as onPayCancel with code 6001.
        assertEquals(List.of("cancel 6001"), results);
    }

    @Test
    public void paidOrderIsReportedPaid() {
        // Set before pay() so that the payment page returns success, which is reported with code
        // 9000.
        UPPayAssistEx.setPayResult("success");
        pay();
        assertEquals(List.of("success 9000"), results);
    }
}
