/*
 * The signed-in user founds a family without a join limit, then opens its settings through the
 * route with the bundle the home's set icon passes. Tapping the join-condition row shows a dialog.
 * Choosing review there must reach the server, where join_family_limit_type turns to 1, and the
 * settings page then shows the review wording.
 */
package cn.lannenia.peanut.module.family.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;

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
 * A family's settings, as the family home's set icon opens them for the owner (route /me/family_set):
 * the owner makes joining wait for review, and the server keeps the new join condition.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilySettingActivityTest {

    @Test
    public void theOwnerMakesJoiningWaitForReview() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13915150201").phone);
        long familyId = OtherUser.call(server, me, "api/auth/family/create", new JSONObject().put("name", "设置家族")
                .put("avatar", "f.png").put("announcement", "欢迎").put("family_kind", "CHAT")).getLong("family_id");

        // the bundle of the family home's set icon
        Bundle bundle = new Bundle();
        bundle.putLong("family_id", familyId);
        // The join type travels in the bundle beside the id, as 0 here; after the change the
        // server value is expected to read 1.
        bundle.putInt("family_join_type", 0);
        RouteUtil.navigateTo("/me/family_set", bundle);
        Activity setting = Robolectric.buildActivity(FamilySettingActivity.class, Screens.started(FamilySettingActivity.class)).setup().get();
        // Tapping the join-condition row opens the condition dialog.
        setting.findViewById(R.id.family_join_cl).performClick();
        // Runs the main looper so the dialog shows before it is read as the latest.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog condition = ShadowDialog.getLatestDialog();
        // Checking for JoinCheckBtn ties the latest dialog to the join condition before the review
        // choice is tapped.
        assertTrue("join condition shown", condition.isShowing() && condition.findViewById(R.id.JoinCheckBtn) != null);
        condition.findViewById(R.id.JoinCheckBtn).performClick();

        // Limit type 1 at the server means joining now waits for review.
        assertTrue(SignedIn.await(() -> joinLimitType(server, me, familyId) == 1));
        // Once the change is saved, the row's text turns to the review wording.
        Screens.awaitText(setting, setting.getString(R.string.txt_family_join_check));
    }

    /**
     * Reads join_family_limit_type from the family home call as the owner, wrapping checked
     * exceptions in AssertionError for the await lambda.
     */
    private static int joinLimitType(ApiServer server, ApiServer.Account owner, long familyId) {
        try {
            return OtherUser.call(server, owner, "api/auth/family/home", new JSONObject().put("family_id", familyId))
                    .getInt("join_family_limit_type");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
