/*
 * Sets up a registered account as the signed-in member with its honour_vip_setting filled in,
 * routes to the club through RouteUtil, builds the activity from the intent the router started,
 * and waits for two privilege labels to show. The @After hook destroys the activity kept in the
 * controller field.
 */
package cn.lannenia.peanut.module.club.ui;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.route.RouteUtil;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/** The VIP club (/vip/club): a VIP member sees the privileges of the membership that the server says the member holds. */
@RunWith(RobolectricTestRunner.class)
public class VipClubActivityTest {

    private ActivityController<VipClubActivity> controller;

    @After
    public void destroyScreens() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void aMemberSeesTheClubsPrivileges() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account member = OtherUser.registered(server, "13988010021");
        // Both stealth switches go into the account's user info before sign-in and navigation, so
        // they are in place before the page is built.
        member.userInfo.put("honour_vip_setting", new JSONObject().put("stealth_online", 0).put("stealth_visit", 0));
        SignedIn.signIn(server, member.phone);

        RouteUtil.INSTANCE.navigate("/vip/club", null);
        controller = Robolectric.buildActivity(VipClubActivity.class, Screens.started(VipClubActivity.class)).setup();

        Screens.awaitText(controller.get(), "隐身特权");
        Screens.awaitText(controller.get(), "进场特效");
    }
}
