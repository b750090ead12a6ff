package cn.lannenia.peanut.module.user;

import static org.junit.Assert.assertTrue;

import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.user.attention.FansAttentionActivity;
import cn.lannenia.peanut.module.user.profile.ui.UserProfileChildFragment;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The home's fifth tab (我的), selected by its tab button: it shows the signed-in user's own
 * profile as the server holds it (nickname, ID, diamonds), and its follows count opens the list of
 * the users one follows.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabFragmentTest {

    @Test
    public void theMineTabShowsTheUsersOwnProfileAndOpensTheirFollows() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account followed = OtherUser.registered(server, "13900340002");
        OtherUser.call(server, followed, "api/auth/user/info", new JSONObject().put("uid", followed.uid).put("nick_name", "小桃子"));
        ApiServer.Account me = OtherUser.registered(server, "13900340001");
        // The user names themself as the edit page saves it, and follows another user.
        OtherUser.call(server, me, "api/auth/user/info", new JSONObject().put("uid", me.uid).put("nick_name", "小米粒"));
        OtherUser.call(server, me, "api/auth/attentions", new JSONObject().put("target_uid", followed.uid));
        long diamonds = OtherUser.call(server, me, "api/wallet", new JSONObject()).getLong("diamond");
        SignedIn.signIn(server, me.phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Screens.started(MainActivity.class)).setup().get();

        main.binding.tabMineCl.performClick();

        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main_tab_" + MainActivity.TAB_MINE) instanceof MineTabFragment);
        Screens.awaitText(main, "小米粒");
        Screens.awaitText(main, "ID:" + me.uid);
        Screens.awaitText(main, String.valueOf(diamonds));
        UserProfileChildFragment profile = (UserProfileChildFragment) main.getSupportFragmentManager()
                .findFragmentByTag("main_tab_" + MainActivity.TAB_MINE).getChildFragmentManager().getFragments().get(0);
        // The follows count: its row leads to the list.
        ((View) Screens.awaitText(profile.mViewBinding.rvRelationCount, "1").getParent()).performClick();

        FansAttentionActivity follows = Screens.open(FansAttentionActivity.class);
        Screens.awaitText(follows, "小桃子");
    }
}
