/*
 * Opens the privacy settings page directly by its class, with a registered user signed in. It taps
 * the hide-highlight switch, then waits until the switch is enabled again and the locally held
 * user info reports highlight_time 1. A notice-refresh call made afterwards, as the same account,
 * must answer hidden.
 */
package cn.lannenia.peanut.module.user.messageset.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.chat.safe.AccountManager;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.SignedIn;

/**
 * The privacy switches of one's profile page (PrivacySetActivity, which the manifest declares and
 * no route names: opened by its class): hiding one's highlight time is sent to the server and
 * kept from its answer.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacySetActivityTest {

    /**
     * Held so the teardown can destroy the page; it is null if the test failed before building it.
     */
    private ActivityController<PrivacySetActivity> page;

    @After
    public void destroyScreen() {
        if (page != null) {
            page.destroy();
        }
    }

    @Test
    public void hidingTheHighlightTimeIsSentToTheServerAndKept() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, "13988000101").phone);
        page = Robolectric.buildActivity(PrivacySetActivity.class,
                new Intent(MainApplication.getAppContext(), PrivacySetActivity.class)).setup();
        CompoundButton hide = page.get().findViewById(R.id.hide_highlight_switch);

        hide.performClick();

        // Waits for the switch to be enabled again and for the local user info to hold 1, since
        // the change is applied from the server's answer.
        assertTrue(SignedIn.await(() -> hide.isEnabled() && AccountManager.getOrCreateUserInfo().getHighlight_time() == 1));
        assertTrue(hide.isChecked());
        // Asks the server directly, as the same account, whether the notice is hidden; true means
        // the switch setting reached the server.
        JSONObject notice = OtherUser.call(server, account, "api/auth/user/notice/refresh", new JSONObject().put("notice", 1));
        assertEquals(true, notice.getBoolean("hidden"));
    }
}
