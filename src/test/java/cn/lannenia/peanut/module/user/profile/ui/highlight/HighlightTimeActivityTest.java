/*
 * Drives the highlight-time page against a local API server. One account owns the profile, and
 * another is signed in as the viewer. The page is opened through the route with the profile's
 * bundle, and the hint is awaited with its counts before and after a tap on the like icon. The
 * hint is matched as the formatted string resource, so only the nick and the two counts vary.
 */
package cn.lannenia.peanut.module.user.profile.ui.highlight;

import android.os.Bundle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.route.RouteUtil;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * Another user's highlight time as their profile opens it (UserProfileFragment: /me/highlight/time
 * with the user's uid and nick): the page shows the views and praises the server counts, and a
 * praise is counted there.
 */
@RunWith(RobolectricTestRunner.class)
public class HighlightTimeActivityTest {

    /**
     * Null until the test builds the page, so teardown does not throw when the test fails before
     * that.
     */
    private ActivityController<HighlightTimeActivity> controller;

    @After
    public void destroy() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void aPraiseIsCountedAtTheServerAndShown() throws Exception {
        // This test starts its own server instead of sharing one across the class.
        ApiServer server = ApiServer.start();
        ApiServer.Account star = OtherUser.registered(server, "13900139506");
        SignedIn.signIn(server, OtherUser.registered(server, "13900139505").phone);

        // the profile's bundle
        Bundle bundle = new Bundle();
        bundle.putLong("target_uid", star.uid);
        bundle.putString("nick", "小星");
        // The route starts the page with this bundle. Screens.started then returns that start
        // intent for Robolectric to build the activity from.
        RouteUtil.navigateTo("/me/highlight/time", bundle);
        controller = Robolectric.buildActivity(HighlightTimeActivity.class, Screens.started(HighlightTimeActivity.class)).setup();
        HighlightTimeActivity page = controller.get();
        // Awaited because the counts come from the server. The format arguments are the nick
        // followed by two counts, here 1 and 0.
        Screens.awaitText(page, MainApplication.getAppContext().getString(R.string.hint_highlight_time, "小星", "1", "0"));

        page.findViewById(R.id.clickLikeIv).performClick();

        // Only the last count changes, from 0 to 1, after the praise; the first count stays at 1.
        Screens.awaitText(page, MainApplication.getAppContext().getString(R.string.hint_highlight_time, "小星", "1", "1"));
    }
}
