package cn.lannenia.peanut.module.homev3.recommend.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.lantaren.LantaRenActivity;
import cn.lannenia.peanut.module.main.MainActivity;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The party tab's lucky sign-in, whose entry the tab's config shows: for a user who has not signed
 * in today the tab opens the popup with the week's rewards by itself, and its close button closes
 * it; a tap on the entry opens it again, and its claim button signs today in on the server and
 * enters a room to sign in.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomRecommendV3ParentFragmentTest {

    @Test
    public void theLuckySignInEntryOpensThePopupThatSignsIn() throws Exception {
        ApiServer server = ApiServer.start();
        OtherUser.call(server, OtherUser.registered(server, "13900440001"), "api/auth/voice/rooms/create",
                new JSONObject().put("room_name", "签到派对").put("room_type", "CHAT"));
        ApiServer.Account me = OtherUser.registered(server, "13900440002");
        SignedIn.signIn(server, me.phone);
        MainActivity main = Screens.open(MainActivity.class);
        Screens.pauseEarlierScreens(main);
        main.binding.tabLantaRenCl.performClick();
        View entry = main.findViewById(R.id.luckSingInCl);
        assertTrue(SignedIn.await(entry::isShown));

        Dialog shown = Screens.awaitDialog(main, R.id.luckySignCloseIv);
        Screens.awaitText(shown.getWindow().getDecorView(), "第7天");
        shown.findViewById(R.id.luckySignCloseIv).performClick();
        assertTrue(SignedIn.await(() -> !shown.isShowing()));

        entry.performClick();
        Dialog popup = Screens.awaitDialog(main, R.id.luckySignClaimIv);
        popup.findViewById(R.id.luckySignClaimIv).performClick();
        assertTrue(SignedIn.await(() -> !popup.isShowing()));
        JSONObject signIn = OtherUser.call(server, me, "api/auth/sign_in/info", new JSONObject().put("type", 1));
        assertEquals(1, signIn.getInt("status"));
        assertFalse(main.findViewById(R.id.luckToSignTxt).isShown());
        Screens.started(LantaRenActivity.class);
    }
}
