/*
 * Has a second member join a union that the signed-in user creates, fetches the station's goods as
 * that member and bargains once, then opens the station through its link and checks three prices:
 * the bargained price, the goods' original price and the amount the bargain took off. Every
 * expected value comes from the server's own answers, so the test depends on no fixed price.
 */
package cn.lannenia.peanut.module.lantaren.mode.guardian.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.route.RouteScheme;
import cn.lannenia.peanut.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The union's supply station as RouteScheme opens it (wlpeanut://union/supply/station?union_id=N,
 * /alliance/supply/station): the goods at the price a fellow member bargained down, and what the bargains took off.
 */
@RunWith(RobolectricTestRunner.class)
public class AllianceSupplyStationActivityTest {

    /**
     * Two distinct accounts: the signed-in creator of the union and the member who bargains.
     */
    private static final String PHONE = "13648480011";
    private static final String MEMBER_PHONE = "13648480012";

    private ActivityController<AllianceSupplyStationActivity> controller;

    @After
    public void destroy() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void theStationShowsTheBargainedPriceAndTheBargain() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account member = OtherUser.registered(server, MEMBER_PHONE);
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, PHONE).phone);
        long unionId = OtherUser.call(server, account, "api/auth/alliance/create",
                new JSONObject().put("name", "补给站测试会").put("auto_verify", 1)).getLong("alliance_id");
        OtherUser.call(server, member, "api/auth/alliance/member/apply", new JSONObject().put("alliance_id", unionId));
        // the member bargains as the station's bargain button sends it: the union and the goods on sale
        JSONObject goods = OtherUser.call(server, member, "api/auth/alliance/guardian/beast/station",
                new JSONObject().put("alliance_id", unionId)).getJSONObject("goods");
        // real_price is the price after the bargain, and the station should show it as the current
        // price.
        long price = OtherUser.call(server, member, "api/auth/alliance/guardian/beast/station/bargain",
                new JSONObject().put("alliance_id", unionId).put("goods_id", goods.getLong("goods_id"))).getLong("real_price");

        // The link carries the union id; the activity is built after the navigation so that it
        // starts from that route.
        RouteScheme.navigate("wlpeanut://union/supply/station?union_id=" + unionId + "&page_source=chat", null);
        controller = Robolectric.buildActivity(AllianceSupplyStationActivity.class,
                Screens.started(AllianceSupplyStationActivity.class)).setup();
        AllianceSupplyStationActivity page = controller.get();

        // Waiting for the goods' name means the station has loaded before its price views are
        // read.
        Screens.awaitText(page, goods.getString("goods_name"));
        TextView nowPrice = page.findViewById(R.id.supplyNowPriceTxt);
        assertEquals(String.valueOf(price), nowPrice.getText().toString());
        assertEquals(String.valueOf(goods.getLong("original_price")),
                ((TextView) page.findViewById(R.id.supplyOriginalPriceTxt)).getText().toString());
        // the bargain records: how much the members took off in all
        String taken = String.valueOf(goods.getLong("original_price") - price);
        // The amount taken is original_price minus real_price: an original of 100 bargained down
        // to 90 would show 10.
        TextView cut = page.findViewById(R.id.supplyHagglePriceTxt);
        // The boolean of this wait is not asserted; the assertEquals after it reports both texts
        // if the amount never arrived.
        SignedIn.await(() -> taken.contentEquals(cut.getText()));
        assertEquals(taken, cut.getText().toString());
    }
}
