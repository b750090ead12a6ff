/*
 * Has a second account send the signed-in one a CP invite that is left unanswered. The record page
 * is opened from its route, and the test taps refuse on the inviter's row. The result is checked
 * twice: the row's status text turns into the refuse string, and the apply page fetched from the
 * server as the signed-in account lists the inviter with status 3.
 */
package cn.lannenia.peanut.module.user.contract.ui.record;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.user.SettingsActivityTest;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The relation record as the contract wall opens it (RouteUtil.openRelationRecord, /me/relation/record):
 * its apply tab lists the CP invite another user sent, and refusing it there refuses it on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class RelationRecordActivityTest {

    private static final String PHONE = "13628280001";
    private static final String INVITER_PHONE = "13628280002";

    @Test
    public void aReceivedCpInviteIsListedAndRefusedFromTheRecord() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account inviter = OtherUser.registered(server, INVITER_PHONE);
        // Signing in after the inviter is registered leaves the app's session on this account,
        // which is the invite's target.
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, PHONE).phone);
        OtherUser.call(server, inviter, "api/auth/contract/cp/invite", new JSONObject().put("target_uid", account.uid).put("gift_id", 2));

        RelationRecordActivity page = Robolectric.buildActivity(RelationRecordActivity.class,
                SettingsActivityTest.route(RelationRecordActivity.class, null)).setup().get();

        // The default nickname is "用户" plus the last four digits, for example
        // "13628280002".substring(7) is "0002". Taking the name view's parent keeps the later
        // button lookups inside that one row.
        View row = (View) Screens.awaitText(page, "用户" + INVITER_PHONE.substring(7)).getParent();
        row.findViewById(R.id.relationRefuseTxt).performClick();

        TextView result = row.findViewById(R.id.relationAgreeRemoveTxt);
        // The wait's result is not asserted; the assertion on the next line then fails with the
        // text that is actually shown.
        SignedIn.await(() -> page.getString(R.string.txt_refuse).contentEquals(result.getText()));
        assertEquals(page.getString(R.string.txt_refuse), result.getText().toString());
        // Index 0 is read because this test sends only one invite.
        JSONArray applies = OtherUser.call(server, account, "api/auth/contract/apply/page", new JSONObject()).getJSONArray("content");
        assertEquals(inviter.uid, applies.getJSONObject(0).getLong("apply_uid"));
        assertEquals(3, applies.getJSONObject(0).getInt("status"));
    }
}
