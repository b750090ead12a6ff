/*
 * The signed-in owner creates a union, and a second account applies to it through a direct call.
 * The test opens the apply list through the route with the owner's bundle. It climbs from the
 * applicant's name to the row that holds the agree button and clicks it. It then waits until the
 * server's member list counts two.
 */
package cn.lannenia.peanut.module.union.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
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
 * The union's join applications, as the union home's message icon opens them for the owner (route
 * /me/union_apply_message): the owner accepts an application and the applicant becomes a member.
 */
@RunWith(RobolectricTestRunner.class)
public class UnionApplyMessageListActivityTest {

    @Test
    public void theOwnerAcceptsAnApplication() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13900350001").phone);
        long unionId = OtherUser.call(server, me, "api/auth/alliance/create", new JSONObject().put("name", "晨曦公会"))
                .getLong("alliance_id");
        // The applicant is created without signing in, so the app stays signed in as the owner.
        ApiServer.Account applicant = server.createAccount("13900350002");
        OtherUser.call(server, applicant, "api/auth/alliance/member/apply", new JSONObject().put("alliance_id", unionId));

        // the bundle of the union home's message icon
        Bundle bundle = new Bundle();
        bundle.putLong("union_id", unionId);
        bundle.putString("memberType", "OWNER");
        RouteUtil.navigateTo("/me/union_apply_message", bundle);
        Activity applies = Robolectric.buildActivity(UnionApplyMessageListActivity.class,
                Screens.started(UnionApplyMessageListActivity.class)).setup().get();
        // The name text matches the applicant's uid, so the row found is that applicant's and not
        // just any row.
        View row = Screens.awaitText(applies, "用户" + applicant.uid);
        // The climb stops at the first ancestor that contains agree_tv, which is the applicant's
        // row.
        while (row.findViewById(R.id.agree_tv) == null) {
            row = (View) row.getParent();
        }
        // Idling the main looper first lets queued UI work finish before the click.
        shadowOf(Looper.getMainLooper()).idle();
        row.findViewById(R.id.agree_tv).performClick();

        // Two members means the owner plus the accepted applicant.
        assertTrue(SignedIn.await(() -> memberCount(server, me, unionId) == 2));
    }

    private static int memberCount(ApiServer server, ApiServer.Account owner, long unionId) {
        try {
            return OtherUser.call(server, owner, "api/auth/alliance/member/list", new JSONObject().put("alliance_id", unionId))
                    .getInt("member_cnt");
        } catch (Exception e) {
            // Rethrowing as AssertionError turns a failed call into a test failure and keeps
            // checked exceptions out of the await condition.
            throw new AssertionError(e);
        }
    }
}
