/*
 * Two tests drive the union home screen against a local ApiServer. Each creates a fresh owner and
 * union through OtherUser and signs in a second account. The screen is opened with
 * RouteUtil.openUnionHome and built from the intent Screens.started returns for it. After each
 * press the main looper is idled, and the latest dialog is checked for a confirm button before
 * that button is clicked. Outcomes are verified twice: at the server, by polling the owner's
 * applicant list, and on screen, by waiting for the button text to switch between join and
 * withdraw.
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

import app.route.RouteUtil;
import cn.lannenia.peanut.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * A union's home, as RouteUtil.openUnionHome opens it (route /me/union_home): a user in no union applies to join,
 * confirms, and the application reaches the union's owner; a pending application is withdrawn again.
 */
@RunWith(RobolectricTestRunner.class)
public class UnionHomeActivityTest {

    @Test
    public void aVisitorAppliesToJoin() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = server.createAccount("13915150401");
        long unionId = OtherUser.call(server, owner, "api/auth/alliance/create", new JSONObject().put("name", "远航公会"))
                .getLong("alliance_id");
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13915150402").phone);

        // The union is named by its id; the empty second argument is passed as it stands.
        RouteUtil.INSTANCE.openUnionHome(unionId, "");
        Activity home = Robolectric.buildActivity(UnionHomeActivity.class, Screens.started(UnionHomeActivity.class)).setup().get();
        Screens.pauseEarlierScreens(home);
        // Waiting for the union's name means the home's data has loaded before the apply button is
        // pressed.
        Screens.awaitText(home, "远航公会");
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.apply_join_tv).performClick();
        // Idling here lets the click's posted work show the confirmation before getLatestDialog
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Requiring tv_confirm guards against getLatestDialog returning a dialog left over from
        // earlier.
        assertTrue("join confirmation shown", confirm.isShowing() && confirm.findViewById(R.id.tv_confirm) != null);
        confirm.findViewById(R.id.tv_confirm).performClick();

        // The application reaches the server asynchronously, so the list is polled until it names
        // this user.
        assertTrue(SignedIn.await(() -> applicants(server, owner, unionId).contains("\"uid\":" + me.uid)));
        // With the application pending, the same button now shows the withdraw text.
        Screens.awaitText(home, home.getString(R.string.txt_apply_cancel));
    }

    @Test
    public void aPendingApplicationIsWithdrawn() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = server.createAccount("13915150403");
        long unionId = OtherUser.call(server, owner, "api/auth/alliance/create", new JSONObject().put("name", "候审公会"))
                .getLong("alliance_id");
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13915150404").phone);
        // Applying at the server before the screen opens makes the home start in the pending
        // state, so its button already reads as withdraw.
        OtherUser.call(server, me, "api/auth/alliance/member/apply", new JSONObject().put("alliance_id", unionId));

        RouteUtil.INSTANCE.openUnionHome(unionId, "");
        Activity home = Robolectric.buildActivity(UnionHomeActivity.class, Screens.started(UnionHomeActivity.class)).setup().get();
        Screens.pauseEarlierScreens(home);
        // awaitText returns the view showing the withdraw text, and that view is clicked directly.
        View withdraw = Screens.awaitText(home, home.getString(R.string.txt_apply_cancel));
        shadowOf(Looper.getMainLooper()).idle();
        withdraw.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue("withdraw confirmation shown", confirm.isShowing() && confirm.findViewById(R.id.tv_confirm) != null);
        confirm.findViewById(R.id.tv_confirm).performClick();

        // Negated poll: it succeeds once this user's uid no longer appears among the applicants.
        assertTrue(SignedIn.await(() -> !applicants(server, owner, unionId).contains("\"uid\":" + me.uid)));
        // After withdrawing, the button shows the join text again.
        Screens.awaitText(home, home.getString(R.string.txt_apply_join));
    }

    /**
     * Reads the owner's view of pending applications as JSON text; failures surface as
     * AssertionError so the helper works inside await.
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
