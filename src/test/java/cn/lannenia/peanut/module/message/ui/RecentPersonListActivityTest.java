package cn.lannenia.peanut.module.message.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The people met lately (/message/recent_person): a user met in a call shows, not yet a friend,
 * with the add button, which tells that adding is not available yet.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentPersonListActivityTest {

    private ActivityController<RecentPersonListActivity> page;

    @After
    public void closePage() {
        if (page != null) {
            page.destroy();
        }
    }

    @Test
    public void aUserMetInACallShowsWithTheAddButton() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account met = OtherUser.registered(server, "13900139623");
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13900139622").phone);
        OtherUser.call(server, me, "api/auth/crush/call/pre_call",
                new JSONObject().put("target_uid", met.uid).put("business_type", "VIDEO"));

        // No code of the app routes to /message/recent_person: the page opens with the intent that its route builds.
        page = Robolectric.buildActivity(RecentPersonListActivity.class,
                new Intent(MainApplication.getAppContext(), RecentPersonListActivity.class)).setup();
        String add = MainApplication.getAppContext().getString(R.string.txt_add);
        shadowOf(Looper.getMainLooper()).idle();
        Screens.awaitText(page.get(), add);
        shadowOf(Looper.getMainLooper()).idle();
        Screens.find(page.get().getWindow().getDecorView(), add).performClick();

        assertTrue(SignedIn.await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals(MainApplication.getAppContext().getString(R.string.not_available_yet), ShadowToast.getTextOfLatestToast());
    }
}
