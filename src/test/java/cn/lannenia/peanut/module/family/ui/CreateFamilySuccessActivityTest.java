/*
 * Drives the create-success page end to end against a local ApiServer and the chat SDK. Two
 * accounts follow each other, the signed-in one creates a family, and the page is routed to and
 * built by Robolectric. The test taps the invite on the friend's row. It then polls the SDK's P2P
 * session with the friend until a last message exists, and checks that the message's command
 * attachment carries the new family's id.
 */
package cn.lannenia.peanut.module.family.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.route.RouteUtil;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.group.family.FamilyInviteJoinAttachment;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.family.bean.FamilyCreateResultBean;
import server.ApiServer;
import start.ChatSdkStarted;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The page that a new family opens on (RouteUtil.openFamilyCreateSuccess, route
 * /family/create_success): it lists the creator's friends, and the invite on a friend's row sends
 * the friend the family's card by chat.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateFamilySuccessActivityTest {

    /**
     * Holds the activity under test so end() can finish its lifecycle after each test.
     */
    private ActivityController<CreateFamilySuccessActivity> page;

    @After
    public void end() {
        // Walks the page through the rest of its lifecycle in order, so it does not outlive the
        // test.
        page.pause().stop().destroy();
    }

    @Test
    public void theInviteOnAFriendsRowSendsTheFamilysCard() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account friend = OtherUser.registered(server, "13900139806");
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13900139807").phone);
        // Started after sign-in, so the chat SDK runs for the signed-in account both when the page
        // sends the card and when MsgService is read below.
        ChatSdkStarted.start();
        // The follow goes both ways, one call per account.
        OtherUser.call(server, me, "api/auth/attentions", new JSONObject().put("target_uid", friend.uid));
        OtherUser.call(server, friend, "api/auth/attentions", new JSONObject().put("target_uid", me.uid));
        // The create call returns the new family's id, used both for routing and for the final
        // assertion.
        long familyId = OtherUser.call(server, me, "api/auth/family/create", new JSONObject().put("name", "邀友家族")
                .put("avatar", "f.png").put("announcement", "欢迎").put("family_kind", "CHAT")).getLong("family_id");

        // Screens.started on the next line supplies the intent this route started, so Robolectric
        // builds the activity the app would have opened.
        RouteUtil.INSTANCE.openFamilyCreateSuccess(new FamilyCreateResultBean(familyId));
        page = Robolectric.buildActivity(CreateFamilySuccessActivity.class, Screens.started(CreateFamilySuccessActivity.class)).setup();
        Activity success = page.get();
        // The friend's row is found by its shown name.
        View row = Screens.awaitText(success, "用户9806");
        // Climb from the text view to the RecyclerView's direct child, the row, so the share
        // button below is looked up only within that friend's row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // Runs what the screen posted to the main looper, so the tap lands on a row with no
        // pending adapter updates.
        shadowOf(Looper.getMainLooper()).idle();
        row.findViewById(R.id.share_tv).performClick();

        MsgService messages = NIMClient.getService(MsgService.class);
        // The P2P session with the friend is keyed by the friend's uid as a string.
        String session = String.valueOf(friend.uid);
        // SignedIn.await polls until the sent card is in the local store; the query is made again
        // below because the lambda's result is not kept.
        assertTrue(SignedIn.await(() -> messages.queryLastMessage(session, SessionTypeEnum.P2P) != null));
        IMMessage card = messages.queryLastMessage(session, SessionTypeEnum.P2P);
        // The card's attachment is a CommandAttachment wrapping a FamilyInviteJoinAttachment,
        // whose family id is compared as a Long.
        assertEquals(Long.valueOf(familyId), ((FamilyInviteJoinAttachment) ((CommandAttachment) card.getAttachment()).getData()).getFamily_id());
    }
}
