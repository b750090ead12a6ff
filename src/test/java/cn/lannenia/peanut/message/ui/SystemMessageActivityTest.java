/*
 * Puts one system notice for a signed-in user straight into the test server's systemNotices map.
 * It then follows the scheme link through RouteScheme, builds SystemMessageActivity from the
 * intent that the navigation started, and waits for the notice's title and content. The page is
 * kept in a field, so the After method can destroy it even when a wait fails.
 */
package cn.lannenia.peanut.message.ui;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CopyOnWriteArrayList;

import app.route.RouteScheme;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The system notices (/message/system_notice, as the link wlpeanut://message/system_message opens
 * them): a notice that the operators sent the user at the server shows with its title and its content.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {

    /**
     * This stays null until the page is built, and closePage skips destroy when setup never got
     * that far.
     */
    private ActivityController<SystemMessageActivity> page;

    @After
    public void closePage() {
        if (page != null) {
            page.destroy();
        }
    }

    @Test
    public void aNoticeSentToTheUserShows() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13900139618").phone);
        // computeIfAbsent makes the user's list only when none exists yet, so earlier notices are
        // kept and this one is appended. create_time is the current time in milliseconds.
        server.systemNotices.computeIfAbsent(me.uid, uid -> new CopyOnWriteArrayList<>()).add(new JSONObject()
                .put("create_time", System.currentTimeMillis()).put("title", "实名认证已通过")
                .put("content", "你提交的实名认证已审核通过。"));

        RouteScheme.navigate("wlpeanut://message/system_message?type=SYSTEM_NOTICE", null);
        // Screens.started hands back the intent that the link navigation started, so the activity
        // is built from what the link produced rather than from a bare intent.
        page = Robolectric.buildActivity(SystemMessageActivity.class, Screens.started(SystemMessageActivity.class)).setup();

        Screens.awaitText(page.get(), "实名认证已通过");
        Screens.awaitText(page.get(), "你提交的实名认证已审核通过。");
    }
}
