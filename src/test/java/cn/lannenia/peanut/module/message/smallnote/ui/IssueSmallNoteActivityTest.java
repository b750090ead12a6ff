/*
 * Registers and signs in an account, opens the throw-note screen through its route and follows one
 * note from the input box to the server's recorded notes and back to the screen's remaining-count
 * text. The page's views are reached through a binding made on the content root's first child, and
 * the server's side through lastNoteOf, which scans SmallNoteRoutes.NOTES.
 */
package cn.lannenia.peanut.module.message.smallnote.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.route.RouteUtil;
import cn.lannenia.common.CommonUtils2;
import cn.lannenia.sweet.R;
import server.ApiServer;
import server.SmallNoteRoutes;
import start.OtherUser;
import start.Screens;
import start.SignedIn;
import v6.IssueSmallNoteBinding;

/**
 * The drifting bottle screen by its route (/message/issue_drifting_bottle): a note typed and sent
 * is thrown at the server under the user's uid, and the screen counts one bottle less.
 */
@RunWith(RobolectricTestRunner.class)
public class IssueSmallNoteActivityTest {

    /**
     * Fixed phone for the one account this test registers; that account's uid is what lastNoteOf
     * matches.
     */
    private static final String PHONE = "13988030701";

    private ActivityController<IssueSmallNoteActivity> controller;

    @After
    public void destroyScreens() {
        if (controller != null) {
            controller.destroy();
        }
    }

    /** The bottle the account threw last at the server, or null. */
    private static JSONObject lastNoteOf(ApiServer.Account account) {
        JSONObject found = null;
        // Walks every note and overwrites found on each match, so with several notes from one uid
        // the one latest in the list wins; no match leaves null.
        for (JSONObject note : SmallNoteRoutes.NOTES) {
            if (note.optLong("uid") == account.uid) {
                found = note;
            }
        }
        return found;
    }

    @Test
    public void theNoteSentIsThrownAndOneBottleLessIsLeft() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, PHONE).phone);

        RouteUtil.INSTANCE.navigate("/message/issue_drifting_bottle", null);
        controller = Robolectric.buildActivity(IssueSmallNoteActivity.class, Screens.started(IssueSmallNoteActivity.class)).setup();
        IssueSmallNoteActivity page = controller.get();
        // The binding is made on the first child of android.R.id.content, the root of the layout
        // the activity set.
        IssueSmallNoteBinding binding = IssueSmallNoteBinding.bind(((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
        // The count text with "3" must show before anything is typed.
        Screens.awaitText(page, CommonUtils2.getFormattedString(R.string.throw_away_small_note_time, "3"));
        // With the input still empty the send button starts disabled; setting text below enables
        // it.
        assertTrue(!binding.issueSmallNoteTv.isEnabled());

        // The padding spaces are there on purpose: the server is expected to get the text trimmed
        // to "hello from the sea".
        binding.contentEt.setText("  hello from the sea  ");
        assertTrue(binding.issueSmallNoteTv.isEnabled());
        binding.issueSmallNoteTv.performClick();

        assertTrue("thrown", SignedIn.await(() -> lastNoteOf(account) != null));
        assertEquals("hello from the sea", lastNoteOf(account).getString("text_content"));
        // After the throw the same text must move from "3" to "2".
        Screens.awaitText(page, CommonUtils2.getFormattedString(R.string.throw_away_small_note_time, "2"));
        assertEquals(View.VISIBLE, binding.rlSendSuccess.getVisibility());
        // A successful send also empties the input.
        assertEquals("", binding.contentEt.getText().toString());
    }
}
