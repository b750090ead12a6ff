/*
 * Puts one 45-second audio file on the device through Gallery and opens the timbre recording page.
 * From the positive button of that page's import dialog it goes on to QueryLocalAudioActivity,
 * where it picks the first listed file and presses upload. The picker's result is handed back to
 * the recording page by hand with receiveResult, since Robolectric does not route activity results
 * between built activities. The test passes once the server's timbre list holds an entry with
 * source IMPORT and the file's length.
 */
package cn.lannenia.peanut.module.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.route.RouteUtil;
import cn.lannenia.peanut.R;
import server.ApiServer;
import start.Gallery;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * Picking an audio file of the phone (QueryLocalAudioActivity), opened by the import dialog of the
 * timbre recording page: the phone's audio file is listed, and the one picked goes back to the
 * recording page, which sends it to training on the server with its length.
 */
@RunWith(RobolectricTestRunner.class)
public class QueryLocalAudioActivityTest {

    @Test
    public void thePickedAudioFileIsSentToTraining() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, "19981000003").phone);
        // The 45 given here is the duration the server is later expected to hold as
        // content_duration.
        Gallery.withOneAudio("晚风.mp3", 45);

        RouteUtil.INSTANCE.navigate("/me/ai_tone_recording", null);
        AIToneRecordingActivity recording = Robolectric.buildActivity(AIToneRecordingActivity.class,
                Screens.started(AIToneRecordingActivity.class)).setup().get();
        // Waiting for a song line ensures the recording page has loaded before its import layout
        // is clicked.
        Screens.awaitText(recording, "晴天的风 - 小安");
        recording.findViewById(R.id.importToneLayout).performClick();
        DialogFragment[] importing = new DialogFragment[1];
        // The dialog fragment is found by its tag, and it needs a created dialog before its button
        // can be fetched.
        assertTrue("import dialog shown", SignedIn.await(() -> (importing[0] = (DialogFragment) recording.getSupportFragmentManager()
                .findFragmentByTag("ToneImportDialog")) != null && importing[0].getDialog() != null));
        ((AlertDialog) importing[0].getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The intent that the positive button started is kept, because receiveResult needs that
        // same intent to match the result to its request.
        Intent pick = Screens.started(QueryLocalAudioActivity.class);
        QueryLocalAudioActivity page = Robolectric.buildActivity(QueryLocalAudioActivity.class, pick).setup().get();

        Screens.awaitText(page, "晚风.mp3");
        RecyclerView files = page.findViewById(R.id.selectAudioItemRv);
        // Position 0 is the only file that was put on the device above.
        files.findViewHolderForAdapterPosition(0).itemView.performClick();
        page.findViewById(R.id.uploadTv).performClick();
        // Finishing after upload shows that the page has set its result code and intent, which are
        // read next.
        assertTrue("file handed back", page.isFinishing());
        shadowOf(recording).receiveResult(pick, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        List<JSONObject> timbres = server.aiMusicTimbres(account);
        // The same list reference is polled until the recording page's training request lands on
        // the server.
        assertTrue("timbre training", SignedIn.await(() -> !timbres.isEmpty()));
        assertEquals("IMPORT", timbres.get(0).getString("source"));
        assertEquals(45, timbres.get(0).getLong("content_duration"));
    }
}
