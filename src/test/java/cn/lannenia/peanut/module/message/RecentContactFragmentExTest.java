package cn.lannenia.peanut.module.message;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.session.MsgServiceImpl;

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
import server.ApiServer;
import start.ChatSdkStarted;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The message list, the home's message tab: a message that another user sends arrives through the
 * chat SDK, and the tab shows the conversation with its text and one unread; an AI clone's chat is
 * gathered, on a pull to refresh, in the AI clones' hub row, which opens their list.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentContactFragmentExTest {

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
    public void aMessageFromAnotherUserShowsInTheMessageTabAsUnread() throws Exception {
        ApiServer server = ApiServer.start();
        SignedIn.signIn(server, "13800138301");
        ChatSdkStarted.start();
        ApiServer.Account peer = server.createAccount("13800138302");
        receive(String.valueOf(peer.uid), "hi from peer");

        // The home, opened on its message tab (tab_selected), as the app's links open it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(MainApplication.getAppContext(),
                MainActivity.class).putExtra(MainActivity.KEY_TAB_SELECTED, MainActivity.TAB_MESSAGE)).setup().get();
        View tab = main.getSupportFragmentManager().findFragmentByTag("main_tab_" + MainActivity.TAB_MESSAGE).getView();
        List<String> texts = new ArrayList<>();
        assertTrue(SignedIn.await(() -> {
            texts.clear();
            collectShownTexts(tab, texts);
            return texts.contains("hi from peer");
        }));
        assertTrue(texts.toString(), texts.contains(String.valueOf(peer.uid)) && texts.contains("1"));
    }

    /** A text that the chat SDK delivers from the account. */
    private static void receive(String from, String text) {
        IMMessage message = MessageBuilder.createTextMessage(from, SessionTypeEnum.P2P, text);
        ((IMMessageImpl) message).setFromAccount(from);
        ((MsgServiceImpl) NIMClient.getService(MsgService.class)).receiveMessages(Collections.singletonList(message));
    }

    @Test
    public void anAiClonesChatIsGatheredInTheHubRowWhichOpensTheClonesList() throws Exception {
        ApiServer server = ApiServer.start();
        SignedIn.signIn(server, OtherUser.registered(server, "13800138303").phone);
        ChatSdkStarted.start();
        String peer = String.valueOf(server.createAccount("13800138304").uid);
        String clone = server.createAccount("13800138305").uid + "_ai";
        receive(peer, "hi from peer");
        receive(clone, "hi from a clone");

        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(MainApplication.getAppContext(),
                MainActivity.class).putExtra(MainActivity.KEY_TAB_SELECTED, MainActivity.TAB_MESSAGE)).setup().get();
        View tab = main.getSupportFragmentManager().findFragmentByTag("main_tab_" + MainActivity.TAB_MESSAGE).getView();
        Screens.awaitText(tab, peer);
        // the user pulls the list down to refresh it
        ((PullRefreshLayout) tab.findViewById(R.id.pull_refresh)).autoRefresh();
        View hub = Screens.awaitText(tab, "AI分身");
        List<String> texts = new ArrayList<>();
        collectShownTexts(tab, texts);
        assertTrue(texts.toString(), texts.contains(peer) && !texts.contains(clone));
        while (!(hub.getParent() instanceof RecyclerView)) {
            hub = (View) hub.getParent();
        }
        hub.performClick();
        Screens.started(AiCloneChatListActivity.class);
    }
}
