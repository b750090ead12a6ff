package cn.lannenia.peanut.module.ai.ui.write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.route.RouteUtil;
import cn.lannenia.peanut.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * Writing a song (/me/ai_create), opened by its route as the AI music home's write entry names it:
 * the write config's styles and the song's cost load, and a sentence written there reaches the
 * server as a song in the picked style, mood and timbre, and the page tells the user it is being made.
 */
@RunWith(RobolectricTestRunner.class)
public class AIMusicWriteSongActivityTest {

    @Test
    public void aWrittenSentenceBecomesASongOfTheUser() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, "19920000301").phone);

        // the link the AI music home's write entry follows: its scheme with the home's "from"
        RouteUtil.INSTANCE.navigate("/me/ai_create?from=AI_HOME", null);
        AIMusicWriteSongActivity page = Robolectric.buildActivity(AIMusicWriteSongActivity.class,
                Screens.started(AIMusicWriteSongActivity.class)).setup().get();
        Screens.awaitText(page, "流行");
        Screens.awaitText(page, "消耗20钻石（余1000）");
        EditText[] sentence = new EditText[1];
        assertTrue("sentence tab shown", SignedIn.await(() -> (sentence[0] = editText(page.getWindow().getDecorView())) != null));
        sentence[0].setText("夏天的海风吹过窗台");
        page.findViewById(R.id.create_song_view).performClick();

        List<JSONObject> works = server.aiMusicWorks(account);
        assertTrue("song written", SignedIn.await(() -> !works.isEmpty()));
        JSONObject song = works.get(0);
        assertEquals("夏天的海风吹过窗台", song.getString("songPrompt"));
        assertEquals("SENTENCE", song.getString("createSongType"));
        assertEquals("POP", song.getString("songStyle"));
        assertEquals("HAPPY", song.getString("emotion"));
        assertEquals("SWEET_GIRL", song.getString("timbre"));
        String creating = page.getString(R.string.ai_music_creating_title);
        assertTrue("creating dialog shown", SignedIn.await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView title = dialog.findViewById(R.id.titleTv);
                if (dialog.isShowing() && title != null && creating.contentEquals(title.getText())) {
                    return true;
                }
            }
            return false;
        }));
    }

    private static EditText editText(View view) {
        if (view instanceof EditText && view.isShown()) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
