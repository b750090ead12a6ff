package cn.lannenia.peanut.module.ai.ui;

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
 * The timbre recording page (/me/ai_tone_recording), opened by its route as the links the server
 * hands out do (the my-timbres page's record button and the AI music home's entry don't reach it;
 * see the report): its clone home loads, so a user whose recording is in training is told so, and
 * the songs to sing while recording are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class AIToneRecordingActivityTest {

    @Test
    public void aUserWhoseTimbreIsTrainingIsToldSoAndSeesTheSongs() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, "19920000401").phone);
        // this page's own request once a recording is made (its recorder needs a device)
        OtherUser.call(server, account, "api/auth/ai/music/timbre/clone/train", new JSONObject()
                .put("content_duration", 40).put("content_url", "https://img.cdn.example/voice/19920000401.aac").put("source", "RECORD"));

        RouteUtil.INSTANCE.navigate("/me/ai_tone_recording", null);
        AIToneRecordingActivity page = Robolectric.buildActivity(AIToneRecordingActivity.class,
                Screens.started(AIToneRecordingActivity.class)).setup().get();

        Screens.awaitText(page, page.getString(R.string.txt_tone_training));
        Screens.awaitText(page, "晴天的风 - 小安");
        Screens.awaitText(page, "风吹过晴天的窗\n把夏天轻轻唱");
    }
}
