package cn.lannenia.peanut.module.family.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.route.RouteScheme;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.family.ui.dialog.FamilyCommonDialog;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The user's family applications, as the family list's record entrance opens them: an application
 * still waiting is withdrawn through the confirm dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyApplyRecordActivityTest {

    @Test
    public void aWaitingApplicationIsWithdrawn() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = server.createAccount("13900130001");
        long familyId = OtherUser.call(server, owner, "api/auth/family/create", new JSONObject().put("name", "审核家族")
                .put("avatar", "f.png").put("announcement", "欢迎").put("family_kind", "SING")).getLong("family_id");
        OtherUser.call(server, owner, "api/auth/family/join/limit", new JSONObject().put("family_id", familyId).put("join_family_limit_type", 1));
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13900130002").phone);
        OtherUser.call(server, me, "api/auth/family/member/apply", new JSONObject().put("family_id", familyId));

        RouteScheme.navigate("wlpeanut://family/list", null);
        Activity list = Screens.open(FamilyListActivity.class);
        list.findViewById(R.id.familyApplyRecordTxt).performClick();
        Activity records = Screens.open(FamilyApplyRecordActivity.class);
        View row = Screens.awaitText(records, "审核家族");
        while (row.findViewById(R.id.applyRecordOperatorTxt) == null) {
            row = (View) row.getParent();
        }
        // The main looper runs what the screen posted before the tap and before the dialog is read:
        // a tap on a row with pending adapter updates is dropped, and the latest dialog would then
        // be the sign-in's consent, whose button the test would press instead.
        shadowOf(Looper.getMainLooper()).idle();
        row.findViewById(R.id.applyRecordOperatorTxt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue("withdraw confirm shown", confirm instanceof FamilyCommonDialog && confirm.isShowing());
        confirm.findViewById(R.id.tv_cancel).performClick();

        assertTrue(SignedIn.await(() -> applies(server, owner, familyId) == 0));
        assertEquals(1, OtherUser.call(server, owner, "api/auth/family/home", new JSONObject().put("family_id", familyId)).getInt("member_cnt"));
    }

    private static int applies(ApiServer server, ApiServer.Account owner, long familyId) {
        try {
            return OtherUser.call(server, owner, "api/auth/family/member/apply/list", new JSONObject().put("family_id", familyId))
                    .getJSONArray("content").length();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
