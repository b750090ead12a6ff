package cn.lannenia.peanut.module.lantaren.hotsong;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.ViewModelProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.route.RouteScheme;
import cn.lannenia.peanut.module.main.PageWatcher;
import server.ApiServer;
import songhome.SongHomeViewModel;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The hi-sing home, as its link opens it on a tab (wlpeanut://party/hi_sing/tab?value=N, route
 * /hi_sing/home): the page is the one in front and the tab of the link is the selected one.
 */
@RunWith(RobolectricTestRunner.class)
public class HotSongActivityTest {

    private ActivityController<HotSongActivity> controller;

    @After
    public void destroy() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void theLinkOpensTheHomeOnItsTab() throws Exception {
        ApiServer server = ApiServer.start();
        SignedIn.signIn(server, OtherUser.registered(server, "13900139721").phone);

        RouteScheme.navigate(RouteScheme.HI_SING_PARTY_SCHEME + "/tab?value=2");
        controller = Robolectric.buildActivity(HotSongActivity.class, Screens.started(HotSongActivity.class)).setup();
        HotSongActivity page = controller.get();

        assertEquals("2", new ViewModelProvider(page).get(SongHomeViewModel.class).getTabLiveData().getValue());
        assertEquals("HOT_SONG_INDEX", PageWatcher.getInstance().currentPageKey());
    }
}
