package cn.lannenia.peanut.module.syvavik.ui;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import app.route.RouteScheme;
import cn.lannenia.peanut.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The video match, as the fun tab's match entry opens it (wlpeanut://crush_call/match): the users
 * the server offers to match with stand on the sphere, and the free calls left today show as the
 * price. The sphere turns on every frame: its frames run as the test's clock goes on, not at once
 * (ShadowChoreographer paused), or running the looper would never end.
 */
@RunWith(RobolectricTestRunner.class)
public class SyvaVikMatchActivityTest {

    private ActivityController<SyvaVikMatchActivity> page;

    @After
    public void end() {
        page.pause().stop().destroy();
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void theUsersToMatchWithAndTheFreeCallsShow() throws Exception {
        ApiServer server = ApiServer.start();
        OtherUser.registered(server, "13900139803").userInfo.put("nick_name", "星河漫步");
        SignedIn.signIn(server, OtherUser.registered(server, "13900139804").phone);

        ShadowChoreographer.setPaused(true);
        RouteScheme.navigate("wlpeanut://crush_call/match", null);
        page = Robolectric.buildActivity(SyvaVikMatchActivity.class, Screens.started(SyvaVikMatchActivity.class)).setup();
        SyvaVikMatchActivity match = page.get();

        Screens.awaitText(match.findViewById(R.id.sphereView), "星河漫步");
        Screens.awaitText(match.findViewById(R.id.priceTv), match.getString(R.string.txt_call_free_times, 3));
    }
}
