/*
 * Another account publishes a tree hole, and a second account signs in and opens the world list
 * through its plain route path rather than a scheme link. The test passes once the published text
 * shows on the list.
 */
package cn.lannenia.peanut.module.draveno.ui;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.route.RouteScheme;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/** The tree hole world, as the tree hole home's entrance opens it (/tree_hole/list): it lists what other users posted. */
@RunWith(RobolectricTestRunner.class)
public class DraveNoListActivityTest {

    @Test
    public void theWorldListsAnotherUsersTreeHole() throws Exception {
        ApiServer server = ApiServer.start();
        OtherUser.call(server, OtherUser.registered(server, "13715000601"), "api/auth/tree/hole/public",
                new JSONObject().put("text_content", "想把这句话留在树洞里给陌生人").put("label", "OTHER"));
        // The viewer signs in after the post as a different account, so the text can only come
        // from another user's post.
        SignedIn.signIn(server, OtherUser.registered(server, "13715000602").phone);

        RouteScheme.navigate("/tree_hole/list", null);
        Activity world = Screens.open(DraveNoListActivity.class);

        Screens.awaitText(world, "想把这句话留在树洞里给陌生人");
    }
}
