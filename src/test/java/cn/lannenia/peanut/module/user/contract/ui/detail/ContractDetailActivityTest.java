/*
 * Registers two accounts with nicknames and signs in as one of them. The partner then invites and
 * the signed-in account accepts with opt 1, which makes them a CP pair. The detail page is built
 * from a routed intent carrying the same bundle the router builds. Each name is matched to its
 * view by id, so the test checks which side each user sits on, not only that both appear.
 */
package cn.lannenia.peanut.module.user.contract.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
 * The CP space as the relation tab opens it on one's CP (ValneVoFragment: RouteUtil.openValneVoDetail,
 * /me/contract_wall_detail with from 1): the two users of the relation and its first day together.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractDetailActivityTest {

    @Test
    public void theCpSpaceShowsBothUsersOnTheirFirstDayTogether() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account partner = OtherUser.registered(server, "19960000302");
        OtherUser.call(server, partner, "api/auth/user/info", new JSONObject().put("uid", partner.uid).put("nick_name", "追风的小雨"));
        ApiServer.Account account = OtherUser.registered(server, "19960000301");
        OtherUser.call(server, account, "api/auth/user/info", new JSONObject().put("uid", account.uid).put("nick_name", "看海的阿杰"));
        SignedIn.signIn(server, account.phone);
        // The returned invite_id is what the accept call below names.
        long inviteId = OtherUser.call(server, partner, "api/auth/contract/cp/invite",
                new JSONObject().put("target_uid", account.uid).put("gift_id", 2)).getLong("invite_id");
        OtherUser.call(server, account, "api/auth/contract/cp/invite/opt",
                new JSONObject().put("invite_id", inviteId).put("opt", 1).put("gift_id", 2));

        // the bundle RouteUtil.openValneVoDetail builds for the CP relation (type 1) from the relation tab
        Bundle extras = new Bundle();
        // The target is the signed-in account and the other id is the partner, which is why
        // "看海的阿杰" is expected in cpMineNameTxt and "追风的小雨" in cpOtherNameTxt.
        extras.putLong("bundle_target_id", account.uid);
        extras.putLong("bundle_other_id", partner.uid);
        extras.putInt("from", 1);
        extras.putString("source", "RelationTab");
        // The icon key is put even though it is null, so the bundle has the same keys as the
        // router's.
        extras.putString("bundle_announcement_icon", null);
        ContractDetailActivity page = Robolectric.buildActivity(ContractDetailActivity.class,
                SettingsActivityTest.route(ContractDetailActivity.class, extras)).setup().get();

        assertEquals(R.id.cpMineNameTxt, Screens.awaitText(page, "看海的阿杰").getId());
        assertEquals(R.id.cpOtherNameTxt, Screens.awaitText(page, "追风的小雨").getId());
        // The prefix is read from the string resource, so the check does not depend on its
        // wording.
        assertEquals(page.getString(R.string.txt_cp_together_day_prefix), ((TextView) page.findViewById(R.id.cpDayPrefixTxt)).getText().toString());
        // The relation was made moments earlier in this test, so the day counter is expected to
        // hold the digit 1 somewhere under cpDayDigitLl.
        assertNotNull("day 1", Screens.find(page.findViewById(R.id.cpDayDigitLl), "1"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.cpDayLl).getVisibility());
    }
}
