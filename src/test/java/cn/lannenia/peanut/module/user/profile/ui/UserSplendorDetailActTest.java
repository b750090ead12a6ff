/*
 * Checks the splendour page against a local API server. One registered account sends two gift
 * orders to a signed-in viewer. The page is then opened through the route with the sender's uid,
 * and the test waits for the score and the count for each price before tapping the rank. The
 * server is started once for the class, and each test's page is torn down after it.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.route.RouteUtil;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.webview.WebViewActivity;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * A user's splendour page, opened as RouteUtil.openSplendorDetails opens it (route
 * /me/splendor_details, the "uid" long extra): it shows the user's splendour score, rank and the
 * gifts sent, counted by price, from the server's answer; a tap on the rank opens the splendour
 * list's web page.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSplendorDetailActTest {

    /**
     * Started once in startServer and shared by every test of the class, so each test registers
     * its own accounts on the same server.
     */
    private static ApiServer server;
    /**
     * Null until a test builds the page, so destroyScreen skips teardown when a test fails before
     * that.
     */
    private ActivityController<UserSplendorDetailAct> page;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @After
    public void destroyScreen() {
        if (page != null) {
            // Moves the page through pause and stop before destroy, so its lifecycle callbacks run
            // in the usual order.
            page.pause().stop().destroy();
        }
    }

    @Test
    public void thePageShowsTheSplendourOfTheGiftsTheUserSent() throws Exception {
        // The sender is registered but not signed in, and its requests go through OtherUser.call
        // with its own account. The app itself is signed in as the viewer.
        ApiServer.Account sender = OtherUser.registered(server, "13988040012");
        ApiServer.Account viewer = SignedIn.signIn(server, OtherUser.registered(server, "13988040011").phone);
        // Two of gift 3 and then one of gift 2, both sent to the viewer. At the prices the labels
        // below show, 66 and 10 diamonds, the expected score is 2×66 + 1×10 = 142.
        OtherUser.call(server, sender, "api/send/gift", new JSONObject().put("gift_id", 3).put("gift_num", 2).put("son_uid", viewer.uid));
        OtherUser.call(server, sender, "api/send/gift", new JSONObject().put("gift_id", 2).put("gift_num", 1).put("son_uid", viewer.uid));

        // Opens the page through the route as the app does. Screens.started then supplies the
        // started intent, so Robolectric builds the page with the same uid extra.
        RouteUtil.INSTANCE.openSplendorDetails(sender.uid);
        page = Robolectric.buildActivity(UserSplendorDetailAct.class, Screens.started(UserSplendorDetailAct.class)).setup();

        // Awaited because the server's answer arrives asynchronously. The expected text is 66 * 2
        // + 10 = 142.
        Screens.awaitText(page.get(), String.valueOf(66 * 2 + 10));
        Screens.awaitText(page.get(), "送出的礼物");
        // Each price label sits in a cell with its count, which textBeside reads. Gift 3, sent
        // twice, shows 2, and gift 2, sent once, shows 1.
        assertEquals("2", textBeside(Screens.awaitText(page.get(), "66钻礼物")));
        assertEquals("1", textBeside(Screens.awaitText(page.get(), "10钻礼物")));
        // The assertion expects that no view in the window carries this text.
        assertEquals(null, Screens.find(page.get().getWindow().getDecorView(), "未上榜"));

        // Tapping the rank icon must start the web view page. Its webUrl extra is checked only by
        // its ending, so the host part is not fixed.
        page.get().findViewById(R.id.iv_rank).performClick();
        String webUrl = Screens.started(WebViewActivity.class).getStringExtra("webUrl");
        assertTrue(webUrl, webUrl.endsWith("contribution.html?is_full_screen=1&single=SPLENDOUR"));
    }

    /** The count shown in the same cell as the level's label. */
    private static String textBeside(View label) {
        // Assumes the label's direct parent is a ViewGroup; any other parent type throws
        // ClassCastException here.
        ViewGroup cell = (ViewGroup) label.getParent();
        // Returns the first TextView among the label's siblings in child order, skipping the label
        // itself and passing over views of other types.
        for (int i = 0; i < cell.getChildCount(); i++) {
            View child = cell.getChildAt(i);
            if (child != label && child instanceof TextView) {
                return ((TextView) child).getText().toString();
            }
        }
        // Null when the cell holds no other TextView, which makes the caller's assertEquals fail
        // with a null actual value.
        return null;
    }
}
