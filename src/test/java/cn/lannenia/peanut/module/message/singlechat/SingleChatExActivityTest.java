package cn.lannenia.peanut.module.message.singlechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zhihu.matisse.ui.MatisseActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import app.route.RouteUtil;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.command.GiftAttachment;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftSendDialog;
import cn.lannenia.peanut.module.main.MainActivity;
import server.ApiServer;
import start.ChatSdkStarted;
import start.Gallery;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * A one-to-one chat, opened with the intent that a user's card routes to
 * (RouteUtil.openSingleChatWithSource): between friends, a text typed and sent passes the server's
 * check and goes out through the chat SDK to the other user's session, its row shown in the chat's
 * list within the window, as does a picture picked from the gallery (a privacy one published first
 * and sent locked) and a gift sent from the chat's gift panel (its price off the sender's diamonds),
 * and the chat's CP button invites the friend with a gift; to a user who is no friend, a text is not
 * sent.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleChatExActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    /** A follow as the user's follow button sends it; two users who follow each other are friends. */
    private static void follow(ApiServer.Account from, long target) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "api/auth/attentions?auth_token="
                + from.token + "&target_uid=" + target).openConnection();
        connection.setRequestMethod("POST");
        connection.getInputStream().close();
    }

    /** The chat with the user, as RouteUtil.openSingleChat opens it ("/chat/single"), once it has read the chat's info. */
    private static SingleChatExActivity openChat(ApiServer.Account other) throws InterruptedException {
        RouteUtil.INSTANCE.openSingleChat("Other", "", String.valueOf(other.uid), other.uid, "", "", null, null, null);
        SingleChatExActivity chat = Robolectric.buildActivity(SingleChatExActivity.class, Screens.started(SingleChatExActivity.class)).setup().get();
        assertTrue("the chat's info is read", SignedIn.await(() -> chatReady(chat)));
        return chat;
    }

    /** The chat with the user; the text typed and sent. */
    private static EditText sendInChat(ApiServer.Account other, String text) throws InterruptedException {
        SingleChatExActivity chat = openChat(other);
        EditText input = chat.findViewById(R.id.et_message);
        input.setText(text);
        chat.findViewById(R.id.tv_send).performClick();
        return input;
    }

    /** Whether the chat page has read the chat's info (the relation that sending checks). */
    public static boolean chatReady(SingleChatExActivity chat) {
        for (Fragment fragment : chat.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewSingleChatExFragment && ((NewSingleChatExFragment) fragment).chatReady) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aTextSentToAFriendGoesOutToTheirSession() throws Exception {
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13800138201").phone);
        ChatSdkStarted.start();
        ApiServer.Account friend = server.createAccount("13800138202");
        follow(me, friend.uid);
        follow(friend, me.uid);

        EditText input = sendInChat(friend, "hello there");

        MsgService messages = NIMClient.getService(MsgService.class);
        String friendId = String.valueOf(friend.uid);
        assertTrue(SignedIn.await(() -> messages.queryLastMessage(friendId, SessionTypeEnum.P2P) != null));
        IMMessage sent = messages.queryLastMessage(friendId, SessionTypeEnum.P2P);
        assertEquals("hello there", sent.getContent());
        assertEquals("", input.getText().toString());
        // the sent text's row is shown in the chat's list, within the window, and the chat fills the
        // page: its input row stands at the page's bottom
        View window = input.getRootView();
        View row = Screens.awaitText(window.findViewById(R.id.rv_list), "hello there");
        assertTrue(row.getWidth() > 0 && row.getHeight() > 0 && bottom(row) <= window.getHeight());
        assertEquals(bottom(window.findViewById(android.R.id.content)), bottom(window.findViewById(R.id.include_layout)));
    }

    /** Where the view ends in its window. */
    private static int bottom(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1] + view.getHeight();
    }

    /** Signed in, with the chat SDK started behind the key check, at home; a friend (users who follow each other). */
    private static ApiServer.Account friendAtHome(String phone, String friendPhone) throws Exception {
        ApiServer.Account friend = OtherUser.registered(server, friendPhone);
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, phone).phone);
        ChatSdkStarted.start();
        Screens.open(MainActivity.class);
        follow(me, friend.uid);
        follow(friend, me.uid);
        return friend;
    }

    private static IMMessage lastTo(ApiServer.Account friend) {
        return NIMClient.getService(MsgService.class).queryLastMessage(String.valueOf(friend.uid), SessionTypeEnum.P2P);
    }

    @Test
    public void aPicturePickedFromTheGalleryGoesOutToAFriend() throws Exception {
        ApiServer.Account friend = friendAtHome("13800138211", "13800138212");
        File photo = Gallery.withOnePhoto("beach.png");
        SingleChatExActivity chat = openChat(friend);

        // the image button's menu: an ordinary picture, from the picker
        chat.findViewById(R.id.btn_img).performClick();
        View ordinary = Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), chat.getString(R.string.ordinary_image_text));
        while (!ordinary.hasOnClickListeners()) {
            ordinary = (View) ordinary.getParent();
        }
        ordinary.performClick();
        Intent pick = Screens.started(MatisseActivity.class);
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pick).setup().get();
        // the picker's grid, under its done button: a tap on the first picture picks it
        RecyclerView grid = (RecyclerView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        assertTrue("the gallery's picture is listed", SignedIn.await(() -> grid.getChildCount() == 1));
        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        Screens.find(picker.getWindow().getDecorView(), "Done (1)").performClick();
        shadowOf(chat).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        assertTrue("an image goes out", SignedIn.await(() -> lastTo(friend) != null && lastTo(friend).getMsgType() == MsgTypeEnum.image));
        assertEquals(photo.getName(), ((ImageAttachment) lastTo(friend).getAttachment()).getDisplayName());
    }

    @Test
    public void aPrivacyPicturePickedFromTheGalleryGoesOutLocked() throws Exception {
        ApiServer.Account friend = friendAtHome("13800138231", "13800138232");
        Gallery.withOnePhoto("secret.png");
        SingleChatExActivity chat = openChat(friend);

        // the image button's menu: a privacy picture, its dialog confirmed, from the picker
        chat.findViewById(R.id.btn_img).performClick();
        View privacy = Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), chat.getString(R.string.privacy_image_view_text));
        while (!privacy.hasOnClickListeners()) {
            privacy = (View) privacy.getParent();
        }
        privacy.performClick();
        Screens.awaitDialog(chat, R.id.tv_confirm).findViewById(R.id.tv_confirm).performClick();
        Intent pick = Screens.started(MatisseActivity.class);
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pick).setup().get();
        RecyclerView grid = (RecyclerView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        assertTrue("the gallery's picture is listed", SignedIn.await(() -> grid.getChildCount() == 1));
        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        Screens.find(picker.getWindow().getDecorView(), "Done (1)").performClick();
        shadowOf(chat).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // the photo is published first, and the image carries its lock
        assertTrue("an image goes out", SignedIn.await(() -> lastTo(friend) != null && lastTo(friend).getMsgType() == MsgTypeEnum.image));
        assertEquals("1", String.valueOf(lastTo(friend).getRemoteExtension().get("lock_photo")));
    }

    @Test
    public void aGiftSentInTheChatGoesOutAsAGiftMessage() throws Exception {
        ApiServer.Account friend = friendAtHome("13800138221", "13800138222");
        SingleChatExActivity chat = openChat(friend);

        chat.findViewById(R.id.btn_gift).performClick();
        GiftSendDialog panel = (GiftSendDialog) ShadowDialog.getLatestDialog();
        View gift = Screens.awaitTextInLists(panel.getWindow().getDecorView(), "玫瑰");
        while (!(gift.getParent() instanceof RecyclerView)) {
            gift = (View) gift.getParent();
        }
        gift.performClick();
        panel.panel.giftSendBtn.performClick();
        // the count, tapped while the send is on its way, is not the one sent
        panel.panel.giftSendCountTv.performClick();

        assertTrue("a gift message goes out", SignedIn.await(() -> lastTo(friend) != null
                && lastTo(friend).getAttachment() instanceof CommandAttachment
                && ((CommandAttachment) lastTo(friend).getAttachment()).getData() instanceof GiftAttachment));
        assertEquals(1, ((GiftAttachment) ((CommandAttachment) lastTo(friend).getAttachment()).getData()).gift.getGiftNum());
        Screens.awaitText(chat, "玫瑰");
        assertEquals(999, OtherUser.call(server, server.accountsByPhone.get("13800138221"), "api/wallet", new JSONObject()).getLong("diamond"));
    }

    @Test
    public void theCpButtonInvitesTheFriendWithAGift() throws Exception {
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13800138201").phone);
        ChatSdkStarted.start();
        ApiServer.Account friend = server.createAccount("13800138204");
        follow(me, friend.uid);
        follow(friend, me.uid);

        SingleChatExActivity chat = openChat(friend);
        TextView cp = chat.findViewById(R.id.btn_group_cp);
        assertTrue(cp.isShown());
        cp.performClick();
        Screens.awaitDialog(chat, cn.lannenia.im.R.id.tv_confirm).findViewById(cn.lannenia.im.R.id.tv_confirm).performClick();

        assertTrue(SignedIn.await(() -> {
            try {
                JSONArray received = OtherUser.call(server, friend, "api/auth/contract/apply/page", new JSONObject()).getJSONArray("content");
                return received.length() == 1 && received.getJSONObject(0).getLong("apply_uid") == me.uid;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
    }

    @Test
    public void aTextToAUserWhoIsNoFriendIsNotSent() throws Exception {
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13800138201").phone);
        ChatSdkStarted.start();
        ApiServer.Account followed = server.createAccount("13800138203");
        follow(me, followed.uid);

        sendInChat(followed, "hello there");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertNull(NIMClient.getService(MsgService.class).queryLastMessage(String.valueOf(followed.uid), SessionTypeEnum.P2P));
        assertEquals(MainApplication.getAppContext().getString(R.string.not_friend_relation), ShadowToast.getTextOfLatestToast());
    }
}
