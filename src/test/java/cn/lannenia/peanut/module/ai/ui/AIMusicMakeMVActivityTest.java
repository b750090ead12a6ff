/*
 * Writes one song for a signed-in user through the server's write endpoint and opens the MV page
 * by route with that song's id. It waits for the TrendModelAutoListFragment tab to list three
 * styles, then scrolls to the second style and clicks its picture to reveal its make button, then
 * clicks that button. Finally it checks that the song record on the server gained an mv with the
 * model, the style and two images, and that the page shows the generating hint.
 */
package cn.lannenia.peanut.module.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.route.RouteUtil;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.trend.ui.TrendModelAutoListFragment;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * Making an AI song's MV (/me/ai_music_make_mv), opened with the song's id as the MV dialog of the
 * song's detail opens it: a style picked in the picture tab and made there reaches the server with
 * the song and the pictures, and the page tells the user the MV is being made.
 */
@RunWith(RobolectricTestRunner.class)
public class AIMusicMakeMVActivityTest {

    @Test
    public void thePickedStyleIsMadeIntoTheSongsMv() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, "19981000001").phone);
        // The write call's response carries the new song's id, which becomes the song_id extra
        // below.
        long songId = OtherUser.call(server, account, "api/auth/ai/music/write", new JSONObject().put("song_prompt", "雨后的街道很安静")
                .put("song_style", "POP").put("emotion", "SAD").put("timbre", "GENTLE_BOY").put("create_song_type", "SENTENCE"))
                .getLong("id");

        Bundle extras = new Bundle();
        extras.putLong("song_id", songId);
        // The extras travel through navigate, so the activity built from Screens.started receives
        // song_id the way the route delivers it.
        RouteUtil.INSTANCE.navigate("/me/ai_music_make_mv", extras);
        AIMusicMakeMVActivity page = Robolectric.buildActivity(AIMusicMakeMVActivity.class,
                Screens.started(AIMusicMakeMVActivity.class)).setup().get();

        // One-element arrays let the lambdas below store the views they find, because a lambda can
        // only capture effectively final locals.
        RecyclerView[] styles = new RecyclerView[1];
        assertTrue("picture tab's styles listed", SignedIn.await(() -> {
            // The fragments are searched again on every poll, since only a tab whose view already
            // exists can yield the list.
            for (Fragment tab : page.getSupportFragmentManager().getFragments()) {
                if (tab instanceof TrendModelAutoListFragment && tab.getView() != null) {
                    styles[0] = tab.getView().findViewById(R.id.modelListRv);
                }
            }
            // Exactly three items counts as loaded; any other count keeps the wait going.
            return styles[0] != null && styles[0].getAdapter() != null && styles[0].getAdapter().getItemCount() == 3;
        }));
        // the second style ("PART"), then its make button that picking it shows
        styles[0].scrollToPosition(1);
        // scrollToPosition only requests a layout, so the holder at position 1 is awaited before
        // it is used.
        assertTrue("second style shown", SignedIn.await(() -> styles[0].findViewHolderForAdapterPosition(1) != null));
        // Clicking the style's picture selects that style, and selecting it is what shows
        // trendVerifyGenerateTv in the same row.
        styles[0].findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.trendModelAutoIv).performClick();
        View[] make = new View[1];
        // The row is looked up again on each poll, because a rebind after the click can change
        // which holder sits at position 1.
        assertTrue("make button shown", SignedIn.await(() -> styles[0].findViewHolderForAdapterPosition(1) != null
                && (make[0] = styles[0].findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.trendVerifyGenerateTv)).isShown()));
        make[0].performClick();

        // The first work is the song written above, and its JSONObject is polled until an mv key
        // appears once the request arrives.
        JSONObject song = server.aiMusicWorks(account).get(0);
        assertTrue("MV asked for", SignedIn.await(() -> song.has("mv")));
        JSONObject mv = song.getJSONObject("mv");
        assertEquals("IMAGE_AUTO", mv.getString("model"));
        assertEquals("PART", mv.getString("model_style"));
        // Only the number of images sent is checked, not their contents.
        assertEquals(2, mv.getJSONArray("image_list").length());
        Screens.awaitText(page, page.getString(R.string.txt_generate_status_hint));
    }
}
