/*
 * Subscribes the test to the default EventBus and sends a PayReq through the API from
 * WXAPIFactory. That must start the package's wxapi.WXPayEntryActivity, which the test builds from
 * the recorded intent. Creating it must post one WxPayResultEvent, which onEvent records, and must
 * finish the activity. WXApiImpl keeps a static result; tearDown unregisters and resets it to
 * ERR_USER_CANCEL.
 */
package cn.lannenia.pay.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.openapi.WXApiImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cn.lannenia.pay.bean.WxPayResultEvent;

/** WeChat pay's result entry: WeChat's answer to a payment reaches the app as a WxPayResultEvent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WXPayEntryActivityTest {

    private final List<Integer> results = new ArrayList<>();

    /**
     * With EventBus's default posting thread mode, the handler runs on the posting thread, so the
     * code is recorded before the assertion.
     */
    @Subscribe
    public void onEvent(WxPayResultEvent event) {
        results.add(event.getResultCode());
    }

    @Before
    public void setUp() {
        // Registration must come before the activity is built: EventBus drops a plain post that
        // has no subscriber.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        WXApiImpl.setPayResult(BaseResp.ErrCode.ERR_USER_CANCEL);
    }

    @Test
    public void unpaidOrderComesBackCancelled() {
        Application app = RuntimeEnvironment.getApplication();
        PayReq req = new PayReq();
        req.prepayId = "prepay-1";
        assertTrue(WXAPIFactory.createWXAPI(app, "wx-app").sendReq(req));

        Intent answer = shadowOf(app).getNextStartedActivity();
        // The entry class is expected at the app package's name plus ".wxapi.WXPayEntryActivity",
        // so the answer depends on that exact location.
        assertEquals(app.getPackageName() + ".wxapi.WXPayEntryActivity", answer.getComponent().getClassName());
        // Only create() runs, so the entry must handle the answer and post the event in onCreate.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).create().get();

        // Exactly one event is expected, carrying the cancel code.
        assertEquals(List.of(BaseResp.ErrCode.ERR_USER_CANCEL), results);
        assertTrue(entry.isFinishing());
    }
}
