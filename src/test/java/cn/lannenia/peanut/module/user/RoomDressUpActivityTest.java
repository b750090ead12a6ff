package cn.lannenia.peanut.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.route.RouteScheme;
import cn.lannenia.peanut.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * A room's dress-ups, as the owner's room settings open them (wlpeanut://room/dress_up with the
 * room's id, route /chat/room_dress_up): the server's tabs and dress-ups are listed, and the one
 * picked and confirmed in its preview is put in use at the server, which the screen tells; each
 * kind is previewed in its own form (an entry voice with its player).
 */
@RunWith(RobolectricTestRunner.class)
public class RoomDressUpActivityTest {

    private ActivityController<RoomDressUpActivity> controller;

    @After
    public void destroyScreens() {
        if (controller != null) {
            controller.destroy();
        }
    }

    /** Opens the dress-ups of a room that the signed-in owner creates, and taps the one named. */
    private Dialog preview(ApiServer server, ApiServer.Account owner, String name) throws Exception {
        long roomId = OtherUser.call(server, owner, "api/auth/voice/rooms/create",
                new JSONObject().put("room_name", "小花的包房")).getJSONObject("voice_room").getLong("voice_room_id");

        RouteScheme.navigate("wlpeanut://room/dress_up?voice_room_id=" + roomId, null);
        controller = Robolectric.buildActivity(RoomDressUpActivity.class, Screens.started(RoomDressUpActivity.class)).setup();
        RoomDressUpActivity page = controller.get();
        Screens.awaitText(page, "资料卡");
        Screens.awaitText(page, "金色资料卡");

        shadowOf(Looper.getMainLooper()).idle();
        View row = Screens.awaitText(page, name);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theDressUpPickedIsPutInUseAtTheServer() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = SignedIn.signIn(server, OtherUser.registered(server, "13988050001").phone);
        Dialog preview = preview(server, owner, "星河进场条");
        Screens.awaitText(preview.getWindow().getDecorView(), "使用").performClick();

        assertTrue(SignedIn.await(() -> "星河进场条已使用".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        JSONArray strips = OtherUser.call(server, owner, "api/auth/voice/room/dressup/list",
                new JSONObject().put("select_type", "ROOM_ENTRY_STRIP")).getJSONArray("content");
        assertEquals("USING", strips.getJSONObject(0).getString("data_status"));
        assertEquals("UNUSED", strips.getJSONObject(1).getString("data_status"));
    }

    @Test
    public void anEntryVoiceIsPreviewedWithItsPlayer() throws Exception {
        ApiServer server = ApiServer.start();
        Dialog preview = preview(server, SignedIn.signIn(server, OtherUser.registered(server, "13988050002").phone), "欢迎进场音");
        assertNotNull(preview.findViewById(R.id.playIcon));
    }
}
