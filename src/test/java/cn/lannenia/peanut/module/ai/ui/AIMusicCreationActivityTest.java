package cn.lannenia.peanut.module.ai.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.route.RouteUtil;
import cn.lannenia.peanut.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The AI music home (/me/ai_music_creation), opened by its route as the links the server hands out
 * do (no code of the app names the route): it counts the user's works and lists the song the user
 * wrote, with its name and kind.
 */
@RunWith(RobolectricTestRunner.class)
public class AIMusicCreationActivityTest {

    @Test
    public void theSongTheUserWroteIsCountedAndListed() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, "19920000201").phone);
        // the write page's request: a song written from one sentence
        OtherUser.call(server, account, "api/auth/ai/music/write", new JSONObject().put("song_prompt", "夏天的海风吹过窗台")
                .put("song_style", "FOLK").put("emotion", "HAPPY").put("timbre", "SWEET_GIRL").put("create_song_type", "SENTENCE"));

        RouteUtil.INSTANCE.navigate("/me/ai_music_creation", null);
        AIMusicCreationActivity page = Robolectric.buildActivity(AIMusicCreationActivity.class,
                Screens.started(AIMusicCreationActivity.class)).setup().get();

        Screens.awaitText(page, page.getString(R.string.txt_me_works, 1));
        Screens.awaitText(page, "夏天的海风吹过窗");
        assertEquals("一句话写歌", ((TextView) page.findViewById(R.id.rateSongStyleTv)).getText().toString());
        assertEquals(page.getString(R.string.txt_ai_music_name, "夏天的海风吹过窗"),
                ((TextView) page.findViewById(R.id.aiSongNameTv)).getText().toString());
    }
}
