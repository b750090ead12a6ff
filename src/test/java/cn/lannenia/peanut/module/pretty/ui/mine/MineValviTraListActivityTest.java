/*
 * Buys a number for a freshly signed-in user through the same exchange endpoint the shop's buy
 * dialog uses. It then walks the shop route and the shop's mine button to the mine list and checks
 * what the list shows. Each page is opened only after the step that leads to it: the route
 * navigation, then the button click. The open helper records every controller so the @After method
 * can destroy it. Each test uses its own server and phone number, so their purchases stay apart.
 */
package cn.lannenia.peanut.module.pretty.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.route.RouteUtil;
import cn.lannenia.peanut.module.pretty.ValviTraShopActivity;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * My pretty numbers, as the shop's "mine" button opens them: the numbers the user bought at the
 * server, each with its number shown.
 */
@RunWith(RobolectricTestRunner.class)
public class MineValviTraListActivityTest {

    /**
     * Controllers of the pages opened during one test, destroyed in opening order afterwards.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void destroyScreens() {
        for (ActivityController<?> page : opened) {
            page.destroy();
        }
    }

    /**
     * Builds the activity from the intent Screens.started gives for that type, then drives it
     * through setup to a resumed page.
     */
    private <T extends Activity> T open(Class<T> type) throws InterruptedException {
        ActivityController<T> page = Robolectric.buildActivity(type, Screens.started(type)).setup();
        opened.add(page);
        return page.get();
    }

    @Test
    public void theNumbersBoughtAtTheServerAreListed() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, "13900139404").phone);
        // a number bought as the shop's buy dialog buys it
        OtherUser.call(server, account, "api/auth/pretty/exchange",
                new JSONObject().put("type", "BUY").put("good_id", 3).put("amount", 1));

        // The route is navigated before the shop is built, matching how the app reaches the shop.
        RouteUtil.INSTANCE.navigate("/pretty/num/shop", null);
        ValviTraShopActivity shop = open(ValviTraShopActivity.class);
        // The click comes before the mine list is opened, so the list is the page this button
        // started.
        shop.findViewById(R.id.prettyMineTxt).performClick();
        MineValviTraListActivity mine = open(MineValviTraListActivity.class);

        // The list loads from the server asynchronously, so the test waits for the bought number
        // rather than reading the list at once.
        Screens.awaitText(mine, "5201314");
        // This number is the one the next test shows for good_id 4. Its absence shows the list
        // holds only what this account bought.
        assertEquals(null, Screens.find(mine.getWindow().getDecorView(), "1314520"));
    }

    /** A number bought for a month shows its time left from the days down (29天…), not only its hours. */
    @Test
    public void aBoughtNumbersExpiryShowsItsDaysLeft() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, "13900139409").phone);
        // Buys good_id 4 with amount 1. The doc comment above describes this as a number bought
        // for a month.
        OtherUser.call(server, account, "api/auth/pretty/exchange",
                new JSONObject().put("type", "BUY").put("good_id", 4).put("amount", 1));

        RouteUtil.INSTANCE.navigate("/pretty/num/shop", null);
        open(ValviTraShopActivity.class).findViewById(R.id.prettyMineTxt).performClick();
        MineValviTraListActivity mine = open(MineValviTraListActivity.class);

        // Waiting for the number ensures the row is bound before its expiry text is read.
        Screens.awaitText(mine, "1314520");
        // findViewById returns the first matching view, which is this row's, because only one
        // number was bought.
        String expiry = ((TextView) mine.findViewById(R.id.expireDateTxt)).getText().toString();
        // A month read just after buying leaves 29 whole days plus some hours, so the formatted
        // text is expected to start with the 29-day prefix. The message argument prints the actual
        // text if it does not.
        assertTrue(expiry, expiry.startsWith(mine.getString(R.string.txt_already_expire_time, "29天")));
    }
}
