/*
 * Gives a star one custom group with a second account in it, then opens the group's member page
 * through PageTracker with the extras the permissions page sends. Membership is granted directly
 * through the chat SDK's role service, not the API server. After the row's remove button is
 * tapped, the test waits until the SDK group is empty, as read by a helper in another test class,
 * and the nickname has left the page's view tree.
 */
package cn.lannenia.peanut.module.qchat.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.qchat.QChatRoleService;
import com.netease.nimlib.sdk.qchat.param.QChatAddMembersToServerRoleParam;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import cn.lannenia.peanut.R;
import router.PageTracker;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * An identity group's members, as the group's permissions page opens them
 * (/main/Q_CHAT_STAR_IDENTITY_GROUPS_USER with star_id, ROLE_ID, ROLE_TYPE): the group's members
 * at the chat SDK are listed, and one removed with its row's remove button leaves the group.
 */
@RunWith(RobolectricTestRunner.class)
public class QChatStarIdentityGroupsUserActivityTest {

    private ActivityController<QChatStarIdentityGroupsUserActivity> page;

    @After
    public void closePage() {
        if (page != null) {
            page.destroy();
        }
    }

    @Test
    public void aMemberRemovedLeavesTheGroup() throws Exception {
        ApiServer server = ApiServer.start();
        // The member is only registered and never signed in; the owner signs in afterwards, so the
        // app session belongs to the owner.
        ApiServer.Account member = OtherUser.registered(server, "13900139612");
        ApiServer.Account owner = SignedIn.signIn(server, OtherUser.registered(server, "13900139611").phone);
        long starId = OtherUser.call(server, owner, "api/auth/qchat/server/create",
                new JSONObject().put("name", "书法星球").put("type", "OPEN")).getLong("server_id");
        long roleId = OtherUser.call(server, owner, "api/auth/qchat/role/create",
                new JSONObject().put("server_id", starId).put("name", "评委").put("type", "CUSTOM")).getLong("role_id");
        // The member joins the open star through the server before the SDK call below adds them to
        // the group.
        OtherUser.call(server, member, "api/auth/qchat/server/apply", new JSONObject().put("server_id", starId));
        // At the SDK, accounts are identified by the uid as a string. With a null callback the add
        // result is not awaited; the member's row appearing on the page is what shows that it took
        // effect.
        NIMClient.getService(QChatRoleService.class).addMembersToServerRole(
                new QChatAddMembersToServerRoleParam(starId, roleId, List.of(String.valueOf(member.uid)))).setCallback(null);

        // the bundle of the permissions page's member count
        Bundle bundle = new Bundle();
        bundle.putLong("star_id", starId);
        bundle.putLong("ROLE_ID", roleId);
        bundle.putString("ROLE_TYPE", "CUSTOM");
        PageTracker.navigate("/main/Q_CHAT_STAR_IDENTITY_GROUPS_USER", bundle);
        page = Robolectric.buildActivity(QChatStarIdentityGroupsUserActivity.class, Screens.started(QChatStarIdentityGroupsUserActivity.class)).setup();
        String nickname = member.userInfo.getString("nickname");
        // awaitText returns the view showing the nickname. Its parent is the row, so delete_tv is
        // found in that member's row and not in the page's first row.
        View name = Screens.awaitText(page.get(), nickname);
        shadowOf(Looper.getMainLooper()).idle();
        ((View) name.getParent()).findViewById(R.id.delete_tv).performClick();

        // Both checks must pass together: an empty SDK group alone could come before the list
        // refreshes, and a vanished row alone would not show the removal reached the SDK.
        assertTrue("removed", SignedIn.await(() -> QChatAddStarUserListActivityTest.groupMembers(starId, roleId).isEmpty()
                && Screens.find(page.get().getWindow().getDecorView(), nickname) == null));
    }
}
