package cn.lannenia.peanut.module.union.ui;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.route.RouteUtil;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The union list on its first tab, as RouteUtil.openUnionList opens it (route /me/union_list): another
 * user's union is listed.
 */
@RunWith(RobolectricTestRunner.class)
// A screen tall enough for a whole page of the list: the unions that other tests made come first.
@Config(qualifiers = "h2400dp")
public class UnionListActivityTest {

    @Test
    public void anotherUsersUnionIsListed() throws Exception {
        ApiServer server = ApiServer.start();
        OtherUser.call(server, server.createAccount("13900370001"), "api/auth/alliance/create", new JSONObject().put("name", "远山公会"));
        SignedIn.signIn(server, OtherUser.registered(server, "13900370002").phone);

        RouteUtil.INSTANCE.openUnionList();
        Activity list = Robolectric.buildActivity(UnionListActivity.class, Screens.started(UnionListActivity.class)).setup().get();

        Screens.awaitTextInLists(list.getWindow().getDecorView(), "远山公会");
    }
}
