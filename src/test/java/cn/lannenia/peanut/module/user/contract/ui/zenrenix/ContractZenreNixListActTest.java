/*
 * Sets up a signed-in account and a partner at the local ApiServer, ties them with a CP invite the
 * account accepts, and has the partner save one note against that relation. The list page is
 * opened through its scheme route and built from the intent Screens.started gives for it. The test
 * then waits for the note's title, its content and the in-review label in one row, and checks the
 * publish icon and the empty group.
 */
package cn.lannenia.peanut.module.user.contract.ui.zenrenix;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import app.route.RouteScheme;
import cn.lannenia.peanut.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The CP love note list as RouteScheme opens it (wlpeanut://cp/love_note/list?relation_id=N,
 * /me/contract/love/note/list): the note the partner wrote in the relation is listed, marked as in review.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class ContractZenreNixListActTest {

    private static final String PHONE = "13648480001";
    private static final String PARTNER_PHONE = "13648480002";

    private ActivityController<ContractZenreNixListAct> controller;

    @After
    public void destroy() {
        // Set only once the page is built, so it stays null if the test fails before that, and
        // teardown then has nothing to destroy.
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void thePartnersNoteIsListedAsInReview() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account partner = OtherUser.registered(server, PARTNER_PHONE);
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, PHONE).phone);
        // The invite_id that the partner's invite returns is used as the relation id for the
        // acceptance, the note and the route.
        long relationId = OtherUser.call(server, partner, "api/auth/contract/cp/invite",
                new JSONObject().put("target_uid", account.uid).put("gift_id", 2)).getLong("invite_id");
        // The signed-in account answers the partner's invite with opt 1 and gift 2 before the note
        // is saved against the relation.
        OtherUser.call(server, account, "api/auth/contract/cp/invite/opt",
                new JSONObject().put("invite_id", relationId).put("opt", 1).put("gift_id", 2));
        OtherUser.call(server, partner, "api/auth/contract/note/save", new JSONObject().put("relation_id", relationId)
                .put("title", "第一次看海").put("content", "那天的风很大").put("source", 1));

        RouteScheme.navigate("wlpeanut://cp/love_note/list?relation_id=" + relationId, null);
        controller = Robolectric.buildActivity(ContractZenreNixListAct.class, Screens.started(ContractZenreNixListAct.class)).setup();
        ContractZenreNixListAct page = controller.get();

        // The row is the title's parent, so the waits below look only inside it and fail if the
        // content or the label belong to another row.
        View row = (View) Screens.awaitText(page, "第一次看海").getParent();
        Screens.awaitText(row, "那天的风很大");
        Screens.awaitText(row, page.getString(R.string.txt_to_verifyed));
        // two of the relation's three notes a day are left: publishing is open
        assertEquals(1.0f, page.findViewById(R.id.iv_camera).getAlpha(), 0f);
        assertEquals(View.GONE, page.findViewById(R.id.group_empty).getVisibility());
    }
}
