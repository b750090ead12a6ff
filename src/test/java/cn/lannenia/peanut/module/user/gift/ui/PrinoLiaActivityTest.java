/*
 * Signs in a sender who sends the owner two gifts, one with a count of two and one with a count of
 * one. It then opens the owner's gift wall through RouteUtil.openPrinoLia and builds it from the
 * intent Screens.started gives. Each gift's name finds its card, and the count and the sender are
 * read from that card's own views.
 */
package cn.lannenia.peanut.module.user.gift.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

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
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * A user's gift wall as the room's profile card opens it (RouteUtil.openPrinoLia, /me/gift_wall with
 * the user's uid): its all-gifts page shows each gift the user received, with its count and giver.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinoLiaActivityTest {

    private static final String OWNER_PHONE = "19930021001";
    private static final String SENDER_PHONE = "19930021002";

    private ActivityController<PrinoLiaActivity> controller;

    @After
    public void destroyScreens() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void theGiftsAUserReceivedShowOnTheirWall() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = OtherUser.registered(server, OWNER_PHONE);
        ApiServer.Account sender = SignedIn.signIn(server, OtherUser.registered(server, SENDER_PHONE).phone);
        OtherUser.call(server, sender, "api/send/gift", new JSONObject().put("gift_id", 3).put("gift_num", 2).put("son_uid", owner.uid));
        OtherUser.call(server, sender, "api/send/gift", new JSONObject().put("gift_id", 1).put("gift_num", 1).put("son_uid", owner.uid));

        RouteUtil.INSTANCE.openPrinoLia(owner.uid, 0, "room_profile", null);
        controller = Robolectric.buildActivity(PrinoLiaActivity.class, Screens.started(PrinoLiaActivity.class)).setup();
        PrinoLiaActivity page = controller.get();

        // The gift name's parent is taken as its card, so giftStatusTxt and giftSenderNameTxt are
        // read from that card only.
        View car = (View) Screens.awaitText(page, "跑车").getParent();
        // The count of 2 sent with gift_id 3 shows as x2 on this card.
        assertEquals("x2", ((TextView) car.findViewById(R.id.giftStatusTxt)).getText().toString());
        // The sender's name is 用户 plus the phone from index 7: "19930021002".substring(7) is
        // "1002", which gives 用户1002.
        assertEquals("用户" + SENDER_PHONE.substring(7), ((TextView) car.findViewById(R.id.giftSenderNameTxt)).getText().toString());
        View rose = (View) Screens.awaitText(page, "玫瑰").getParent();
        // The single gift_id 1 that was sent shows as x1.
        assertEquals("x1", ((TextView) rose.findViewById(R.id.giftStatusTxt)).getText().toString());
        // a gift not received is not among the received ones
        assertNull(Screens.find(page.getWindow().getDecorView(), "棒棒糖"));
    }
}
