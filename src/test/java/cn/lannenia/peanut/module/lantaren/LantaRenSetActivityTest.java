/*
 * Sets up a room with one manager on the test ApiServer, opens the owner's settings with the room
 * info and live record read back from live/info as its arguments, taps the remove icon on the
 * manager's row, and then polls both the server and the list. Because the arguments come from the
 * server's answer, the page starts from the server's own state of the room, its name and its
 * managers.
 */
package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.json.JsonUtils;
import app.keys2.RouteArgs;
import app.ui.binding.LantaRenSetBinding;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.VRBaseInfo;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The room settings of the room's owner, opened with the room as the room page holds it (the
 * room's more-menu builds these arguments): the owner takes a manager back, and the server has
 * the room without that manager.
 */
@RunWith(RobolectricTestRunner.class)
public class LantaRenSetActivityTest {

    private ActivityController<LantaRenSetActivity> controller;

    @After
    public void destroy() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void theOwnerTakesAManagerBack() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account manager = OtherUser.registered(server, "13900139702");
        ApiServer.Account owner = OtherUser.registered(server, "13900139701");
        JSONObject room = OtherUser.call(server, owner, "api/auth/voice/rooms/create",
                new JSONObject().put("room_name", "周末茶话").put("room_type", "CHAT"));
        long roomId = room.getJSONObject("voice_room").getLong("voice_room_id");
        // operate 1 with the manager's uid gives the room this one manager before the owner signs
        // in, so the list holds exactly one row.
        OtherUser.call(server, owner, "api/auth/voice/rooms/managers",
                new JSONObject().put("voice_room_id", roomId).put("target_uid", manager.uid).put("operate", 1));
        SignedIn.signIn(server, owner.phone);
        JSONObject info = OtherUser.call(server, owner, "api/auth/voice/rooms/live/info", new JSONObject().put("voice_room_id", roomId));
        VRBaseInfo roomInfo = JsonUtils.fromJson(info.getJSONObject("voice_room").toString(), VRBaseInfo.class);

        controller = Robolectric.buildActivity(LantaRenSetActivity.class, new Intent(MainApplication.getAppContext(), LantaRenSetActivity.class)
                .putExtras(RouteArgs.lantaRenArgs(roomInfo, info.getJSONObject("live_record").getLong("live_record_id"), roomId, true))).setup();
        LantaRenSetBinding binding = LantaRenSetBinding.bind(((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("周末茶话", binding.roomNameEdit.getText().toString());
        // The row names the manager by the fixed prefix plus the last four digits of the phone:
        // "13900139702".substring(7) is "9702".
        Screens.awaitText(binding.managerList, "用户" + manager.phone.substring(7));
        // Runs posted main-looper work so the row is laid out and clickable before its remove icon
        // is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        binding.managerList.getChildAt(0).findViewById(R.id.iv_remove).performClick();

        // Polled because the removal reaches the server asynchronously; an empty manager_user_list
        // means the one manager is gone.
        assertTrue("the server has the room without the manager", SignedIn.await(() -> {
            try {
                return OtherUser.call(server, owner, "api/auth/voice/rooms/live/info", new JSONObject().put("voice_room_id", roomId))
                        .getJSONObject("voice_room").getJSONArray("manager_user_list").length() == 0;
            } catch (Exception e) {
                // Checked exceptions of the server call are rethrown unchecked inside the lambda.
                throw new IllegalStateException(e);
            }
        }));
        // The list must drop the row as well, which may come only after the server's answer, so it
        // is polled too.
        assertTrue("the row is gone", SignedIn.await(() -> binding.managerList.getAdapter().getItemCount() == 0));
    }
}
