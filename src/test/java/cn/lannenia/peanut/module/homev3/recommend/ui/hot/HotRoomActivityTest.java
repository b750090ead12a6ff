package cn.lannenia.peanut.module.homev3.recommend.ui.hot;

import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.lannenia.peanut.MainApplication;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The hot room list, with the extras that the wlpeanut://live/hot_list link gives (route
 * /main/hot/room_list; its group is not in the build yet): the server's list title takes the
 * link's place in the top bar, and its rooms show. (A row enters its room by /chat/voice_room,
 * whose group is not in the build yet either.)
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
        OtherUser.call(server, OtherUser.registered(server, "13900139711"), "api/auth/voice/rooms/create",
                new JSONObject().put("room_name", "星河派对").put("room_type", "CHAT"));
        SignedIn.signIn(server, OtherUser.registered(server, "13900139712").phone);

        controller = Robolectric.buildActivity(HotRoomActivity.class, new Intent(MainApplication.getAppContext(), HotRoomActivity.class)
                .putExtra("config_id", "1").putExtra("title", "派对")).setup();
        Screens.awaitText(controller.get(), "星河派对");
        Screens.awaitText(controller.get(), "热门房间");
        assertNull(Screens.find(controller.get().getWindow().getDecorView(), "派对"));
    }
}
