/*
 * Checks the AI clone chat list by feeding the chat SDK incoming P2P texts from accounts whose ids
 * end in "_ai", then reading the list's laid-out rows as strings. The receive helper injects each
 * message with a chosen sender and time. The rows, collectTexts and indexOf helpers turn the
 * RecyclerView into a list of strings and locate rows in it. The first test unlocks one clone at
 * the server, pulls to refresh and checks the order of locked row, divider and unlocked row. The
 * second taps a clone's row, sends a text in the opened chat and checks that the SDK's last P2P
 * message to the clone holds it.
 */
package cn.lannenia.peanut.module.message.ai;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.message.singlechat.SingleChatExActivity;
import cn.lannenia.peanut.module.message.singlechat.SingleChatExActivityTest;
import server.ApiServer;
import start.ChatSdkStarted;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The AI clone chat list, which the message tab's AI clone entry opens (a plain intent): the AI
 * clones' chats are listed, and on a pull to refresh those the user unlocked come below the divider;
 * a clone's row opens its chat, where a text sent goes to the clone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class AiCloneChatListActivityTest {

    private static void receive(String from, String text, long time) {
        // The message is built locally and passed to MsgServiceImpl.receiveMessages, so it arrives
        // as an incoming message from `from` with no network involved; the time set here decides
        // its place when the list sorts by time.
        IMMessage message = MessageBuilder.createTextMessage(from, SessionTypeEnum.P2P, text);
        ((IMMessageImpl) message).setFromAccount(from);
        ((IMMessageImpl) message).setTime(time);
        ((MsgServiceImpl) NIMClient.getService(MsgService.class)).receiveMessages(Collections.singletonList(message));
    }

    /** The list's rows in order, each as its shown texts, the divider as "divider". */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Only the RecyclerView's current children are visited, so a row scrolled out of view is
        // missing from the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row holding the divider view is recorded as "divider" whatever texts it also
            // shows.
            if (row.findViewById(R.id.tv_ai_clone_unlocked_success_divider) != null) {
                rows.add("divider");
            } else {
                StringBuilder texts = new StringBuilder();
                // For example, a row showing the texts "clone" and "hi" becomes "clone|hi|".
                collectTexts(row, texts);
                rows.add(texts.toString());
            }
        }
        return rows;
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // isShown drops hidden TextViews, including those inside a hidden parent, so a row's
        // string holds only what the user sees.
        if (view instanceof TextView && view.isShown()) {
            texts.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * This is a substring match on the joined texts, so it finds a message inside a row's string;
     * -1 means no row matched, and the tests treat that as absent.
     */
    private static int indexOf(List<String> rows, String text) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void theUnlockedCloneIsListedBelowTheDividerAndTheOtherAbove() throws Exception {
        ApiServer server = ApiServer.start();
        ChatSdkStarted.start();
        String lockedClone = server.createAccount("13658580002").uid + "_ai";
        String unlockedClone = server.createAccount("13658580003").uid + "_ai";
        OtherUser.registered(server, "13658580001");
        ApiServer.Account me = SignedIn.signIn(server, "13658580001");
        // The unlocked clone writes last, so by time alone it comes first.
        long now = System.currentTimeMillis();
        receive(lockedClone, "hello from clone one", now);
        receive(unlockedClone, "clone two writes back", now + 1000);
        // The unlock is recorded at the server only; the list shows the divider only after the
        // refresh below.
        server.unlockAiClone(me, unlockedClone);

        AiCloneChatListActivity activity = Robolectric.buildActivity(AiCloneChatListActivity.class,
                new Intent(MainApplication.getAppContext(), AiCloneChatListActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // This first wait only makes sure the list has loaded the later message before the refresh
        // starts.
        assertTrue(SignedIn.await(() -> indexOf(rows(list), "clone two writes back") >= 0));
        // The user pulls the list down to refresh it.
        ((PullRefreshLayout) activity.findViewById(R.id.pull_refresh)).autoRefresh();
        // The list lives outside the lambda so that the snapshot in which "divider" appeared stays
        // available after the wait. It is cleared on each poll so that earlier snapshots do not
        // mix in.
        List<String> rows = new ArrayList<>();
        assertTrue(SignedIn.await(() -> {
            rows.clear();
            rows.addAll(rows(list));
            return rows.contains("divider");
        }));
        int locked = indexOf(rows, "hello from clone one");
        int divider = rows.indexOf("divider");
        int unlocked = indexOf(rows, "clone two writes back");
        // A passing order is, for example, locked at 0, divider at 1 and unlocked at 2, even
        // though the unlocked clone wrote later. On failure, the rows are printed.
        assertTrue(rows.toString(), locked >= 0 && locked < divider && divider < unlocked);
    }

    @Test
    public void aTextSentInTheChatOfAListedCloneGoesToTheClone() throws Exception {
        ApiServer server = ApiServer.start();
        String clone = server.createAccount("13658580005").uid + "_ai";
        SignedIn.signIn(server, OtherUser.registered(server, "13658580004").phone);
        ChatSdkStarted.start();
        receive(clone, "我是你的AI分身", System.currentTimeMillis());

        AiCloneChatListActivity activity = Robolectric.buildActivity(AiCloneChatListActivity.class,
                new Intent(MainApplication.getAppContext(), AiCloneChatListActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        assertTrue(SignedIn.await(() -> indexOf(rows(list), "我是你的AI分身") >= 0));
        // The row index matches the child index because rows walks the children in order.
        list.getChildAt(indexOf(rows(list), "我是你的AI分身")).performClick();
        SingleChatExActivity chat = Robolectric.buildActivity(SingleChatExActivity.class, Screens.started(SingleChatExActivity.class)).setup().get();
        // The wait is for chatReady, which is set once the chat fragment has read the chat's info,
        // since sending checks that info.
        assertTrue(SignedIn.await(() -> SingleChatExActivityTest.chatReady(chat)));
        ((EditText) chat.findViewById(R.id.et_message)).setText("你今天心情怎么样");
        chat.findViewById(R.id.tv_send).performClick();

        MsgService messages = NIMClient.getService(MsgService.class);
        // The check polls the clone's P2P session until its last message carries the typed text.
        assertTrue(SignedIn.await(() -> "你今天心情怎么样".equals(messages.queryLastMessage(clone, SessionTypeEnum.P2P).getContent())));
    }
}
