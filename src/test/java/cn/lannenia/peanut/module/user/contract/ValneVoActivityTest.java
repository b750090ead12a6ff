package cn.lannenia.peanut.module.user.contract;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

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
 * A user's relation wall, as the profile card's relation entry opens it (RouteUtil.openValneVo:
 * /me/contract_wall with the user's uid): the user's CP relation stands on it, the user on the
 * left and the partner on the right, with its level and days.
 */
@RunWith(RobolectricTestRunner.class)
public class ValneVoActivityTest {

    private ActivityController<ValneVoActivity> controller;

    @After
    public void destroy() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void theUsersCpRelationStandsOnTheWall() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = OtherUser.registered(server, "19970000302");
        ApiServer.Account partner = OtherUser.registered(server, "19970000303");
        SignedIn.signIn(server, OtherUser.registered(server, "19970000301").phone);
        long invite = OtherUser.call(server, owner, "api/auth/contract/cp/invite",
                new JSONObject().put("target_uid", partner.uid).put("gift_id", 2)).getLong("invite_id");
        OtherUser.call(server, partner, "api/auth/contract/cp/invite/opt",
                new JSONObject().put("invite_id", invite).put("opt", 1).put("gift_id", 2));

        // as the profile card's relation entry calls it, from the screen it shows over
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        RouteUtil.INSTANCE.openValneVo(profile, owner.uid, 4, null, null);
        controller = Robolectric.buildActivity(ValneVoActivity.class, Screens.started(ValneVoActivity.class)).setup();
        ValneVoActivity page = controller.get();

        View cp = page.findViewById(R.id.cpContractRelationFl);
        assertEquals(R.id.mineNikeTxt, Screens.awaitText(cp, "用户" + owner.phone.substring(7)).getId());
        assertEquals(R.id.otherNikeTxt, Screens.awaitText(cp, "用户" + partner.phone.substring(7)).getId());
        // level 1, made just now: 0 whole days
        assertEquals(R.id.contractDescTxt, Screens.awaitText(cp, page.getString(R.string.txt_contract_level_date_desc, 1, 0)).getId());
        assertEquals(View.VISIBLE, cp.getVisibility());
    }
}
