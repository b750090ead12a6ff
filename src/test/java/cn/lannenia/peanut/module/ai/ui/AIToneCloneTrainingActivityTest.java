package cn.lannenia.peanut.module.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.user.SettingsActivityTest;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The timbre clone's training page, opened by its route (/me/ai_tone_clone_training, no extras) as
 * the recording page does once the server took the training: the progress counts up from 0 to the
 * waiting text, and the button closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class AIToneCloneTrainingActivityTest {

    @Test
    public void theTrainingsProgressCountsUpToTheWaitingText() throws Exception {
        ApiServer server = ApiServer.start();
        SignedIn.signIn(server, OtherUser.registered(server, "19940000301").phone);
        AIToneCloneTrainingActivity page = Robolectric.buildActivity(AIToneCloneTrainingActivity.class,
                SettingsActivityTest.route(AIToneCloneTrainingActivity.class, null)).setup().get();
        TextView progress = page.findViewById(R.id.progress_value_tv);
        assertEquals("0", progress.getText().toString());

        Screens.awaitText(page, page.getString(R.string.txt_training_wait1));
        assertTrue(Integer.parseInt(progress.getText().toString()) >= 95);

        page.findViewById(R.id.action_tv).performClick();
        assertTrue(page.isFinishing());
    }
}
