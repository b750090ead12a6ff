/*
 * Sets up at the server: a member and a signed-in owner, an OPEN star the owner creates, a CUSTOM
 * role in it, and the member's application to join. The add page is then opened with the bundle
 * the group member page passes. The member's checkbox is ticked and the page confirmed, and the
 * test waits for the page to finish. Finally it asks the chat SDK for the role's members and
 * expects exactly the member's uid as the only accid.
 */
package cn.lannenia.peanut.module.qchat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.qchat.QChatRoleService;
import com.netease.nimlib.sdk.qchat.model.QChatServerRoleMember;
import com.netease.nimlib.sdk.qchat.param.QChatGetMembersFromServerRoleParam;
import com.netease.nimlib.sdk.qchat.result.QChatGetMembersFromServerRoleResult;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import cn.lannenia.peanut.R;
import router.PageTracker;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * Adding star members to an identity group, as the group's member page opens the add page
 * (/main/Q_CHAT_ADD_STAR_USER with star_id, ROLE_ID, ROLE_TYPE): the star's members are listed,
 * the one picked is added to the group at the chat SDK, and the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class QChatAddStarUserListActivityTest {

    private ActivityController<QChatAddStarUserListActivity> page;

    @After
    public void closePage() {
        if (page != null) {
            page.destroy();
        }
    }

    /** The accids of the group's members at the chat SDK. */
    static List<String> groupMembers(long starId, long roleId) {
        // The callback fills this list. On failure or exception it stays empty, so the caller's
        // assertion sees an empty list rather than an error.
        List<String> accids = new ArrayList<>();
        NIMClient.getService(QChatRoleService.class).getMembersFromServerRole(
                new QChatGetMembersFromServerRoleParam(starId, roleId, Long.MAX_VALUE, 100)).setCallback(
                new RequestCallback<QChatGetMembersFromServerRoleResult>() {
                    @Override
                    public void onSuccess(QChatGetMembersFromServerRoleResult result) {
                        // Collects each role member's accid in the order the result lists them.
                        for (QChatServerRoleMember member : result.getRoleMemberList()) {
                            accids.add(member.getAccid());
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
        return accids;
    }

    @Test
    public void thePickedMemberIsAddedToTheGroup() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account member = OtherUser.registered(server, "13900139610");
        // The owner is the app's signed-in user, while the member exists only at the server.
        ApiServer.Account owner = SignedIn.signIn(server, OtherUser.registered(server, "13900139609").phone);
        long starId = OtherUser.call(server, owner, "api/auth/qchat/server/create",
                new JSONObject().put("name", "烘焙星球").put("type", "OPEN")).getLong("server_id");
        long roleId = OtherUser.call(server, owner, "api/auth/qchat/role/create",
                new JSONObject().put("server_id", starId).put("name", "烘焙师").put("type", "CUSTOM")).getLong("role_id");
        // Applying to the OPEN star makes the member one of the star's members, so the add page
        // lists them.
        OtherUser.call(server, member, "api/auth/qchat/server/apply", new JSONObject().put("server_id", starId));

        // the bundle of the group member page's add button
        Bundle bundle = new Bundle();
        bundle.putLong("star_id", starId);
        bundle.putLong("ROLE_ID", roleId);
        bundle.putString("ROLE_TYPE", "CUSTOM");
        bundle.putBoolean("IS_USER_LIST", false);
        // Records the route and bundle before the page is built from Screens.started.
        PageTracker.navigate("/main/Q_CHAT_ADD_STAR_USER", bundle);
        page = Robolectric.buildActivity(QChatAddStarUserListActivity.class, Screens.started(QChatAddStarUserListActivity.class)).setup();
        // awaitText returns the view showing the nickname. Its parent is taken to be the row that
        // holds the checkbox.
        View row = (View) Screens.awaitText(page.get(), member.userInfo.getString("nickname")).getParent();
        // Lets queued main-thread work finish before the checkbox is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        row.findViewById(R.id.cb_choose).performClick();
        page.get().findViewById(R.id.complete_tv).performClick();

        // The page finishing is the sign that the add completed and the page closed.
        assertTrue("closed", SignedIn.await(() -> page.get().isFinishing()));
        // The accid is compared as the member's uid in string form. List.of also requires that no
        // one else, including the owner, was added.
        assertEquals(List.of(String.valueOf(member.uid)), groupMembers(starId, roleId));
    }
}
