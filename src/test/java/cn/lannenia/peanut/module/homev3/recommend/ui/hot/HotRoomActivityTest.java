/*
 * A Robolectric test in which another user creates a chat room on a local ApiServer and the
 * signed-in user follows the hot list link. The test then builds the activity from the intent that
 * the link started. It waits for the room's name and the server's list title, and checks that the
 * link's own title is nowhere in the window.
 */
package cn.lannenia.peanut.module.homev3.recommend.ui.hot;

import static org.junit.Assert.assertNull;

import android.net.Uri;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.route.RouteScheme;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The hot room list, as the wlpeanut://live/hot_list link opens it (route /main/hot/room_list): the
 * server's list title takes the link's place in the top bar, and its rooms show.
 */
@RunWith(RobolectricTestRunner.class)
public class HotRoomActivityTest {

    private ActivityController<HotRoomActivity> controller;

    @After
    public void destroy() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void theServersHotRoomsAreListed() throws Exception {
        ApiServer server = ApiServer.start();
        // This room is the one the hot list should return.
        OtherUser.call(server, OtherUser.registered(server, "13900139711"), "api/auth/voice/rooms/create",
                new JSONObject().put("room_name", "星河派对").put("room_type", "CHAT"));
        SignedIn.signIn(server, OtherUser.registered(server, "13900139712").phone);

        // The title goes through Uri.encode because it is a query parameter of the link.
        RouteScheme.navigate("wlpeanut://live/hot_list?config_id=1&title=" + Uri.encode("派对"), null);
        // Screens.started returns the intent that the navigation started, and the test builds the
        // page from it.
        controller = Robolectric.buildActivity(HotRoomActivity.class, Screens.started(HotRoomActivity.class)).setup();
        Screens.awaitText(controller.get(), "星河派对");
        Screens.awaitText(controller.get(), "热门房间");
        // The server's title replaces the link's title, so no view may show the link's title text.
        assertNull(Screens.find(controller.get().getWindow().getDecorView(), "派对"));
    }
}
