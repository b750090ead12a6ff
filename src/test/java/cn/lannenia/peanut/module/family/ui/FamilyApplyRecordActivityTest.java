package cn.lannenia.peanut.module.family.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.route.RouteScheme;
import cn.lannenia.peanut.R;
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
        row.findViewById(R.id.applyRecordOperatorTxt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();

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
