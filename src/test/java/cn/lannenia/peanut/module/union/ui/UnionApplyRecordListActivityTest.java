/*
 * Another account owns a union, and the signed-in user applies to it through a direct call. The
 * test opens the record list through its route with no bundle. It climbs from the union's name to
 * the row that holds status_tv and clicks it. It then waits until the owner's apply list is empty.
 */
package cn.lannenia.peanut.module.union.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.route.RouteUtil;
import cn.lannenia.peanut.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The user's union applications, as the union list's record entrance opens them (route
 * /me/union_apply_record): an application still waiting is withdrawn.
 */
@RunWith(RobolectricTestRunner.class)
public class UnionApplyRecordListActivityTest {

    @Test
    public void aWaitingApplicationIsWithdrawn() throws Exception {
        ApiServer server = ApiServer.start();
        // The owner is created without signing in, and the signIn below makes the applicant the
        // app's user.
        ApiServer.Account owner = server.createAccount("13900360001");
        long unionId = OtherUser.call(server, owner, "api/auth/alliance/create", new JSONObject().put("name", "暮光公会"))
                .getLong("alliance_id");
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13900360002").phone);
        OtherUser.call(server, me, "api/auth/alliance/member/apply", new JSONObject().put("alliance_id", unionId));

        RouteUtil.navigateTo("/me/union_apply_record", null);
        Activity records = Robolectric.buildActivity(UnionApplyRecordListActivity.class,
                Screens.started(UnionApplyRecordListActivity.class)).setup().get();
        View row = Screens.awaitText(records, "暮光公会");
        // In this row status_tv is the control that withdraws; the climb stops at the first
        // ancestor that contains it.
        while (row.findViewById(R.id.status_tv) == null) {
            row = (View) row.getParent();
        }
        shadowOf(Looper.getMainLooper()).idle();
        row.findViewById(R.id.status_tv).performClick();

        // No waiting applications, as seen from the owner's side, shows that the withdrawal
        // reached the server.
        assertTrue(SignedIn.await(() -> applies(server, owner, unionId) == 0));
    }

    private static int applies(ApiServer server, ApiServer.Account owner, long unionId) {
        try {
            return OtherUser.call(server, owner, "api/auth/alliance/member/apply/list", new JSONObject().put("alliance_id", unionId))
                    .getJSONArray("content").length();
        } catch (Exception e) {
            // A failed call becomes a test failure, and the helper stays usable inside the await
            // condition.
            throw new AssertionError(e);
        }
    }
}
