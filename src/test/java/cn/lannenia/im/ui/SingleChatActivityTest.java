/*
 * Starts a local ApiServer, registers two accounts, signs in as the second and starts the chat
 * SDK. It then opens SingleChatActivity with the PARAMS_ extras naming the first account as the
 * peer. Once the page has settled, a P2P text message marked as sent by the peer is fed to the
 * SDK's message service as if it had just been received. Screens.awaitText then requires that text
 * on the page.
 */
package cn.lannenia.im.ui;

import android.content.Intent;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.session.MsgServiceImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import cn.lannenia.peanut.MainApplication;
import server.ApiServer;
import start.ChatSdkStarted;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The chat layer's one-to-one chat page (the manifest's cn.lannenia.im.ui.SingleChatActivity, with
 * the chat's PARAMS_ extras): a message that the other user sends while it is open arrives through
 * the chat SDK and shows in the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleChatActivityTest {

    /**
     * Set only once the activity is built, so closeChat must handle null when the test fails
     * earlier.
     */
    private ActivityController<SingleChatActivity> chat;

    @After
    public void closeChat() {
        // Destroying the activity after each test releases the page even when an assertion failed.
        if (chat != null) {
            chat.destroy();
        }
    }

    @Test
    public void aMessageFromThePeerShowsInTheChat() throws Exception {
        // The order matters here: the server comes first, then both accounts, then the sign-in and
        // the SDK start, all before the page opens.
        ApiServer server = ApiServer.start();
        ApiServer.Account peer = OtherUser.registered(server, "13988010052");
        SignedIn.signIn(server, OtherUser.registered(server, "13988010051").phone);
        ChatSdkStarted.start();
        // The peer's IM account is its uid as a string. It serves as the PARAMS_IM_ID extra, the
        // message's session and the message's sender.
        String peerId = String.valueOf(peer.uid);

        // The extras carry the uid as a long, the IM id, the nickname from the server's user info
        // JSON, and an empty avatar.
        chat = Robolectric.buildActivity(SingleChatActivity.class, new Intent(MainApplication.getAppContext(), SingleChatActivity.class)
                .putExtra("PARAMS_UID", peer.uid).putExtra("PARAMS_IM_ID", peerId)
                .putExtra("PARAMS_NICK_NAME", peer.userInfo.getString("nickname")).putExtra("PARAMS_AVATAR", "")).setup();
        // Two seconds of main-looper time let the page finish starting before the message arrives.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // setFromAccount marks the peer as sender, so the message counts as incoming.
        // receiveMessages is reached through the SDK's implementation classes by casting.
        IMMessage message = MessageBuilder.createTextMessage(peerId, SessionTypeEnum.P2P, "周末一起去爬山吗");
        ((IMMessageImpl) message).setFromAccount(peerId);
        ((MsgServiceImpl) NIMClient.getService(MsgService.class)).receiveMessages(Collections.singletonList(message));

        Screens.awaitText(chat.get(), "周末一起去爬山吗");
    }
}
