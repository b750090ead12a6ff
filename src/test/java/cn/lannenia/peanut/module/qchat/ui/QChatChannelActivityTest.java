package cn.lannenia.peanut.module.qchat.ui;

import android.content.Intent;
import android.widget.EditText;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.qchat.QChatServiceImpl;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.R;
import server.ApiServer;
import start.ChatSdkStarted;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * A star's channel (/main/Q_CHAT_CHANNEL with star_id and channel_id): a member's text is sent
 * into the channel and shows on the page, as does another member's text that arrives while it is
 * open, and the channel's page opened again reads it back from the channel's history.
 */
@RunWith(RobolectricTestRunner.class)
public class QChatChannelActivityTest {

    private ActivityController<QChatChannelActivity> page;
    private ActivityController<QChatChannelActivity> again;

    @After
    public void closePages() {
        for (ActivityController<QChatChannelActivity> controller : new ActivityController[]{page, again}) {
            if (controller != null) {
                controller.destroy();
            }
        }
    }

    private static ActivityController<QChatChannelActivity> open(long starId, long channelId) {
        // No code of the app routes to /main/Q_CHAT_CHANNEL: the page opens with the intent that its route builds.
        return Robolectric.buildActivity(QChatChannelActivity.class, new Intent(MainApplication.getAppContext(), QChatChannelActivity.class)
                .putExtra("star_id", starId).putExtra("channel_id", channelId).putExtra("nick", "闲聊")).setup();
    }

    @Test
    public void aTextSentShowsAndStaysInTheChannel() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = SignedIn.signIn(server, OtherUser.registered(server, "13988010011").phone);
        ChatSdkStarted.start();
        long starId = OtherUser.call(server, owner, "api/auth/qchat/server/create",
                new JSONObject().put("name", "读书星球").put("type", "OPEN")).getLong("server_id");

        page = open(starId, 7001);
        Screens.awaitText(page.get(), "闲聊");
        ((EditText) page.get().findViewById(R.id.input_et)).setText("今天读完了第三章");
        page.get().findViewById(R.id.send_tv).performClick();
        Screens.awaitText(page.get(), "今天读完了第三章");
        NimCore.service(QChatServiceImpl.class).receiveMessage(starId, 7001, "100999", "我读到第二章");
        Screens.awaitText(page.get(), "我读到第二章");

        again = open(starId, 7001);
        Screens.awaitText(again.get(), "今天读完了第三章");
    }
}
