package cn.lannenia.peanut.module.qchat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.lannenia.peanut.R;
import router.PageTracker;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * A star the user has not joined, as a star found in the search opens it (/main/not_add_star with
 * star_id): the server tells the page that
 * the user is a visitor, so it offers to join; the join button's application makes the user a
 * member at the server, and the offer goes away.
 */
@RunWith(RobolectricTestRunner.class)
public class NotAddStarActivityTest {

    private ActivityController<NotAddStarActivity> page;

    @After
    public void closePage() {
        if (page != null) {
            page.destroy();
        }
    }

    @Test
    public void aVisitorWhoAppliesBecomesAMember() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = OtherUser.registered(server, "13988010001");
        ApiServer.Account visitor = SignedIn.signIn(server, OtherUser.registered(server, "13988010002").phone);
        long starId = OtherUser.call(server, owner, "api/auth/qchat/server/create",
                new JSONObject().put("name", "观星星球").put("type", "OPEN")).getLong("server_id");

        // the bundle of the search's star row
        Bundle bundle = new Bundle();
        bundle.putLong("star_id", starId);
        bundle.putString("STAR_AVATAR", "");
        bundle.putString("STAR_NAME", "观星星球");
        bundle.putBoolean("is_from_creator", false);
        PageTracker.navigate("/main/not_add_star", bundle);
        page = Robolectric.buildActivity(NotAddStarActivity.class, Screens.started(NotAddStarActivity.class)).setup();
        View offer = page.get().findViewById(R.id.layout_apply_join);
        assertTrue("offers to join", SignedIn.await(() -> offer.getVisibility() == View.VISIBLE));

        page.get().findViewById(R.id.btn_apply_join).performClick();

        assertTrue("offer gone", SignedIn.await(() -> offer.getVisibility() == View.GONE));
        JSONObject home = OtherUser.call(server, visitor, "api/auth/qchat/server/home", new JSONObject().put("server_id", starId));
        assertEquals(0, home.getJSONObject("user_scheme").getInt("visitor"));
    }
}
