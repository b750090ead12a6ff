package cn.lannenia.peanut.module.qchat.ui;

import static org.junit.Assert.assertNull;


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
 * Sharing and inviting from a star (/main/SHARE_USER_LIST, as a star's details open it): the
 * friends tab lists the users the server names the user's friends, and not a user the user only
 * follows.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareUserListActivityTest {

    private ActivityController<ShareUserListActivity> page;

    @After
    public void closePage() {
        if (page != null) {
            page.destroy();
        }
    }

    @Test
    public void theFriendsTabListsTheUsersFriends() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account friend = OtherUser.registered(server, "13988010032");
        ApiServer.Account followed = OtherUser.registered(server, "13988010033");
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13988010031").phone);
        OtherUser.call(server, me, "api/auth/attentions", new JSONObject().put("target_uid", friend.uid));
        OtherUser.call(server, friend, "api/auth/attentions", new JSONObject().put("target_uid", me.uid));
        OtherUser.call(server, me, "api/auth/attentions", new JSONObject().put("target_uid", followed.uid));

        // as the star details' invitation row opens it, with no bundle; then its friends tab
        PageTracker.navigate("/main/SHARE_USER_LIST", null);
        page = Robolectric.buildActivity(ShareUserListActivity.class, Screens.started(ShareUserListActivity.class)).setup();
        Screens.awaitText(page.get(), page.get().getString(R.string.txt_friend)).performClick();

        Screens.awaitText(page.get(), friend.userInfo.getString("nickname"));
        assertNull(Screens.find(page.get().getWindow().getDecorView(), followed.userInfo.getString("nickname")));
    }
}
