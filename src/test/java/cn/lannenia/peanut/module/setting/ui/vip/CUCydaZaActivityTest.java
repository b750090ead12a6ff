/*
 * Checks that tapping the stealth-online switch on the VIP settings screen turns that setting on,
 * both at the in-process server and in the app's account cache, while stealth-visit stays off.
 * Before sign-in, the member's profile is seeded with both settings at zero. The screen is then
 * opened through its route, and the activity is built from the intent that routing started. The
 * After method destroys the controller.
 */
package cn.lannenia.peanut.module.setting.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.chat.safe.AccountManager;
import app.route.RouteUtil;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * A VIP member's stealth settings by their route (/vip/setting): going online unseen is switched
 * on at the server, and the app keeps the setting the server answers.
 */
@RunWith(RobolectricTestRunner.class)
public class CUCydaZaActivityTest {

    /**
     * Kept in a field so the After method can destroy the screen; it stays null if the test fails
     * before the screen is built.
     */
    private ActivityController<CUCydaZaActivity> controller;

    @After
    public void destroyScreens() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void stealthOnlineIsSwitchedOnAtTheServer() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account member = OtherUser.registered(server, "13900139405");
        // Seeded before signing in, so the profile the app fetches at sign-in starts with both
        // switches off, which the first switch assertion relies on.
        member.userInfo.put("honour_vip_setting", new JSONObject().put("stealth_online", 0).put("stealth_visit", 0));
        SignedIn.signIn(server, member.phone);

        RouteUtil.INSTANCE.navigate("/vip/setting", null);
        // Screens.started hands back the intent the route navigation started, so the activity is
        // built exactly as the route would launch it.
        controller = Robolectric.buildActivity(CUCydaZaActivity.class, Screens.started(CUCydaZaActivity.class)).setup();
        CompoundButton online = controller.get().findViewById(R.id.stealthOnlineSwitch);
        assertFalse(online.isChecked());

        online.performClick();

        JSONObject saved = member.userInfo.getJSONObject("honour_vip_setting");
        // The switch's request and the app's cached copy update asynchronously, so both are polled
        // together; Integer.valueOf(1).equals treats a null getter result as false instead of
        // throwing.
        assertTrue(SignedIn.await(() -> saved.optInt("stealth_online") == 1
                && Integer.valueOf(1).equals(AccountManager.getHonourCydaZa().getStealth_online())));
        // Only stealth_online was tapped, so stealth_visit must stay zero on the server and
        // unchecked on screen.
        assertEquals(0, saved.optInt("stealth_visit"));
        assertTrue(online.isChecked());
        assertFalse(((CompoundButton) controller.get().findViewById(R.id.stealthVisitSwitch)).isChecked());
    }
}
