/*
 * Signs in a fresh account, makes it and a second account follow each other through server calls,
 * then opens the half-screen chat with that friend through the app's own route call. It checks the
 * window's gravity and height, types a text, taps send and waits for the chat SDK's store to hold
 * that text as the last P2P message. The ActivityController field keeps the built activity so the
 * @After hook can destroy it after a pass or a failed assertion.
 */
package cn.lannenia.peanut.module.message.singlechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.route.RouteUtil;
import cn.lannenia.peanut.R;
import server.ApiServer;
import start.ChatSdkStarted;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The half-screen chat, as RouteUtil.openSingleChat opens it for a half screen ("half" in its
 * bundle, route "/chat/single_half"): the window sits at the bottom, three quarters of the screen high, and a
 * text sent in it to a friend goes out through the chat SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleChatExHalfScreenActivityTest {

    /**
     * Stays null until the test builds the activity; held as a field so closeChat can reach it
     * after the test method ends.
     */
    private ActivityController<SingleChatExHalfScreenActivity> chat;

    @After
    public void closeChat() {
        // Covers a test that fails before setup, when there is no activity to destroy.
        if (chat != null) {
            chat.destroy();
        }
    }

    @Test
    public void theChatSitsInTheLowerScreenAndSends() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account friend = OtherUser.registered(server, "13900139621");
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13900139620").phone);
        ChatSdkStarted.start();
        // This call and the next make the follow mutual, each account following the other, before
        // the chat is opened.
        OtherUser.call(server, me, "api/auth/attentions", new JSONObject().put("target_uid", friend.uid));
        OtherUser.call(server, friend, "api/auth/attentions", new JSONObject().put("target_uid", me.uid));

        Bundle half = new Bundle();
        half.putBoolean("half", true);
        // The friend's uid goes in twice, once as the string id and once as the numeric uid, and
        // the bundle carries the "half" flag set above.
        RouteUtil.INSTANCE.openSingleChat("Friend", "", String.valueOf(friend.uid), friend.uid, "", "", half, null, null);
        chat = Robolectric.buildActivity(SingleChatExHalfScreenActivity.class, Screens.started(SingleChatExHalfScreenActivity.class)).setup();
        // The window and input are read only after the chatReady check from
        // SingleChatExActivityTest holds.
        assertTrue("the chat's info is read", SignedIn.await(() -> SingleChatExActivityTest.chatReady(chat.get())));
        WindowManager.LayoutParams window = chat.get().getWindow().getAttributes();
        assertEquals(Gravity.BOTTOM, window.gravity);
        // Multiplies before dividing: a 2400-pixel display gives 2400 * 3 / 4 = 1800, so a window
        // 1800 pixels high or taller passes.
        assertTrue(window.height >= chat.get().getResources().getDisplayMetrics().heightPixels * 3 / 4);

        EditText input = chat.get().findViewById(R.id.et_message);
        input.setText("半屏也能聊");
        chat.get().findViewById(R.id.tv_send).performClick();
        MsgService messages = NIMClient.getService(MsgService.class);
        String friendId = String.valueOf(friend.uid);
        // queryLastMessage is called twice; the null check on the first call guards getContent on
        // the second.
        assertTrue(SignedIn.await(() -> messages.queryLastMessage(friendId, SessionTypeEnum.P2P) != null
                && "半屏也能聊".equals(messages.queryLastMessage(friendId, SessionTypeEnum.P2P).getContent())));
    }
}
