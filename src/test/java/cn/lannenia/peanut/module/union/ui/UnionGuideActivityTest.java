/*
 * Drives the guide screen end to end against a local ApiServer. An owner creates a union through
 * OtherUser, a second account signs in, and the guide is started from its scheme. The test then
 * clicks through the guide's three step dialogs and presses the join icon on the recommended
 * union's row. The result is checked at the server rather than on screen, by polling the owner's
 * applicant list for the signed-in user's uid. The activity's private recommendType is read by
 * reflection to tell when the server has answered, so the test depends on that field's name and
 * treats -1 as not yet answered.
 */
package cn.lannenia.peanut.module.union.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import app.route.RouteScheme;
import cn.lannenia.peanut.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The union guide, as wlpeanut://union/guide/page opens it (route /me/union_guide): after its three steps it recommends
 * the unions the server names, and joining one from the list sends the application to its owner.
 */
@RunWith(RobolectricTestRunner.class)
public class UnionGuideActivityTest {

    @Test
    public void aRecommendedUnionIsJoinedFromTheGuide() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = server.createAccount("13915150801");
        // The new union's id comes from the create reply's alliance_id and is used later to ask
        // for its applicants.
        long unionId = OtherUser.call(server, owner, "api/auth/alliance/create", new JSONObject().put("name", "引路公会"))
                .getLong("alliance_id");
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13915150802").phone);

        // The scheme is navigated before the activity is built, and the activity's intent is taken
        // from Screens.started for this class.
        RouteScheme.navigate("wlpeanut://union/guide/page", null);
        Activity guide = Robolectric.buildActivity(UnionGuideActivity.class, Screens.started(UnionGuideActivity.class)).setup().get();
        // The steps close into the recommendations once the server's answer is in.
        Field recommendType = UnionGuideActivity.class.getDeclaredField("recommendType");
        recommendType.setAccessible(true);
        // await polls until the field leaves -1, and only then are the step buttons pressed.
        assertTrue(SignedIn.await(() -> readInt(recommendType, guide) != -1));
        Dialog steps = ShadowDialog.getLatestDialog();
        steps.findViewById(R.id.guide1BtnTv).performClick();
        steps.findViewById(R.id.guide2BtnTv).performClick();
        steps.findViewById(R.id.guide3BtnTv).performClick();
        // Idling the main looper runs the work the last click posted, so the recommendation dialog
        // is the latest one read next.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog recommended = ShadowDialog.getLatestDialog();
        View row = Screens.awaitTextInLists(recommended.getWindow().getDecorView(), "引路公会");
        // awaitTextInLists returns the view showing the name, which can sit deep inside the row;
        // climbing parents until one holds the join icon reaches that row's own button.
        while (row.findViewById(R.id.unionGuideJoinIv) == null) {
            row = (View) row.getParent();
        }
        shadowOf(Looper.getMainLooper()).idle();
        row.findViewById(R.id.unionGuideJoinIv).performClick();

        // The join request completes asynchronously, so the owner's applicant list is polled until
        // its JSON text holds this user's uid.
        assertTrue(SignedIn.await(() -> applicants(server, owner, unionId).contains("\"uid\":" + me.uid)));
    }

    /**
     * An IllegalAccessException becomes an unchecked AssertionError, so the method can be called
     * inside the await lambda.
     */
    private static int readInt(Field field, Object owner) {
        try {
            return field.getInt(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Asks the server, as the owner, for the union's pending applications and returns the content
     * array as JSON text; any network or JSON failure is rethrown as AssertionError.
     */
    private static String applicants(ApiServer server, ApiServer.Account owner, long unionId) {
        try {
            return OtherUser.call(server, owner, "api/auth/alliance/member/apply/list", new JSONObject().put("alliance_id", unionId))
                    .getJSONArray("content").toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
