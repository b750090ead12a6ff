package cn.lannenia.peanut.module.user.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.pingplusplus.android.PaymentActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.route.RouteScheme;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The diamond recharge page as the wallet's scheme opens it (wlpeanut://mine/shop/diamond,
 * /setting/recharge): under its title, with the diamond record at the right, it shows the
 * diamonds the server holds for the account, after what the account spent, and the server's
 * recharge packages.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    private static final String PHONE = "13715150301";
    private static final String RECEIVER_PHONE = "13715150302";

    @Test
    public void thePageShowsTheWalletsDiamondsAfterAGiftAndTheServersPackages() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account receiver = OtherUser.registered(server, RECEIVER_PHONE);
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, PHONE).phone);
        String left = String.valueOf(OtherUser.call(server, account, "api/send/gift",
                new JSONObject().put("gift_id", 3).put("gift_num", 1).put("son_uid", receiver.uid)).getLong("diamond"));

        RouteScheme.navigate("wlpeanut://mine/shop/diamond", null);
        RechargeActivity page = Robolectric.buildActivity(RechargeActivity.class, Screens.started(RechargeActivity.class)).setup().get();
        assertEquals(page.getString(R.string.recharge), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(page.getString(R.string.txt_diamond_record), ((TextView) page.findViewById(R.id.tv_right_title)).getText().toString());

        TextView diamonds = page.findViewById(R.id.tvDiamondCount);
        assertTrue(SignedIn.await(() -> left.contentEquals(diamonds.getText())));
        Screens.awaitText(page, "¥98");
        Screens.awaitText(page, "980");
    }

    /**
     * Buying diamonds: the pay button orders the default package (300 diamonds) by the first
     * channel; the order's charge goes to that channel's SDK (Ping++), which answers unpaid, so the
     * page says so and the diamonds stay as they were, on the page and on the server.
     */
    @Test
    public void thePayButtonOrdersThePackageAndTheUnpaidAnswerLeavesTheDiamonds() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, "13715150303").phone);

        RouteScheme.navigate("wlpeanut://mine/shop/diamond", null);
        RechargeActivity page = Robolectric.buildActivity(RechargeActivity.class, Screens.started(RechargeActivity.class)).setup().get();
        TextView diamonds = page.findViewById(R.id.tvDiamondCount);
        assertTrue(SignedIn.await(() -> "1000".contentEquals(diamonds.getText())));
        Screens.awaitText(page, "¥30");
        page.findViewById(R.id.tvRecharge).performClick();

        ShadowActivity.IntentForResult[] toSdk = new ShadowActivity.IntentForResult[1];
        assertTrue(SignedIn.await(() -> {
            for (ShadowActivity.IntentForResult next; toSdk[0] == null && (next = shadowOf(page).getNextStartedActivityForResult()) != null; ) {
                toSdk[0] = PaymentActivity.class.getName().equals(next.intent.getComponent().getClassName()) ? next : null;
            }
            return toSdk[0] != null;
        }));
        JSONObject order = server.orders(account).get(0);
        assertEquals(2, order.getLong("goods_id"));
        assertEquals("alipay", order.getString("channel"));
        assertEquals(order.getString("charge"), toSdk[0].intent.getStringExtra(PaymentActivity.EXTRA_CHARGE));

        PaymentActivity sdk = Robolectric.buildActivity(PaymentActivity.class, toSdk[0].intent).create().get();
        shadowOf(page).receiveResult(toSdk[0].intent, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        assertTrue(SignedIn.await(() -> page.getString(cn.lannenia.pay.R.string.tip_pay_cancel).equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertEquals("1000", diamonds.getText().toString());
        assertEquals(1000, OtherUser.call(server, account, "api/diamond/goods", new JSONObject()).getLong("diamond"));
    }
}
