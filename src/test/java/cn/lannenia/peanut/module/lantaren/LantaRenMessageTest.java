package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import app.lantaren.game.RedPacketController;
import cn.lannenia.im.bean.ChatRoomMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.peanut.bean.RedPacketInfoBean;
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
 * does a text that another member of the room's chat room sends. A text left in the input when it
 * closes is there again when it opens. A red packet's tip, shown on the user's own screen only,
 * keeps what a tap on it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LantaRenMessageTest {

    /** The owner's room, entered by its id by the signed-in user me, with the chat SDK logged in. */
    private static LantaRenActivity enterRoom(ApiServer server, ApiServer.Account owner, ApiServer.Account me) throws Exception {
        long roomId = OtherUser.call(server, owner, "api/auth/voice/rooms/create",
                new JSONObject().put("room_name", "周五夜谈").put("room_type", "CHAT")).getJSONObject("voice_room").getLong("voice_room_id");
        SignedIn.signIn(server, me.phone);
        ChatSdkStarted.start();
        // Home, as the app opens it after sign-in: it logs the user in to the chat SDK.
        Screens.open(MainActivity.class);
        LantaRenActivity room = Robolectric.buildActivity(LantaRenActivity.class, new Intent(MainApplication.getAppContext(), LantaRenActivity.class)
                .putExtras(RouteArgs.lantaRenBundle(null, roomId, null))).setup().get();
        assertTrue(SignedIn.await(() -> LantaRenManager.getInstance().getCombineInfo() != null));
        return room;
    }

    @Test
    public void textsSentInTheRoomShowUnderTheirSendersNames() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = OtherUser.registered(server, "13700520001");
        ApiServer.Account me = OtherUser.registered(server, "13700520002");
        // The name under which the register screen keeps the nickname.
        me.userInfo.put("nick_name", "小周");
        LantaRenActivity room = enterRoom(server, owner, me);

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

    @Test
    public void aDraftLeftInTheInputIsKeptWhenTheInputOpensAgain() throws Exception {
        ApiServer server = ApiServer.start();
        LantaRenActivity room = enterRoom(server, OtherUser.registered(server, "13700520003"), OtherUser.registered(server, "13700520004"));
        room.findViewById(R.id.tv_bottom_message).performClick();
        Dialog input = Screens.awaitDialog(room, R.id.et_message);
        // The input's groups come from the server, plain chat picked.
        TextView group = input.findViewById(R.id.barrage_group_title_tv);
        assertTrue(SignedIn.await(() -> "聊天".contentEquals(group.getText())));
        ((EditText) input.findViewById(R.id.et_message)).setText("等我一下");
        input.findViewById(R.id.dialog_empty_area).performClick();

        room.findViewById(R.id.tv_bottom_message).performClick();
        Dialog again = Screens.awaitDialog(room, R.id.et_message);
        TextView againGroup = again.findViewById(R.id.barrage_group_title_tv);
        assertTrue(SignedIn.await(() -> "聊天".contentEquals(againGroup.getText())));
        assertEquals("等我一下", ((EditText) again.findViewById(R.id.et_message)).getText().toString());
    }

    @Test
    public void aRedPacketTipOnTheScreenKeepsWhatATapOnItOpens() throws Exception {
        ApiServer server = ApiServer.start();
        LantaRenActivity room = enterRoom(server, OtherUser.registered(server, "13700520011"), OtherUser.registered(server, "13700520012"));

        // A red packet of the room, its tip shown on the user's own screen only.
        RedPacketInfoBean packet = new RedPacketInfoBean();
        packet.setNick_name("小红");
        packet.setStart_time(System.currentTimeMillis());
        RedPacketController.INSTANCE.sendRedPacketTip(room, packet, 0, 0);

        java.util.List<IMessageWrapper> messages = LantaRenManager.getInstance().getRoomMessages();
        ChatRoomMessageWrapper tip = (ChatRoomMessageWrapper) messages.get(messages.size() - 1);
        assertEquals("COMMON_TEXT_OPEN_RED_PACKET", tip.getRoom().get("tag"));
    }
}
