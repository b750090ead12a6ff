/*
 * Opens a member's group list from an intent that carries star_id and the member's uid as ACCID,
 * then ticks the row of the star's custom group. The star, the group and the member's join are all
 * made through direct API calls by the owner and the member. The check reads group membership from
 * the chat SDK through a helper in another test class. It passes once that membership is a
 * one-element list holding the member's uid string.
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

import java.util.List;

import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * A member's identity groups (/main/Q_CHAT_STAR_USER_IDENTITY_GROUPS with star_id and the
 * member's ACCID): the star's own groups are listed, and one ticked puts the member in that
 * group at the chat SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class QChatStarUserIdentityGroupsListActivityTest {

    private ActivityController<QChatStarUserIdentityGroupsListActivity> page;

    @After
    public void closePage() {
        if (page != null) {
            page.destroy();
        }
    }

    @Test
    public void aGroupTickedTakesTheMemberIn() throws Exception {
        ApiServer server = ApiServer.start();
        // The member is registered but not signed in; the owner signs in next and owns the app
        // session.
        ApiServer.Account member = OtherUser.registered(server, "13900139615");
        ApiServer.Account owner = SignedIn.signIn(server, OtherUser.registered(server, "13900139614").phone);
        long starId = OtherUser.call(server, owner, "api/auth/qchat/server/create",
                new JSONObject().put("name", "象棋星球").put("type", "OPEN")).getLong("server_id");
        long roleId = OtherUser.call(server, owner, "api/auth/qchat/role/create",
                new JSONObject().put("server_id", starId).put("name", "裁判").put("type", "CUSTOM")).getLong("role_id");
        // The member joins the open star before the page opens; adding them to the group is left
        // to the page.
        OtherUser.call(server, member, "api/auth/qchat/server/apply", new JSONObject().put("server_id", starId));

        // No code of the app routes to /main/Q_CHAT_STAR_USER_IDENTITY_GROUPS: the page opens with the
        // intent that its route builds.
        Intent intent = new Intent(MainApplication.getAppContext(), QChatStarUserIdentityGroupsListActivity.class)
                .putExtra("star_id", starId).putExtra("ACCID", String.valueOf(member.uid));
        // ACCID is passed as the uid string, the same form the SDK membership is compared against
        // below.
        page = Robolectric.buildActivity(QChatStarUserIdentityGroupsListActivity.class, intent).setup();
        View row = (View) Screens.awaitText(page.get(), "裁判").getParent();
        // Idling lays out the row before its checkbox is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        row.findViewById(R.id.cb_choose).performClick();

        // Equality with List.of requires exactly this one uid, so a second member or a duplicate
        // entry would also fail the wait.
        assertTrue("in the group", SignedIn.await(() ->
                List.of(String.valueOf(member.uid)).equals(QChatAddStarUserListActivityTest.groupMembers(starId, roleId))));
    }
}
