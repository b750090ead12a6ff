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
 * The user's timbres (/me/my_voice_tone), opened by the timbre entrance of the AI music home (the
 * link the server gives it): the timbre that the user sent to training is listed with its length.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTimbreListActivityTest {

    @Test
    public void theTimbreTheUserRecordedIsListed() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, "19920000101").phone);
        // the recording page's request (its recorder needs a device): a recording of 25 seconds sent to training
        OtherUser.call(server, account, "api/auth/ai/music/timbre/clone/train", new JSONObject()
                .put("content_duration", 25).put("content_url", "https://img.cdn.example/voice/19920000101.aac").put("source", "RECORD"));

        RouteUtil.INSTANCE.navigate("/me/ai_music_creation", null);
        AIMusicCreationActivity home = Robolectric.buildActivity(AIMusicCreationActivity.class,
                Screens.started(AIMusicCreationActivity.class)).setup().get();
        Screens.awaitText(home, "我的音色(1)").performClick();

        MyTimbreListActivity page = Robolectric.buildActivity(MyTimbreListActivity.class,
                Screens.started(MyTimbreListActivity.class)).setup().get();
        TextView name = (TextView) Screens.awaitText(page, "我的音色1");
        TextView length = ((android.view.View) name.getParent()).findViewById(R.id.timeTv);
        assertEquals(page.getString(R.string.trend_voice_time, 25L), length.getText().toString());
    }
}
