/*
 * Registers two guards who each send the signed-in user one gift, then opens the guard list
 * through RouteUtil.openGuardList. It checks the order of their names and the intimacy line on the
 * page.
 */
package cn.lannenia.peanut.module.user;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import app.route.RouteUtil;
import cn.lannenia.common.CommonUtils2;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * A user's guard list as the guard dialog opens it (RouteUtil.openGuardList, /me/gurad_list with
 * the user's uid): the users who sent the user gifts, first by the diamonds they gave.
 */
@RunWith(RobolectricTestRunner.class)
public class GuardListActivityTest {

    private static final String PHONE = "13715150401";
    /**
     * Names on the list are 用户 plus the phone's digits from index 7, so 13715150402 shows as
     * 用户0402.
     */
    private static final String GUARD_PHONE = "13715150402";
    private static final String OTHER_GUARD_PHONE = "13715150403";

    @Test
    public void theGuardsOfTheUserAreRankedByTheDiamondsTheyGave() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account guard = OtherUser.registered(server, GUARD_PHONE);
        ApiServer.Account otherGuard = OtherUser.registered(server, OTHER_GUARD_PHONE);
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, PHONE).phone);
        // The two guards send different gift_ids, and the test expects the sender of gift 4 to
        // rank first.
        OtherUser.call(server, guard, "api/send/gift", new JSONObject().put("gift_id", 2).put("gift_num", 1).put("son_uid", account.uid));
        OtherUser.call(server, otherGuard, "api/send/gift", new JSONObject().put("gift_id", 4).put("gift_num", 1).put("son_uid", account.uid));

        RouteUtil.INSTANCE.openGuardList(account.uid);
        // The activity is built from the intent Screens.started hands back for it, so the page
        // reads the uid given to openGuardList.
        GuardListActivity page = Robolectric.buildActivity(GuardListActivity.class, Screens.started(GuardListActivity.class)).setup().get();

        android.view.View first = Screens.awaitText(page, "用户" + OTHER_GUARD_PHONE.substring(7));
        org.junit.Assert.assertEquals(R.id.tv_nick_no1, first.getId());
        org.junit.Assert.assertEquals(R.id.tv_nick_no2, Screens.awaitText(page, "用户" + GUARD_PHONE.substring(7)).getId());
        // The intimacy text formatted with 520 has to appear somewhere on the page.
        Screens.awaitText(page, CommonUtils2.getFormattedString(R.string.intimate, "520"));
    }
}
