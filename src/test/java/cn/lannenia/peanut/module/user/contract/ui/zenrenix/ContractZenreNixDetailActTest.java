/*
 * Makes a CP pair: the partner invites and the signed-in account accepts. The partner then saves a
 * love note for the relation, and the signed-in account reads the note's id back from its own
 * list. The page is opened through the router with that id. The test checks the title and content
 * views and the menu's items. It also checks that tapping pin shows the forbidden toast and leaves
 * top_status at 0 on the server.
 */
package cn.lannenia.peanut.module.user.contract.ui.zenrenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.route.RouteUtil;
import cn.lannenia.peanut.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * A CP love note's detail, as a row of the relation's love notes list opens it (/me/contract/love/note/detail
 * with the note's id): the partner's note is shown, and its menu offers pinning, refused while the
 * note is in review, but neither editing nor deleting, which are the partner's.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractZenreNixDetailActTest {

    private ActivityController<ContractZenreNixDetailAct> controller;

    @After
    public void destroy() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void thePartnersNoteIsShownAndOnlyPinnedOnceReviewed() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account partner = OtherUser.registered(server, "19970000402");
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "19970000401").phone);
        // The invite id is used below as the relation_id, both for saving the note and for listing
        // it.
        long relationId = OtherUser.call(server, partner, "api/auth/contract/cp/invite",
                new JSONObject().put("target_uid", me.uid).put("gift_id", 2)).getLong("invite_id");
        OtherUser.call(server, me, "api/auth/contract/cp/invite/opt",
                new JSONObject().put("invite_id", relationId).put("opt", 1).put("gift_id", 2));
        OtherUser.call(server, partner, "api/auth/contract/note/save", new JSONObject().put("relation_id", relationId)
                .put("title", "山顶的日出").put("content", "我们等了一整夜").put("source", 1));
        // Read as the signed-in account, so index 0 is the partner's note, the only one saved.
        long noteId = OtherUser.call(server, me, "api/auth/contract/note/list", new JSONObject().put("relation_id", relationId))
                .getJSONArray("notes").getJSONObject(0).getLong("id");

        // the list row's bundle
        Bundle extras = new Bundle();
        // The same key the list row puts, so the page loads the note by the same route a real tap
        // takes.
        extras.putLong("PARAM_LOVE_NOTE_ID", noteId);
        RouteUtil.navigateTo("/me/contract/love/note/detail", extras);
        // Screens.started returns the intent that navigateTo started.
        controller = Robolectric.buildActivity(ContractZenreNixDetailAct.class, Screens.started(ContractZenreNixDetailAct.class)).setup();
        ContractZenreNixDetailAct page = controller.get();

        assertEquals(R.id.tv_note_title, Screens.awaitText(page, "山顶的日出").getId());
        assertEquals(R.id.tv_note_content, Screens.awaitText(page, "我们等了一整夜").getId());
        // the note page's own more button, below the host's title bar
        page.findViewById(R.id.frame_layout).findViewById(R.id.btn_more).performClick();
        // Waits for the menu dialog, found by its item container.
        Dialog menu = Screens.awaitDialog(page, R.id.vg_item);
        View menuItems = menu.findViewById(R.id.vg_item);
        // Screens.find returns null when no view shows that text; here edit and delete must both
        // be missing because the note belongs to the partner.
        assertNull(Screens.find(menuItems, page.getString(R.string.anew_edit)));
        assertNull(Screens.find(menuItems, page.getString(R.string.txt_delete_note)));
        Screens.awaitText(menuItems, page.getString(R.string.txt_pin_note)).performClick();
        // String.valueOf turns a missing toast's null into "null", so the comparison can run
        // before any toast exists and the poll just keeps waiting.
        assertTrue(SignedIn.await(() -> page.getString(R.string.txt_love_note_pin_forbid_tip)
                .equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // A top_status of 0 at the server shows the refused pin did not go through.
        assertEquals(0, OtherUser.call(server, me, "api/auth/contract/note/list", new JSONObject().put("relation_id", relationId))
                .getJSONArray("notes").getJSONObject(0).getInt("top_status"));
    }
}
