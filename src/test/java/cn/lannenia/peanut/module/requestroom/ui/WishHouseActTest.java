package cn.lannenia.peanut.module.requestroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import app.route.RouteUtil;
import cn.lannenia.peanut.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The wish house, opened by its route (/wish_house/page): its content shows once its splash image
 * has loaded (the app's own placeholder, as the server's image config blocks the art's host), and a
 * wish typed and summoned is made on the server, which then names it as the user's wish, with one
 * summons fewer left today. Its sphere of wish texts turns on every frame: its frames run as the
 * test's clock goes on (ShadowChoreographer paused), or running the looper would never end.
 */
@RunWith(RobolectricTestRunner.class)
public class WishHouseActTest {

    private ActivityController<WishHouseAct> controller;

    @After
    public void end() {
        controller.pause().stop().destroy();
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void aWishSummonedOnThePageIsMadeOnTheServer() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13977000501").phone);
        ShadowChoreographer.setPaused(true);
        RouteUtil.navigateTo("/wish_house/page", new Bundle());
        controller = Robolectric.buildActivity(WishHouseAct.class, Screens.started(WishHouseAct.class)).setup();
        WishHouseAct page = controller.get();
        assertTrue(SignedIn.await(() -> page.findViewById(R.id.sv_wish_house_content).isShown()));

        ((EditText) page.findViewById(R.id.et_wish_house_input)).setText("想找个人一起听歌");
        page.findViewById(R.id.btn_start_summoning).performClick();

        Screens.started(WishHouseCrystalWaitingActivity.class);
        JSONObject house = OtherUser.call(server, me, "api/auth/wish/v3/requirement/copy", new JSONObject());
        assertTrue(house.getLong("requirement_id") > 0);
        assertEquals(2, house.getInt("remaining_times"));
        assertEquals(page.getString(R.string.res_crystal_summoning_remaining_times, 2),
                ((TextView) page.findViewById(R.id.tv_wish_house_remaining_times)).getText().toString());
    }
}
