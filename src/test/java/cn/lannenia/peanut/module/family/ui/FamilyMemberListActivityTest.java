/*
 * The signed-in user founds a family and a second account applies; with no review limit set, the
 * applicant becomes a member at once. The test opens the member list through
 * RouteUtil.openFamilyMemberList and taps the member's operations button to open a dialog. It then
 * taps that dialog's remove entry and polls the server until only the owner remains.
 */
package cn.lannenia.peanut.module.family.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.route.RouteUtil;
import cn.lannenia.peanut.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/** A family's members, as the family home's member count opens them: the owner removes a member. */
@RunWith(RobolectricTestRunner.class)
public class FamilyMemberListActivityTest {

    @Test
    public void theOwnerRemovesAMember() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13900150001").phone);
        long familyId = OtherUser.call(server, me, "api/auth/family/create", new JSONObject().put("name", "成员家族")
                .put("avatar", "f.png").put("announcement", "欢迎").put("family_kind", "CHAT")).getLong("family_id");
        ApiServer.Account member = server.createAccount("13900150002");
        // No join limit is set, so this application alone makes the account a member.
        OtherUser.call(server, member, "api/auth/family/member/apply", new JSONObject().put("family_id", familyId));

        RouteUtil.INSTANCE.openFamilyMemberList(familyId);
        Activity members = Screens.open(FamilyMemberListActivity.class);
        // The member's row is found by its shown name, "用户" followed by its uid.
        View row = Screens.awaitText(members, "用户" + member.uid);
        // Climb until an ancestor holds the operations button; that ancestor is the member's row.
        while (row.findViewById(R.id.memberOperatorTxt) == null) {
            row = (View) row.getParent();
        }
        // As in FamilyApplyRecordActivityTest: a tap on a row with pending adapter updates is dropped.
        ShadowLooper.idleMainLooper();
        row.findViewById(R.id.memberOperatorTxt).performClick();
        // Lets the operations dialog show before it is taken as the latest.
        ShadowLooper.idleMainLooper();
        Dialog operator = ShadowDialog.getLatestDialog();
        // Checking for removeFamilyTxt ties the latest dialog to the member operations before the
        // remove is tapped.
        assertTrue("member operations shown", operator.isShowing() && operator.findViewById(R.id.removeFamilyTxt) != null);
        operator.findViewById(R.id.removeFamilyTxt).performClick();

        // One member left means only the owner remains.
        assertTrue(SignedIn.await(() -> memberCount(server, me, familyId) == 1));
    }

    /**
     * Reads member_cnt as the owner, wrapping checked exceptions in AssertionError for use in the
     * await lambda.
     */
    private static int memberCount(ApiServer server, ApiServer.Account me, long familyId) {
        try {
            return OtherUser.call(server, me, "api/auth/family/home", new JSONObject().put("family_id", familyId)).getInt("member_cnt");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
