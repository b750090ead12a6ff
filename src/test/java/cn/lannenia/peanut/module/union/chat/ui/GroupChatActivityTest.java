package cn.lannenia.peanut.module.union.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.route.RouteUtil;
import cn.lannenia.im.bean.group.veltaria.VeltaRiaBean;
import cn.lannenia.peanut.R;
import server.ApiServer;
import start.ChatSdkStarted;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * A union's group chat, as the union home's chat button opens it for a member (RouteUtil.openGroupChat,
 * route /chat/group_chat): the chat shows the union the server names, and a text typed and sent goes out through the
 * chat SDK into the union's group session, its row shown within the screen under the sender's nickname.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatActivityTest {

    @Test
    public void aMembersTextGoesOutToTheUnionsGroup() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13915150701").phone);
        ChatSdkStarted.start();
        long unionId = OtherUser.call(server, me, "api/auth/alliance/create", new JSONObject().put("name", "群聊公会"))
                .getLong("alliance_id");

        RouteUtil.INSTANCE.openGroupChat(unionId, "CHAT_GROUP_UNION", "home", "");
        Activity chat = Robolectric.buildActivity(GroupChatActivity.class, Screens.started(GroupChatActivity.class)).setup().get();
        Screens.awaitText(chat, "群聊公会");
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = chat.findViewById(R.id.et_message);
        input.setText("今晚一起上麦");
        chat.findViewById(R.id.tv_send).performClick();

        MsgService messages = NIMClient.getService(MsgService.class);
        String groupId = OtherUser.call(server, me, "api/auth/alliance/chat/info", new JSONObject().put("alliance_id", unionId))
                .getString("group_nim_id");
        assertTrue(SignedIn.await(() -> messages.queryLastMessage(groupId, SessionTypeEnum.Team) != null));
        assertEquals("今晚一起上麦", messages.queryLastMessage(groupId, SessionTypeEnum.Team).getContent());
        View sent = Screens.awaitText(chat.findViewById(R.id.rv_list), "今晚一起上麦");
        int[] at = new int[2];
        sent.getLocationInWindow(at);
        assertTrue("the sent text's row is shown within the screen", sent.getWidth() > 0 && sent.getHeight() > 0
                && at[1] >= 0 && at[1] + sent.getHeight() <= chat.getWindow().getDecorView().getHeight());
        View row = sent;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        Screens.awaitText(row, "用户0701");
    }

    /** A queue assistants' group chat, as the message tab opens it: its info's request ends, and the loading with it. */
    @Test
    public void aQueueAssistantsGroupEndsItsLoading() throws Exception {
        ApiServer server = ApiServer.start();
        SignedIn.signIn(server, OtherUser.registered(server, "13915150702").phone);
        ChatSdkStarted.start();

        RouteUtil.INSTANCE.openVeltaRiaChat(new VeltaRiaBean(0L, "排队助手", null, 52L, "52", 0, null));
        Activity chat = Robolectric.buildActivity(GroupChatActivity.class, Screens.started(GroupChatActivity.class)).setup().get();
        View loading = chat.findViewById(R.id.loading_view);
        assertTrue("the loading ends", SignedIn.await(() -> loading.getVisibility() != View.VISIBLE));
    }
}
