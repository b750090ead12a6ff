/*
 * Checks that a video match between two users is listed, by the partner's nickname, in the
 * signed-in user's match records. Both users start a VIDEO match on the in-process server, partner
 * first, so the server can pair them. The records screen is then opened through its route, and the
 * partner's name is awaited.
 */
package cn.lannenia.peanut.module.syvavik.ui;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.route.RouteScheme;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/** The video match's records, by their route (/crush_call/match_recording): the user that a match paired one with is listed. */
@RunWith(RobolectricTestRunner.class)
public class MatchRecordActivityTest {

    @Test
    public void thePartnerOfAMatchIsListed() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account partner = OtherUser.registered(server, "13715001001");
        partner.userInfo.put("nick_name", "晚风来信");
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, "13715001002").phone);
        // The partner's call comes before the signed-in account's; the pairing the records show
        // comes from these two calls.
        OtherUser.call(server, partner, "api/auth/crush/match/start", new JSONObject().put("match_type", "VIDEO"));
        OtherUser.call(server, account, "api/auth/crush/match/start", new JSONObject().put("match_type", "VIDEO"));

        RouteScheme.navigate("/crush_call/match_recording", null);
        Activity records = Screens.open(MatchRecordActivity.class);

        Screens.awaitText(records, "晚风来信");
    }
}
