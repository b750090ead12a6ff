package cn.lannenia.peanut.module.user;

import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.lannenia.peanut.module.main.MainActivity;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The home's fifth tab (我的), selected by its tab button: it shows the signed-in user's own
 * profile as the server holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabFragmentTest {

    @Test
    public void theMineTabShowsTheUsersOwnNickname() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account me = OtherUser.registered(server, "13900340001");
        // The user names themself as the edit page saves it.
        OtherUser.call(server, me, "api/auth/user/info", new JSONObject().put("uid", me.uid).put("nick_name", "小米粒"));
        SignedIn.signIn(server, me.phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Screens.started(MainActivity.class)).setup().get();

        main.binding.tabMineCl.performClick();

        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main_tab_" + MainActivity.TAB_MINE) instanceof MineTabFragment);
        Screens.awaitText(main, "小米粒");
    }
}
