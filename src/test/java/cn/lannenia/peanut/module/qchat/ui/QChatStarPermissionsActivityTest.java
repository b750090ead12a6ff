/*
 * Checks that a permission switched on the permissions page is written to the API server for that
 * group. The owner creates a star and a custom group through direct server calls. The page is
 * opened via PageTracker with the row's extras, the switch in the row titled 管理星球 is flipped, and
 * the title bar's complete button is tapped. The static status helper reads the group's role
 * detail back from the server. It runs repeatedly inside the wait, then once more to confirm that
 * a neighbouring permission stayed denied.
 */
package cn.lannenia.peanut.module.qchat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import org.json.JSONArray;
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
 * A star's identity group's permissions, as the identity groups page opens them for a group
 * (/main/STAR_PERMISSIONS with star_id, ROLE_ID, ROLE_TYPE): the owner switches one permission
 * on and taps complete, and the server keeps it for the group.
 */
@RunWith(RobolectricTestRunner.class)
public class QChatStarPermissionsActivityTest {

    private ActivityController<QChatStarPermissionsActivity> page;

    @After
    public void closePage() {
        if (page != null) {
            page.destroy();
        }
    }

    /** The status that the server gives the permission for the group. */
    static String status(ApiServer server, ApiServer.Account account, long starId, long roleId, String type) throws Exception {
        // Only the first category's items are searched, so a permission filed under a later
        // category comes back as null.
        JSONArray items = OtherUser.call(server, account, "api/auth/qchat/role/detail",
                new JSONObject().put("server_id", starId).put("role_id", roleId))
                .getJSONArray("categorys").getJSONObject(0).getJSONArray("items");
        // A linear scan by type where the first match wins; for example, type manage_server
        // returns that item's status string, such as allow or deny.
        for (int i = 0; i < items.length(); i++) {
            if (type.equals(items.getJSONObject(i).getString("type"))) {
                return items.getJSONObject(i).getString("status");
            }
        }
        // Null means no item has that type; "allow".equals(null) is false, so the wait keeps
        // retrying instead of throwing.
        return null;
    }

    @Test
    public void aPermissionSwitchedOnIsSavedForTheGroup() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = SignedIn.signIn(server, OtherUser.registered(server, "13900139603").phone);
        long starId = OtherUser.call(server, owner, "api/auth/qchat/server/create",
                new JSONObject().put("name", "读书星球").put("type", "OPEN")).getLong("server_id");
        long roleId = OtherUser.call(server, owner, "api/auth/qchat/role/create",
                new JSONObject().put("server_id", starId).put("name", "版主").put("type", "CUSTOM")).getLong("role_id");

        // the bundle of the identity groups page's row
        Bundle bundle = new Bundle();
        bundle.putLong("star_id", starId);
        bundle.putLong("ROLE_ID", roleId);
        bundle.putString("ROLE_TYPE", "CUSTOM");
        PageTracker.navigate("/main/STAR_PERMISSIONS", bundle);
        page = Robolectric.buildActivity(QChatStarPermissionsActivity.class, Screens.started(QChatStarPermissionsActivity.class)).setup();
        // Waiting for the group's name first means the role has loaded before its permission rows
        // are searched.
        Screens.awaitText(page.get(), "版主");
        View row = (View) Screens.awaitText(page.get(), "管理星球").getParent();
        // Idling lays out the row so its switch can receive the click.
        shadowOf(Looper.getMainLooper()).idle();
        row.findViewById(R.id.star_permissions_sc).performClick();
        page.get().findViewById(R.id.tv_right_title).performClick();

        // The lambda cannot throw checked exceptions, so server or JSON failures from status are
        // rethrown unchecked and end the wait with an error rather than a false.
        assertTrue("saved", SignedIn.await(() -> {
            try {
                return "allow".equals(status(server, owner, starId, roleId, "manage_server"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
        // manage_channel staying deny shows that complete saved only the switched permission, not
        // every item in the category.
        assertEquals("deny", status(server, owner, starId, roleId, "manage_channel"));
    }
}
