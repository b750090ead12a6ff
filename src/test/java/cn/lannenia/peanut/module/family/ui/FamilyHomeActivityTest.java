/*
 * Three tests each start a fresh ApiServer, create a family as an owner account, and sign in a
 * second account. Each then opens the family home through RouteUtil.openFamilyHome and builds the
 * routed activity with Robolectric. Setting join_family_limit_type to 1 makes the family review
 * applicants; without it, as in the open-family test, the apply button makes the visitor a member
 * at once. Outcomes are checked at the server through the owner's calls in memberCount and
 * applicants, polled by SignedIn.await. The screen is then checked through the apply bar's text or
 * visibility.
 */
package cn.lannenia.peanut.module.family.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.route.RouteUtil;
import cn.lannenia.peanut.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * A family's home, as RouteUtil.openFamilyHome opens it (route /me/family_home): a user who is not a member applies
 * to join a family that reviews its applicants, and the application reaches the owner; a family that
 * takes applicants at once makes the visitor a member; a pending application is withdrawn again.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyHomeActivityTest {

    @Test
    public void aVisitorAppliesToJoin() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = server.createAccount("13915150101");
        long familyId = OtherUser.call(server, owner, "api/auth/family/create", new JSONObject().put("name", "审核家族")
                .put("avatar", "f.png").put("announcement", "先申请").put("family_kind", "CHAT")).getLong("family_id");
        // Limit type 1 makes applications wait for the owner's review instead of adding the member
        // at once.
        OtherUser.call(server, owner, "api/auth/family/join/limit", new JSONObject().put("family_id", familyId).put("join_family_limit_type", 1));
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13915150102").phone);

        RouteUtil.INSTANCE.openFamilyHome(familyId, 0);
        // Screens.started gives the intent the route started, and setup() takes the activity
        // through create, start and resume.
        Activity home = Robolectric.buildActivity(FamilyHomeActivity.class, Screens.started(FamilyHomeActivity.class)).setup().get();
        Screens.pauseEarlierScreens(home);
        // Waiting for the family's name means the home data has loaded before the join button is
        // tapped.
        Screens.awaitText(home, "审核家族");
        // Runs what the screen posted to the main looper, so the tap below reaches a settled view.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.apply_join_tv).performClick();

        // The owner's applicant list, as JSON text, must come to contain the visitor's uid field.
        assertTrue(SignedIn.await(() -> applicants(server, owner, familyId).contains("\"uid\":" + me.uid)));
        // After applying, the bar's text turns to the withdraw wording.
        Screens.awaitText(home, home.getString(R.string.txt_apply_cancel));
    }

    @Test
    public void aVisitorJoinsAnOpenFamilyAtOnce() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = server.createAccount("13915150105");
        long familyId = OtherUser.call(server, owner, "api/auth/family/create", new JSONObject().put("name", "敞门家族")
                .put("avatar", "f.png").put("announcement", "直接进").put("family_kind", "CHAT")).getLong("family_id");
        SignedIn.signIn(server, OtherUser.registered(server, "13915150106").phone);

        RouteUtil.INSTANCE.openFamilyHome(familyId, 0);
        Activity home = Robolectric.buildActivity(FamilyHomeActivity.class, Screens.started(FamilyHomeActivity.class)).setup().get();
        Screens.pauseEarlierScreens(home);
        Screens.awaitText(home, "敞门家族");
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.apply_join_tv).performClick();

        // Two members means the owner plus the visitor, so the join took effect without review.
        assertTrue(SignedIn.await(() -> memberCount(server, owner, familyId) == 2));
        // The bar is looked up once, and the lambda polls its visibility until the screen hides it
        // for the new member.
        View joinBar = home.findViewById(R.id.apply_join_ll);
        assertTrue("join bar hidden for the new member", SignedIn.await(() -> joinBar.getVisibility() == View.GONE));
    }

    @Test
    public void aPendingApplicationIsWithdrawnFromTheConfirmDialog() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = server.createAccount("13915150103");
        long familyId = OtherUser.call(server, owner, "api/auth/family/create", new JSONObject().put("name", "等待家族")
                .put("avatar", "f.png").put("announcement", "先申请").put("family_kind", "GAME")).getLong("family_id");
        OtherUser.call(server, owner, "api/auth/family/join/limit", new JSONObject().put("family_id", familyId).put("join_family_limit_type", 1));
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13915150104").phone);
        // The application is made at the server before the page opens, so the home starts in the
        // pending state.
        OtherUser.call(server, me, "api/auth/family/member/apply", new JSONObject().put("family_id", familyId));

        RouteUtil.INSTANCE.openFamilyHome(familyId, 0);
        Activity home = Robolectric.buildActivity(FamilyHomeActivity.class, Screens.started(FamilyHomeActivity.class)).setup().get();
        Screens.pauseEarlierScreens(home);
        // The withdraw text appearing proves the pending state was loaded, and it gives the view
        // to tap.
        View withdraw = Screens.awaitText(home, home.getString(R.string.txt_apply_cancel));
        shadowOf(Looper.getMainLooper()).idle();
        withdraw.performClick();
        // Lets the click's dialog show before it is read as the latest.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's confirm text stands on its negative button, which withdraws the application.
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Checking that tv_cancel exists ties the latest dialog to this confirmation before its
        // button is pressed.
        assertTrue("withdraw confirmation shown", confirm.isShowing() && confirm.findViewById(R.id.tv_cancel) != null);
        confirm.findViewById(R.id.tv_cancel).performClick();

        // The visitor's uid must leave the owner's applicant list.
        assertTrue(SignedIn.await(() -> !applicants(server, owner, familyId).contains("\"uid\":" + me.uid)));
        // With the application withdrawn, the bar falls back to the apply-to-join text.
        Screens.awaitText(home, home.getString(R.string.txt_apply_join));
    }

    /**
     * Reads member_cnt from the family home call made as the owner. Checked exceptions become
     * AssertionError so the helper can be called inside an await lambda.
     */
    private static int memberCount(ApiServer server, ApiServer.Account owner, long familyId) {
        try {
            return OtherUser.call(server, owner, "api/auth/family/home", new JSONObject().put("family_id", familyId)).getInt("member_cnt");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the owner's pending applications as the JSON text of the content array, for
     * substring checks on a uid.
     */
    private static String applicants(ApiServer server, ApiServer.Account owner, long familyId) {
        try {
            JSONArray content = OtherUser.call(server, owner, "api/auth/family/member/apply/list",
                    new JSONObject().put("family_id", familyId)).getJSONArray("content");
            return content.toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
