/*
 * Another account publishes a tree hole, and a second account signs in and opens the home through
 * its link. Clicking the fishing image must add a DraveNoFishingDialog to the activity's
 * fragments, and the dialog's own view must then show the published text.
 */
package cn.lannenia.peanut.module.draveno.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.route.RouteScheme;
import cn.lannenia.peanut.module.draveno.dialog.DraveNoFishingDialog;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/** The tree hole home, by its link (wlpeanut://common/tree_hole/home): fishing brings up a tree hole that another user posted. */
@RunWith(RobolectricTestRunner.class)
public class DraveNoHomeActivityTest {

    @Test
    public void fishingBringsUpAnotherUsersTreeHole() throws Exception {
        ApiServer server = ApiServer.start();
        OtherUser.call(server, OtherUser.registered(server, "13715000901"), "api/auth/tree/hole/public",
                new JSONObject().put("text_content", "漂流瓶一样的心事等人来捞").put("label", "OTHER"));
        SignedIn.signIn(server, OtherUser.registered(server, "13715000902").phone);

        RouteScheme.navigate("wlpeanut://common/tree_hole/home", null);
        Activity home = Screens.open(DraveNoHomeActivity.class);
        home.findViewById(R.id.matchDraveNoImg).performClick();

        // A one-element array lets the waiting lambda hand the found dialog back out, since a
        // lambda can only read effectively final locals.
        Fragment[] dialog = new Fragment[1];
        assertTrue(SignedIn.await(() -> (dialog[0] = ((FragmentActivity) home).getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof DraveNoFishingDialog).findFirst().orElse(null)) != null));
        // The text is looked up in the dialog fragment's view, not in the activity's window.
        Screens.awaitText(dialog[0].requireView(), "漂流瓶一样的心事等人来捞");
    }
}
