package cn.lannenia.peanut.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.lannenia.im.utils.MessageHelper;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.bean.func.ChatInfo;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.message.singlechat.NewSingleChatExFragment;
import cn.lannenia.peanut.module.message.singlechat.SingleChatExActivity;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * A tap on the notification of another user's chat message: the push service starts this screen
 * with the click intent that MessageHelper.buildSchemeIntent wrote into the message, and with the
 * home page up, the chat with the message's sender opens and reads that user from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class IMSchemeActivityTest {

    @Test
    public void aTapOnAChatMessagesNotificationOpensTheChatWithItsSender() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account sender = OtherUser.registered(server, "19940000111");
        SignedIn.signIn(server, OtherUser.registered(server, "19940000112").phone);
        Context app = MainApplication.getAppContext();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();

        // The sender's app writes its uid as session_id and "p2p" as type (MessageHelper.putSessionInfo)
        // into the click intent; the push service parses that intent and starts it.
        String payload = new JSONObject().put("session_id", String.valueOf(sender.uid)).put("type", "p2p").toString();
        String clickIntent = "intent://" + MessageHelper.NOTIFICATION_PATH + "#Intent;scheme=wlpeanut;launchFlags=0x14000000;"
                + "package=" + app.getPackageName() + ";component=" + app.getPackageName() + "/" + MessageHelper.PUSH_ACTIVITY_CLASS
                + ";S." + MessageHelper.PUSH_PAYLOAD_KEY + "=" + Uri.encode(payload) + ";end";
        IMSchemeActivity tap = Robolectric.buildActivity(IMSchemeActivity.class,
                Intent.parseUri(clickIntent, Intent.URI_INTENT_SCHEME)).setup().get();
        assertTrue(tap.isFinishing());

        Intent chat = Screens.started(SingleChatExActivity.class);
        assertEquals(sender.uid, chat.getLongExtra("PARAMS_UID", 0));
        SingleChatExActivity page = Robolectric.buildActivity(SingleChatExActivity.class, chat).setup().get();
        assertTrue("the chat reads the sender from the server", SignedIn.await(() -> {
            ChatInfo info = null;
            for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof NewSingleChatExFragment) {
                    info = NewSingleChatExFragment.chatInfoOf((NewSingleChatExFragment) fragment);
                }
            }
            return info != null && info.user != null && info.user.getUid() == sender.uid;
        }));
        home.pause().stop().destroy();
    }
}
