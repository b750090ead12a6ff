package cn.lannenia.peanut.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.session.MsgServiceImpl;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.message.singlechat.SingleChatExActivity;
import server.ApiServer;
import start.ChatSdkStarted;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The message list, the home's message tab: a text that a friend sends arrives through the chat
 * SDK while the user is on home, the tab's badge and the conversation's row count it unread, and
 * the row shows the friend's nickname from their chat profile; a tap on the row opens the chat
 * with the friend, where the answer typed and sent goes out to the friend's session, and the
 * badge is cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentContactFragmentExTest {

    @Test
    public void aConversationIsAnsweredFromTheMessageTab() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account friend = OtherUser.registered(server, "13800138302");
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13800138301").phone);
        ChatSdkStarted.start();
        OtherUser.call(server, me, "api/auth/attentions", new JSONObject().put("target_uid", friend.uid));
        OtherUser.call(server, friend, "api/auth/attentions", new JSONObject().put("target_uid", me.uid));
        MainActivity main = Screens.open(MainActivity.class);
        IMMessage message = MessageBuilder.createTextMessage(String.valueOf(friend.uid), SessionTypeEnum.P2P, "明天见");
        ((IMMessageImpl) message).setFromAccount(String.valueOf(friend.uid));
        ((MsgServiceImpl) NIMClient.getService(MsgService.class)).receiveMessages(Collections.singletonList(message));
        assertTrue("the badge counts it", SignedIn.await(() -> main.binding.tvMessageCount.isShown()
                && "1".contentEquals(main.binding.tvMessageCount.getText())));

        main.onTabSelected(MainActivity.TAB_MESSAGE);
        View tab = main.getSupportFragmentManager().findFragmentByTag("main_tab_" + MainActivity.TAB_MESSAGE).getView();
        View row = Screens.awaitTextInLists(tab, "明天见");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        Screens.awaitText(row, "用户8302");
        Screens.awaitText(row, "1");
        row.performClick();
        Intent opened = Screens.started(SingleChatExActivity.class);
        assertEquals(friend.uid, opened.getLongExtra("PARAMS_UID", 0));
        SingleChatExActivity chat = Robolectric.buildActivity(SingleChatExActivity.class, opened).setup().get();
        Screens.awaitText(chat, "用户8302");
        ((EditText) chat.findViewById(R.id.et_message)).setText("好的");
        chat.findViewById(R.id.tv_send).performClick();

        assertTrue("the answer reaches the friend", SignedIn.await(() -> "好的".equals(NIMClient.getService(MsgService.class)
                .queryLastMessage(String.valueOf(friend.uid), SessionTypeEnum.P2P).getContent())));
        assertTrue("the badge is cleared", SignedIn.await(() -> !main.binding.tvMessageCount.isShown()));
    }
}
