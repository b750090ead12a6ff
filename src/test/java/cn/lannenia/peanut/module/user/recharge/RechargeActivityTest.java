package cn.lannenia.peanut.module.user.recharge;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.route.RouteScheme;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The diamond recharge page as the wallet's scheme opens it (wlpeanut://mine/shop/diamond,
 * /setting/recharge): it shows the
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

        TextView diamonds = page.findViewById(R.id.tvDiamondCount);
        assertTrue(SignedIn.await(() -> left.contentEquals(diamonds.getText())));
        Screens.awaitText(page, "¥98");
        Screens.awaitText(page, "980");
    }
}
