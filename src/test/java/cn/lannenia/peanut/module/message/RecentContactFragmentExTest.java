/*
 * Exercises the home's message tab with messages pushed straight into the chat SDK's message
 * service, so each one arrives as if the SDK had received it. The first test has two accounts
 * follow each other through the server and opens home before a text arrives. It then follows that
 * text from the tab badge to the conversation row and into the single chat, and checks the reply
 * as the SDK's last message in that session. The second test pushes a plain peer's text and one
 * from an id ending in "_ai", pulls to refresh, and checks which ids the tab shows.
 */
package cn.lannenia.peanut.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.message.ai.AiCloneChatListActivity;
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
 * badge is cleared. An AI clone's chat is gathered, on a pull to refresh, in the AI clones' hub
 * row, which opens their list.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentContactFragmentExTest {

    /**
     * Depth first over the whole tree. isShown is false for any view with a hidden ancestor, so
     * hidden subtrees are walked but add no text.
     */
    private static void collectShownTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectShownTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void aConversationIsAnsweredFromTheMessageTab() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account friend = OtherUser.registered(server, "13800138302");
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13800138301").phone);
        ChatSdkStarted.start();
        // Each account follows the other, so the two are mutual followers at the server before any
        // message arrives.
        OtherUser.call(server, me, "api/auth/attentions", new JSONObject().put("target_uid", friend.uid));
        OtherUser.call(server, friend, "api/auth/attentions", new JSONObject().put("target_uid", me.uid));
        MainActivity main = Screens.open(MainActivity.class);
        // Delivered only after home is open, so the badge has to pick it up while the user is on
        // that page.
        receive(String.valueOf(friend.uid), "明天见");
        assertTrue("the badge counts it", SignedIn.await(() -> main.binding.tvMessageCount.isShown()
                && "1".contentEquals(main.binding.tvMessageCount.getText())));

        main.onTabSelected(MainActivity.TAB_MESSAGE);
        View tab = main.getSupportFragmentManager().findFragmentByTag("main_tab_" + MainActivity.TAB_MESSAGE).getView();
        View row = Screens.awaitTextInLists(tab, "明天见");
        // The loop climbs from the matched text to the list's direct child, the whole row. The
        // checks and the click then apply to the row, not to a single text view inside it.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // The awaited name carries the last four digits of the friend's phone number.
        Screens.awaitText(row, "用户8302");
        // The unread count shown inside the row, separate from the tab's badge.
        Screens.awaitText(row, "1");
        row.performClick();
        Intent opened = Screens.started(SingleChatExActivity.class);
        // The row's intent names the friend by uid. The default of 0 is what a missing extra would
        // give.
        assertEquals(friend.uid, opened.getLongExtra("PARAMS_UID", 0));
        SingleChatExActivity chat = Robolectric.buildActivity(SingleChatExActivity.class, opened).setup().get();
        Screens.awaitText(chat, "用户8302");
        ((EditText) chat.findViewById(R.id.et_message)).setText("好的");
        chat.findViewById(R.id.tv_send).performClick();

        // The check reads the SDK's last message in the friend's P2P session and retries until the
        // typed answer is that message.
        assertTrue("the answer reaches the friend", SignedIn.await(() -> "好的".equals(NIMClient.getService(MsgService.class)
                .queryLastMessage(String.valueOf(friend.uid), SessionTypeEnum.P2P).getContent())));
        // The badge must disappear once the conversation has been opened and answered.
        assertTrue("the badge is cleared", SignedIn.await(() -> !main.binding.tvMessageCount.isShown()));
    }

    /** A text that the chat SDK delivers from the account. */
    private static void receive(String from, String text) {
        // The message is built for the P2P session named by the sender's id, and its from account
        // is then set to that same id so the app sees it as incoming. Casting to the service
        // implementation lets receiveMessages feed it in the way the SDK's own receipt would.
        IMMessage message = MessageBuilder.createTextMessage(from, SessionTypeEnum.P2P, text);
        ((IMMessageImpl) message).setFromAccount(from);
        ((MsgServiceImpl) NIMClient.getService(MsgService.class)).receiveMessages(Collections.singletonList(message));
    }

    @Test
    public void anAiClonesChatIsGatheredInTheHubRowWhichOpensTheClonesList() throws Exception {
        ApiServer server = ApiServer.start();
        SignedIn.signIn(server, OtherUser.registered(server, "13800138303").phone);
        ChatSdkStarted.start();
        // The peer's id is its bare uid.
        String peer = String.valueOf(server.createAccount("13800138304").uid);
        // A clone's id is a uid with "_ai" appended; a uid of 1005, for instance, gives "1005_ai".
        String clone = server.createAccount("13800138305").uid + "_ai";
        receive(peer, "hi from peer");
        receive(clone, "hi from a clone");

        // The extra opens home directly on the message tab. Both messages were received before
        // this page existed, so the list must find them already stored.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(MainApplication.getAppContext(),
                MainActivity.class).putExtra(MainActivity.KEY_TAB_SELECTED, MainActivity.TAB_MESSAGE)).setup().get();
        View tab = main.getSupportFragmentManager().findFragmentByTag("main_tab_" + MainActivity.TAB_MESSAGE).getView();
        // The peer's row shows its bare id as text.
        Screens.awaitText(tab, peer);
        // the user pulls the list down to refresh it
        ((PullRefreshLayout) tab.findViewById(R.id.pull_refresh)).autoRefresh();
        // The hub row is awaited only after the refresh.
        View hub = Screens.awaitText(tab, "AI分身");
        List<String> texts = new ArrayList<>();
        collectShownTexts(tab, texts);
        // The peer's id stays visible while the clone's id does not, so the clone's chat is folded
        // into the hub rather than listed. The assertion message prints every shown text when the
        // check fails.
        assertTrue(texts.toString(), texts.contains(peer) && !texts.contains(clone));
        // The same climb as above, to the hub's whole row, whose click opens the list.
        while (!(hub.getParent() instanceof RecyclerView)) {
            hub = (View) hub.getParent();
        }
        hub.performClick();
        // Fails unless the clones' list activity was started.
        Screens.started(AiCloneChatListActivity.class);
    }
}
