/*
 * Two tests open the member screen through its scheme, passing the union id as the union_id query
 * parameter. Each waits for its entry, quit or dissolve, to become visible, clicks it, and presses
 * tv_cancel on the confirmation dialog. The quit test turns on the union's auto_verify setting
 * before the second account applies. Each test then checks the server by polling a list, waits for
 * the screen to finish, and drives the controller through pause, stop and destroy.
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.route.RouteScheme;
import cn.lannenia.peanut.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * A union's members, as the union home's member row opens them (wlpeanut://union/user/manager, route
 * /me/union_user_manager): a member quits the union, confirming in the dialog, and the server drops the member; the
 * owner dissolves the union the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class UnionUserManagerListActivityTest {

    @Test
    public void aMemberQuitsTheUnion() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = server.createAccount("13915150501");
        long unionId = OtherUser.call(server, owner, "api/auth/alliance/create", new JSONObject().put("name", "归途公会"))
                .getLong("alliance_id");
        // Auto verify is set before the apply call below, so the application is made while the
        // setting is on.
        OtherUser.call(server, owner, "api/auth/alliance/auto_verify", new JSONObject().put("alliance_id", unionId).put("auto_verify", 1));
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13915150502").phone);
        OtherUser.call(server, me, "api/auth/alliance/member/apply", new JSONObject().put("alliance_id", unionId));

        // The union id travels in the scheme's query string, not in an intent extra.
        RouteScheme.navigate("wlpeanut://union/user/manager?union_id=" + unionId, null);
        ActivityController<UnionUserManagerListActivity> controller = Robolectric.buildActivity(UnionUserManagerListActivity.class,
                Screens.started(UnionUserManagerListActivity.class)).setup();
        Activity members = controller.get();
        View quit = members.findViewById(R.id.quit_union_entrance_tv);
        // The entry view is looked up once and its visibility polled until the screen shows it.
        assertTrue("quit entry shown", SignedIn.await(() -> quit.getVisibility() == View.VISIBLE));
        // Pending main-thread work runs before the click, so the dialog it opens is the latest
        // one.
        shadowOf(Looper.getMainLooper()).idle();
        quit.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue("quit confirmation shown", confirm.isShowing() && confirm.findViewById(R.id.tv_cancel) != null);
        // In this dialog the quit action is tv_cancel.
        confirm.findViewById(R.id.tv_cancel).performClick();

        // Polls the owner's member list until this user's uid has gone from it.
        assertTrue(SignedIn.await(() -> !memberList(server, owner, unionId).contains("\"uid\":" + me.uid)));
        // The screen finishes itself after the quit succeeds; isFinishing is polled because this
        // happens asynchronously.
        assertTrue(SignedIn.await(members::isFinishing));
        // The finished screen goes, as Android destroys it (its keyboard watcher's layout passes end).
        controller.pause().stop().destroy();
    }

    @Test
    public void theOwnerDissolvesTheUnion() throws Exception {
        ApiServer server = ApiServer.start();
        // Here the signed-in account creates the union itself, so it is the owner and the screen
        // offers dissolve instead of quit.
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13915150503").phone);
        long unionId = OtherUser.call(server, me, "api/auth/alliance/create", new JSONObject().put("name", "散场公会"))
                .getLong("alliance_id");

        RouteScheme.navigate("wlpeanut://union/user/manager?union_id=" + unionId, null);
        ActivityController<UnionUserManagerListActivity> controller = Robolectric.buildActivity(UnionUserManagerListActivity.class,
                Screens.started(UnionUserManagerListActivity.class)).setup();
        Activity members = controller.get();
        View dissolve = members.findViewById(R.id.dissolve_union_entrance_tv);
        assertTrue("dissolve entry shown", SignedIn.await(() -> dissolve.getVisibility() == View.VISIBLE));
        shadowOf(Looper.getMainLooper()).idle();
        dissolve.performClick();
        // The dialog's dissolve text stands on its negative button, which dissolves the union.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue("dissolve confirmation shown", confirm.isShowing() && confirm.findViewById(R.id.tv_cancel) != null);
        confirm.findViewById(R.id.tv_cancel).performClick();

        // Dissolution is confirmed once no entry in the account's union list carries this
        // alliance_id.
        assertTrue(SignedIn.await(() -> !unionList(server, me).contains("\"alliance_id\":" + unionId)));
        assertTrue(SignedIn.await(members::isFinishing));
        // As in the quit test, the finished screen is driven through its remaining lifecycle.
        controller.pause().stop().destroy();
    }

    /**
     * Lists the account's unions through api/auth/alliance/list and returns the content array as
     * JSON text, with failures rethrown as AssertionError.
     */
    private static String unionList(ApiServer server, ApiServer.Account account) {
        try {
            return OtherUser.call(server, account, "api/auth/alliance/list", new JSONObject()).getJSONArray("content").toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Lists the union's members as the owner sees them; failures surface as AssertionError so the
     * helper works inside await.
     */
    private static String memberList(ApiServer server, ApiServer.Account owner, long unionId) {
        try {
            return OtherUser.call(server, owner, "api/auth/alliance/member/list", new JSONObject().put("alliance_id", unionId))
                    .getJSONArray("content").toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
