package cn.lannenia.peanut.module.union.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The union form, as the union home's set icon opens it for the owner (route /me/union_create with the
 * union's id; its group is not yet in the build, so the test builds the intent the router builds): the
 * form shows the union as the server holds it, and the owner's new announcement is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class UnionCreateActivityTest {

    @Test
    public void theOwnerChangesTheAnnouncement() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13915150601").phone);
        long unionId = OtherUser.call(server, me, "api/auth/alliance/create", new JSONObject().put("name", "晨星公会")
                .put("avatar", "u.png").put("announcement", "旧的公告")).getLong("alliance_id");

        Activity form = Robolectric.buildActivity(UnionCreateActivity.class, new Intent(MainApplication.getAppContext(),
                UnionCreateActivity.class).putExtra("union_id", unionId)).setup().get();
        EditText announcement = (EditText) Screens.awaitText(form, "旧的公告");
        shadowOf(Looper.getMainLooper()).idle();
        announcement.setText("每晚八点集合");
        form.findViewById(R.id.immediately_create_tv).performClick();

        assertTrue(SignedIn.await(() -> announcement(server, me, unionId).equals("每晚八点集合")));
    }

    private static String announcement(ApiServer server, ApiServer.Account owner, long unionId) {
        try {
            return OtherUser.call(server, owner, "api/auth/alliance/detail", new JSONObject().put("alliance_id", unionId))
                    .getString("announcement");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
