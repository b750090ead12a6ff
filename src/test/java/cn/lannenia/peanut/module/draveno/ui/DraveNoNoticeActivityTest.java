/*
 * The signed-in account publishes a tree hole and reads its id from its own list, and a second
 * account with a set nickname sends a HUG operation on it. The notices screen opened by the HUG
 * link must then show that nickname.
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

/** The tree hole notices, by the link of a hug notice (wlpeanut://hole/msg_list?type=HUG): the user who hugged one's tree hole is listed. */
@RunWith(RobolectricTestRunner.class)
public class DraveNoNoticeActivityTest {

    @Test
    public void whoHuggedOnesTreeHoleIsListed() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account hugger = OtherUser.registered(server, "13715001201");
        // The nickname is set in the hugger's user info before the hug is sent, and it is the text
        // the notice list is awaited on.
        hugger.userInfo.put("nick_name", "抱抱熊");
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, "13715001202").phone);
        OtherUser.call(server, account, "api/auth/tree/hole/public",
                new JSONObject().put("text_content", "今天考试没考好有点难过").put("label", "OTHER"));
        long id = OtherUser.call(server, account, "api/auth/tree/hole/my", new JSONObject())
                .getJSONArray("content").getJSONObject(0).getLong("tree_hole_id");
        OtherUser.call(server, hugger, "api/auth/tree/hole/operation/msg", new JSONObject().put("tree_hole_id", id).put("type", "HUG"));

        RouteScheme.navigate("wlpeanut://hole/msg_list?type=HUG", null);
        Activity notices = Screens.open(DraveNoNoticeActivity.class);

        Screens.awaitText(notices, "抱抱熊");
    }
}
