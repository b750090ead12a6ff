package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.keys2.RouteArgs;
import cn.lannenia.peanut.MainApplication;
import server.ApiServer;
import start.ChatSdkStarted;
import start.OtherUser;
import start.SignedIn;

/** The voice room, entered from its id as RouteUtil.openLantaRen opens it: the room's info comes from the server, and the server counts the user in. */
@RunWith(RobolectricTestRunner.class)
public class LantaRenActivityTest {

    @Test
    public void aUserEntersARoomByItsId() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = OtherUser.registered(server, "13700510001");
        long roomId = OtherUser.call(server, owner, "api/auth/voice/rooms/create",
                new JSONObject().put("room_name", "午夜书房").put("room_type", "CHAT")).getJSONObject("voice_room").getLong("voice_room_id");
        SignedIn.signIn(server, OtherUser.registered(server, "13700510002").phone);
        ChatSdkStarted.start();

        Robolectric.buildActivity(LantaRenActivity.class, new Intent(MainApplication.getAppContext(), LantaRenActivity.class)
                .putExtras(RouteArgs.lantaRenBundle(null, roomId, null))).setup();

        assertTrue("the room's info is read", SignedIn.await(() -> LantaRenManager.getInstance().getCombineInfo() != null));
        assertEquals("午夜书房", LantaRenManager.getInstance().getCombineInfo().getVoice_room().getRoom_name());
        assertTrue("the server counts the user in the room", SignedIn.await(() -> {
            try {
                return OtherUser.call(server, owner, "api/auth/voice/rooms/live/info",
                        new JSONObject().put("voice_room_id", roomId)).getInt("heat") == 1;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
    }
}
