package cn.lannenia.peanut.module.qchat.ui;

import android.os.Bundle;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import router.PageTracker;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * A star's members, as the star's details open them (/main/STAR_USER_LIST with star_id): the
 * page's tabs are the star's groups from the server, and its all-members tab shows a user who
 * joined the star, beside the owner.
 */
@RunWith(RobolectricTestRunner.class)
public class StarUserListActivityTest {

    private ActivityController<StarUserListActivity> page;

    @After
    public void closePage() {
        if (page != null) {
            page.destroy();
        }
    }

    @Test
    public void aUserWhoJoinedShowsAmongTheMembers() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account member = OtherUser.registered(server, "13900139608");
        ApiServer.Account owner = SignedIn.signIn(server, OtherUser.registered(server, "13900139607").phone);
        long starId = OtherUser.call(server, owner, "api/auth/qchat/server/create",
                new JSONObject().put("name", "登山星球").put("type", "OPEN")).getLong("server_id");
        OtherUser.call(server, owner, "api/auth/qchat/role/create",
                new JSONObject().put("server_id", starId).put("name", "向导").put("type", "CUSTOM"));
        OtherUser.call(server, member, "api/auth/qchat/server/apply", new JSONObject().put("server_id", starId));

        // the bundle of the star details' member row
        Bundle bundle = new Bundle();
        bundle.putLong("star_id", starId);
        PageTracker.navigate("/main/STAR_USER_LIST", bundle);
        page = Robolectric.buildActivity(StarUserListActivity.class, Screens.started(StarUserListActivity.class)).setup();

        Screens.awaitText(page.get(), "向导");
        Screens.awaitText(page.get(), member.userInfo.getString("nickname"));
        Screens.awaitText(page.get(), owner.userInfo.getString("nickname"));
    }
}
