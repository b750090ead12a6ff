/*
 * Runs the link end to end against an ApiServer started in the test: a registered account signs
 * in, RouteScheme.navigate routes the link, and the activity is built from the intent that routing
 * started. The confirm button is then found and clicked inside the dialog the activity shows.
 * Last, the account as the server holds it is checked. The controller is kept in a field so that
 * end() tears the activity down after the test body.
 */
package cn.lannenia.peanut.scheme.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.After;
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
 * The server's link that asks a user to confirm a change of sex (wlpeanut://alert/reset/gender?sex=1,
 * route /me/HANDLE_SCHEME_DIALOG): the dialog's confirm changes the account's sex at the server.
 */
@RunWith(RobolectricTestRunner.class)
public class HandleSchemeDialogActivityTest {

    private ActivityController<HandleSchemeDialogActivity> page;

    @After
    public void end() {
        page.pause().stop().destroy();
    }

    @Test
    public void confirmingTheLinksDialogChangesTheAccountsSex() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, "13900139805").phone);
        // The null second argument is enough for routing; Screens.started then hands back the
        // intent it produced, so the activity gets the link's extras.
        RouteScheme.navigate("wlpeanut://alert/reset/gender?sex=1", null);
        page = Robolectric.buildActivity(HandleSchemeDialogActivity.class, Screens.started(HandleSchemeDialogActivity.class)).setup();
        HandleSchemeDialogActivity activity = page.get();

        // The activity shows the dialog itself, so it is found through ShadowDialog. awaitText
        // waits for the confirm label in the dialog's view tree and returns that view to click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.awaitText(dialog.getWindow().getDecorView(), activity.getString(R.string.confirm_edit)).performClick();

        // Waiting for the activity to finish comes before the account is read, so the read follows
        // the confirm request.
        assertTrue(SignedIn.await(activity::isFinishing));
        assertEquals(2, account.userInfo.getInt("sex"));
    }
}
