/*
 * Seeds a local ApiServer with a family owned by the signed-in user, sets it to review applicants,
 * and has a second account apply. It then routes to the applications page with the bundle the
 * home's message icon passes, and builds the routed activity. The test taps agree on the
 * applicant's row and polls the server until the family counts two members.
 */
package cn.lannenia.peanut.module.family.ui;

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
 * The family's join applications, as the family home's message icon opens them for the owner (route
 * /me/family_member_apply): the owner accepts an application and the applicant becomes a member.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyMemberApplyActivityTest {

    @Test
    public void theOwnerAcceptsAnApplication() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13900340001").phone);
        long familyId = OtherUser.call(server, me, "api/auth/family/create", new JSONObject().put("name", "迎新家族")
                .put("avatar", "f.png").put("announcement", "欢迎").put("family_kind", "CHAT")).getLong("family_id");
        // Limit type 1 keeps the application pending, so the page has a row to accept.
        OtherUser.call(server, me, "api/auth/family/join/limit", new JSONObject().put("family_id", familyId).put("join_family_limit_type", 1));
        // The applicant is created at the server but never signed in; only the owner uses the app.
        ApiServer.Account applicant = server.createAccount("13900340002");
        OtherUser.call(server, applicant, "api/auth/family/member/apply", new JSONObject().put("family_id", familyId));

        // the bundle of the family home's message icon
        Bundle bundle = new Bundle();
        // The family id goes in as a long under family_id, the key the route's bundle carries.
        bundle.putLong("family_id", familyId);
        RouteUtil.navigateTo("/me/family_member_apply", bundle);
        Activity applies = Robolectric.buildActivity(FamilyMemberApplyActivity.class, Screens.started(FamilyMemberApplyActivity.class)).setup().get();
        // The applicant's row is found by its shown name, "用户" followed by its uid.
        View row = Screens.awaitText(applies, "用户" + applicant.uid);
        // Climb from the name's view until an ancestor holds the agree button; that ancestor is
        // the row.
        while (row.findViewById(R.id.agreeTv) == null) {
            row = (View) row.getParent();
        }
        // Runs posted main-looper work so the tap lands on a settled row.
        shadowOf(Looper.getMainLooper()).idle();
        row.findViewById(R.id.agreeTv).performClick();

        // Two members means the owner plus the accepted applicant.
        assertTrue(SignedIn.await(() -> memberCount(server, me, familyId) == 2));
    }

    /**
     * Reads member_cnt as the owner, wrapping checked exceptions in AssertionError so it fits
     * inside the await lambda.
     */
    private static int memberCount(ApiServer server, ApiServer.Account owner, long familyId) {
        try {
            return OtherUser.call(server, owner, "api/auth/family/home", new JSONObject().put("family_id", familyId)).getInt("member_cnt");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
