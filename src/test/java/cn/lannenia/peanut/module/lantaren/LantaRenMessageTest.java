package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import com.netease.nimlib.chatroom.ChatRoomMessageImpl;
import com.netease.nimlib.chatroom.ChatRoomServiceImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.keys2.RouteArgs;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.main.MainActivity;
import server.ApiServer;
import start.ChatSdkStarted;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The room's public screen, in a room entered by its id: a text sent from the room's input (the
 * bottom bar's message entry) shows in the room's message list under the sender's name, and so
 * does a text that another member of the room's chat room sends.
 */
@RunWith(RobolectricTestRunner.class)
public class LantaRenMessageTest {

    @Test
    public void textsSentInTheRoomShowUnderTheirSendersNames() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = OtherUser.registered(server, "13700520001");
        long roomId = OtherUser.call(server, owner, "api/auth/voice/rooms/create",
                new JSONObject().put("room_name", "周五夜谈").put("room_type", "CHAT")).getJSONObject("voice_room").getLong("voice_room_id");
        ApiServer.Account me = OtherUser.registered(server, "13700520002");
        // The name under which the register screen keeps the nickname.
        me.userInfo.put("nick_name", "小周");
        SignedIn.signIn(server, me.phone);
        ChatSdkStarted.start();
        // Home, as the app opens it after sign-in: it logs the user in to the chat SDK.
        Screens.open(MainActivity.class);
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

        // The room's owner, in the same chat room, says something.
        String ownerName = owner.userInfo.getString("nickname");
        ChatRoomMessageImpl said = (ChatRoomMessageImpl) ChatRoomMessageBuilder.createChatRoomTextMessage(LantaRenManager.getInstance().getChatRoomId2(), "晚上好");
        said.setFromAccount(String.valueOf(owner.uid));
        said.setFromNick(ownerName);
        said.setChatRoomMessageExtension(new ChatRoomMessageExtension(ownerName, "", null));
        ((ChatRoomServiceImpl) NIMClient.getService(ChatRoomService.class)).receiveMessages(Collections.singletonList(said));

        View othersRow = messages.findContainingItemView(Screens.awaitText(messages, "晚上好"));
        assertNotNull("the other member's name beside their text", Screens.find(othersRow, ownerName));
    }
}
