/*
 * Has a sender give the signed-in owner one each of gift 1 and gift 2, opens the owner's gift
 * wall, moves to its second page and taps the suit by its name. The detail page is built from the
 * intent Screens.started gives after that tap. Its button must first offer the reward claim and
 * then show it as claimed, and the server's gift wall answer must then report reward type 2 on its
 * first gift group.
 */
package cn.lannenia.peanut.module.user.gift.ui.suit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.route.RouteUtil;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.user.gift.ui.PrinoLiaActivity;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * A gift suit's page as the gift wall's suit tab opens it (a suit tapped there): a user who received
 * all the suit's gifts sees them on its cards and claims its reward, which the server then holds.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftSuitDetailActivityTest {

    private static final String OWNER_PHONE = "19930022001";
    private static final String SENDER_PHONE = "19930022002";

    private ActivityController<PrinoLiaActivity> wall;
    private ActivityController<GiftSuitDetailActivity> detail;

    @After
    public void destroyScreens() {
        // The detail page is destroyed before the wall it was opened from.
        if (detail != null) {
            detail.destroy();
        }
        if (wall != null) {
            wall.destroy();
        }
    }

    @Test
    public void theOwnerOfAWholeSuitClaimsItsReward() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account sender = OtherUser.registered(server, SENDER_PHONE);
        ApiServer.Account owner = SignedIn.signIn(server, OtherUser.registered(server, OWNER_PHONE).phone);
        // the sweet suit: a rose and a lollipop
        OtherUser.call(server, sender, "api/send/gift", new JSONObject().put("gift_id", 1).put("gift_num", 1).put("son_uid", owner.uid));
        OtherUser.call(server, sender, "api/send/gift", new JSONObject().put("gift_id", 2).put("gift_num", 1).put("son_uid", owner.uid));

        RouteUtil.INSTANCE.openPrinoLia(owner.uid, 0, "profile_gift_tab", null);
        wall = Robolectric.buildActivity(PrinoLiaActivity.class, Screens.started(PrinoLiaActivity.class)).setup();
        // the user swipes the wall's pages to its second tab, the suits
        ViewPager2 pages = wall.get().findViewById(R.id.prinoLiaContentViewPager2);
        // Switching before the adapter holds a second item would leave no suits page to move to,
        // so the test waits for it.
        assertTrue("the wall's tabs", SignedIn.await(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() > 1));
        // Passing false moves to the page at once instead of smooth-scrolling, so the suit name
        // can be waited for right away.
        pages.setCurrentItem(1, false);
        ((View) Screens.awaitText(wall.get(), "甜蜜套组").getParent()).performClick();

        detail = Robolectric.buildActivity(GiftSuitDetailActivity.class, Screens.started(GiftSuitDetailActivity.class)).setup();
        GiftSuitDetailActivity page = detail.get();
        Screens.awaitText(page, "玫瑰");
        TextView claim = page.findViewById(R.id.gift_suit_operator_btn);
        // Before the click the button shows the claim label, meaning the suit counts as complete.
        assertEquals(page.getString(R.string.txt_gift_receive_set_rewards), claim.getText().toString());
        claim.performClick();
        Screens.awaitText(page, page.getString(R.string.txt_gift_rewards_received));
        JSONObject suit = OtherUser.call(server, owner, "api/auth/gift/wall", new JSONObject().put("target_uid", owner.uid))
                .getJSONArray("gift_groups").getJSONObject(0);
        // After the claim, only the reward type of the first gift group is checked.
        assertEquals(2, suit.getJSONObject("reward").getInt("type"));
    }
}
