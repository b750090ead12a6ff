/*
 * Signs in a fresh account, opens the post screen by its route, types a text into the content
 * field and clicks post. The test then waits until the account's own list on the server holds
 * exactly one entry with that text.
 */
package cn.lannenia.peanut.module.draveno.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.json.JSONArray;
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

/** Posting a tree hole from the page the tree hole home's post button opens (/tree_hole/post). */
@RunWith(RobolectricTestRunner.class)
public class DraveNoPostActTest {

    @Test
    public void aWrittenTreeHoleReachesThePostersOwnList() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, "13715000101").phone);

        RouteScheme.navigate("/tree_hole/post", null);
        Activity post = Screens.open(DraveNoPostAct.class);
        ((EditText) post.findViewById(R.id.et_content)).setText("今天终于把心里话说出来了");
        post.findViewById(R.id.tv_post).performClick();

        assertTrue(SignedIn.await(() -> {
            try {
                JSONArray mine = OtherUser.call(server, account, "api/auth/tree/hole/my", new JSONObject())
                        .getJSONArray("content");
                // Requiring a length of 1 also catches a double submission, and optString keeps a
                // missing text field from throwing, so that case simply does not match.
                return mine.length() == 1 && "今天终于把心里话说出来了".equals(mine.getJSONObject(0).optString("text"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
    }
}
