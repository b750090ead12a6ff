/*
 * Writes a song through the server, opens the AI music home, and shows the creating dialog for
 * that song by hand. The dialog's actionTv button is what starts the detail page. The detail
 * activity is built from the intent that this click started. The test then waits for the song's
 * name, style and mood, clicks like, and waits until both the server record and the like icon
 * change.
 */
package cn.lannenia.peanut.module.ai.ui.detail;

import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.route.RouteUtil;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.ai.ui.AIMusicCreationActivity;
import creation.AIMusicCreatingDialog;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * An AI song's detail (/me/ai_music_detail), opened by the button of the dialog that tells the
 * user the song is being made: the song's name, style and mood load, and the user's like of the
 * song reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AIMusicDetailActivityTest {

    @Test
    public void theSongLoadsAndItsLikeIsKept() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, "19981000002").phone);
        long songId = OtherUser.call(server, account, "api/auth/ai/music/write", new JSONObject().put("song_prompt", "山间小路开满了野花")
                .put("song_style", "FOLK").put("emotion", "ROMANTIC").put("timbre", "SWEET_GIRL").put("create_song_type", "SENTENCE"))
                .getLong("id");

        RouteUtil.INSTANCE.navigate("/me/ai_music_creation", null);
        AIMusicCreationActivity home = Robolectric.buildActivity(AIMusicCreationActivity.class,
                Screens.started(AIMusicCreationActivity.class)).setup().get();
        AIMusicCreatingDialog.INSTANCE.show(home, songId, 1);
        // The dialog is awaited by the id it must contain, and then that same view is clicked.
        Screens.awaitDialog(home, R.id.actionTv).findViewById(R.id.actionTv).performClick();
        AIMusicDetailActivity page = Robolectric.buildActivity(AIMusicDetailActivity.class,
                Screens.started(AIMusicDetailActivity.class)).setup().get();

        // The name awaited is the prompt without its last character, not the whole prompt.
        Screens.awaitText(page, "山间小路开满了野");
        // Style and mood are awaited as display text, not as the FOLK and ROMANTIC codes sent in
        // the request.
        Screens.awaitText(page, "民谣");
        Screens.awaitText(page, "浪漫");
        page.findViewById(R.id.like_ll).performClick();
        JSONObject song = server.aiMusicWorks(account).get(0);
        // An evaluate of 2 is what the server holds after this like. optInt returns 0 while the
        // key is missing, so the wait keeps polling until then.
        assertTrue("like kept", SignedIn.await(() -> song.optInt("evaluate") == 2));
        // The icon's selected state is checked separately, so both the request and the page's own
        // state are covered.
        assertTrue("like shown", SignedIn.await(() -> page.findViewById(R.id.like_iv).isSelected()));
    }
}
