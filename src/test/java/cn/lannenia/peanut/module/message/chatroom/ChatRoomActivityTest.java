package cn.lannenia.peanut.module.message.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.chatroom.ChatRoomMessageImpl;
import com.netease.nimlib.chatroom.ChatRoomServiceImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.route.RouteScheme;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.main.MainActivity;
import server.ApiServer;
import start.ChatSdkStarted;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * A chat room, entered by the app's chat room link (RouteScheme's wlpeanut://chat/chatroom: the
 * user enters the chat SDK's room, then /chat/chat_room opens the room page): a text typed and sent
 * goes out into the room, where its history holds it; one longer than the room's limit (from the
 * room's info, which also puts its notice in the title) is not sent; another member's text shows on
 * the page while it is open.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomActivityTest {

    private static final String PHONE = "13988020201";
    private static final String OTHER_PHONE = "13988020202";
    private static final String IM_ROOM = "2101";

    private ActivityController<ChatRoomActivity> room;

    @After
    public void closeRoom() {
        if (room != null) {
            room.pause().stop().destroy();
        }
    }

    /** The texts of the room's history, newest first. */
    private static List<String> history() {
        List<String> texts = new ArrayList<>();
        NIMClient.getService(ChatRoomService.class).pullMessageHistory(IM_ROOM, 0, 20).setCallback(new RequestCallback<List<ChatRoomMessage>>() {
            @Override
            public void onSuccess(List<ChatRoomMessage> messages) {
                for (ChatRoomMessage message : messages) {
                    texts.add(message.getContent());
                }
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        // the chat SDK answers a query of the history on the main thread
        ShadowLooper.idleMainLooper();
        return texts;
    }

    /** The room, opened by the operators with its notice and limit, entered by its link; the text typed and sent. */
    private EditText sendInRoom(ApiServer server, long roomId, int maxLength, String text) throws Exception {
        // Home, as the app opens it after sign-in: it logs the user in to the chat SDK.
        Screens.open(MainActivity.class);
        server.openChatRoom(roomId, new JSONObject().put("notice_tip", "Notice " + roomId).put("notice_url", "")
                .put("max_msg_length", maxLength).put("show_income_animation", false));
        RouteScheme.navigate("wlpeanut://chat/chatroom?room_id=" + roomId + "&im_room_id=" + IM_ROOM + "&name=Hall", null);
        room = Robolectric.buildActivity(ChatRoomActivity.class, Screens.started(ChatRoomActivity.class)).setup();
        Screens.awaitText(room.get(), "Notice " + roomId);

        EditText input = room.get().findViewById(R.id.et_message);
        input.setText(text);
        room.get().findViewById(R.id.tv_send).performClick();
        return input;
    }

    @Test
    public void aTextSentInTheRoomGoesOutToTheRoom() throws Exception {
        ApiServer server = ApiServer.start();
        SignedIn.signIn(server, OtherUser.registered(server, PHONE).phone);
        ChatSdkStarted.start();

        EditText input = sendInRoom(server, 21, 20, "大家好");

        assertTrue(SignedIn.await(() -> history().contains("大家好")));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void anotherMembersTextShowsInTheRoom() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account other = OtherUser.registered(server, "13988020204");
        SignedIn.signIn(server, OtherUser.registered(server, "13988020203").phone);
        ChatSdkStarted.start();
        sendInRoom(server, 23, 20, "有人吗");
        Screens.awaitText(room.get(), "有人吗");

        ChatRoomMessage text = ChatRoomMessageBuilder.createChatRoomTextMessage(IM_ROOM, "我在,晚上好");
        ((ChatRoomMessageImpl) text).setFromAccount(String.valueOf(other.uid));
        NimCore.service(ChatRoomServiceImpl.class).receiveMessages(Collections.singletonList(text));

        View row = Screens.awaitText(room.get(), "我在,晚上好");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        Screens.awaitText(row, "用户0204");
    }

    @Test
    public void theRoomOpensWhereTheLanguageWritesItsOwnDigits() throws Exception {
        ApiServer server = ApiServer.start();
        SignedIn.signIn(server, OtherUser.registered(server, "13988020205").phone);
        ChatSdkStarted.start();
        Locale locale = Locale.getDefault();
        // Arabic writes the room's id 24 as ٢٤; the room's info is still asked for at its id.
        Locale.setDefault(Locale.forLanguageTag("ar"));
        try {
            sendInRoom(server, 24, 20, "مرحبا");
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aTextLongerThanTheRoomAllowsIsNotSent() throws Exception {
        ApiServer server = ApiServer.start();
        SignedIn.signIn(server, OtherUser.registered(server, OTHER_PHONE).phone);
        ChatSdkStarted.start();

        EditText input = sendInRoom(server, 22, 5, "大家好,今天好");
        ShadowLooper.idleMainLooper();

        assertEquals(MainApplication.getAppContext().getString(R.string.chat_input_max_length, 5), ShadowToast.getTextOfLatestToast());
        assertEquals("大家好,今天好", input.getText().toString());
        assertFalse(history().contains("大家好,今天好"));
    }
}
