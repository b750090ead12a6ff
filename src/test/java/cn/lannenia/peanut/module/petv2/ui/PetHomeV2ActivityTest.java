package cn.lannenia.peanut.module.petv2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
 * The user's pet home as the profile card's pet entry opens it (RouteUtil.openPetHomeV2, /me/pet_home_v2
 * with the user's uid): it shows the home's name, its owner, the pet's name and the level its feeding reached;
 * meat opens the feed dialog, which feeds the pet.
 */
@RunWith(RobolectricTestRunner.class)
public class PetHomeV2ActivityTest {

    private static final String PHONE = "19930023001";

    private ActivityController<PetHomeV2Activity> controller;

    @After
    public void destroyScreens() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void thePetHomeShowsItsNameAndThePetsLevel() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, PHONE).phone);
        OtherUser.call(server, me, "api/auth/pet/home/setting", new JSONObject().put("type", 1).put("home_name", "暖暖小窝"));
        // twelve feeds of ten points: level 2 and 20 points into it
        OtherUser.call(server, me, "api/auth/pet/feed", new JSONObject().put("feed_type", "MEAT").put("feed_count", 12));

        RouteUtil.openPetHomeV2("51");
        controller = Robolectric.buildActivity(PetHomeV2Activity.class, Screens.started(PetHomeV2Activity.class)).setup();
        PetHomeV2Activity page = controller.get();
        assertEquals(R.id.petV2HomeTitleTxt, Screens.awaitText(page, "暖暖小窝").getId());
        assertEquals("小猫", ((TextView) page.findViewById(R.id.petV2NickTxt)).getText().toString());
        assertEquals(page.getString(R.string.txt_level_display, 2), ((TextView) page.findViewById(R.id.clockBeforeCurrentLevelTxt)).getText().toString());
        assertEquals("用户" + PHONE.substring(7), ((TextView) page.findViewById(R.id.petV2AuthorNickTxt)).getText().toString());

        // meat opens the feed dialog, whose button feeds one
        page.findViewById(R.id.petV2ToEatCl).performClick();
        Screens.awaitDialog(page, R.id.btnTv).findViewById(R.id.btnTv).performClick();
        assertTrue(SignedIn.await(() -> meatFeeds(server, me) == 2));
    }

    private static int meatFeeds(ApiServer server, ApiServer.Account me) {
        try {
            return OtherUser.call(server, me, "api/auth/pet/feed/records", new JSONObject().put("feedType", "MEAT")).getInt("total");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
