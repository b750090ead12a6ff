package cn.lannenia.peanut.module.home.funny.ui;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.lannenia.peanut.module.main.MainActivity;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The Friends tab's discover page (发现, the page the server selects): as it opens it asks the
 * server for its tabs, and the hot room tab lists a room that another user created.
 */
@RunWith(RobolectricTestRunner.class)
public class FunnyV2FragmentTest {

    @Test
    public void theServersTabsAndAnotherUsersRoomShowAsThePageOpens() throws Exception {
        ApiServer server = ApiServer.start();
        OtherUser.call(server, OtherUser.registered(server, "13900330021"), "api/auth/voice/rooms/create",
                new JSONObject().put("room_name", "午夜茶话会").put("room_type", "CHAT"));
        SignedIn.signIn(server, OtherUser.registered(server, "13900330022").phone);
        MainActivity main = Screens.open(MainActivity.class);
        Screens.pauseEarlierScreens(main);
        Fragment homeTab = main.getSupportFragmentManager().findFragmentByTag("main_tab_" + MainActivity.TAB_HOME);
        Fragment[] discover = new Fragment[1];
        assertTrue(SignedIn.await(() -> (discover[0] = homeTab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FunnyV2Fragment && f.getView() != null).findFirst().orElse(null)) != null));
        View page = discover[0].requireView();

        Screens.awaitText(page, "热门用户");
        Screens.awaitTextInLists(page, "午夜茶话会");
    }
}
