/*
 * Another account founds a GAME family with no join review, and the signed-in user applies and so
 * becomes a member. The test reaches the joined-families page by deep-linking to the family list
 * and tapping its "all" entry, then waits for the family's name there.
 */
package cn.lannenia.peanut.module.family.ui;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.route.RouteScheme;
import cn.lannenia.peanut.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/** The families the user is in, as the family list's "all" entrance opens them. */
@RunWith(RobolectricTestRunner.class)
public class FamilyMyJoinListActivityTest {

    @Test
    public void theFamiliesTheUserJoinedAreListed() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = server.createAccount("13900140001");
        long familyId = OtherUser.call(server, owner, "api/auth/family/create", new JSONObject().put("name", "加入的家族")
                .put("avatar", "f.png").put("announcement", "欢迎").put("family_kind", "GAME")).getLong("family_id");
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13900140002").phone);
        // With no join limit set, this apply call makes the user a member straight away.
        OtherUser.call(server, me, "api/auth/family/member/apply", new JSONObject().put("family_id", familyId));

        RouteScheme.navigate("wlpeanut://family/list", null);
        Activity list = Screens.open(FamilyListActivity.class);
        // Screens.open below picks up the activity this tap starts.
        list.findViewById(R.id.myAllLl).performClick();
        Activity mine = Screens.open(FamilyMyJoinListActivity.class);

        Screens.awaitText(mine, "加入的家族");
    }
}
