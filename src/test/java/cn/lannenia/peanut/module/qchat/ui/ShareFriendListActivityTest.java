/*
 * Makes two accounts follow each other through the attentions endpoint, then opens the invite page
 * from a plain intent carrying the star's id. The friend's row is found by nickname and ticked.
 * The complete button is found by its label formatted for one selection. Once the page finishes,
 * the friend's view of the star's home is fetched, and a visitor flag of 0 is taken to mean the
 * friend joined rather than visiting.
 */
package cn.lannenia.peanut.module.qchat.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * Inviting friends into a star (/main/SHARE_FRIEND_LIST with star_id): the user's friends from
 * the server are listed; the one ticked is invited at the server, joins the star, and the page
 * closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareFriendListActivityTest {

    private ActivityController<ShareFriendListActivity> page;

    @After
    public void closePage() {
        if (page != null) {
            page.destroy();
        }
    }

    @Test
    public void theFriendTickedJoinsTheStar() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account friend = OtherUser.registered(server, "13900139617");
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13900139616").phone);
        // Each account follows the other, so the pair is mutual.
        OtherUser.call(server, me, "api/auth/attentions", new JSONObject().put("target_uid", friend.uid));
        OtherUser.call(server, friend, "api/auth/attentions", new JSONObject().put("target_uid", me.uid));
        long starId = OtherUser.call(server, me, "api/auth/qchat/server/create",
                new JSONObject().put("name", "露营星球").put("type", "OPEN")).getLong("server_id");

        // No code of the app routes to /main/SHARE_FRIEND_LIST: the page opens with the intent that its route builds.
        page = Robolectric.buildActivity(ShareFriendListActivity.class,
                new Intent(MainApplication.getAppContext(), ShareFriendListActivity.class).putExtra("star_id", starId)).setup();
        // awaitText also waits for the friend list to load from the server; the parent of the name
        // view is the row that holds its checkbox.
        View row = (View) Screens.awaitText(page.get(), friend.userInfo.getString("nickname")).getParent();
        shadowOf(Looper.getMainLooper()).idle();
        row.findViewById(R.id.cb_choose).performClick();
        // The label is looked up with a count of 1, matching the single ticked row, and the found
        // view is what gets clicked.
        Screens.awaitText(page.get(), MainApplication.getAppContext().getString(R.string.txt_complete_number, 1)).performClick();

        // The page finishing is the signal that the invite call returned, so the server check runs
        // only after it.
        assertTrue("closed", SignedIn.await(() -> page.get().isFinishing()));
        JSONObject home = OtherUser.call(server, friend, "api/auth/qchat/server/home", new JSONObject().put("server_id", starId));
        // Read as the friend, so user_scheme describes the friend's standing in the star; 0 means
        // not a visitor.
        assertTrue(home.getJSONObject("user_scheme").getInt("visitor") == 0);
    }
}
