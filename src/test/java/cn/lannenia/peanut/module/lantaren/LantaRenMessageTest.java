package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.keys2.RouteArgs;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.R;
import server.ApiServer;
import start.ChatSdkStarted;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The room's public screen, in a room entered by its id: a text sent from the room's input (the
 * bottom bar's message entry) shows in the room's message list under the sender's name.
 */
@RunWith(RobolectricTestRunner.class)
public class LantaRenMessageTest {

    @Test
    public void aTextSentInTheRoomShowsUnderTheSendersName() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = OtherUser.registered(server, "13700520001");
        long roomId = OtherUser.call(server, owner, "api/auth/voice/rooms/create",
                new JSONObject().put("room_name", "周五夜谈").put("room_type", "CHAT")).getJSONObject("voice_room").getLong("voice_room_id");
        ApiServer.Account me = OtherUser.registered(server, "13700520002");
        // The name under which the register screen keeps the nickname.
        me.userInfo.put("nick_name", "小周");
        SignedIn.signIn(server, me.phone);
        ChatSdkStarted.start();
        LantaRenActivity room = Robolectric.buildActivity(LantaRenActivity.class, new Intent(MainApplication.getAppContext(), LantaRenActivity.class)
                .putExtras(RouteArgs.lantaRenBundle(null, roomId, null))).setup().get();
        assertTrue(SignedIn.await(() -> LantaRenManager.getInstance().getCombineInfo() != null));

        room.findViewById(R.id.tv_bottom_message).performClick();
        Dialog input = Screens.awaitDialog(room, R.id.et_message);
        ((EditText) input.findViewById(R.id.et_message)).setText("大家好");
        input.findViewById(R.id.tv_send).performClick();

        RecyclerView messages = room.findViewById(R.id.rvMessage);
        View row = messages.findContainingItemView(Screens.awaitText(messages, "大家好"));
        assertNotNull("the sender's name beside the text", Screens.find(row, "小周"));
    }
}
