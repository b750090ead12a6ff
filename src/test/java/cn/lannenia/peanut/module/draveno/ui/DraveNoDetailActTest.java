/*
 * A poster account publishes a tree hole and reads its id back from its own list, a second account
 * signs in, and the detail screen opens through the link carrying that id. Once the text shows,
 * the hug button is clicked, and the poster's view of the detail must reach a hug count of 1.
 */
package cn.lannenia.peanut.module.draveno.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.route.RouteScheme;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/** One tree hole, opened by its link (wlpeanut://hole/detail): it shows what its poster wrote, and a hug reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class DraveNoDetailActTest {

    @Test
    public void anotherUsersTreeHoleShowsItsTextAndTakesAHug() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account poster = OtherUser.registered(server, "13715000501");
        OtherUser.call(server, poster, "api/auth/tree/hole/public",
                new JSONObject().put("text_content", "夜里睡不着的时候想起了很多事").put("label", "OTHER"));
        // The first entry of the poster's own list is the hole just published, since this account
        // has posted nothing else.
        long id = OtherUser.call(server, poster, "api/auth/tree/hole/my", new JSONObject())
                .getJSONArray("content").getJSONObject(0).getLong("tree_hole_id");
        SignedIn.signIn(server, OtherUser.registered(server, "13715000502").phone);

        RouteScheme.navigate("wlpeanut://hole/detail?hole_id=" + id, null);
        Activity detail = Screens.open(DraveNoDetailAct.class);
        Screens.awaitText(detail, "夜里睡不着的时候想起了很多事");
        detail.findViewById(R.id.hugButton).performClick();

        assertTrue(SignedIn.await(() -> {
            try {
                return OtherUser.call(server, poster, "api/auth/tree/hole/detail",
                        new JSONObject().put("tree_hole_id", id)).getInt("hug_num") == 1;
            } catch (Exception e) {
                // Checked exceptions from the server call are rethrown unchecked, since the
                // condition lambda cannot declare them.
                throw new IllegalStateException(e);
            }
        }));
    }
}
