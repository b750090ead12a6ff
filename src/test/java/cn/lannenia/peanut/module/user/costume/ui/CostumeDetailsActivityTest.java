/*
 * Starts one ApiServer for the class, signs in a viewer, has the owner send the viewer one gift,
 * and opens the owner's costume page through RouteUtil. The page is built from the intent
 * Screens.started gives after that route call, then waited on for the owner's name, the splendour
 * value and a rank.
 */
package cn.lannenia.peanut.module.user.costume.ui;

import static org.junit.Assert.assertTrue;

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
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * Another user's costume page, opened as RouteUtil.openCostumeDetails opens it (route
 * /me/costume_details, the "uid" long extra, handed to its fragment): it shows the user's
 * name and splendour from the server's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class CostumeDetailsActivityTest {

    private static ApiServer server;
    private ActivityController<CostumeDetailsActivity> page;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @After
    public void destroyScreen() {
        if (page != null) {
            // Setup left the page resumed, so it is paused and stopped before it is destroyed.
            page.pause().stop().destroy();
        }
    }

    @Test
    public void thePageShowsTheUsersNameAndSplendourFromTheServer() throws Exception {
        ApiServer.Account owner = OtherUser.registered(server, "13988040022");
        ApiServer.Account viewer = SignedIn.signIn(server, OtherUser.registered(server, "13988040021").phone);
        OtherUser.call(server, owner, "api/send/gift", new JSONObject().put("gift_id", 4).put("gift_num", 1).put("son_uid", viewer.uid));

        RouteUtil.INSTANCE.openCostumeDetails(owner.uid);
        page = Robolectric.buildActivity(CostumeDetailsActivity.class, Screens.started(CostumeDetailsActivity.class)).setup();

        Screens.awaitText(page.get(), "用户0022");
        // The identity check requires the view holding "520" to be the splendour text view itself,
        // not some other view with that text.
        assertTrue(Screens.awaitText(page.get(), "520") == page.get().findViewById(R.id.splendorValueTv));
        TextView rank = page.get().findViewById(R.id.rankingValueTv);
        // Only the leading character is checked, so any rank number passes.
        assertTrue(rank.getText().toString().startsWith("第"));
    }
}
