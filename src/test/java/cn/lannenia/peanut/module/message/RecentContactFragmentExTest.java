package cn.lannenia.peanut.module.message;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.module.main.MainActivity;
import server.ApiServer;
import start.ChatSdkStarted;
import start.SignedIn;

/**
 * The message list, the home's message tab: a message that another user sends arrives through the
 * chat SDK, and the tab shows the conversation with its text and one unread.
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
        IMMessage message = MessageBuilder.createTextMessage(String.valueOf(peer.uid), SessionTypeEnum.P2P, "hi from peer");
        ((IMMessageImpl) message).setFromAccount(String.valueOf(peer.uid));
        ((MsgServiceImpl) NIMClient.getService(MsgService.class)).receiveMessages(Collections.singletonList(message));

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
}
